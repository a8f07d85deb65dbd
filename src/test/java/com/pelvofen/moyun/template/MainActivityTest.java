/*
 * Starts MainActivity as the launcher would. Checks the state it leaves on MyApplication, on the
 * pager and on the work page's WebView, including how a "url" extra picks the first page loaded.
 */
package com.pelvofen.moyun.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pelvofen.moyun.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup runs the lifecycle through resume. A null intent leaves Robolectric to supply a
     * default one with no url extra.
     */
    static MainActivity start(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void startBuildsThreePagesAndShowsTheWorkPage() {
        MainActivity main = start(null);
        MyApplication application = (MyApplication) RuntimeEnvironment.getApplication();
        assertSame(main, application.mainActivity);
        assertNotNull(application.navActivity);
        assertNotNull(application.infoActivity);
        assertNotNull(application.drawableResource.getDrawableByName("previous"));
        assertEquals(3, main.mViewPager.getAdapter().getCount());
        // Index 1 is the work page, shown at start and loading mainUrl.
        assertEquals(1, main.mViewPager.getCurrentItem());
        assertEquals(Config.LocalXml(main).mainUrl,
                shadowOf(application.workActivity.mWebView).getLastLoadedUrl());
        // The work page also comes through a resume that the framework drives.
        Robolectric.buildActivity(WorkActivity.class).setup();
    }

    @Test
    public void launchUrlOpensOnTheWorkPageWhenItIsAWebUrl() {
        MainActivity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("url", "https://127.0.0.1:8080/launch.htm"));
        MyApplication application = (MyApplication) main.getApplication();
        assertEquals("https://127.0.0.1:8080/launch.htm",
                shadowOf(application.workActivity.mWebView).getLastLoadedUrl());

        // An ftp URL is not taken as a web URL, so mainUrl loads instead. application.workActivity
        // is read again, so it names the page this second start made.
        main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("url", "ftp://127.0.0.1/file"));
        assertEquals(Config.LocalXml(main).mainUrl,
                shadowOf(application.workActivity.mWebView).getLastLoadedUrl());
    }
}
