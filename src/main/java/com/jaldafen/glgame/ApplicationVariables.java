/*
 * On application start, stores the OS release in Constant.OSVersion and starts a background task.
 * The task reads the saved font choice from the "glgame_db" preferences and, if a choice exists,
 * parses the matching character-map XML asset into GlobalVariables.charMap and sets
 * Constant.higherVersion. GameHomeScreen also calls loadXMLData after its first-launch prompt. Two
 * static helpers work out a search box height from screen density and size, and a width as a share
 * of screen width. ListAdapter reads the static fontSize.
 */
package com.jaldafen.glgame;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;

import com.jaldafen.util.ConsoleOutput;
import com.jaldafen.util.Constant;
import com.jaldafen.util.GlobalVariables;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class ApplicationVariables extends Application {
	
	static int listHeight=0;
	/**
	 * Base text size; ListAdapter sets clue text to this value minus 2.
	 */
	public static int fontSize=0;
	String prevChar = "";
	ArrayList<?> valueList = null;
	AssetManager assets = null;
	SharedPreferences.Editor prefsEditor = null;
	  
 @Override
  public void onCreate()
  {
	 
	  super.onCreate();
		// The release is stored before the task starts, so the task's log line can read
		// Constant.OSVersion.
		String version = Build.VERSION.RELEASE;
		Constant.OSVersion = version;
		ConsoleOutput.println("MY VERSION ::"+version);

		// Loading runs off the main thread, so charMap and higherVersion may still be unset when
		// the first activity reads them.
		new LoadXMLData().execute();
  }
 
	// Loads the font character map chosen by the user from the assets
	private class LoadXMLData  extends AsyncTask<String, Void, String> {
       
        @Override
        protected String doInBackground(String... loadxml) {
			try {
				
				String fileName = null;
				ConsoleOutput.println("OS VERSION :: " + Constant.OSVersion);
		
				SharedPreferences myPrefs = getApplicationContext()
						.getSharedPreferences("glgame_db",	MODE_WORLD_READABLE);
				prefsEditor = myPrefs.edit();
				String userSelection = myPrefs.getString("fontSelection", null);
				ConsoleOutput.println("USER SELECTION IN APPL VARIABLE ::"
						+ userSelection);
				// A missing choice means the first-launch dialog has not been answered, so nothing
				// is loaded here and GameHomeScreen loads the map once the user answers.
				if (userSelection != null) {
					if (userSelection.equals("old")) {
						// "old" gets the older map on every release, as the first-launch answer
						// loads it.
						fileName = "gujaratifonts.xml";
						ConsoleOutput
								.println("--gujaratifonts.xml-in app--");
						Constant.higherVersion = false;
					} else if (userSelection.equals("new")) {
						fileName = "newgujaratifonts.xml";
						ConsoleOutput.println("CHAR MAP ::" + GlobalVariables.charMap);
						ConsoleOutput
								.println("--newgujaratifonts.xml-in app--");
						Constant.higherVersion = true;
					}
					// If opening the asset throws, the exception is caught below and charMap keeps
					// its earlier value. If parsing fails, loadXMLData returns null and charMap
					// becomes null.
					assets = getApplicationContext().getAssets();
					InputStream in = assets.open(fileName);
					GlobalVariables.charMap = loadXMLData(in);
					in.close();
					ConsoleOutput.println("CHAR MAP ::"+ GlobalVariables.charMap);
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            Log.v("SPLASH SCREEN","XML DATA LOADED SUCCESSFULLY");
        }
    }
	/**
	 * Returns {height, width}. The height comes from the density bucket and then the range
	 * screenWidth falls in; the width is 48% of screenWidth. For example, HIGH density with a
	 * width of 800 gives {240, 384}. A width outside every listed range for its bucket leaves the
	 * height at 0, for example MEDIUM density with a width of 320.
	 */
	public static int[] displayMetricsForLandscape(int screenHeight,int screenWidth,DisplayMetrics dm)
	{
		int searchBoxWd=0;
		int searchBoxHt=0;
		int params[]=new int[2];
		if(dm.densityDpi == DisplayMetrics.DENSITY_LOW)
		{
			if(screenWidth <= 240)
			{
				searchBoxHt=140;
			}
			else if(screenWidth > 240)
			{
				searchBoxHt=180;
			}
		}
		else if(dm.densityDpi == DisplayMetrics.DENSITY_MEDIUM)
		{
			
			if(screenWidth > 320  && screenWidth <= 480)
			{
				searchBoxHt=175;
			}
			else if(screenWidth > 480  && screenWidth <= 800)
			{
				searchBoxHt=180;
			}
			else if(screenWidth > 800 && screenWidth <=1280)
			{
				searchBoxHt=195;
			}
		}
		else if(dm.densityDpi == DisplayMetrics.DENSITY_HIGH)
		{
			
			if(screenWidth > 320  && screenWidth <= 480)
			{
				searchBoxHt=200;
			}
			else if(screenWidth > 480  && screenWidth <= 800)
			{
				searchBoxHt=240;
			}
			else if(screenWidth > 800 && screenWidth <=1280)
			{
				searchBoxHt=300;
			}
		}
		else if(dm.densityDpi == DisplayMetrics.DENSITY_XHIGH)
		{
			
			if(screenWidth > 480  && screenWidth <= 800)
			{
				searchBoxHt=320;
			}
			else if(screenWidth > 800 && screenWidth <=1280)
			{
				searchBoxHt=340;
			}
			else
			{
				searchBoxHt=400;
			}
		}
		else
		{
			
			// Any density other than the four named buckets gets 420.
			searchBoxHt=420;
		}
		// Integer division truncates, so a width of 854 gives 40992/100 = 409.
		searchBoxWd=(screenWidth*48)/100;
		params[0]=searchBoxHt;
		params[1]=searchBoxWd;
		ConsoleOutput.println("L.Screen Width ::"+searchBoxWd);
		ConsoleOutput.println("L.Screen Height ::"+searchBoxHt);
		ConsoleOutput.println("Display Metrics ::"+dm.densityDpi);
		return params;
	}
	/**
	 * Uses the same table as the landscape helper, but keyed on screenHeight, and sets the width
	 * to 45% of screenWidth. For example, XHIGH density with a height of 1920 falls into the else
	 * branch and gets 400; with a width of 1080 the result is {400, 486}.
	 */
	public static int[] displayMetricsForPortait(int screenHeight,int screenWidth,DisplayMetrics dm)
	{
		int searchBoxWd=0;
		int searchBoxHt=0;
		int params[]=new int[2];
		if(dm.densityDpi == DisplayMetrics.DENSITY_LOW)
		{
			if(screenHeight <= 320)
			{
				searchBoxHt=125;
			}
			else if(screenHeight > 320)
			{
				searchBoxHt=180;
			}
		}
		else if(dm.densityDpi == DisplayMetrics.DENSITY_MEDIUM)
		{
			
			if(screenHeight > 320  && screenHeight <= 480)
			{
				searchBoxHt=175;
			}
			else if(screenHeight > 480  && screenHeight <= 800)
			{
				searchBoxHt=180;
			}
			else if(screenHeight > 800 && screenHeight <=1280)
			{
				searchBoxHt=195;
			}
		}
		else if(dm.densityDpi == DisplayMetrics.DENSITY_HIGH)
		{
			
			if(screenHeight > 320  && screenHeight <= 480)
			{
				searchBoxHt=200;
			}
			else if(screenHeight > 480  && screenHeight <= 800)
			{
				searchBoxHt=240;
			}
			else if(screenHeight > 800 && screenHeight <=1280)
			{
				searchBoxHt=300;
			}
		}
		else if(dm.densityDpi == DisplayMetrics.DENSITY_XHIGH)
		{
			
			if(screenHeight > 480  && screenHeight <= 800)
			{
				searchBoxHt=320;
			}
			else if(screenHeight > 800 && screenHeight <=1280)
			{
				searchBoxHt=340;
			}
			else
			{
				searchBoxHt=400;
			}
		}
		else
		{
			
			searchBoxHt=420;
		}
		// Truncates: a width of 720 gives 32400/100 = 324.
		searchBoxWd=(screenWidth*45)/100;
		params[0]=searchBoxHt;
		params[1]=searchBoxWd;
		ConsoleOutput.println("P.Screen Width ::"+searchBoxWd);
		ConsoleOutput.println("P.Screen Height ::"+searchBoxHt);
		ConsoleOutput.println("Display Metrics ::"+dm.densityDpi);
		return params;
	}
	// Maps the last attribute value of each <font> element to its text content
public LinkedHashMap<String, String> loadXMLData(InputStream isr ) 
	{
	ConsoleOutput.println("---------------Loading xml data--------");
	try {
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		    DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
				DocumentBuilder builder = builderFactory.newDocumentBuilder();
		Document document = builder.parse(isr);
		
		// Normalizing merges adjacent text nodes, so the first child read below holds the
		// element's whole text.
		document.getDocumentElement().normalize();
		
		Element rootElement = document.getDocumentElement();
		
		NodeList fontElements = rootElement
				.getElementsByTagName("font");
		String nodeKeys = null;
		// LinkedHashMap keeps document order. When a key repeats, the later element's text
		// replaces the value but the key keeps its first position.
		for (int i = 0; i < fontElements.getLength(); i++) {
			Node item = fontElements.item(i);
			if (item instanceof Element) {
				String nodeKeyValue = null;
				// Only the first child node is read; an empty <font/> element stores null as its
				// value.
				Node tNode = item.getChildNodes().item(0);
				
				if (tNode != null) {
					nodeKeyValue = tNode.getNodeValue();
				}
				
				NamedNodeMap childrenAttr = item.getAttributes();
				
				// nodeKeys is declared outside the element loop, so an element with no attributes
				// reuses the previous element's key, or null for the first element.
				for (int temp = 0; temp < childrenAttr.getLength(); temp++) {
					Node cNode = childrenAttr.item(temp);
					nodeKeys = cNode.getNodeValue();
				}
				
		
				
				if (map != null) {
					if (map.containsKey(nodeKeys)) {
						 map.put(nodeKeys, nodeKeyValue);

					} else 
					{
							map.put(nodeKeys, nodeKeyValue);
					}
				}
			}
		}
		return map;
	} catch (ParserConfigurationException ex) {
		ex.printStackTrace();
	} catch (SAXException ex) {
		ex.printStackTrace();
	} catch (FileNotFoundException ex)  { 
		ex.printStackTrace();
	} catch(IOException ex) {
		ex.printStackTrace();
	}
	// Reached only after a parse or I/O exception, so callers get null in place of a map.
	return null;
}
	
}
