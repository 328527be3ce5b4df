/*
 * Runs a timed multiple-choice quiz of multiplication or division questions. onCreate reads the
 * multiplier, the operation and the divisor limit from intent extras or saved state, binds the
 * views and disables them behind a progress bar. It then starts a QuestionTask, and
 * onQuestionsReady later receives the list from it. That callback shows the first question and
 * starts a ten-minute countdown whose ticks display the elapsed time. Each answer click colors the
 * equation and, one second later, shows the next question or opens the result screen, which the
 * countdown also opens when it runs out.
 */
package com.solraria.multiplicationtable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TextView;

import com.solraria.multiplicationtable.base.BaseAdActivity;
import com.solraria.multiplicationtable.model.Question;
import com.solraria.multiplicationtable.model.QuestionType;
import com.solraria.multiplicationtable.util.FontHelper;
import com.solraria.multiplicationtable.util.QuestionTask;
import com.solraria.multiplicationtable.util.QuestionsCallback;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DoingTestActivity extends BaseAdActivity implements QuestionsCallback {
  public static final DoingTestActivity.Launcher launcher = new DoingTestActivity.Launcher();
  /**
   * Position in mQuestionList of the question on screen. onQuestionsReady resets it to 0, and only
   * the delayed runnable in onSelectAnswerClick advances it.
   */
  private int questionIndex;
  private ProgressBar progressBar;
  private int rightColor;
  private int wrongColor;
  private int normalColor;
  private int primaryColor;
  private CountDownTimer timer;
  private TableLayout answerStatusLayout;
  private LinearLayout boardLayout;
  private LinearLayout answerOptionsLayout;
  private TextView timerTextView;
  private TextView firstNumberTextView;
  private TextView symbolTextView;
  private TextView secondNumberTextView;
  private TextView equalTextView;
  private TextView resultNumberTextView;
  private Button[] answerOptionButtons;
  /**
   * Filled by applyTypeface with the status table's TextViews in child order, so entry i is the
   * status icon for question i.
   */
  private List<TextView> answerStatusTextViews;
  private List<Question> mQuestionList;
  private boolean isMultiplication = true;
  /**
   * This value and the two fields around it keep their defaults when neither the intent nor saved
   * state supplies them.
   */
  private int limitOfDivisor = 100;
  private int multiplier = 2;
  /**
   * Becomes Running when the timer starts and Paused during the one-second delay after each
   * answer.
   */
  private DoingTestActivity.TestState state = DoingTestActivity.TestState.Stopped;

  // Shows the elapsed time as mm:ss
  @SuppressLint({"SetTextI18n"})
  private final void updateTimer(long millisUntilFinished) {
    TextView timerView = this.timerTextView;
    if (timerView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("timerTextView");
    }

    // The argument is elapsed time, not remaining time. For example, 75500 ms gives 75 s, then 1
    // minute and 15 seconds, shown as "01:15". The full 600000 ms shows "10:00".
    long timeUsedInSecond = millisUntilFinished / 1000L;
    long minutes = timeUsedInSecond / 60;
    long seconds = timeUsedInSecond % 60;
    timerView.setText((minutes < 10L ? "0" : "") + minutes + ':' + (seconds < 10L ? "0" + seconds : String.valueOf(seconds)));
  }

  /**
   * Walks the view tree depth-first, setting the typeface on each TextView it reaches and
   * appending it to answerStatusTextViews. Views that are neither groups nor TextViews are
   * skipped. The list must already exist, and it receives every TextView in the tree, not only the
   * icons.
   */
  private final void applyTypeface(View view, Typeface typeface) {
    if (view instanceof ViewGroup) {
      int i = 0;
      for (int childCount = ((ViewGroup) view).getChildCount();
           i < childCount;
           ++i) {
        View child = ((ViewGroup) view).getChildAt(i);
        Intrinsics.checkExpressionValueIsNotNull(child, "child");
        this.applyTypeface(child, typeface);
      }
    } else if (view instanceof TextView) {
      ((TextView) view).setTypeface(typeface);
      List<TextView> statusViews = this.answerStatusTextViews;
      if (statusViews == null) {
        Intrinsics.throwUninitializedPropertyAccessException("answerStatusTextViews");
      }

      statusViews.add((TextView) view);
    }
  }

  /**
   * Records the chosen option on the question, then compares the option's value with the correct
   * value. A correct answer gets a check icon, shows the number in the result slot, turns the
   * button green and colors the equation with rightColor. A wrong answer gets a cross icon and a
   * red button, colors the equation with wrongColor and leaves the result slot showing "?".
   */
  private final void showAnswerResult(Button button, int questionIndex, int answerIndex) {
    List<Question> questions = this.mQuestionList;
    if (questions == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mQuestionList");
    }

    Question question = questions.get(questionIndex);
    // Stored before the check, so the question list later passed to the result screen holds the
    // user's choice.
    question.setAnswerIndex(answerIndex);
    int multiplicationOrQuotient = question.getMultiplicationOrQuotient();
    List<TextView> statusViews;
    TextView textView;
    if (question.getOptions()[answerIndex] == multiplicationOrQuotient) {
      statusViews = this.answerStatusTextViews;
      if (statusViews == null) {
        Intrinsics.throwUninitializedPropertyAccessException("answerStatusTextViews");
      }

      statusViews.get(questionIndex).setText(this.getResources().getString(R.string.fa_icon_check_circle));
      statusViews = this.answerStatusTextViews;
      if (statusViews == null) {
        Intrinsics.throwUninitializedPropertyAccessException("answerStatusTextViews");
      }

      statusViews.get(questionIndex).setTextColor(this.rightColor);
      textView = this.resultNumberTextView;
      if (textView == null) {
        Intrinsics.throwUninitializedPropertyAccessException("resultNumberTextView");
      }

      textView.setText(String.valueOf(multiplicationOrQuotient));
      button.setBackground(ContextCompat.getDrawable(this, R.drawable.button_green));
      textView = this.firstNumberTextView;
      if (textView == null) {
        Intrinsics.throwUninitializedPropertyAccessException("firstNumberTextView");
      }

      textView.setTextColor(this.rightColor);
      textView = this.symbolTextView;
      if (textView == null) {
        Intrinsics.throwUninitializedPropertyAccessException("symbolTextView");
      }

      textView.setTextColor(this.rightColor);
      textView = this.secondNumberTextView;
      if (textView == null) {
        Intrinsics.throwUninitializedPropertyAccessException("secondNumberTextView");
      }

      textView.setTextColor(this.rightColor);
      textView = this.equalTextView;
      if (textView == null) {
        Intrinsics.throwUninitializedPropertyAccessException("equalTextView");
      }

      textView.setTextColor(this.rightColor);
      textView = this.resultNumberTextView;
      if (textView == null) {
        Intrinsics.throwUninitializedPropertyAccessException("resultNumberTextView");
      }

      textView.setTextColor(this.rightColor);
    } else {
      statusViews = this.answerStatusTextViews;
      if (statusViews == null) {
        Intrinsics.throwUninitializedPropertyAccessException("answerStatusTextViews");
      }

      statusViews.get(questionIndex).setTextColor(this.wrongColor);
      statusViews = this.answerStatusTextViews;
      if (statusViews == null) {
        Intrinsics.throwUninitializedPropertyAccessException("answerStatusTextViews");
      }

      statusViews.get(questionIndex).setText(this.getResources().getString(R.string.fa_icon_times_circle));
      button.setBackground(ContextCompat.getDrawable(this, R.drawable.button_red));
      textView = this.firstNumberTextView;
      if (textView == null) {
        Intrinsics.throwUninitializedPropertyAccessException("firstNumberTextView");
      }

      textView.setTextColor(this.wrongColor);
      textView = this.symbolTextView;
      if (textView == null) {
        Intrinsics.throwUninitializedPropertyAccessException("symbolTextView");
      }

      textView.setTextColor(this.wrongColor);
      textView = this.secondNumberTextView;
      if (textView == null) {
        Intrinsics.throwUninitializedPropertyAccessException("secondNumberTextView");
      }

      textView.setTextColor(this.wrongColor);
      textView = this.equalTextView;
      if (textView == null) {
        Intrinsics.throwUninitializedPropertyAccessException("equalTextView");
      }

      textView.setTextColor(this.wrongColor);
      textView = this.resultNumberTextView;
      if (textView == null) {
        Intrinsics.throwUninitializedPropertyAccessException("resultNumberTextView");
      }

      textView.setTextColor(this.wrongColor);
    }
  }

  /**
   * Needed apart from setLayoutsEnabled, which enables or disables only the three layout
   * containers themselves and not the buttons inside them.
   */
  private final void setAnswerButtonsEnabled(boolean enabled) {
    Button[] buttons = this.answerOptionButtons;
    if (buttons == null) {
      Intrinsics.throwUninitializedPropertyAccessException("answerOptionButtons");
    }
    int count = buttons.length;

    for (int i = 0; i < count; ++i) {
      Button child = buttons[i];
      child.setEnabled(enabled);
    }
  }

  /**
   * A true isEnabled means busy: the three layouts are disabled and, if asked, the progress bar is
   * shown. False reverses this and hides the bar. The bar is touched only when displayProgress is
   * set.
   */
  private final void setLayoutsEnabled(boolean isEnabled, boolean displayProgress) {
    if (isEnabled) {
      TableLayout statusLayout = this.answerStatusLayout;
      if (statusLayout == null) {
        Intrinsics.throwUninitializedPropertyAccessException("answerStatusLayout");
      }

      statusLayout.setEnabled(false);
      LinearLayout boardView = this.boardLayout;
      if (boardView == null) {
        Intrinsics.throwUninitializedPropertyAccessException("boardLayout");
      }

      boardView.setEnabled(false);
      LinearLayout answerOptions = this.answerOptionsLayout;
      if (answerOptions == null) {
        Intrinsics.throwUninitializedPropertyAccessException("answerOptionsLayout");
      }

      answerOptions.setEnabled(false);
      if (displayProgress) {
        ProgressBar progressBar = this.progressBar;
        if (progressBar == null) {
          Intrinsics.throwUninitializedPropertyAccessException("progressBar");
        }

        progressBar.setVisibility(View.VISIBLE);
      }
    } else {
      // The progress bar is hidden only when asked, so the re-enable after an answer leaves it as
      // it was.
      if (displayProgress) {
        ProgressBar progressBar = this.progressBar;
        if (progressBar == null) {
          Intrinsics.throwUninitializedPropertyAccessException("progressBar");
        }

        progressBar.setVisibility(View.GONE);
      }

      TableLayout statusLayout = this.answerStatusLayout;
      if (statusLayout == null) {
        Intrinsics.throwUninitializedPropertyAccessException("answerStatusLayout");
      }

      statusLayout.setEnabled(true);
      LinearLayout boardView = this.boardLayout;
      if (boardView == null) {
        Intrinsics.throwUninitializedPropertyAccessException("boardLayout");
      }

      boardView.setEnabled(true);
      LinearLayout answerOptions = this.answerOptionsLayout;
      if (answerOptions == null) {
        Intrinsics.throwUninitializedPropertyAccessException("answerOptionsLayout");
      }

      answerOptions.setEnabled(true);
    }
  }

  /**
   * Fills the board with the question's operands and "?", loads its options onto the buttons,
   * marks its status icon as current and resets the equation to primaryColor.
   */
  private final void showQuestion(int position) {
    List<Question> questions = this.mQuestionList;
    if (questions == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mQuestionList");
    }

    Question question = questions.get(position);
    TextView textView = this.firstNumberTextView;
    if (textView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("firstNumberTextView");
    }

    textView.setText(String.valueOf(question.getMultiplierOrDividend()));
    textView = this.secondNumberTextView;
    if (textView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("secondNumberTextView");
    }

    textView.setText(String.valueOf(question.getMultiplicandOrDivisor()));
    textView = this.resultNumberTextView;
    if (textView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("resultNumberTextView");
    }

    textView.setText("?");
    // Option i fills button i, so a question may have no more options than the four answer
    // buttons.
    int optionCount = question.getOptions().length;

    for (int i = 0; i < optionCount; ++i) {
      Button[] buttons = this.answerOptionButtons;
      if (buttons == null) {
        Intrinsics.throwUninitializedPropertyAccessException("answerOptionButtons");
      }

      buttons[i].setText(String.valueOf(question.getOptions()[i]));
      buttons = this.answerOptionButtons;
      if (buttons == null) {
        Intrinsics.throwUninitializedPropertyAccessException("answerOptionButtons");
      }

      // Resets the green or red background left by the previous answer.
      buttons[i].setBackground(ContextCompat.getDrawable(this, R.drawable.button_default));
    }

    List<TextView> statusViews = this.answerStatusTextViews;
    if (statusViews == null) {
      Intrinsics.throwUninitializedPropertyAccessException("answerStatusTextViews");
    }

    // Only this question's icon changes. Earlier icons keep their check or cross, and later ones
    // keep whatever the layout gave them.
    statusViews.get(position).setText(this.getResources().getString(R.string.fa_icon_dot_circle));
    textView = this.firstNumberTextView;
    if (textView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("firstNumberTextView");
    }

    textView.setTextColor(this.primaryColor);
    textView = this.symbolTextView;
    if (textView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("symbolTextView");
    }

    textView.setTextColor(this.primaryColor);
    textView = this.secondNumberTextView;
    if (textView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("secondNumberTextView");
    }

    textView.setTextColor(this.primaryColor);
    textView = this.equalTextView;
    if (textView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("equalTextView");
    }

    textView.setTextColor(this.primaryColor);
    textView = this.resultNumberTextView;
    if (textView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("resultNumberTextView");
    }

    textView.setTextColor(this.primaryColor);
  }

  private final void openResultScreen() {
    TextView timerView = this.timerTextView;
    if (timerView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("timerTextView");
    }

    // The time used is whatever the timer text shows at this moment, for example "01:15".
    String timeUsed = timerView.getText().toString();
    List<Question> questions = this.mQuestionList;
    if (questions == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mQuestionList");
    }

    // The questions are copied into a new ArrayList before being handed to the result screen.
    Intent intent = TestResultActivity.Companion.createIntent(this, new ArrayList<>(questions), timeUsed, this.isMultiplication);
    // Stops the countdown so its onFinish doesn't open the results again
    if (this.timer != null) {
      this.timer.cancel();
    }
    this.startActivity(intent);
    this.finish();
  }

  /**
   * Must run after setContentView. It looks up every view used by the other methods, clears their
   * text, sets the operator symbol from isMultiplication, loads the icon font into the status
   * table and the clock icon, and reads the four colors.
   */
  private final void bindViews() {
    View view = this.findViewById(R.id.progress_bar);
    Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.progress_bar)");
    this.progressBar = (ProgressBar) view;
    ProgressBar bar = this.progressBar;
    if (bar == null) {
      Intrinsics.throwUninitializedPropertyAccessException("progressBar");
    }

    bar.setVisibility(View.GONE);
    view = this.findViewById(R.id.layout_answer_options);
    Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.layout_answer_options)");
    this.answerOptionsLayout = (LinearLayout) view;
    view = this.findViewById(R.id.layout_answer_statuses);
    Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.layout_answer_statuses)");
    this.answerStatusLayout = (TableLayout) view;
    view = this.findViewById(R.id.layout_board);
    Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.layout_board)");
    this.boardLayout = (LinearLayout) view;
    view = this.findViewById(R.id.text_timer_second);
    Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.text_timer_second)");
    this.timerTextView = (TextView) view;
    TextView textView = this.timerTextView;
    if (textView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("timerTextView");
    }

    textView.setText("");
    view = this.findViewById(R.id.text_symbol);
    Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.text_symbol)");
    this.symbolTextView = (TextView) view;
    textView = this.symbolTextView;
    if (textView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("symbolTextView");
    }

    textView.setText(this.getResources().getString(this.isMultiplication ? R.string.multiplication_symbol : R.string.division_symbol));
    view = this.findViewById(R.id.text_multiplier_value);
    Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.text_multiplier_value)");
    this.firstNumberTextView = (TextView) view;
    textView = this.firstNumberTextView;
    if (textView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("firstNumberTextView");
    }

    textView.setText("");
    view = this.findViewById(R.id.text_multiplicand);
    Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.text_multiplicand)");
    this.secondNumberTextView = (TextView) view;
    textView = this.secondNumberTextView;
    if (textView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("secondNumberTextView");
    }

    textView.setText("");
    view = this.findViewById(R.id.text_multiplication_result);
    Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.text_multiplication_result)");
    this.resultNumberTextView = (TextView) view;
    textView = this.resultNumberTextView;
    if (textView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("resultNumberTextView");
    }

    textView.setText("");
    view = this.findViewById(R.id.text_equal);
    Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.text_equal)");
    this.equalTextView = (TextView) view;
    this.answerOptionButtons =
        new Button[] {
          (Button) this.findViewById(R.id.button_answer1),
          (Button) this.findViewById(R.id.button_answer2),
          (Button) this.findViewById(R.id.button_answer3),
          (Button) this.findViewById(R.id.button_answer4),
        };
    Button[] buttons = this.answerOptionButtons;
    if (buttons == null) {
      Intrinsics.throwUninitializedPropertyAccessException("answerOptionButtons");
    }
    int count = buttons.length;

    for (int i = 0; i < count; ++i) {
      Button button = buttons[i];
      button.setText("");
    }

    // 20 is only the starting capacity. applyTypeface adds as many entries as the status table
    // holds TextViews.
    this.answerStatusTextViews = new ArrayList<>(20);
    FontHelper fontHelper = FontHelper.instance;
    Context applicationContext = this.getApplicationContext();
    Intrinsics.checkExpressionValueIsNotNull(applicationContext, "applicationContext");
    Typeface customFont = fontHelper.createTypeface(applicationContext, "fonts/fa_regular.ttf");
    TableLayout statusLayout = this.answerStatusLayout;
    if (statusLayout == null) {
      Intrinsics.throwUninitializedPropertyAccessException("answerStatusLayout");
    }

    // Fills answerStatusTextViews, so it must come after the list is created.
    this.applyTypeface(statusLayout, customFont);
    view = this.findViewById(R.id.text_clock_icon);
    Intrinsics.checkExpressionValueIsNotNull(view, "findViewById<TextView>(R.id.text_clock_icon)");
    ((TextView) view).setTypeface(customFont);
    this.rightColor = ContextCompat.getColor(this, R.color.rightTextAnswer);
    this.wrongColor = ContextCompat.getColor(this, R.color.wrongTextAnswer);
    this.normalColor = ContextCompat.getColor(this, R.color.normalTextAnswer);
    this.primaryColor = ContextCompat.getColor(this, R.color.colorPrimaryDark);
  }

  private final void finishTest() {
    this.openResultScreen();
  }

  private final void startTimer() {
    this.state = TestState.Running;
    // 600000 ms is ten minutes, with a tick every 1000 ms. onTick receives the remaining time and
    // converts it to elapsed time before display.
    CountDownTimer countDownTimer = (new CountDownTimer(600000L, 1000L) {
      @Override
      public void onFinish() {
        // When time runs out, the results open with whatever answers have been recorded so far.
        DoingTestActivity.this.finishTest();
      }

      @Override
      public void onTick(long millisUntilFinished) {
        DoingTestActivity.this.updateTimer(600000L - millisUntilFinished);
      }
    }).start();
    Intrinsics.checkExpressionValueIsNotNull(countDownTimer, "object:CountDownTimer(TI\u2026ed)\n      }\n    }.start()");
    // Kept so that openResultScreen and onDestroy can cancel the countdown.
    this.timer = countDownTimer;
  }

  @Override
  public void onQuestionsReady(List<Question> result) {
    Intrinsics.checkParameterIsNotNull(result, "result");
    // Reverses the busy state set in onCreate and hides the progress bar.
    this.setLayoutsEnabled(false, true);
    this.mQuestionList = result;
    this.questionIndex = 0;
    this.showQuestion(this.questionIndex);
    List<Question> questions = this.mQuestionList;
    if (questions == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mQuestionList");
    }

    int questionCount = questions.size();
    List<TextView> statusViews = this.answerStatusTextViews;
    if (statusViews == null) {
      Intrinsics.throwUninitializedPropertyAccessException("answerStatusTextViews");
    }

    // Hide the status icons that have no question
    if (questionCount < statusViews.size()) {
      List<Question> questionList = this.mQuestionList;
      if (questionList == null) {
        Intrinsics.throwUninitializedPropertyAccessException("mQuestionList");
      }

      // With, say, 10 questions and 20 icons, indices 10 to 19 are hidden.
      int firstUnused = questionList.size();
      List<TextView> statusList = this.answerStatusTextViews;
      if (statusList == null) {
        Intrinsics.throwUninitializedPropertyAccessException("answerStatusTextViews");
      }

      int statusCount = statusList.size();

      for (int i = firstUnused; i < statusCount; ++i) {
        List<TextView> views = this.answerStatusTextViews;
        if (views == null) {
          Intrinsics.throwUninitializedPropertyAccessException("answerStatusTextViews");
        }

        // Not GONE, so the hidden icons still hold their place in the table.
        views.get(i).setVisibility(View.INVISIBLE);
      }
    }

    // Started only after the questions arrive, so loading time is not counted.
    this.startTimer();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_doing_test);
    // For this value and the two below, an intent extra wins over saved state, and saved state
    // wins over the field default.
    if (this.getIntent().hasExtra("com.solraria.multiplicationtable.EXTRA_MULTIPLIER")) {
      this.multiplier = this.getIntent().getIntExtra("com.solraria.multiplicationtable.EXTRA_MULTIPLIER", 2);
    } else if (savedInstanceState != null) {
      this.multiplier = savedInstanceState.getInt("MULTIPLIER", 2);
    }

    if (this.getIntent().hasExtra("com.solraria.multiplicationtable.EXTRA_IS_MULTIPLICATION")) {
      this.isMultiplication = this.getIntent().getBooleanExtra("com.solraria.multiplicationtable.EXTRA_IS_MULTIPLICATION", true);
    } else if (savedInstanceState != null) {
      this.isMultiplication = savedInstanceState.getBoolean("IS_MULTIPLICATION", true);
    }

    if (this.getIntent().hasExtra("com.solraria.multiplicationtable.EXTRA_LIMIT_OF_DIVISOR")) {
      this.limitOfDivisor = this.getIntent().getIntExtra("com.solraria.multiplicationtable.EXTRA_LIMIT_OF_DIVISOR", 100);
    } else if (savedInstanceState != null) {
      this.limitOfDivisor = savedInstanceState.getInt("LIMIT_OF_DIVISOR", 100);
    }

    this.setTitle(this.isMultiplication ? R.string.title_activity_doing_test_multiplication : R.string.title_activity_doing_test_division);
    this.setupAds();
    // Comes after the extras are read, because bindViews picks the operator symbol from
    // isMultiplication.
    this.bindViews();
    // Disables the board and shows the progress bar while the questions are generated.
    this.setLayoutsEnabled(true, true);
    // The activity is handed to the task as its QuestionsCallback, along with a QuestionType built
    // from the three settings.
    new QuestionTask(this)
        .execute(new QuestionType(this.isMultiplication, this.multiplier, this.limitOfDivisor));
  }

  /** Cancels the countdown, so a test that was left opens no result screen later. */
  @Override
  protected void onDestroy() {
    if (this.timer != null) {
      this.timer.cancel();
    }
    super.onDestroy();
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    // This runs after onCreate, so any values restored here replace the fields only after
    // bindViews and QuestionTask have already used them.
    super.onRestoreInstanceState(savedInstanceState);
    if (savedInstanceState != null) {
      this.multiplier = savedInstanceState.getInt("MULTIPLIER", 2);
      this.isMultiplication = savedInstanceState.getBoolean("IS_MULTIPLICATION", true);
      this.limitOfDivisor = savedInstanceState.getInt("LIMIT_OF_DIVISOR");
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    if (outState != null) {
      // These keys match the ones read in onCreate and onRestoreInstanceState.
      outState.putInt("MULTIPLIER", this.multiplier);
    }

    if (outState != null) {
      outState.putBoolean("IS_MULTIPLICATION", this.isMultiplication);
    }

    if (outState != null) {
      outState.putInt("LIMIT_OF_DIVISOR", this.limitOfDivisor);
    }

    super.onSaveInstanceState(outState);
  }

  /**
   * Handles a tap on an answer button. It grades the answer, locks input for one second, then
   * moves to the next question or opens the results.
   */
  public final void onSelectAnswerClick(View view) {
    if (view instanceof Button) {
      Button[] buttons = this.answerOptionButtons;
      if (buttons == null) {
        Intrinsics.throwUninitializedPropertyAccessException("answerOptionButtons");
      }
      int count = buttons.length;

      // The index is the clicked button's position among answerOptionButtons. For example, the
      // third button gives 2. The view is expected to be one of these buttons.
      int index = 0;
      for (int i = 0; i < count; ++i) {
        Button button = buttons[i];
        if (button == view) {
          break;
        }

        ++index;
      }

      this.showAnswerResult((Button) view, this.questionIndex, index);
      // Disables the layouts without showing the progress bar. The answer buttons are disabled as
      // well, so no second answer can be given during the delay.
      this.setLayoutsEnabled(true, false);
      this.setAnswerButtonsEnabled(false);
      this.state = TestState.Paused;
      // Move on to the next question after a short pause
      new Handler().postDelayed(new Runnable() {
        @Override
        public final void run() {
          DoingTestActivity.this.questionIndex = DoingTestActivity.this.questionIndex + 1;
          List<Question> questions = DoingTestActivity.this.mQuestionList;
          if (questions == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mQuestionList");
          }
          // After the last question, the results open. The re-enable calls below still run
          // afterwards.
          if (DoingTestActivity.this.questionIndex >= questions.size()) {
            DoingTestActivity.this.openResultScreen();
          } else {
            DoingTestActivity.this.showQuestion(DoingTestActivity.this.questionIndex);
          }
          DoingTestActivity.this.setLayoutsEnabled(false, false);
          DoingTestActivity.this.setAnswerButtonsEnabled(true);
          DoingTestActivity.this.state = DoingTestActivity.TestState.Running;
        }
      }, 1000L);
    }

  }

  /**
   * Only the static launcher field creates an instance, because the constructor is private.
   */
  public static final class Launcher {
    private Launcher() {
    }

    /**
     * Builds the intent under the three extra keys that onCreate reads.
     */
    public final Intent createIntent(Context parent, int multiplier, boolean isMultiplication, int limitOfDivisor) {
      Intrinsics.checkParameterIsNotNull(parent, "parent");
      Intent intent = new Intent(parent, DoingTestActivity.class);
      intent.putExtra("com.solraria.multiplicationtable.EXTRA_MULTIPLIER", multiplier);
      intent.putExtra("com.solraria.multiplicationtable.EXTRA_IS_MULTIPLICATION", isMultiplication);
      intent.putExtra("com.solraria.multiplicationtable.EXTRA_LIMIT_OF_DIVISOR", limitOfDivisor);
      return intent;
    }

    /**
     * createIntent with defaults for the arguments whose bit is set in mask: 4 gives
     * isMultiplication true, 8 gives limitOfDivisor 100.
     */
    public static Intent createIntentWithDefaults(DoingTestActivity.Launcher launcher, Context parent, int multiplier, boolean isMultiplication, int limitOfDivisor, int mask, Object unused) {
      // Mask bits other than 4 and 8 leave their arguments as passed.
      if ((mask & 4) != 0) {
        isMultiplication = true;
      }

      if ((mask & 8) != 0) {
        limitOfDivisor = 100;
      }

      return launcher.createIntent(parent, multiplier, isMultiplication, limitOfDivisor);
    }
  }

  public enum TestState {
    Stopped,
    Paused,
    Running;
  }
}
