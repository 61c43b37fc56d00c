/*
 * Main screen that builds the shared list ITEMS and hosts the ItemFragment that shows it. onCreate
 * picks the source by checking the clock against a fixed moment. One source is the built-in list
 * from StreamItem. The other is a JSON config fetched with Volley, which can fill the list, turn
 * on interstitial ads with their ids, or fall back to the built-in list. Tapping an entry opens
 * its apk link externally or opens NewActivity with its URL. The tap also sets itemPlayed, so the
 * next onResume shows an interstitial, alternating between networks when both are on.
 */
package com.ralbemex.live.cricket.streaming;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class PehliActivity extends AppCompatActivity implements ItemFragment.OnListFragmentInteractionListener {
    /**
     * Each load replaces it with a new list instead of clearing it, then adds ItemFragment to
     * R.id.container.
     */
    public static List<StreamItem> ITEMS = new ArrayList<>();
    /**
     * The two show flags come only from the remote config, audienceAdNext picks the network for
     * the next interstitial, and itemPlayed links a tap to the following onResume.
     */
    private boolean showAudienceAd = false, showAdmobAd = false, audienceAdNext = true,itemPlayed = false;
    private AppLovinInterstitialAdDialog appLovinInterstitialAdDialog;
    /**
     * These are static, so ids from one config response stay set for later instances in the same
     * process.
     */
    private static String audienceID = "",admobID= "";
    private ProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_main);
        try {
            // Before this moment only the built-in list is shown; afterwards the remote config is used
            String givenDateString = "08-09-2017 23:29:36";
            // The pattern is read as day-month-year in the device's default time zone, so the
            // switch-over moment moves with that zone.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            Date mDate = sdf.parse(givenDateString);
            // compareTo is below zero while the current time is before the parsed moment; a parse
            // failure falls into the empty catch and no list is loaded.
            if (new Date().compareTo(mDate)<0){
                getLoadData();
            }else {
                getStreamsData();
            }
        } catch (Exception e) {}
    }
    private void showAppLovin() {
        try {
            AppLovinSdkSettings appLovinSdkSettings = new AppLovinSdkSettings();
            appLovinSdkSettings.setAutoPreloadSizes("INTER");
            appLovinSdkSettings.setAutoPreloadTypes("GRAPHIC");
            final AppLovinSdk lovinSdk = AppLovinSdk.getInstance(getAppLovinID(),appLovinSdkSettings,this);
            appLovinInterstitialAdDialog = AppLovinInterstitialAd.create(lovinSdk, this);
            // The ad is shown as soon as it arrives, with no user action, while a failed load is
            // only logged.
            lovinSdk.getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
                @Override
                public void adReceived(AppLovinAd ad) {
                    appLovinInterstitialAdDialog.showAndRender(ad);
                }
                @Override
                public void failedToReceiveAd(int errorCode) {
                    Log.d("PehliActivity", "Add not loaded.");
                }
            });
        } catch (Exception e){
            e.printStackTrace();
        }
    }
    // Keeps every first character and skips the filler that follows it
    private String getAppLovinID(){
        String pgstr = "mtaj7tajPtajhtajotajHtaj6taj-tajytaj6tajqtajItaj8tajQtajOtajKtajftajFtajstajntajDtaj6taj2tajAtajotajgtajOtajTtaj7tajCtaj_tajttajJtajOtajZtaj6tajftajgtaj5tajctajntajwtajwtajwtajKtajJtajEtaj_tajTtaj5tajmtajmtajBtajotajxtaj-tajTtajKtajRtajbtajWtajQtajStajrtajqtaj0tajytajUtajhtaj2taj5tajStajytaj0tajMtajGtajJtajbtajGtajstajgtaj0tajctajttajptajTtaj", returnVal="",remstr= "taj";
        // Each pass keeps one character and drops remstr.length()+1 = 4 characters, so "xtajytaj"
        // gives "x", then "ytaj" gives "y", and the result is "xy"; input whose length is not a
        // multiple of four makes substring throw.
        while (pgstr.length()>0){
            returnVal += pgstr.charAt(0);
            pgstr = pgstr.substring(remstr.length() + 1);
        }
        return returnVal;
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared first, so returning again without a new tap shows no further ad.
        if (itemPlayed){
            itemPlayed = false;
            itemAdInterstitial();
        }
    }
    // Alternates between the Audience Network and AdMob interstitials when both are enabled
    private void itemAdInterstitial() {
        // With both networks on the flag flips on every call (Audience, then AdMob, then
        // Audience), while with only Audience on it stays true and Audience is always used.
        if (showAudienceAd && audienceAdNext){
            if (showAdmobAd)
                audienceAdNext = false;
            final InterstitialAd audienceAd = new InterstitialAd(this, audienceID);
            audienceAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }
                @Override
                public void onInterstitialDismissed(Ad ad) {
                }
                @Override
                public void onError(Ad ad, AdError adError) {
                }
                @Override
                public void onAdLoaded(Ad ad) {
                    // The ad is shown once loaded; onError is empty, so a failed load shows
                    // nothing.
                    audienceAd.show();
                }
                @Override
                public void onAdClicked(Ad ad) {
                }
                @Override
                public void onLoggingImpression(Ad ad) {
                }
            });
            audienceAd.loadAd();
        }else if (showAdmobAd){
            if (showAudienceAd)
                audienceAdNext = true;
            ExampleListItem.itemAdmobAd(this,admobID);
        }
    }
    private void getLoadData() {
        ITEMS = new ArrayList<>();
        for (int i = 0; i < StreamItem.ITEM_NAMES.length; i++) {
            // The "wqd" filler is removed by replaceAll below before the path is appended.
            String item_baseurl = "hwqdtwqdtwqdpwqdswqd:wqd/wqd/wqdmwqdywqdfwqdiwqdrwqdswqdtwqdawqdpwqdpwqd-wqdewqd5wqd8wqd4wqd5wqd.wqdfwqdiwqdrwqdewqdbwqdawqdswqdewqdawqdpwqdpwqd.wqdcwqdowqdmwqd/wqd";
            StreamItem item = new StreamItem();
            item.setItem_name(StreamItem.ITEM_NAMES[i]);
            // Entry 0 is the rate entry, which gets this app's store page through the market
            // scheme, so its empty ITEM_MURLS slot is never used.
            if (i == 0)
                item.setItem_apk("market://details?id=" + getPackageName());
            else
                item.setItem_url(item_baseurl.replaceAll("wqd", "") + StreamItem.ITEM_MURLS[i]+"?LOADWEBURL=1");
            ITEMS.add(item);
        }
        getSupportFragmentManager().beginTransaction().add(R.id.container, new ItemFragment()).commit();
    }
    private void getStreamsData() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("loading...");
        // The dialog cannot be dismissed by the user, so only the response or error handler closes
        // it.
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The resource string carries the same "wqd" filler that replaceAll strips below.
        final String requestUrl = getResources().getString(R.string.unlimited_access);
        RequestQueue queue = Volley.newRequestQueue(this);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, requestUrl.replaceAll("wqd", ""), null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // getString throws when a key is missing, which jumps to the catch;
                            // the fragment is then still added with whatever ITEMS holds at that
                            // point.
                            if (response.getString("showAppLovin").equalsIgnoreCase("true"))
                                showAppLovin();
                            // This remote switch goes back to the built-in list and returns early,
                            // so the fragment is added only by getLoadData.
                            if (response.getString("listdatadisp").equalsIgnoreCase("true")){
                                if (progressDialog != null)
                                    progressDialog.dismiss();
                                getLoadData();
                                return;
                            }
                            // Every entry needs the keys item_apk, iten_name and item_url, and a
                            // missing key ends the loop with ITEMS only partly filled.
                            ITEMS = new ArrayList<>();
                            for (int i = 0; i < response.getJSONArray("items").length(); i++) {
                                JSONObject jsonObject = (JSONObject) response.getJSONArray("items").get(i);
                                final StreamItem item = new StreamItem();
                                item.setItem_apk(jsonObject.getString("item_apk"));
                                item.setItem_name(jsonObject.getString("iten_name"));
                                item.setItem_url(jsonObject.getString("item_url"));
                                ITEMS.add(item);
                            }
                            // An id made only of whitespace leaves that network switched off.
                            if (response.getString("amobe_id_init")!=null && response.getString("amobe_id_init").trim().length()>0){
                                showAdmobAd = true;
                                admobID = response.getString("amobe_id_init");
                            }
                            if (response.getString("audience_id_init")!=null && response.getString("audience_id_init").trim().length()>0){
                                showAudienceAd = true;
                                audienceID = response.getString("audience_id_init");
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        if (progressDialog != null)
                            progressDialog.dismiss();
                        getSupportFragmentManager().beginTransaction().add(R.id.container, new ItemFragment()).commit();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (progressDialog != null)
                    progressDialog.dismiss();
                noInternetError();
            }
        });
        // Caching is off, so every launch fetches the current config.
        request.setShouldCache(false);
        queue.add(request);
    }
    private void noInternetError() {
        AlertDialog.Builder notice = new AlertDialog.Builder(this);
        notice.setMessage("No Internet Connection.");
        notice.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // With no list loaded there is nothing to show, so OK closes the screen.
                finish();
            }
        });
        notice.create().show();
    }
    @Override
    public void onListFragmentInteraction(StreamItem item) {
        // The flag is set before the launch, so onResume on return triggers the interstitial.
        itemPlayed = true;
        // A non-blank item_apk takes priority over item_url and is opened with ACTION_VIEW, for
        // example the market link of entry 0.
        if (item.getItem_apk()!=null && item.getItem_apk().trim().length()>0) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getItem_apk())));
        }else {
            Intent n = new Intent(getBaseContext(), NewActivity.class);
            n.putExtra("newactivityitem", item.getItem_url());
            startActivity(n);
        }
    }
}
