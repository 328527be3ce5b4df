/*
 * Stand-in for the ads SDK's AdListener (com.google.android.gms.ads), with the methods that the
 * app's BaseAdActivity overrides. Each does nothing until overridden.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

  public void onAdClosed() {
  }

  public void onAdLeftApplication() {
  }

  public void onAdLoaded() {
  }

  public void onAdOpened() {
  }

  public void onAdFailedToLoad(int errorCode) {
  }
}
