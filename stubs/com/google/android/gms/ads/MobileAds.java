/*
 * Stand-in for the ads SDK's MobileAds (com.google.android.gms.ads), which this app starts on its
 * main screen. The stand-in serves no ads, so there is nothing to start.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

  private MobileAds() {
  }

  /**
   * Empty body; the SDK's initialize starts its ads library.
   */
  public static void initialize(Context context, String applicationId) {
  }
}
