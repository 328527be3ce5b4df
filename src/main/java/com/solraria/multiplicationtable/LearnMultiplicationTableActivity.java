/*
 * Shows the 1-to-10 table for a chosen multiplier and lets the user switch it with a row of toggle
 * buttons that act as a single choice. Each switch updates the title and table text, and the
 * multiplier survives recreation through saved state. The start button opens
 * LearnMultiplicationActivity for the current multiplier.
 */
package com.solraria.multiplicationtable;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.solraria.multiplicationtable.base.BaseAdActivity;
import com.solraria.multiplicationtable.util.FontHelper;

public final class LearnMultiplicationTableActivity extends BaseAdActivity {

  private ToggleButton[] multiplierButtons;
  private TextView multiplierTableTextView;
  /**
   * Defaults to 2 until a toggle is tapped or saved state is restored.
   */
  private int multiplier = 2;

  private String buildMultiplicationTable(int multiplier) {
    StringBuilder stringBuilder = new StringBuilder();
    final String multiplicationSymbol = getResources().getString(R.string.multiplication_symbol);
    for (int i = 1; i <= 10; ++i) {
      int result = multiplier * i;
      // Pads with spaces so single- and two-digit numbers line up. For multiplier 3 and i 2 the
      // line is "3 ×  2 =  6", and for multiplier 7 and i 10 it is "7 × 10 = 70", where × stands
      // for the string resource. Results of 100 or more get no padding.
      stringBuilder.append(multiplier).append(" ").append(multiplicationSymbol)
          .append(i < 10 ? "  " : " ").append(i)
          .append(" = ").append(result < 10 ? " " : "").append(result).append("\n");
    }
    return stringBuilder.toString();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_learn_multiplication_table);
    // Uses the default 2. onRestoreInstanceState shows a restored multiplier's title and table.
    setTitle(getResources().getString(R.string.title_activity_learn_multiplication_table) + " "
        + multiplier);
    multiplierTableTextView = findViewById(R.id.text_multiplier_table);
    multiplierTableTextView.setText(buildMultiplicationTable(multiplier));
    multiplierButtons = new ToggleButton[]{
        findViewById(R.id.button_multiplier02),
        findViewById(R.id.button_multiplier03),
        findViewById(R.id.button_multiplier04),
        findViewById(R.id.button_multiplier05),
        findViewById(R.id.button_multiplier06),
        findViewById(R.id.button_multiplier07),
        findViewById(R.id.button_multiplier08),
        findViewById(R.id.button_multiplier09),
        findViewById(R.id.button_multiplier10)
    };
    // The start button's text is drawn in a typeface loaded from the app's assets through
    // FontHelper.
    Typeface typeface = FontHelper.instance.createTypeface(getApplicationContext(), "fonts/fa_solid_900.ttf");
    Button button = findViewById(R.id.button_start);
    button.setTypeface(typeface);
    setupAds();
  }

  public final void onMultiplierSelected(View view) {
    if (view instanceof ToggleButton) {
      ToggleButton toggleButton = (ToggleButton) view;
      // Forced on because tapping an already checked toggle would otherwise uncheck it, leaving no
      // visible choice.
      toggleButton.setChecked(true);
      // The multiplier is taken from the button's label, so each toggle's text must be a plain
      // integer.
      multiplier = Integer.parseInt(toggleButton.getText().toString());
      setTitle(getResources().getString(R.string.title_activity_learn_multiplication_table) + " "
          + multiplier);
      multiplierTableTextView.setText(buildMultiplicationTable(multiplier));
      // Unchecks every other toggle so exactly one stays checked, like a radio group.
      for (ToggleButton button : multiplierButtons) {
        if (!button.equals(view)) {
          button.setChecked(false);
        }
      }
    }
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    if (savedInstanceState != null) {
      // Uses 2 if the key is absent, then redraws the title and table that onCreate drew with the
      // default.
      multiplier = savedInstanceState.getInt("MULTIPLIER", 2);
      setTitle(getResources().getString(R.string.title_activity_learn_multiplication_table) + " "
          + multiplier);
      multiplierTableTextView.setText(buildMultiplicationTable(multiplier));
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    if (outState != null) {
      outState.putInt("MULTIPLIER", multiplier);
    }
    super.onSaveInstanceState(outState);
  }

  public final void onStartCheckClick(View v) {
    // Passes the multiplier through the shared factory so the extra key matches what
    // LearnMultiplicationActivity reads.
    startActivity(LearnMultiplicationActivity.intentFactory.createIntent(this, multiplier));
  }
}
