/*
 * Stand-in for the JPush client SDK, which no registry serves: only the calls the app makes.
 * No push service is reached; init only logs.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {

	static boolean sDebugMode;

	public static void setDebugMode(boolean debugMode) {
		sDebugMode = debugMode;
	}

	public static void init(Context context) {
		// Logs only if setDebugMode(true) was called first; otherwise init does nothing at all.
		if(sDebugMode) {
			Log.v("JPush", "init " + context.getPackageName());
		}
	}
}
