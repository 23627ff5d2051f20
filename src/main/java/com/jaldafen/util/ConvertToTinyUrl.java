package com.jaldafen.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;
import java.net.URLConnection;

public class ConvertToTinyUrl {
	
	/**
	 * Blocks the calling thread until the whole response is read.
	 * Returns null when the request fails.
	 */
	public static String tinyUrl(String urlString) {
		String urlOfApi = "http://tinyurl.com/api-create.php?url=";
		StringBuffer sb = new StringBuffer();

		try {
			// The address goes in encoded, so its own "&", "?" and "#" stay part of it.
			urlOfApi += URLEncoder.encode(urlString, "UTF-8");
			
			URL url = new URL(urlOfApi);
			
			URLConnection urlConn = url.openConnection();
			
			BufferedReader in = new BufferedReader(new InputStreamReader(
					urlConn.getInputStream()));

			String inputLine;
			// Response lines are joined with no separator.
			while ((inputLine = in.readLine()) != null)
				sb.append(inputLine);
			in.close();

		} catch (IOException ex) {
			ex.printStackTrace();
			return null;
		}
		System.out.println("Tiny Url String ::"+sb.toString());
		return sb.toString();

	}

}
