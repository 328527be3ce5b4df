/*
 * Lets the user pick a dividend from three toggle buttons and then a divisor button, and starts a
 * division test with both values. onDividendSelected reads the pressed toggle's label into
 * dividend and unchecks the other toggles. onDivisorValueClick parses the divisor button's label,
 * opens DoingTestActivity with it and closes this screen. onCreate must bind the toggles before
 * any of them is pressed.
 */
package com.solraria.multiplicationtable;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ToggleButton;

import com.solraria.multiplicationtable.base.BaseAdActivity;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class DivisionOptionsActivity extends BaseAdActivity {
  /**
   * Stays at 100 if no toggle is pressed before a divisor is chosen.
   */
  private int dividend = 100;

  private ToggleButton[] dividendSelectButtons;

  private final void initDividendButtons() {
    this.dividendSelectButtons =
        new ToggleButton[] {
          (ToggleButton) this.findViewById(R.id.button_dividend_100),
          (ToggleButton) this.findViewById(R.id.button_dividend_1000),
          (ToggleButton) this.findViewById(R.id.button_dividend_10000),
        };
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_division_options);
    this.setTitle(R.string.title_activity_division_options);
    this.setupAds();
    this.initDividendButtons();
  }

  public final void onDividendSelected(View view) throws ParseException {
    if (view instanceof ToggleButton) {
      ((ToggleButton) view).setChecked(true);
      // US format accepts grouping commas, so a label such as "1,000" parses to 1000. A label that
      // is not a number makes parse throw ParseException, which this method passes on.
      NumberFormat format = NumberFormat.getInstance(Locale.US);
      this.dividend = format.parse(((ToggleButton) view).getText().toString()).intValue();
      ToggleButton[] buttons = this.dividendSelectButtons;
      if (buttons == null) {
        Intrinsics.throwUninitializedPropertyAccessException("dividendSelectButtons");
      }
      int count = buttons.length;

      // Only the selected dividend button stays checked
      for (int i = 0; i < count; ++i) {
        ToggleButton button = buttons[i];
        if (!Intrinsics.areEqual(view, button)) {
          button.setChecked(false);
        }
      }
    }
  }

  public final void onDivisorValueClick(View view) {
    if (view instanceof Button) {
      String divisor = ((Button) view).getText().toString();

      // A label that is not an integer is caught below and ignored, so nothing is launched.
      try {
        int divisorValue = Integer.parseInt(divisor);
        // The divisor goes in the multiplier argument, false selects division, and the chosen
        // dividend goes in the limitOfDivisor argument.
        Intent intent = DoingTestActivity.launcher.createIntent(this, divisorValue, false, this.dividend);
        this.startActivity(intent);
        // Finishing removes this options screen from the back stack once the test is started.
        this.finish();
      } catch (NumberFormatException ignored) {
      }

    }
  }
}
