/*
 * Builds and shows alert dialogs with a fixed title, one with confirm and cancel buttons and one
 * with confirm only. A null listener leaves that button just dismissing the dialog.
 */
package com.pelvofen.moyun;

import android.app.AlertDialog;
import android.content.Context;

public class DialogHelper {
	
	public static void EnsureAndCancelDialog(Context activity, String text, android.content.DialogInterface.OnClickListener handler1, android.content.DialogInterface.OnClickListener handler2) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		// Not cancelable, so the back key and outside taps don't close it; the user must press a
		// button.
		builder.setTitle("提示").setCancelable(false).setMessage(text) 
        .setPositiveButton("确定", handler1).setNegativeButton("取消", handler2);
        AlertDialog alert = builder.create();
        alert.show();
	}

	public static void EnsureDialog(Context activity, String text, android.content.DialogInterface.OnClickListener handler) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("提示").setCancelable(false).setMessage(text) 
        .setPositiveButton("确定", handler);
        AlertDialog alert = builder.create();
        alert.show();
	}
}
