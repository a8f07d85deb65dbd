package com.pelvofen.moyun;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

public class MYUri {

	private String mUri;
	private HashMap<String, String> mMap;
	
	private static String TAG = "MY-Uri";  
	
	/**
	 * Parses the query after the first '?' into a map. Pairs that do not split into exactly two
	 * parts on '=' are dropped, e.g. "a=1=2", "a=" or "flag", and so are pairs with a malformed
	 * escape, e.g. "a=100%". A repeated key keeps its last value.
	 */
	public MYUri(String uri) {
		mUri = uri;
		mMap = new HashMap<String, String>();
		int p = uri.indexOf('?');
		if(p!=-1) {
			String remain;
			try {
				remain = uri.substring(p+1);
			} catch(IndexOutOfBoundsException e) {
				Log.v(TAG, "error format uri");
				return;
			}
			String[] tokens = remain.split("&");
			for(String s : tokens) {
				String[] kv = s.split("=");
				if(kv.length != 2) {
					continue;
				}
				String k, v;
				try {
					k = URLDecoder.decode(kv[0], "utf-8");
					v = URLDecoder.decode(kv[1], "utf-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
					continue;
				} catch (IllegalArgumentException e) {
					continue;
				}
				mMap.put(k, v);
			}
		}
	}
	
	public String getParamByName(String name) {
		return mMap.get(name);
	}
	
}
