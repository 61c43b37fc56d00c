/*
 * Holds one list entry: a display name, a URL meant for NewActivity, and an external link in
 * item_apk. It also holds the built-in names and page paths, paired by index.
 */
package com.ralbemex.live.cricket.streaming;

class StreamItem {
    /**
     * The two arrays are parallel, with name i matching path i, so they must keep the same length
     * and order; slot 0 is empty because that entry uses item_apk.
     */
    static public String ITEM_NAMES[] = {"Rate App & Provide Feedback.","Scorecard","Cricket News","Points Table","Schedule","PTV Sports Live","Star Sports 1",
            "Star Sports 2","Star Sports 3","Star Sports 4","Neo Sports"}, ITEM_MURLS[] = {"","cricscore/Scorecard.html","cricscore/LatestNews.html",
            "cricscore/point.html","cricscore/Schedule.html","crictvsch/PTVSportsLive.html","crictvsch/StarSports1.html","crictvsch/StarSports2.html",
            "crictvsch/StarSports3.html","crictvsch/StarSports4.html","crictvsch/NeoSports.html",};
    private String item_name,item_url,item_apk;
    String getItem_name() {
        return item_name;
    }
    void setItem_name(String item_name) {
        this.item_name = item_name;
    }
    public String getItem_url() {
        return item_url;
    }
    void setItem_url(String item_url) {
        this.item_url = item_url;
    }
    String getItem_apk() {
        return item_apk;
    }
    void setItem_apk(String item_apk) {
        this.item_apk = item_apk;
    }
    /**
     * Returns the bare name, for example "Scorecard", or null when no name has been set.
     */
    @Override
    public String toString() {
        return item_name;
    }
}
