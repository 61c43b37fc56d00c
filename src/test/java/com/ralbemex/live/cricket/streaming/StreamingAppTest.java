/*
 * Robolectric tests for the whole app. Each test serves a JSON config from a local HTTP server at
 * the app's own config address, launches the launcher activity, and idles the main looper until
 * the progress dialog closes. It then checks the list rows, the intents that taps start, and the
 * dialogs that the ad classes show. State passes between helpers only through the server field and
 * Robolectric's record of shown dialogs, so serve must run before launch, and dialog counts are
 * taken before an action to find the dialogs that action added.
 */
package com.ralbemex.live.cricket.streaming;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.support.v4.app.ListFragment;
import android.support.v7.app.AlertDialog;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StreamingAppTest {
    /**
     * Covers three item kinds: a market URI opened by a VIEW intent, a page URL opened in
     * NewActivity, and raw HTML that NewActivity loads inline.
     */
    static final String APK = "market://details?id=some.app", PAGE = "http://localhost/page?LOADWEBURL=1", HTML = "<b>Live</b>";
    /**
     * Each serve binds the same port, so a test that serves twice must stop the previous server
     * first.
     */
    private HttpServer server;

    @After
    public void stopServer() {
        // Null when the test never called serve.
        if (server != null)
            server.stop(0);
    }

    // Serves the config at the address that R.string.unlimited_access names
    void serve(String showAppLovin, String listdatadisp, String admobId, String audienceId) throws Exception {
        // Quotes are written as apostrophes and swapped for double quotes at the end, so an
        // argument containing an apostrophe would turn into a stray double quote and break the
        // JSON.
        final byte[] body = ("{'showAppLovin':'" + showAppLovin + "','listdatadisp':'" + listdatadisp + "','amobe_id_init':'" + admobId
                + "','audience_id_init':'" + audienceId + "','items':[{'item_apk':'" + APK + "','iten_name':'App','item_url':''},"
                + "{'item_apk':'','iten_name':'Page','item_url':'" + PAGE + "'},{'item_apk':'','iten_name':'Inline','item_url':'" + HTML + "'}]}")
                .replace('\'', '"').getBytes("UTF-8");
        // Reads the address from the app's resources, so the server binds exactly where the app
        // will send its request; a URL with no explicit port gives getPort -1, which
        // InetSocketAddress rejects.
        URL url = new URL(RuntimeEnvironment.getApplication().getString(R.string.unlimited_access));
        // A backlog of 0 lets the system pick the queue length.
        server = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
        server.createContext(url.getPath(), exchange -> {
            exchange.getResponseHeaders().add("Connection", "close");
            // Passing the exact byte count sends a fixed Content-Length; a length of 0 would
            // switch the response to chunked encoding.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        // With no executor set, requests are handled on the server's own thread, so the app gets
        // its answer while the test thread sleeps inside launch.
        server.start();
    }

    // Starts the app as the launcher does and idles until the config's answer has come
    static ActivityController<? extends Activity> launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Uses the manifest's launcher intent rather than a fixed class, so the test starts
        // whichever activity the launcher would.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Earlier launches in the same test leave their dialogs recorded, so this launch's
        // progress dialog is the one at index shown.
        int shown = ShadowDialog.getShownDialogs().size();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        // Throws IndexOutOfBoundsException if setup showed no dialog, so every launch must open a
        // progress dialog during setup.
        Dialog progress = ShadowDialog.getShownDialogs().get(shown);
        // Polls at most 500 times 20 ms, about ten seconds: the sleep gives the request time, and
        // each idle runs whatever was posted to the main looper. If the dialog is still showing
        // after that, launch returns anyway and the caller's asserts decide.
        for (int i = 0; i < 500 && progress.isShowing(); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        // One more idle runs work posted during the same pass that closed the dialog, before the
        // caller inspects the screen.
        shadowOf(getMainLooper()).idle();
        return controller;
    }

    static ListView list(Activity activity) {
        // Requires a ListFragment in the container: any other fragment throws ClassCastException,
        // and an empty container throws NullPointerException.
        return ((ListFragment) ((PehliActivity) activity).getSupportFragmentManager().findFragmentById(R.id.container)).getListView();
    }

    static List<String> rows(Activity activity) {
        ListView list = list(activity);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++)
            rows.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
        return rows;
    }

    static String message(Dialog dialog) {
        // Framework AlertDialogs, which the ad classes show, are read through their shadow; any
        // other dialog must contain a TextView with id android.R.id.message.
        return (dialog instanceof android.app.AlertDialog ? shadowOf((android.app.AlertDialog) dialog).getMessage()
                : ((TextView) dialog.findViewById(android.R.id.message)).getText()).toString();
    }

    Intent tap(Activity activity, int row) {
        // The view argument is null, so the click handler must not use it; getNextStartedActivity
        // removes and returns the intent that the tap started, or null if none.
        list(activity).performItemClick(null, row, row);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void listsTheConfigItems() throws Exception {
        serve("false", "false", "", "");
        Activity activity = launch().get();
        // Index 0 is the launch's progress dialog; the size check shows that with showAppLovin
        // false and both ad ids empty, no ad dialog appears at start.
        assertEquals("loading...", message(ShadowDialog.getShownDialogs().get(0)));
        assertEquals(Arrays.asList("App", "Page", "Inline"), rows(activity));
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void listdatadispShowsTheBuiltInList() throws Exception {
        serve("false", "true", "", "");
        Activity activity = launch().get();
        // With listdatadisp true, the built-in StreamItem list replaces the served items; row 0
        // opens the app's own market page, and every other row's URL ends with its ITEM_MURLS
        // entry followed by the LOADWEBURL query.
        assertEquals(Arrays.asList(StreamItem.ITEM_NAMES), rows(activity));
        Intent rate = tap(activity, 0);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse("market://details?id=com.ralbemex.live.cricket.streaming"), rate.getData());
        for (int i = 1; i < StreamItem.ITEM_NAMES.length; i++)
            assertTrue(PehliActivity.ITEMS.get(i).getItem_url().endsWith("/" + StreamItem.ITEM_MURLS[i] + "?LOADWEBURL=1"));
    }

    @Test
    public void failedRequestSaysNoInternetAndOkCloses() throws Exception {
        // Calls no serve, so nothing listens at the config address and the request fails.
        Activity activity = launch().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("No Internet Connection.", message(dialog));
        // The progress dialog must be closed before the error dialog is shown.
        assertFalse(ShadowDialog.getShownDialogs().get(0).isShowing());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog delivers button clicks through a handler message, so the looper must idle
        // before the activity is finishing.
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tapOpensTheApkUriOrNewActivity() throws Exception {
        serve("false", "false", "", "");
        Activity activity = launch().get();
        // Row 0 opens the market URI; row 1 starts NewActivity with the page URL in the
        // newactivityitem extra.
        Intent apk = tap(activity, 0);
        assertEquals(Intent.ACTION_VIEW, apk.getAction());
        assertEquals(Uri.parse(APK), apk.getData());
        Intent page = tap(activity, 1);
        assertEquals(NewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(PAGE, page.getStringExtra("newactivityitem"));
    }

    @Test
    public void webPageItemLoadsInTheWebViewWithHistory() throws Exception {
        serve("false", "false", "", "");
        // Robolectric only records started activities, so the tapped intent is handed to a newly
        // built NewActivity.
        ActivityController<NewActivity> item = Robolectric.buildActivity(NewActivity.class, tap(launch().get(), 1)).setup();
        WebView web = item.get().findViewById(R.id.newlayout);
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        Dialog wait = ShadowDialog.getLatestDialog();
        assertEquals("Please wait to load...", message(wait));
        // The shadow WebView never finishes a load, so onPageFinished is called by hand, and it
        // must dismiss the wait dialog.
        shadowOf(web).getWebViewClient().onPageFinished(web, PAGE);
        assertFalse(wait.isShowing());
        // Returning true means the client loads the link itself in the same WebView, as the next
        // assert confirms.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://localhost/next"));
        assertEquals("http://localhost/next", shadowOf(web).getLastLoadedUrl());
        // Back steps through the WebView's history while it has any and finishes the activity only
        // when none is left.
        shadowOf(web).setCanGoBack(true);
        item.get().onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(item.get().isFinishing());
        shadowOf(web).setCanGoBack(false);
        item.get().onBackPressed();
        assertTrue(item.get().isFinishing());
    }

    @Test
    public void inlineHtmlItemIsFullscreenLandscape() throws Exception {
        serve("false", "false", "", "");
        NewActivity item = Robolectric.buildActivity(NewActivity.class, tap(launch().get(), 2)).setup().get();
        WebView web = item.findViewById(R.id.newlayout);
        // Raw HTML goes through loadData rather than loadUrl, and this item kind shows a toast
        // instead of a wait dialog.
        assertEquals(HTML, shadowOf(web).getLastLoadData().data);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, item.getRequestedOrientation());
        assertTrue((item.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals("Please wait for some time to load...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appLovinInterstitialShowsAtStart() throws Exception {
        serve("true", "false", "", "");
        launch();
        // Since launch idles after the config arrives, the AppLovin dialog is the latest one
        // shown.
        assertEquals("AppLovin interstitial", message(ShadowDialog.getLatestDialog()));
    }

    // Back from an item: returns what the latest dialog says, or null when none was shown
    String afterItem(ActivityController<? extends Activity> app) {
        // Counting dialogs before the tap tells whether the tap, or the pause and resume that
        // follow it, showed any dialog.
        int shown = ShadowDialog.getShownDialogs().size();
        tap(app.get(), 1);
        app.pause().resume();
        return ShadowDialog.getShownDialogs().size() == shown ? null : message(ShadowDialog.getLatestDialog());
    }

    @Test
    public void interstitialsTakeTurnsAfterItems() throws Exception {
        serve("false", "false", "unit", "placement");
        ActivityController<? extends Activity> app = launch();
        // With both ids set, the two networks alternate after items, starting with Audience
        // Network: placement, unit, placement.
        assertEquals("Audience Network interstitial placement", afterItem(app));
        assertEquals("AdMob interstitial unit", afterItem(app));
        assertEquals("Audience Network interstitial placement", afterItem(app));
    }

    @Test
    public void oneNetworkAloneOrNoneAfterItems() throws Exception {
        serve("false", "false", "unit", "");
        // With only the AdMob id set, its ad follows the first item; with only the Audience
        // Network id, that ad follows every item; with neither, no dialog appears.
        assertEquals("AdMob interstitial unit", afterItem(launch()));
        stopServer();
        serve("false", "false", "", "placement");
        ActivityController<? extends Activity> app = launch();
        assertEquals("Audience Network interstitial placement", afterItem(app));
        assertEquals("Audience Network interstitial placement", afterItem(app));
        stopServer();
        serve("false", "false", "", "");
        assertEquals(null, afterItem(launch()));
    }
}
