/*
 * Builds MainActivity fresh before each test and drives its three pager pages (nav at 0, work at
 * 1, about at 2) through title bar touches, command URLs, web client callbacks, the options menu
 * and the back key. Loads are checked through ShadowWebView's last loaded URL. Its history holds
 * only what tests push, so each test that steps back pushes the entries it needs first. The
 * helpers send raw touch events to the title bar panels and read or confirm the latest
 * AlertDialog.
 */
package com.pelvofen.moyun.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvofen.moyun.Config;
import com.pelvofen.moyun.MyWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import xt.com.tongyong.id885062.R;

/** What the pages do, each through MainActivity as the host starts it. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    static final String PAGE = "http://127.0.0.1:8080/page.htm";

    ActivityController<MainActivity> controller;
    MainActivity main;
    MyApplication application;
    Config config;
    MyWebView work;
    ShadowWebView workShadow;

    @Before
    public void start() {
        // setup runs create, start and resume, so the pages exist and the work page has loaded
        // mainUrl before a test begins.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        application = (MyApplication) main.getApplication();
        config = Config.LocalXml(main);
        work = application.workActivity.mWebView;
        workShadow = shadowOf(work);
    }

    /**
     * Returns whether the panel took the event, which tells a live panel from an empty one;
     * position and times are all 0.
     */
    static boolean touch(Activity page, int panel, int action) {
        return page.findViewById(panel).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    /**
     * Makes a tap. The panel acts on ACTION_UP, so both events are needed.
     */
    static void press(Activity page, int panel) {
        touch(page, panel, MotionEvent.ACTION_DOWN);
        touch(page, panel, MotionEvent.ACTION_UP);
    }

    static final String EXIT = "确定要退出吗？";

    static String latestDialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Gives null when no alert dialog has been shown yet.
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }

    static void confirmExit() {
        assertEquals(EXIT, latestDialogMessage());
        // Anything the button posted has run after the idle, before callers check isFinishing.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void workPageTitlebarCommandsSetTitleIconsAndLinks() {
        WorkActivity page = application.workActivity;
        // Command URLs given to loadUrl act at once, as the title check right after shows.
        work.loadUrl("titlebar:?title=Hello");
        assertEquals("Hello", text(page, R.id.tbTextView));

        // A panel command sets the panel's image by tag and the link that a press will load. The
        // link is percent-encoded and is decoded back before use.
        work.loadUrl("titlebar:?panel=left&imagetag=back&link=http%3A%2F%2F127.0.0.1%3A8080%2Fleft.htm");
        work.loadUrl("titlebar:?panel=right&imagetag=home&link=http%3A%2F%2F127.0.0.1%3A8080%2Fright.htm");
        // The panel shows the first drawable of the tag's pair, the one for a panel at rest.
        assertSame(application.drawableResource.getDrawableByName("back").first,
                ((ImageView) page.findViewById(R.id.tbLeftImageView)).getDrawable());
        // Command URLs are not recorded as loads, so the last load is still mainUrl from startup.
        assertEquals(config.mainUrl, workShadow.getLastLoadedUrl());
        press(page, R.id.tbLeftPanel);
        assertEquals("http://127.0.0.1:8080/left.htm", workShadow.getLastLoadedUrl());
        press(page, R.id.tbRightPanel);
        assertEquals("http://127.0.0.1:8080/right.htm", workShadow.getLastLoadedUrl());
    }

    @Test
    public void workPageApplicationActionsSwitchPages() {
        // Each action moves the pager: nav to 0, info to 2, work to 1.
        work.loadUrl("application:?action=shownavpage");
        assertEquals(0, main.mViewPager.getCurrentItem());
        work.loadUrl("application:?action=showinfopage");
        assertEquals(2, main.mViewPager.getCurrentItem());
        work.loadUrl("application:?action=showworkpage");
        assertEquals(1, main.mViewPager.getCurrentItem());
        assertEquals(config.mainUrl, workShadow.getLastLoadedUrl());
    }

    @Test
    public void workPageShowsProgressWhileLoadingAndSkipsTheFailedEntryOnBack() {
        WebViewClient client = workShadow.getWebViewClient();
        // A page start shows the progress dialog, and its finish hides it.
        client.onPageStarted(work, PAGE, null);
        assertTrue(ShadowDialog.getLatestDialog() instanceof MyProgressDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        client.onPageFinished(work, PAGE);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The history so far is mainUrl, then PAGE, whose load fails below.
        workShadow.pushEntryToHistory(config.mainUrl);
        workShadow.pushEntryToHistory(PAGE);
        client.onReceivedError(work, -2, "unreachable", PAGE);
        assertEquals("file:///android_asset/error.htm", workShadow.getLastLoadedUrl());
        // The history is now mainUrl, PAGE, error.htm, as a real WebView would hold it.
        workShadow.pushEntryToHistory("file:///android_asset/error.htm");
        client.onPageFinished(work, "file:///android_asset/error.htm");
        assertTrue(work.getReceivedError());
        // With the error flag set, one back step passes both error.htm and the failed PAGE and
        // lands on mainUrl.
        work.goBack();
        assertEquals(config.mainUrl, work.copyBackForwardList().getCurrentItem().getUrl());
    }

    @Test
    public void pushedWebUrlSwitchesToTheWorkPageAndLoadsIt() {
        // Starting from the nav page shows whether a pushed URL switches pages.
        main.toNavActivity();
        // A javascript: URL is not a web URL, so nothing loads and the last load stays mainUrl.
        controller.newIntent(new Intent().putExtra("url", "javascript:alert(1)"));
        assertEquals(config.mainUrl, workShadow.getLastLoadedUrl());

        main.toNavActivity();
        controller.newIntent(new Intent().putExtra("url", PAGE));
        // A web URL pushed to the running activity shows the work page and loads there.
        assertEquals(1, main.mViewPager.getCurrentItem());
        assertEquals(PAGE, workShadow.getLastLoadedUrl());
    }

    @Test
    public void navPageOpensLinksOnTheWorkPageAndAlternatesErrorPages() {
        NavActivity page = application.navActivity;
        WebView nav = (WebView) page.findViewById(R.id.na_webView);
        ShadowWebView navShadow = shadowOf(nav);
        WebViewClient client = navShadow.getWebViewClient();
        assertEquals(config.navUrl, navShadow.getLastLoadedUrl());

        main.toNavActivity();
        // A true result means the nav view does not load the link itself; the work page loads it.
        assertTrue(client.shouldOverrideUrlLoading(nav, PAGE));
        assertEquals(1, main.mViewPager.getCurrentItem());
        assertEquals(PAGE, workShadow.getLastLoadedUrl());
        main.toNavActivity();
        // https is treated as a web URL, just like http.
        client.shouldOverrideUrlLoading(nav, "https://127.0.0.1:8080/secure.htm");
        assertEquals(1, main.mViewPager.getCurrentItem());
        assertEquals("https://127.0.0.1:8080/secure.htm", workShadow.getLastLoadedUrl());

        // Repeated errors alternate between error.htm and error2.htm, starting with error.htm.
        client.onReceivedError(nav, -2, "unreachable", config.navUrl);
        assertEquals("file:///android_asset/error.htm", navShadow.getLastLoadedUrl());
        client.onReceivedError(nav, -2, "unreachable", config.navUrl);
        assertEquals("file:///android_asset/error2.htm", navShadow.getLastLoadedUrl());
        client.onReceivedError(nav, -2, "unreachable", config.navUrl);
        assertEquals("file:///android_asset/error.htm", navShadow.getLastLoadedUrl());

        // The history holds navUrl, then the error page, so a back step has somewhere to go.
        navShadow.pushEntryToHistory(config.navUrl);
        navShadow.pushEntryToHistory("file:///android_asset/error.htm");
        client.onPageFinished(nav, "file:///android_asset/error.htm");
        // On the error page, where onPageFinished set the flag, the right panel steps back to
        // navUrl instead of reloading.
        press(page, R.id.tbRightPanel);
        assertEquals(config.navUrl, nav.copyBackForwardList().getCurrentItem().getUrl());
        // Finishing navUrl clears the flag, so the next right press reloads.
        client.onPageFinished(nav, config.navUrl);
        press(page, R.id.tbRightPanel);
        assertEquals(1, navShadow.getReloadInvocations());

        main.toNavActivity();
        // The nav page's left panel goes to the work page.
        press(page, R.id.tbLeftPanel);
        assertEquals(1, main.mViewPager.getCurrentItem());
    }

    @Test
    public void aboutPageShowsConfigInfoAndSharesTheApp() {
        InfoActivity page = application.infoActivity;
        // Both texts come straight from the local config.
        assertEquals(config.company, text(page, R.id.info_activity_company));
        assertEquals(config.description, text(page, R.id.info_activity_description));
        page.findViewById(R.id.info_activity_share_app_button).performClick();
        Intent share = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text is the name with appUrl appended, with no separator.
        assertEquals(config.name + config.appUrl, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void optionsMenuSwitchesPagesAndExitAsksFirst() {
        Menu menu = shadowOf(main).getOptionsMenu();
        assertEquals(3, menu.size());
        menu.performIdentifierAction(R.id.menu_nav, 0);
        assertEquals(0, main.mViewPager.getCurrentItem());
        menu.performIdentifierAction(R.id.menu_info, 0);
        assertEquals(2, main.mViewPager.getCurrentItem());
        menu.performIdentifierAction(R.id.menu_exit, 0);
        // Exit only asks; the activity finishes once the positive button is pressed.
        assertFalse(main.isFinishing());
        confirmExit();
        assertTrue(main.isFinishing());
    }

    @Test
    public void backKeyReturnsToTheWorkPageStepsBackThenAsksToExit() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.toInfoActivity();
        // Back on the about page shows the work page rather than stepping through a web history.
        main.dispatchKeyEvent(back);
        assertEquals(1, main.mViewPager.getCurrentItem());

        // Keys go to the page that holds the focus. Robolectric's WebView measures 0x0 and can't
        // take it, as a touch would give it, so a view beside it in the work page does.
        View focus = application.workActivity.findViewById(R.id.tbLeftPanel);
        focus.setFocusable(true);
        assertTrue(focus.requestFocus());
        workShadow.pushEntryToHistory(config.mainUrl);
        workShadow.pushEntryToHistory(PAGE);
        main.dispatchKeyEvent(back);
        // With the history at mainUrl then PAGE, back moves the WebView one entry back and asks
        // nothing.
        assertEquals(config.mainUrl, work.copyBackForwardList().getCurrentItem().getUrl());
        // This also passes when no dialog exists, since latestDialogMessage then gives null.
        assertNotEquals(EXIT, latestDialogMessage());

        // Now at the first entry, with nowhere to go back, back asks to exit.
        main.dispatchKeyEvent(back);
        confirmExit();
        assertTrue(main.isFinishing());
    }

    @Test
    public void titleBarPressShowsShadeReleaseRestoresAndFiresEmptySideIsInert() {
        InfoActivity page = application.infoActivity;
        // The pair holds the rest drawable first and the pressed one second.
        TwoTuple<?, ?> previous = application.drawableResource.getDrawableByName("previous");
        ImageView image = (ImageView) page.findViewById(R.id.tbLeftImageView);
        main.toInfoActivity();
        // ACTION_DOWN is taken: it swaps in the pressed drawable and shows the shade, but doesn't
        // switch pages yet.
        assertTrue(touch(page, R.id.tbLeftPanel, MotionEvent.ACTION_DOWN));
        assertSame(previous.second, image.getDrawable());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tbLeftImageShade).getVisibility());
        assertEquals(2, main.mViewPager.getCurrentItem());
        // ACTION_UP restores the rest drawable, hides the shade and only then acts, showing the
        // work page.
        assertTrue(touch(page, R.id.tbLeftPanel, MotionEvent.ACTION_UP));
        assertSame(previous.first, image.getDrawable());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.tbLeftImageShade).getVisibility());
        assertEquals(1, main.mViewPager.getCurrentItem());

        // The about page's right panel refuses ACTION_DOWN, so in a real gesture it would get no
        // ACTION_UP either.
        assertFalse(touch(page, R.id.tbRightPanel, MotionEvent.ACTION_DOWN));
        assertEquals(View.INVISIBLE, page.findViewById(R.id.tbRightImageShade).getVisibility());
    }
}
