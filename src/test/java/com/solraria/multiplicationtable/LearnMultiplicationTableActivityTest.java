/*
 * Checks the table chooser. It opens on 2, and its multiplier toggles act as a single choice. The
 * chosen table is listed with numbers padded to two places, and Start sends the chosen multiplier
 * in EXTRA_MULTIPLIER. The second test recreates the activity and expects the choice to be
 * restored.
 */
package com.solraria.multiplicationtable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LearnMultiplicationTableActivityTest {

  /**
   * Toggles exist for 2 to 10 only.
   */
  private static final int[] MULTIPLIER_BUTTONS = {R.id.button_multiplier02,
      R.id.button_multiplier03, R.id.button_multiplier04, R.id.button_multiplier05,
      R.id.button_multiplier06, R.id.button_multiplier07, R.id.button_multiplier08,
      R.id.button_multiplier09, R.id.button_multiplier10};

  @Test
  public void choosingSevenShowsItsTableAndStartsItsDrill() {
    LearnMultiplicationTableActivity activity =
        Robolectric.setupActivity(LearnMultiplicationTableActivity.class);
    assertTrue(activity.getTitle().toString().endsWith(" 2"));

    activity.findViewById(R.id.button_multiplier07).performClick();

    for (int id : MULTIPLIER_BUTTONS) {
      // Only the clicked toggle stays checked.
      assertEquals(id == R.id.button_multiplier07,
          ((ToggleButton) activity.findViewById(id)).isChecked());
    }
    assertTrue(activity.getTitle().toString().endsWith(" 7"));
    String table = ((TextView) activity.findViewById(R.id.text_multiplier_table)).getText()
        .toString();
    // Numbers are right-aligned to width two, so "7 ×  1 =  7" lines up with "7 × 10 = 70".
    assertTrue(table, table.startsWith("7 ×  1 =  7\n7 ×  2 = 14\n"));
    assertTrue(table, table.endsWith("7 × 10 = 70\n"));

    activity.findViewById(R.id.button_start).performClick();
    Intent drill = shadowOf(activity).getNextStartedActivity();
    assertEquals(LearnMultiplicationActivity.class.getName(), drill.getComponent().getClassName());
    // The default of 0 makes a missing extra fail the check.
    assertEquals(7, drill.getIntExtra("com.solraria.multiplicationtable.EXTRA_MULTIPLIER", 0));
  }

  @Test
  public void chosenMultiplierSurvivesRecreation() {
    ActivityController<LearnMultiplicationTableActivity> controller =
        Robolectric.buildActivity(LearnMultiplicationTableActivity.class).setup();
    controller.get().findViewById(R.id.button_multiplier05).performClick();

    // recreate destroys and rebuilds the activity through its saved state; title, table and Start
    // must all still use 5.
    controller.recreate();
    LearnMultiplicationTableActivity activity = controller.get();
    assertTrue(activity.getTitle().toString().endsWith(" 5"));
    assertTrue(((TextView) activity.findViewById(R.id.text_multiplier_table)).getText().toString()
        .startsWith("5 ×  1 =  5\n"));
    activity.findViewById(R.id.button_start).performClick();

    Intent drill = shadowOf(activity).getNextStartedActivity();
    assertEquals(5, drill.getIntExtra("com.solraria.multiplicationtable.EXTRA_MULTIPLIER", 0));
  }
}
