/*
 * Builds the result screen from the intent that Companion.createIntent makes; both sides must use
 * the same three extra keys. onCreate reads the question list and counts each question whose
 * chosen option equals its correct value. It writes one line per question with a check or cross
 * glyph, then fills in the time-used, score and answers texts. The answers text is given the glyph
 * font so that the marks draw.
 */
package com.solraria.multiplicationtable;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import com.solraria.multiplicationtable.base.BaseAdActivity;
import com.solraria.multiplicationtable.model.Question;
import com.solraria.multiplicationtable.util.FontHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows how a test went: the time used, how many answers were right, and each question with the
 * answer chosen, marked right or wrong.
 */
public final class TestResultActivity extends BaseAdActivity {

  /**
   * The only Companion instance; callers build this screen's launch intent through it.
   */
  public static final Companion Companion = new Companion();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_test_result);
    setTitle(R.string.title_activity_test_result);
    setupAds();

    Intent intent = getIntent();
    // The list must be present, as createIntent puts it: the loop below reads it with no null
    // check.
    List<Question> questions =
        intent.getParcelableArrayListExtra("com.solraria.multiplicationtable.EXTRA_QUESTIONS");
    // When the flag is missing it counts as multiplication, so the lines show × rather than ÷.
    String symbol = getResources().getString(
        intent.getBooleanExtra("com.solraria.multiplicationtable.EXTRA_IS_MULTIPLICATION", true)
            ? R.string.multiplication_symbol : R.string.division_symbol);
    String rightMark = getResources().getString(R.string.fa_icon_check_circle);
    String wrongMark = getResources().getString(R.string.fa_icon_times_circle);
    int rightCount = 0;
    StringBuilder answers = new StringBuilder();
    for (Question question : questions) {
      // getAnswerIndex picks the chosen entry from the options. For example, options {12, 15, 18,
      // 21} with index 1 give 15, which is right only if getMultiplicationOrQuotient is 15.
      int answer = question.getOptions()[question.getAnswerIndex()];
      boolean right = answer == question.getMultiplicationOrQuotient();
      if (right) {
        ++rightCount;
      }
      // Each line is the mark, two spaces, then for example "3 × 4 = 12" or "21 ÷ 7 = 3", ending
      // with a newline. The last number is the chosen answer, not the correct one.
      answers.append(right ? rightMark : wrongMark).append("  ").append(question.getMultiplierOrDividend()).append(" ").append(symbol)
          .append(" ").append(question.getMultiplicandOrDivisor()).append(" = ").append(answer)
          .append("\n");
    }

    TextView timeUsedTextView = findViewById(R.id.text_time_used);
    timeUsedTextView.setText(getResources().getString(R.string.result_time_used,
        intent.getStringExtra("com.solraria.multiplicationtable.EXTRA_TIME_USED")));
    TextView scoreTextView = findViewById(R.id.text_score);
    // Formats the score with the right count and the list size, for example "Right answers: 13 of
    // 20" for 13 right out of 20.
    scoreTextView.setText(
        getResources().getString(R.string.result_score, rightCount, questions.size()));
    TextView answersTextView = findViewById(R.id.text_answers);
    // The marks are fa_icon_* glyphs, drawn with the font that the test screen uses for them.
    Typeface typeface =
        FontHelper.instance.createTypeface(getApplicationContext(), "fonts/fa_regular.ttf");
    answersTextView.setTypeface(typeface);
    answersTextView.setText(answers.toString());
  }

  public static final class Companion {

    /**
     * Only the static Companion instance exists.
     */
    private Companion() {
    }

    /**
     * The questions carry the chosen answers; the keys must match the ones onCreate reads.
     */
    public final Intent createIntent(Context parent, ArrayList<Question> questions,
        String timeUsed, boolean isMultiplication) {
      // Every extra has to match a key that onCreate reads. Question must be Parcelable for the
      // list to go into the intent.
      Intent intent = new Intent(parent, TestResultActivity.class);
      intent.putParcelableArrayListExtra("com.solraria.multiplicationtable.EXTRA_QUESTIONS",
          questions);
      intent.putExtra("com.solraria.multiplicationtable.EXTRA_TIME_USED", timeUsed);
      intent.putExtra("com.solraria.multiplicationtable.EXTRA_IS_MULTIPLICATION",
          isMultiplication);
      return intent;
    }
  }
}
