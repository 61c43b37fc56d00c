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
    private WebView newVieww;
    ProgressDialog newdialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String itemUrl = getIntent().getExtras().getString("newactivityitem");
        // Items marked with LOADWEBURL are real URLs; anything else is inline HTML shown fullscreen
        if (itemUrl.contains("LOADWEBURL")){
            setContentView(R.layout.newlayout);
            newVieww = (WebView)findViewById(R.id.newlayout);
            newdialog = new ProgressDialog(this);
            newdialog.setMessage("Please wait to load...");
            newdialog.show();
            loaddCompleteWbViw(itemUrl);
        }else {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.newlayout);
        newVieww = (WebView)findViewById(R.id.newlayout);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        newVieww.getSettings().setJavaScriptEnabled(true);
        newVieww.loadData(itemUrl,"text/html; charset=utf-8","UTF-8");
        Toast.makeText(this,"Please wait for some time to load...",Toast.LENGTH_LONG).show();
        }
    }
    private void loaddCompleteWbViw(String url) {
        newVieww.setWebViewClient(new WebViewClient(){
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
            public void onPageFinished(WebView view, String url) {
                try {
                    if (newdialog.isShowing()) {
                        newdialog.dismiss();
                        newdialog = null;
                    }
                } catch(Exception exception) {
                    exception.printStackTrace();
                }
            }
        });
        newVieww.getSettings().setJavaScriptEnabled(true);
        newVieww.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (newVieww.canGoBack()) {
            newVieww.goBack();
        } else {
            super.onBackPressed();
        }
    }

}
