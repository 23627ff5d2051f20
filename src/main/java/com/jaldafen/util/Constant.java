package com.jaldafen.util;

public class Constant {

	public static final String TAG = "FacebookSample";
    
    // Facebook Constants
    public static final String FACEBOOK_APPID = "YOUR_FACEBOOK_APP_ID";

    /**
     * Permission names are kept in one array so they can be requested together.
     */
    public static final String[] FACEBOOK_PERMISSION = new String[] {
            "publish_stream", "read_stream", "offline_access" };
    
    public static final String CONSUMER_KEY = "YOUR_CONSUMER_KEY";
	public static final String CONSUMER_SECRET = "YOUR_CONSUMER_SECRET";
    //Mobile specific settings
    public static String OSVersion = null;
    public static boolean higherVersion = false;
    // Game server address; the methods' names are appended to it. By default the stand-in on this machine.
    public static String serverAddress = "http://localhost:8765/";
	
}
