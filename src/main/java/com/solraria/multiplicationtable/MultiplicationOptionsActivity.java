/*
 * Lists multiplier buttons and starts a DoingTestActivity test for the tapped number. Only buttons
 * whose text parses as an integer do anything; others are ignored through the caught
 * NumberFormatException.
 */
package com.solraria.multiplicationtable;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.solraria.multiplicationtable.base.BaseAdActivity;

public final class MultiplicationOptionsActivity extends BaseAdActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_multiplication_options);
    setTitle(R.string.title_activity_multiplication_options);
    setupAds();
  }

  public final void onMultiplierSelected(View v) {
    if (v instanceof Button) {
      String text = ((Button) v).getText().toString();
      try {
        int multiplier = Integer.parseInt(text);
        // Mask 12 leaves the last two arguments at their default values.
        startActivity(DoingTestActivity.Launcher.createIntentWithDefaults(
            DoingTestActivity.launcher, this, multiplier, false, 0, 12, null));
        // Closes this screen once the test starts, so going back from the test skips the chooser.
        finish();
      } catch (NumberFormatException ignored) {
      }
    }
  }
}
