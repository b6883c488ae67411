// Stand-in for Google Mobile Ads' InterstitialAd: loadAd loads at once, show covers the screen
// with a plain dialog and uses the loaded ad up. No ad service is reached.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;

public class InterstitialAd {
    private final Context context;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        new Dialog(context).show();
    }
}
