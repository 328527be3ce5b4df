/*
 * Stand-in for the ads SDK's AdView (com.google.android.gms.ads), the banner that each layout
 * holds as view_ads. It serves no ad: every load fails with "no fill", told to the listener on
 * the main thread once the caller's code has run, as a real load answers later.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

  private static final int ERROR_CODE_NO_FILL = 3;

  private AdListener adListener;

  public AdView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setAdListener(AdListener adListener) {
    this.adListener = adListener;
  }

  /**
   * Never fetches an ad, unlike the SDK; every load reports failure.
   */
  public void loadAd(AdRequest request) {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        if (adListener != null) {
          adListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
        }
      }
    });
  }
}
