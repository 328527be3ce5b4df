/*
 * End-to-end Robolectric runs of a test: an options screen starts DoingTestActivity, and that
 * screen finishes by starting TestResultActivity. AsyncTasks wait in a paused executor, so
 * startTest can see the locked loading state before it releases them. The main looper is paused
 * and advanced with idleFor, which drives the test's timer. openResult passes the result intent
 * through a Parcel, so Question must survive parcelling.
 */
package com.solraria.multiplicationtable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class DoingTestActivityTest {

  /**
   * The four option buttons, in the order that answer() scans them.
   */
  private static final int[] ANSWER_BUTTONS = {R.id.button_answer1, R.id.button_answer2,
      R.id.button_answer3, R.id.button_answer4};

  /**
   * idleFor on this looper moves the virtual clock forward and runs the messages that fall due,
   * which is how the timer text advances.
   */
  private final ShadowLooper mainLooper = shadowOf(Looper.getMainLooper());
  private final PausedExecutorService tasks = new PausedExecutorService();

  @Before
  public void holdTasks() {
    // Background work stays queued until startTest calls tasks.runAll.
    ShadowPausedAsyncTask.overrideExecutor(tasks);
  }

  @Test
  public void multiplicationTestOfThreeEndsOnTheResultScreen() {
    MultiplicationOptionsActivity picker =
        Robolectric.setupActivity(MultiplicationOptionsActivity.class);
    // Choosing 3 gives a 20-question test, drawn from the 2 and 3 tables, as the set check below
    // shows.
    buttonLabelled(picker, "3").performClick();
    assertTrue(picker.isFinishing());
    DoingTestActivity test = startTest(shadowOf(picker).getNextStartedActivity());
    assertEquals("×", text(test, R.id.text_symbol));

    // 75 idle seconds show as "01:15".
    mainLooper.idleFor(Duration.ofSeconds(75));
    assertEquals("01:15", text(test, R.id.text_timer_second));

    Set<String> asked = new HashSet<>();
    for (int i = 0; i < 20; i++) {
      int multiplier = Integer.parseInt(text(test, R.id.text_multiplier_value));
      int multiplicand = Integer.parseInt(text(test, R.id.text_multiplicand));
      asked.add(multiplier + "x" + multiplicand);
      // Every third answer is wrong.
      answer(test, multiplier * multiplicand, i % 3 != 0);
      TextView status = statusViews(test)[i];
      assertEquals(test.getString(i % 3 != 0 ? R.string.fa_icon_check_circle
          : R.string.fa_icon_times_circle), status.getText().toString());
      // One more second per answer: 75 + 20 = 95 seconds, which appears as "01:35" on the result
      // screen.
      mainLooper.idleFor(Duration.ofSeconds(1));
    }
    Set<String> tables = new HashSet<>();
    for (int multiplicand = 1; multiplicand <= 10; multiplicand++) {
      tables.add("2x" + multiplicand);
      tables.add("3x" + multiplicand);
    }
    // Twenty questions over exactly twenty pairs (2×1 to 3×10) means each pair is asked once.
    assertEquals(tables, asked);

    TestResultActivity result = openResult(test);
    assertEquals("Time used: 01:35", text(result, R.id.text_time_used));
    assertEquals("Right answers: 13 of 20", text(result, R.id.text_score));
    String answers = text(result, R.id.text_answers);
    // One line per question.
    assertEquals(20, answers.split("\n").length);
    assertTrue(answers, answers.contains(" × "));
  }

  @Test
  public void divisionTestOfSevenUpToAThousand() {
    DivisionOptionsActivity picker = Robolectric.setupActivity(DivisionOptionsActivity.class);
    // The dividend-limit toggles act as one choice: picking 1000 unchecks the others.
    picker.findViewById(R.id.button_dividend_1000).performClick();
    assertFalse(((ToggleButton) picker.findViewById(R.id.button_dividend_100)).isChecked());
    assertTrue(((ToggleButton) picker.findViewById(R.id.button_dividend_1000)).isChecked());
    assertFalse(((ToggleButton) picker.findViewById(R.id.button_dividend_10000)).isChecked());
    buttonLabelled(picker, "7").performClick();
    assertTrue(picker.isFinishing());
    DoingTestActivity test = startTest(shadowOf(picker).getNextStartedActivity());
    assertEquals(test.getString(R.string.title_activity_doing_test_division), test.getTitle());
    assertEquals("÷", text(test, R.id.text_symbol));

    for (int i = 0; i < 20; i++) {
      int dividend = Integer.parseInt(text(test, R.id.text_multiplier_value));
      int divisor = Integer.parseInt(text(test, R.id.text_multiplicand));
      // Divisors run from 2 to the chosen 7, dividends stay at or below 1000, and every division
      // is exact.
      assertTrue(divisor >= 2 && divisor <= 7 && dividend <= 1000 && dividend % divisor == 0);
      answer(test, dividend / divisor, true);
      mainLooper.idleFor(Duration.ofSeconds(1));
    }

    TestResultActivity result = openResult(test);
    assertEquals("Right answers: 20 of 20", text(result, R.id.text_score));
    assertTrue(text(result, R.id.text_answers).contains(" ÷ "));
  }

  @Test
  public void unfinishedTestEndsAfterTenMinutesUnlessLeft() {
    // Two activities start from one intent. The first is torn down before its ten minutes pass and
    // must not start the result screen; the second must.
    Intent intent = DoingTestActivity.launcher.createIntent(
        Robolectric.setupActivity(MainActivity.class), 2, true, 100);
    ActivityController<DoingTestActivity> left =
        Robolectric.buildActivity(DoingTestActivity.class, intent).setup();
    DoingTestActivity test = startTest(intent);
    left.pause().stop().destroy();
    TextView[] statuses = statusViews(test);
    for (int i = 0; i < statuses.length; i++) {
      // Only the first ten status slots are visible for this test.
      assertEquals(i < 10 ? View.VISIBLE : View.INVISIBLE, statuses[i].getVisibility());
    }

    // With no answers given, ten minutes end the test on their own.
    mainLooper.idleFor(Duration.ofMinutes(10));
    assertEquals(TestResultActivity.class.getName(),
        shadowOf(test).getNextStartedActivity().getComponent().getClassName());
    // The destroyed activity's timer must start nothing.
    assertNull(shadowOf(left.get()).getNextStartedActivity());
  }

  /** Starts the test, which stays locked until its questions arrive. */
  private DoingTestActivity startTest(Intent intent) {
    // Until the background task runs, the progress bar shows and the options are disabled.
    DoingTestActivity test = Robolectric.buildActivity(DoingTestActivity.class, intent).setup().get();
    assertEquals(View.VISIBLE, test.findViewById(R.id.progress_bar).getVisibility());
    assertFalse(test.findViewById(R.id.layout_answer_options).isEnabled());
    // runAll runs the queued background work, and idle then delivers its result to the main
    // thread.
    tasks.runAll();
    mainLooper.idle();
    assertEquals(View.GONE, test.findViewById(R.id.progress_bar).getVisibility());
    assertTrue(test.findViewById(R.id.layout_answer_options).isEnabled());
    return test;
  }

  /** Taps the option that equals the right answer, or one that doesn't. */
  private static void answer(DoingTestActivity test, int rightAnswer, boolean right) {
    // Exactly one option must equal the right answer.
    int found = 0;
    for (int id : ANSWER_BUTTONS) {
      found += text(test, id).equals(String.valueOf(rightAnswer)) ? 1 : 0;
    }
    assertEquals(1, found);
    for (int id : ANSWER_BUTTONS) {
      // When right is true this clicks the matching button; otherwise it clicks the first button
      // that does not match.
      if (text(test, id).equals(String.valueOf(rightAnswer)) == right) {
        test.findViewById(id).performClick();
        return;
      }
    }
  }

  /** The result screen, started with the test's intent as it arrives from another process. */
  private static TestResultActivity openResult(DoingTestActivity test) {
    assertTrue(test.isFinishing());
    Intent intent = shadowOf(test).getNextStartedActivity();
    // Writing the intent and reading it back gives a copy with its extras rebuilt, as they are
    // when they arrive from another process.
    Parcel parcel = Parcel.obtain();
    intent.writeToParcel(parcel, 0);
    parcel.setDataPosition(0);
    Intent received = Intent.CREATOR.createFromParcel(parcel);
    parcel.recycle();
    return Robolectric.buildActivity(TestResultActivity.class, received).setup().get();
  }

  private static TextView[] statusViews(DoingTestActivity test) {
    ViewGroup table = test.findViewById(R.id.layout_answer_statuses);
    // Statuses sit in two TableRows of ten; for example, question 13 is row 1, child 3.
    TextView[] views = new TextView[20];
    for (int row = 0; row < 2; row++) {
      for (int i = 0; i < 10; i++) {
        views[row * 10 + i] = (TextView) ((TableRow) table.getChildAt(row)).getChildAt(i);
      }
    }
    return views;
  }

  private static Button buttonLabelled(Activity activity, String label) {
    // Searches every touchable view under the content view and returns the first Button whose text
    // equals the label.
    ViewGroup grid = activity.findViewById(android.R.id.content);
    for (View view : grid.getTouchables()) {
      if (view instanceof Button && ((Button) view).getText().toString().equals(label)) {
        return (Button) view;
      }
    }
    throw new AssertionError("no button " + label);
  }

  private static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }
}
