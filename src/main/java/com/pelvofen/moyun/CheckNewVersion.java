/*
 * Compares the bundled config's version with one downloaded from the configured URL on a
 * background thread, then posts the result dialog back through a Handler. In non-silent mode a
 * spinner shows while the check runs, and a "no new version" notice follows a negative result;
 * silent mode speaks up only when an update exists. Accepting the update opens the local config's
 * app URL with an ACTION_VIEW intent.
 */
package com.pelvofen.moyun;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

public class CheckNewVersion {
	
	static String TAG = "CheckNewVersion";
	Context mActivity;
	Handler mHandler;
	ProgressDialog mProgressDialog;
	/**
	 * Blocks overlapping checks: it is set before the worker starts and cleared once the
	 * comparison returns, so a second call in between does nothing.
	 */
	boolean mChecking = false;
	
	public CheckNewVersion(Context activity) {
		this.mActivity = activity;
		// A no-argument Handler binds to the constructing thread's looper, so the posted dialogs
		// run on that thread; construct this on the UI thread.
		this.mHandler = new Handler();
	}
		
	public void check(final boolean silentMode) {
		if(!mChecking) {
			if(!silentMode) {
				mProgressDialog = new ProgressDialog(mActivity);
				mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				mProgressDialog.setMessage("检查是否有新版本");
				mProgressDialog.setTitle("提示");
				mProgressDialog.show();
			}
			mChecking = true;
			
			Thread thread = new Thread(new Runnable() {
				public void run() {
					// Blocks on the network download and parse; false when the download fails, the
					// remote XML can't be parsed or its version isn't an integer.
					final boolean findNewVersion = Config.haveNewVersion(mActivity);
					if(mProgressDialog != null) {
						mProgressDialog.dismiss();
						mProgressDialog = null;
					}
					mChecking = false;
					
					if(findNewVersion) {
						mHandler.post(new Runnable() {
							public void run() {	
								DialogHelper.EnsureAndCancelDialog(mActivity, "发现新版本，现在升级？", new android.content.DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										Config config = Config.LocalXml(mActivity);
										Intent intent = new Intent();              
										intent.setAction(Intent.ACTION_VIEW);    
										Uri content_url = Uri.parse(config.appUrl);   
										intent.setData(content_url);  
									    try {
									    	mActivity.startActivity(intent);
									    } catch(android.content.ActivityNotFoundException e) {
									    	Log.e(TAG, e.getMessage());
									    }
									}
								}, null);
						    } 
					    });
					} else if(!silentMode) {
						mHandler.post(new Runnable() {
							public void run() {		
								DialogHelper.EnsureDialog(mActivity, "暂时无新版本。", null);
						    } 
					    });
					}
				}
			});
			thread.start();
		}
	}

}
