/*
 * Tests the question rules directly, without running a task. generateOptions must give four
 * distinct values holding the answer once. computeQuestions must return 20 questions within the
 * type's limits: multiplications with correct products and no repeated pair, and divisions with
 * exact, positive quotients.
 */
package com.solraria.multiplicationtable.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solraria.multiplicationtable.model.Question;
import com.solraria.multiplicationtable.model.QuestionType;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuestionRulesTest {

  /**
   * Built with null; these tests only call computeQuestions on it.
   */
  private final QuestionTask task = new QuestionTask(null);

  @Test
  public void optionsAreFourDistinctValuesHoldingTheAnswerOnce() {
    // Covers all 100 pairs from 1×1 to 10×10.
    for (int multiplier = 1; multiplier <= 10; multiplier++) {
      for (int multiplicand = 1; multiplicand <= 10; multiplicand++) {
        assertOptions(ListUtils.instance.generateOptions(multiplier, multiplicand),
            multiplier * multiplicand);
      }
    }
  }

  @Test
  public void multiplicationAboveThreeDrawsTwentyDistinctQuestionsUpToTheMultiplier() {
    // With this type, multipliers run from 2 to 5 with multiplicands from 1 to 10, which is 40
    // pairs, and 20 distinct ones must be drawn.
    List<Question> questions = task.computeQuestions(new QuestionType(true, 5, 100));
    assertEquals(20, questions.size());
    Set<String> pairs = new HashSet<>();
    for (Question question : questions) {
      int multiplier = question.getMultiplierOrDividend();
      int multiplicand = question.getMultiplicandOrDivisor();
      assertTrue(multiplier >= 2 && multiplier <= 5 && multiplicand >= 1 && multiplicand <= 10);
      assertEquals(multiplier * multiplicand, question.getMultiplicationOrQuotient());
      assertOptions(question.getOptions(), question.getMultiplicationOrQuotient());
      pairs.add(multiplier + "x" + multiplicand);
    }
    assertEquals(20, pairs.size());
  }

  @Test
  public void divisionQuestionsStayInTheirLimitsWithExactPositiveQuotients() {
    // Divisors must run from 2 to 10, dividends must stay at or below 100, and dividend = divisor
    // × quotient must hold.
    List<Question> questions = task.computeQuestions(new QuestionType(false, 10, 100));
    assertEquals(20, questions.size());
    for (Question question : questions) {
      int dividend = question.getMultiplierOrDividend();
      int divisor = question.getMultiplicandOrDivisor();
      assertTrue(divisor >= 2 && divisor <= 10 && dividend <= 100);
      assertEquals(dividend, divisor * question.getMultiplicationOrQuotient());
      assertOptions(question.getOptions(), question.getMultiplicationOrQuotient());
      for (int option : question.getOptions()) {
        assertTrue(option > 0);
      }
    }
  }

  /**
   * Passes only four distinct values with the answer once: {12, 15, 18, 21} with answer 15 passes,
   * while {15, 15, 18, 21} fails.
   */
  private static void assertOptions(int[] options, int answer) {
    Set<Integer> distinct = new HashSet<>();
    int answers = 0;
    for (int option : options) {
      distinct.add(option);
      answers += option == answer ? 1 : 0;
    }
    assertEquals(4, options.length);
    assertEquals(4, distinct.size());
    assertEquals(1, answers);
  }
}
