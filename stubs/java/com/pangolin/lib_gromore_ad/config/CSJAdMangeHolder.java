// Stand-in for the ad service's holder (an ad SDK is not rebuilt here): it shows no ad.
package com.pangolin.lib_gromore_ad.config;

import android.app.Activity;

public class CSJAdMangeHolder {
    private static final CSJAdMangeHolder INSTANCE = new CSJAdMangeHolder();

    public static CSJAdMangeHolder getInstance() {
        return INSTANCE;
    }

    public void loadInterstitialFullAd(Activity activity, boolean show) {
    }

    public void loadInterstitialFullAd(Activity activity, String tag) {
    }
}
