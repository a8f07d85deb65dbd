/*
 * Opens an HTTP GET connection for a URL string and returns the response body stream, turning
 * malformed URLs, I/O failures and an unparseable response into MYHttpDownloadException. The call
 * blocks, and the caller closes the returned stream.
 */
package com.pelvofen.moyun;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class HttpHelper {
	
	static String TAG = "HttpHelper";
	
    /**
     * Both timeouts are 30 seconds in milliseconds.
     */
    private static int connectTimeout = 30000;
    private static int readTimeout = 30000;
    
	public static InputStream getContent(String urlString) throws MYHttpDownloadException { 
		Log.v(TAG, "get content:" + urlString);
    	URL url;
    	try {
			url = new URL(urlString);
		} catch (MalformedURLException e) {
			throw new MYHttpDownloadException(null, e);
		}
    	try {
			HttpURLConnection httpConnection = (HttpURLConnection) url.openConnection();
			httpConnection.setConnectTimeout(connectTimeout);
			httpConnection.setReadTimeout(readTimeout);
			// This sends the request; -1 means the reply wasn't valid HTTP, while error statuses
			// surface as an IOException from getInputStream.
			if(httpConnection.getResponseCode()==-1) {
				throw new MYHttpDownloadException("httpConnection.getResponseCode() == -1", null);
			}
			return httpConnection.getInputStream();
		} catch (IOException e) {
			throw new MYHttpDownloadException(null, e);
		}
	}
}
