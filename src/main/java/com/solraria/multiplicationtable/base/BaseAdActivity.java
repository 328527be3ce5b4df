/*
 * Gives subclasses one shared banner-ad setup. setupAds finds the ad view in the current layout,
 * requests an ad, and sets the view's visibility from the load result. The listener reads the view
 * back through getAdView.
 */
package com.solraria.multiplicationtable.base;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.solraria.multiplicationtable.R;

/** A base class for activities to extend; providing a common ads implementation */
public abstract class BaseAdActivity extends AppCompatActivity {

    public AdView adView;

    public final AdView getAdView() {
        return this.adView;
    }

    /**
     * Must run after the layout is set, because findViewById returns null before that and then no
     * ad is requested.
     */
    public final void setupAds() {
        this.adView = findViewById(R.id.view_ads);

        if (this.adView != null) {
            this.adView.loadAd(new AdRequest.Builder().build());

            this.adView.setAdListener(new AdListener() {

                @Override
                public void onAdClosed() {
                }

                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdLoaded() {
                    getAdView().setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // A failed load collapses the view so it takes no layout space.
                    getAdView().setVisibility(View.GONE);
                }

                @Override
                public void onAdLeftApplication() {
                }
            });
        }

    }

}
