/*
 * Writes a fixed banner with the program name and a hard-coded version to the verbose log.
 */
package com.pelvofen.moyun;

import android.util.Log;

public class Info {

	static final String TAG = "ApplicationInfo";

	public static void output() {
		Log.v(TAG,"*************");
		Log.v(TAG,"*************");
		Log.v(TAG,"程序名称：" + "统一版");
		Log.v(TAG,"程序版本：" + "1");
		Log.v(TAG,"*************");
		Log.v(TAG,"*************");
	}
}
