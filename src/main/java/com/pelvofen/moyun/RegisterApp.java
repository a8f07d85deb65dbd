/*
 * Registers the install with a server by requesting the config's register URL with the OS type and
 * a per-install UUID appended. The UUID is generated on first call and stored in preferences named
 * after TAG, so later calls reuse it. The request blocks, and only reaching a response counts as
 * success.
 */
package com.pelvofen.moyun;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.UUID;

public class RegisterApp {
	
	static final String TAG = "RegisterAPP";

	Context mContext;
	PKV mPKV;

	public RegisterApp(Context ctx) {
		this.mContext = ctx;
		this.mPKV = new PKV(mContext, TAG);
	}	
	
	public void Register() {		
		String uuidValue ;
		if(mPKV.ExistKey("uuid")) { 
			uuidValue = mPKV.ReadVByK("uuid");
		} else {
			UUID uuid = UUID.randomUUID();
			uuidValue = uuid.toString();
			mPKV.AddKV("uuid", uuidValue);
		}
		Log.v(TAG, "uuid:" + uuidValue);

		// Appended with "&", so registerUrl is assumed to carry a query already, e.g. "...?a=1"
		// becomes "...?a=1&ostype=android&guid=<uuid>".
		final String u = Config.LocalXml(mContext).registerUrl + "&ostype=android" + "&guid=" + uuidValue;
		URL url;
		try {
			url = new URL(u);
		} catch (MalformedURLException e) {
			Log.i(TAG, e.getMessage());
			return;
		}
		HttpURLConnection httpConnection = null;
		try {
			httpConnection = (HttpURLConnection) url.openConnection();
			httpConnection.setConnectTimeout(10000);
			httpConnection.setReadTimeout(20000);
			// Sends the request; the status code isn't checked, so any HTTP reply counts as
			// success.
			httpConnection.getResponseCode();
		} catch (IOException e) {
			Log.i(TAG, "注册失败");
			Log.i(TAG, e.getMessage());
			return;
		} finally {
			if(httpConnection != null) {
				// Runs on success and failure alike, releasing the connection.
				httpConnection.disconnect();
			}
		}
		Log.v(TAG, "注册成功");
	}
}
