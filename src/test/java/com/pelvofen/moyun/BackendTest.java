/*
 * Runs registration and the version check against an HttpServer on a loopback port, started fresh
 * for each test. The server answers every path with remoteConfig, logs the query of each /register
 * call and gives 404 for /missing.xml. The app's config is pointed at it before each test and
 * cleared afterwards. Dialogs from the version check arrive through the main looper, so
 * awaitDialog idles it while polling.
 */
package com.pelvofen.moyun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.pelvofen.moyun.template.MainActivity;
import com.pelvofen.moyun.template.MyApplication;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Registration and the version check against a backend on a loopback port. */
@RunWith(RobolectricTestRunner.class)
public class BackendTest {

    HttpServer server;
    String base;
    /**
     * Read on every request, so a test can change it before a fetch. The app finds no new version
     * when 1 is served and a new one when 2 is, so its own version is at least 1 and below 2.
     */
    String remoteConfig = "<config><info><version>1</version></info></config>";
    /**
     * Filled on the server's thread as requests arrive.
     */
    final List<String> registrations = new ArrayList<String>();
    Application app;

    @Before
    public void startBackend() throws Exception {
        // Port 0 asks the system for a free port, and backlog 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body = remoteConfig.getBytes(StandardCharsets.UTF_8);
            if (path.equals("/register")) {
                registrations.add(exchange.getRequestURI().getQuery());
            }
            // The 404 still carries the config body, so the version check can fail on the status
            // alone.
            exchange.sendResponseHeaders(path.equals("/missing.xml") ? 404 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        app = RuntimeEnvironment.getApplication();
        Config config = Config.LocalXml(app);
        // These edits make the app reach this server. The query keeps appid=1, and the app appends
        // its own parameters to it.
        config.registerUrl = base + "/register?appid=1";
        config.configUrl = base + "/config.xml";
    }

    @After
    public void stopBackend() {
        server.stop(0);
        // Clearing the static config keeps this test's URL edits out of the next test.
        Config.LocalXml = null;
    }

    AlertDialog awaitDialog(String message) throws InterruptedException {
        // Waits up to 100 rounds 100 ms apart, about ten seconds, for the background check to post
        // its dialog.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // Only the latest dialog is checked, so a matching dialog is missed once another one
            // replaces it.
            if (dialog != null && message.equals(shadowOf(dialog).getMessage().toString())) {
                return dialog;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no dialog saying " + message);
    }

    @Test
    public void registrationSendsOneGuidThatIsKeptAndReused() {
        new RegisterApp(app).Register();
        new RegisterApp(app).Register();
        // No wait comes before this count, so Register returns only after its request has been
        // served.
        assertEquals(2, registrations.size());
        assertTrue(registrations.get(0),
                registrations.get(0).matches("appid=1&ostype=android&guid=[0-9a-f-]{36}"));
        // Equal queries show that the first guid was stored and sent again.
        assertEquals(registrations.get(0), registrations.get(1));
    }

    @Test
    public void newerVersionAtStartOffersTheUpgradeThatOpensAppUrl() throws Exception {
        remoteConfig = remoteConfig.replace(">1<", ">2<");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The click's work is posted, so the looper is idled before the started activity is read.
        awaitDialog("发现新版本，现在升级？").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Config.LocalXml(app).appUrl, view.getDataString());
    }

    @Test
    public void aboutPageButtonShowsProgressThenNoNewVersion() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        MyApplication application = (MyApplication) app;
        application.infoActivity.findViewById(
                xt.com.tongyong.id885062.R.id.info_activity_check_version_button).performClick();
        // The progress dialog is already the latest dialog right after the click, before any fetch
        // ends.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
        awaitDialog("暂时无新版本。");
    }

    @Test
    public void noUpgradeWhenTheDownloadFailsOrTheVersionIsNotANumber() {
        remoteConfig = "<config><info><version>2a</version></info></config>";
        // haveNewVersion runs on the test thread. It must give false, and not throw, for a
        // non-numeric version, a body that is not a config, and a 404.
        assertFalse(Config.haveNewVersion(app));
        remoteConfig = "not a config";
        assertFalse(Config.haveNewVersion(app));
        Config.LocalXml(app).configUrl = base + "/missing.xml";
        assertFalse(Config.haveNewVersion(app));
    }
}
