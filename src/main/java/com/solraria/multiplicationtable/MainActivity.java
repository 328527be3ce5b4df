/*
 * Home screen: it initialises the Mobile Ads SDK with the app id from resources before setupAds,
 * then opens the division options, table learning, or multiplication options screen from three
 * click handlers.
 */
package com.solraria.multiplicationtable;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.MobileAds;
import com.solraria.multiplicationtable.base.BaseAdActivity;

public final class MainActivity extends BaseAdActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    MobileAds.initialize(this, getResources().getString(R.string.ads_app_id));
    setupAds();
  }

  public final void onDivisionTestButtonClick(View v) {
    startActivity(new Intent(this, DivisionOptionsActivity.class));
  }

  public final void onLearnButtonClick(View v) {
    startActivity(new Intent(this, LearnMultiplicationTableActivity.class));
  }

  public final void onTestButtonClick(View v) {
    startActivity(new Intent(this, MultiplicationOptionsActivity.class));
  }
}
