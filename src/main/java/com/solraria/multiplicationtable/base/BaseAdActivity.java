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
        AdView adView = this.adView;
        return adView;
    }

    /**
     * Call this only after the content view is set, or the lookup finds nothing. If the layout has
     * no R.id.view_ads view, adView stays null and no ad is ever requested.
     */
    public final void setupAds() {
        View findViewById = findViewById(R.id.view_ads);
        this.adView = (AdView) findViewById;

        AdView adView = this.adView;
        if (adView != null) {
            AdRequest build = new AdRequest.Builder().build();
            AdView adView2 = this.adView;
            adView2.loadAd(build);

            AdView adView3 = this.adView;
            adView3.setAdListener(new AdListener() {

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
                    // GONE rather than INVISIBLE, so a failed banner takes no layout space.
                    getAdView().setVisibility(View.GONE);
                }

                @Override
                public void onAdLeftApplication() {
                }
            });
        }

    }

}
