/*
 * Launches the app once under Robolectric and prints what it shows instead of asserting anything.
 * It prints the pager index and the URL the work page loaded, then the version check's dialog
 * message or a line saying none came.
 */
package com.pelvofen.moyun.template;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The app's start in its host here, not a test: Robolectric creates MyApplication, then launches
 * MainActivity as the launcher does (with -Durl=... as the launch intent's "url" extra) and prints
 * what it shows, then the version check's dialog if one comes within ten seconds.
 * Run it with: mvn -q test -Dtest=StartApp -Drobolectric.logging=stdout
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // Without -Durl the property is null, and the extra is put as null.
        intent.putExtra("url", System.getProperty("url"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        WorkActivity work = ((MyApplication) main.getApplication()).workActivity;
        System.out.println("MainActivity shows page " + main.mViewPager.getCurrentItem()
                + " (the work page), which loaded " + shadowOf(work.mWebView).getLastLoadedUrl());
        AlertDialog dialog = null;
        // Runs up to 100 rounds 100 ms apart. Idling the main looper each round lets a dialog
        // posted by the background check appear.
        for (int i = 0; i < 100 && dialog == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            dialog = ShadowAlertDialog.getLatestAlertDialog();
        }
        // The message is a CharSequence, joined here through string concatenation.
        System.out.println(dialog == null ? "No version dialog."
                : "Version check: " + shadowOf(dialog).getMessage());
    }
}
