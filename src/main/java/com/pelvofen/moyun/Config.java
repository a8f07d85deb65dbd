/*
 * Loads app settings from XML: the bundled asset config.xml is parsed once and cached in a static
 * field, and a second copy is downloaded from that file's configUrl. Both go through the same
 * constructor, which reads each field from a fixed XPath, giving an empty string where the element
 * is missing. haveNewVersion compares the two version fields as integers, and getLastXml depends
 * on the cached local copy for its URL.
 */
package com.pelvofen.moyun;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;

public class Config {
	
	static String TAG = Config.class.getSimpleName();

	public String name;
	public String version;
	public String company;
	public String description;

	public String navUrl;
	public String mainUrl;

	public String pushmsgApiKey;
	public String registerUrl;
	public String configUrl;
	public String appUrl; 

	/**
	 * Filled lazily on first call and returned afterwards for any context passed in.
	 */
	static Config LocalXml = null;
	
	public static Config LocalXml(Context context) {
		if(LocalXml == null) {
			AssetManager am = context.getAssets();
			InputStream is = null;
			try {
				is = am.open("config.xml");
			} catch (IOException e1) {
				e1.printStackTrace();
				assert(false);
			}
			try {
				LocalXml = new Config(is);
				is.close();
			} catch (Exception e) {
				e.printStackTrace();
				assert(false);
			}
		}
		return LocalXml;
	}
		
	/**
	 * True only when the remote version is the larger integer, e.g. local "3" and remote "4";
	 * equal or smaller versions, a failed download or a non-integer remote version all yield
	 * false.
	 */
	public static boolean haveNewVersion(Context context) {
		boolean result = false;
		Config local = Config.LocalXml(context);
		Config last = getLastXml(context);
		if(last != null) {
			int lastVersion = 0;
			try {
				lastVersion = Integer.valueOf(last.version);
			} catch (NumberFormatException e) {
				Log.v(TAG, "config's version has erro format");
				return result;
			}
			int localVersion = Integer.valueOf(local.version);
			if(localVersion < lastVersion) {
				result = true;
			}
		}
		return result;
	}
		
	/**
	 * Returns null when the download fails or the downloaded XML can't be parsed; once a stream is
	 * opened it is closed in both cases.
	 */
	static Config getLastXml(Context context) {
		Config config = Config.LocalXml(context);
		InputStream is;
		try {
			is = HttpHelper.getContent(config.configUrl);
		} catch (MYHttpDownloadException e) {
			Log.e("TAG", e.getMessage() + "///" + String.valueOf(e.getCause()));
			return null;
		}
		Config last = null;
		try {
			last = new Config(is);
		} catch (Exception e) {
		} finally {
			try {
				is.close();
			} catch (IOException e) {
			}
		}
		return last;
	}

	/**
	 * Reads the whole stream into a DOM before extracting fields; parse errors propagate, and
	 * closing the stream is left to the caller.
	 */
	Config(InputStream is) throws Exception {
		DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
		builderFactory.setNamespaceAware(true);
		// reject DOCTYPE declarations so a downloaded config cannot pull in external entities
		try {
			// Parsers that don't support this feature throw, which is swallowed so parsing still
			// goes ahead.
			builderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		} catch (ParserConfigurationException e) {
		}
		DocumentBuilder builder = builderFactory.newDocumentBuilder();
		Document doc = builder.parse(is);

		XPathFactory xpathFactory = XPathFactory.newInstance();
		XPath xpath = xpathFactory.newXPath();
		name = xpath.evaluate("/config/info/name/text()", doc);
		version = xpath.evaluate("/config/info/version/text()", doc);
		company = xpath.evaluate("/config/info/developer/text()", doc);
		description = xpath.evaluate("/config/info/description/text()", doc);

		navUrl = xpath.evaluate("/config/scheme/application/navpage/url/text()", doc);
		mainUrl = xpath.evaluate("/config/scheme/application/mainpage/url/text()", doc);
		pushmsgApiKey = xpath.evaluate("/config/external/baidupushmsg/apikey/text()", doc);
		registerUrl = xpath.evaluate("/config/webapi/register/text()", doc);
		configUrl = xpath.evaluate("/config/webapi/config/text()", doc);
		appUrl = xpath.evaluate("/config/webapi/app/text()", doc);
	}	
}
