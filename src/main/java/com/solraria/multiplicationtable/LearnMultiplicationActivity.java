/*
 * Runs a drill on one multiplier: each of ten questions shows the full equation for two seconds
 * under a filling progress bar, then replaces the result with "?" and reveals answer buttons. The
 * answer options come from an OptionsTask that is handed this activity as its OptionsCallback, and
 * onOptionsReady stores them for showAnswerOptions. A correct tap turns the equation green and,
 * after one second, starts the next question or closes the screen after question 10. A wrong tap
 * turns it red and leaves the buttons live for another try.
 */
package com.solraria.multiplicationtable;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solraria.multiplicationtable.base.BaseAdActivity;
import com.solraria.multiplicationtable.util.OptionsCallback;
import com.solraria.multiplicationtable.util.OptionsTask;

public final class LearnMultiplicationActivity extends BaseAdActivity implements OptionsCallback {

  /**
   * Shared factory that builds the launch Intent, so callers put the multiplier under the same
   * extra key that onCreate reads.
   */
  public static final IntentFactory intentFactory = new IntentFactory();
  /**
   * Question counter and the multiplicand of the current question. It starts at 0 and
   * startQuestion increments it first, so the first question is multiplier × 1.
   */
  private int step;
  /**
   * Kept so onDestroy can cancel a countdown still running.
   */
  private CountDownTimer countDownTimer;
  private TextView multiplierTextView, multiplicandTextView, resultTextView, symbolTextView,
      equalTextView;
  /**
   * Set by onOptionsReady and read when the countdown ends. It must be filled by then and hold no
   * more entries than answerButtons.
   */
  private int[] answerOptions;
  private Button[] answerButtons;
  private LinearLayout answerOptionsLayout;
  private ProgressBar memoryProgressBar;
  private int correctColor, wrongColor, normalColor, primaryDarkColor;

  private int multiplier = 2;

  private void bindViews() {
    memoryProgressBar = findViewById(R.id.progress_memory);
    memoryProgressBar.setVisibility(View.GONE);
    answerOptionsLayout = findViewById(R.id.layout_answer_options);
    symbolTextView = findViewById(R.id.text_symbol);
    equalTextView = findViewById(R.id.text_equal);
    multiplierTextView = findViewById(R.id.text_multiplier_value);
    multiplierTextView.setText("");
    multiplicandTextView = findViewById(R.id.text_multiplicand);
    multiplicandTextView.setText("");
    resultTextView = findViewById(R.id.text_multiplication_result);
    resultTextView.setText("");
    answerButtons = new Button[]{
        findViewById(R.id.button_answer1),
        findViewById(R.id.button_answer2),
        findViewById(R.id.button_answer3),
        findViewById(R.id.button_answer4)
    };

    correctColor = ContextCompat.getColor(this, R.color.rightTextAnswer);
    wrongColor = ContextCompat.getColor(this, R.color.wrongTextAnswer);
    normalColor = ContextCompat.getColor(this, R.color.normalTextAnswer);
    primaryDarkColor = ContextCompat.getColor(this, R.color.colorPrimaryDark);
  }

  private void onCountdownFinished() {
    memoryProgressBar.setVisibility(View.GONE);
    showAnswerOptions();
  }

  private void startQuestion() {
    // Increment before resetViews and the task so both see the new multiplicand.
    ++step;
    resetViews();
    new OptionsTask(this).execute(multiplier, step);

    final int MAX_DURATION = 2000;

    memoryProgressBar.setProgress(0);
    final int MAX_INTERVALS = 10;
    memoryProgressBar.setMax(MAX_INTERVALS);
    memoryProgressBar.setVisibility(View.VISIBLE);
    // Ticks every 2000 / 10 = 200 ms, and onFinish hides the bar and reveals the options.
    countDownTimer = new CountDownTimer(MAX_DURATION, MAX_DURATION / MAX_INTERVALS) {
      @Override
      public void onTick(long millisUntilFinished) {
        // Turns elapsed time into a tick index. With 1800 ms left, (2000 − 1800) / 200 = 1, so
        // progress becomes 2 of 10. The +1 makes the first tick, at about 0 elapsed, show progress
        // 1.
        int pos = (int) ((MAX_DURATION - millisUntilFinished) / (MAX_DURATION / MAX_INTERVALS));
        memoryProgressBar.setProgress(pos + 1);
      }

      @Override
      public void onFinish() {
        onCountdownFinished();
      }
    }.start();
  }

  private void resetViews() {
    // INVISIBLE rather than GONE keeps the layout's space reserved, so the equation does not shift
    // when the options appear.
    answerOptionsLayout.setVisibility(View.INVISIBLE);

    for (Button button : answerButtons) {
      button.setBackground(ContextCompat.getDrawable(this, R.drawable.button_default));
    }
    multiplierTextView.setText(String.valueOf(multiplier));
    multiplicandTextView.setText(String.valueOf(step));
    // The result is shown during the memorising phase and replaced by "?" in showAnswerOptions.
    resultTextView.setText(String.valueOf(multiplier * step));

    multiplierTextView.setTextColor(primaryDarkColor);
    symbolTextView.setTextColor(primaryDarkColor);
    multiplicandTextView.setTextColor(primaryDarkColor);
    equalTextView.setTextColor(primaryDarkColor);
    resultTextView.setTextColor(primaryDarkColor);

  }

  private void setAnswerButtonsEnabled(boolean enabled) {
    for (Button button : answerButtons) {
      button.setEnabled(enabled);
    }
  }

  private void showAnswerOptions() {
    answerOptionsLayout.setVisibility(View.VISIBLE);
    resultTextView.setText("?");

    // Loops over the options, not the buttons, so any button beyond answerOptions.length keeps its
    // previous text.
    for (int buttonIndex = 0; buttonIndex < answerOptions.length; buttonIndex++) {
      answerButtons[buttonIndex].setTextColor(normalColor);
      answerButtons[buttonIndex].setText(String.valueOf(answerOptions[buttonIndex]));
    }
  }

  @Override
  public void onOptionsReady(int[] result) {
    answerOptions = result;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_learn_multiplication);
    bindViews();
    setupAds();

    // A launch extra takes priority. Otherwise the multiplier must come from saved state, and with
    // neither present a NullPointerException is thrown. Bundle.getInt returns 0, not null, for a
    // missing key.
    if (getIntent().hasExtra("com.solraria.multiplicationtable.EXTRA_MULTIPLIER")) {
      multiplier = getIntent().getIntExtra("com.solraria.multiplicationtable.EXTRA_MULTIPLIER", 2);
    } else {
      Integer m = savedInstanceState == null ? null : savedInstanceState.getInt("MULTIPLIER");
      if (m == null) {
        throw new NullPointerException();
      }
      multiplier = m;
    }
    setTitle(getResources().getString(R.string.title_activity_learn_multiplication) + " "
        + multiplier);
    startQuestion();
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    // Falls back to 2 when no bundle is given.
    multiplier = savedInstanceState == null ? 2 : savedInstanceState.getInt("MULTIPLIER");
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    if (outState != null) {
      outState.putInt("MULTIPLIER", multiplier);
    }
    super.onSaveInstanceState(outState);
  }

  @Override
  protected void onDestroy() {
    // Cancelling stops onFinish from reaching views after the activity is destroyed.
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
    super.onDestroy();
  }

  public final void onSelectAnswerClick(View view) {
    if (view instanceof Button) {
      Button button = (Button) view;
      String answer = button.getText().toString();
      // Checks the tapped button's number against the true product, multiplier × step.
      if (multiplier * step == Integer.parseInt(answer)) {
        // Disabling every button stops a second tap from scheduling another advance during the
        // one-second delay.
        setAnswerButtonsEnabled(false);
        button.setBackground(ContextCompat.getDrawable(this, R.drawable.button_green));

        multiplierTextView.setTextColor(correctColor);
        symbolTextView.setTextColor(correctColor);
        multiplicandTextView.setTextColor(correctColor);
        equalTextView.setTextColor(correctColor);
        resultTextView.setTextColor(correctColor);
        resultTextView.setText(answer);

        new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
            // Ten questions per session: after the one for step 10 the activity closes instead of
            // continuing.
            if (step == 10) {
              finish();
            } else {
              startQuestion();
            }
            // Re-enabled only after the next question has been set up.
            setAnswerButtonsEnabled(true);
          }
        }, 1000);
      } else {
        button.setBackground(ContextCompat.getDrawable(this, R.drawable.button_red));

        multiplierTextView.setTextColor(wrongColor);
        symbolTextView.setTextColor(wrongColor);
        multiplicandTextView.setTextColor(wrongColor);
        equalTextView.setTextColor(wrongColor);
        resultTextView.setTextColor(wrongColor);
      }
    }
  }

  public static final class IntentFactory {

    /**
     * Private, so the static intentFactory field is the only instance.
     */
    private IntentFactory() {
    }

    public final Intent createIntent(Context parent, int multiplier) {
      Intent intent = new Intent(parent, LearnMultiplicationActivity.class);
      intent.putExtra("com.solraria.multiplicationtable.EXTRA_MULTIPLIER", multiplier);
      return intent;
    }
  }
}
