/*
 * Shows one list entry in a WebView and picks the mode from the "newactivityitem" extra. A value
 * containing the LOADWEBURL marker is loaded as a web address, with a progress dialog that the
 * page-finished callback closes. Any other value is rendered as inline HTML in a fullscreen
 * landscape window with a toast instead of a dialog. Back presses step through the WebView's
 * history before closing the screen.
 */
package com.ralbemex.live.cricket.streaming;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

public class NewActivity extends Activity {
    private WebView webView;
    /**
     * Created only on the URL path; the page-finished callback sets it to null after dismissing
     * it.
     */
    ProgressDialog newdialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // PehliActivity fills this extra with the tapped item's URL, which holds either an address
        // or HTML markup.
        String itemUrl = getIntent().getExtras().getString("newactivityitem");
        // Items marked with LOADWEBURL are real URLs; anything else is inline HTML shown fullscreen
        if (itemUrl.contains("LOADWEBURL")){
            setContentView(R.layout.newlayout);
            webView = findViewById(R.id.newlayout);
            newdialog = new ProgressDialog(this);
            newdialog.setMessage("Please wait to load...");
            newdialog.show();
            loadWebPage(itemUrl);
        }else {
        // Orientation and the no-title feature are set before setContentView, because Android
        // rejects requestWindowFeature once content has been set.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.newlayout);
        webView = findViewById(R.id.newlayout);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        webView.getSettings().setJavaScriptEnabled(true);
        // loadData treats the whole value as the HTML document itself, not as an address to fetch.
        webView.loadData(itemUrl,"text/html; charset=utf-8","UTF-8");
        Toast.makeText(this,"Please wait for some time to load...",Toast.LENGTH_LONG).show();
        }
    }
    private void loadWebPage(String url) {
        // The client keeps link clicks inside this WebView instead of handing them to another app,
        // and it reports when a page is done.
        webView.setWebViewClient(new WebViewClient(){
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
            public void onPageFinished(WebView view, String url) {
                try {
                    // onPageFinished can run again for later pages; once newdialog is null, the
                    // catch absorbs the resulting exception.
                    if (newdialog.isShowing()) {
                        newdialog.dismiss();
                        newdialog = null;
                    }
                } catch(Exception exception) {
                    exception.printStackTrace();
                }
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // History exists only after navigation inside the WebView, so on the inline HTML path a
        // back press usually just closes the activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

}
