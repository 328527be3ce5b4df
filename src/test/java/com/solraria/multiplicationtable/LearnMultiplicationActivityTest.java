/*
 * Runs the drill for the 7 table, started from LearnMultiplicationTableActivity. For each
 * multiplicand from 1 to 10 the product shows with a progress bar for two seconds, then becomes
 * "?" and four distinct options appear. A wrong tap turns that button red and the result text the
 * wrong-answer colour. A right tap turns it green and shows the product again. One second later
 * the next step begins, and after step 10 the activity is finishing.
 */
package com.solraria.multiplicationtable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class LearnMultiplicationActivityTest {

  private static final int[] ANSWER_BUTTONS = {R.id.button_answer1, R.id.button_answer2,
      R.id.button_answer3, R.id.button_answer4};

  private final ShadowLooper mainLooper = shadowOf(Looper.getMainLooper());

  @Before
  public void runTasksInline() {
    // Runnable::run executes AsyncTask work at once on the calling thread, so this test needs no
    // runAll.
    ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
  }

  @Test
  public void drillOfSevenRunsTenQuestionsAndCloses() {
    LearnMultiplicationTableActivity learner =
        Robolectric.setupActivity(LearnMultiplicationTableActivity.class);
    learner.findViewById(R.id.button_multiplier07).performClick();
    learner.findViewById(R.id.button_start).performClick();
    Intent intent = shadowOf(learner).getNextStartedActivity();
    LearnMultiplicationActivity drill =
        Robolectric.buildActivity(LearnMultiplicationActivity.class, intent).setup().get();
    assertTrue(drill.getTitle().toString().endsWith(" 7"));
    TextView result = drill.findViewById(R.id.text_multiplication_result);

    for (int step = 1; step <= 10; step++) {
      assertEquals(String.valueOf(step),
          ((TextView) drill.findViewById(R.id.text_multiplicand)).getText().toString());
      assertEquals(String.valueOf(7 * step), result.getText().toString());
      assertEquals(View.VISIBLE, drill.findViewById(R.id.progress_memory).getVisibility());
      assertEquals(View.INVISIBLE,
          drill.findViewById(R.id.layout_answer_options).getVisibility());

      // After the two-second memory period the product is hidden.
      mainLooper.idleFor(Duration.ofSeconds(2));
      assertEquals("?", result.getText().toString());
      assertEquals(View.GONE, drill.findViewById(R.id.progress_memory).getVisibility());
      Button right = null;
      Button wrong = null;
      Set<String> options = new HashSet<>();
      for (int id : ANSWER_BUTTONS) {
        Button button = drill.findViewById(id);
        options.add(button.getText().toString());
        // Only one option equals the product. Since all four are distinct, wrong ends up as the
        // last button that does not match.
        if (button.getText().toString().equals(String.valueOf(7 * step))) {
          right = button;
        } else {
          wrong = button;
        }
      }
      assertEquals(4, options.size());

      wrong.performClick();
      // Drawables are compared through their constant states, because getDrawable gives a new
      // instance each time.
      assertEquals(background(drill, R.drawable.button_red), wrong.getBackground().getConstantState());
      assertEquals(ContextCompat.getColor(drill, R.color.wrongTextAnswer), result.getCurrentTextColor());
      right.performClick();
      assertEquals(background(drill, R.drawable.button_green), right.getBackground().getConstantState());
      assertEquals(String.valueOf(7 * step), result.getText().toString());

      // One second moves to the next step; after the tenth, the drill finishes itself.
      mainLooper.idleFor(Duration.ofSeconds(1));
    }
    assertTrue(drill.isFinishing());
  }

  private static Object background(LearnMultiplicationActivity drill, int drawable) {
    return ContextCompat.getDrawable(drill, drawable).getConstantState();
  }
}
