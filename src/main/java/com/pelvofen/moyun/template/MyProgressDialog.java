/*
 * Adds no behavior of its own; the theme goes straight to ProgressDialog's constructor.
 */
package com.pelvofen.moyun.template;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The progress dialog shown while a work page loads, drawn with the given theme.
 */
public class MyProgressDialog extends ProgressDialog {

	public MyProgressDialog(Context context, int theme) {
		super(context, theme);
	}
}
