/*
 * Stand-in for the JPush client SDK's activity base class, which no registry serves: a plain
 * Activity.
 */
package cn.jpush.android.api;

import android.app.Activity;

/**
 * Adds nothing to Activity, so subclasses keep only the platform lifecycle.
 */
public class InstrumentedActivity extends Activity {
}
