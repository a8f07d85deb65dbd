/*
 * String key-value store over a named SharedPreferences file; each write and delete commits
 * synchronously. An empty string counts as absent: ExistKey is false for it, and ReadVByK returns
 * it for missing keys.
 */
package com.pelvofen.moyun;

import android.content.Context;
import android.content.SharedPreferences;

class PKV {
	static String TAG = PKV.class.getSimpleName();
	
	String m_name;
	Context m_context;
	SharedPreferences m_pref;
	
	public PKV(Context context, String name) {
		m_context = context;
		m_name = name;
		m_pref = context.getSharedPreferences(name, Context.MODE_APPEND);
	}
	
	public void AddKV(String k, String v) {
		SharedPreferences.Editor editor = m_pref.edit();
		editor.putString(k, v);
		editor.commit();
	}

	public void Delete(String k) {
		SharedPreferences.Editor editor = m_pref.edit();
		editor.remove(k);
		editor.commit();
	}
	
	public boolean ExistKey(String k) {
		String v = m_pref.getString(k, "");
		if(v.length()==0) {
			return false;
		} else {
			return true;
		}
	}
	
	public String ReadVByK(String k) {
		return m_pref.getString(k, "");
	}

	/**
	 * Ignores the context argument and wipes every key in this file.
	 */
	public void clear(Context context) {
		SharedPreferences.Editor editor = m_pref.edit();
		editor.clear();
		editor.commit();
	}
}
