/*
 * Builds a list of quiz questions on a background thread from the first QuestionType passed to
 * execute, then hands the list to a QuestionsCallback on the main thread. Multiplication uses
 * buildTableQuestions. Division uses buildQuestions, which gets its choices from buildOptions.
 * Both skip duplicates by scanning the list built so far. The callback is held weakly, so if it is
 * absent or collected the list is dropped.
 */
package com.solraria.multiplicationtable.util;

import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import com.solraria.multiplicationtable.model.Question;
import com.solraria.multiplicationtable.model.QuestionType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public final class QuestionTask extends AsyncTask<QuestionType, Void, List<Question>> {

    private WeakReference<QuestionsCallback> listener;

    public QuestionTask(@Nullable QuestionsCallback listener) {
        if (listener != null) {
            this.listener = new WeakReference<>(listener);
        }
    }

    @NonNull
    private final List<Question> buildTableQuestions(int maxFactor) {
        List<Question> questions = new ArrayList<>();

        // For limits up to 3, every product is listed and shuffled. A limit of 3 gives 2×1 to 2×10
        // and 3×1 to 3×10, which is 20 questions. A limit of 2 gives 10, and below 2 the list is
        // empty.
        if (maxFactor <= 3) {
            int factor;
            for (factor = 2; factor <= maxFactor; factor++) {
                int i = 1;

                while (i <= 10) {
                    questions.add(new Question(factor, i, (factor * i), ListUtils.instance.generateOptions(factor, i)));
                    i++;
                }

                if (factor == maxFactor) break;
            }

            return CollectionsKt.shuffled(questions);
        }

        // Random pairs, such as 7 and 4 giving 28, are added until there are 20 distinct pairs. A
        // limit of 4 or more offers at least 30 pairs.
        do {
            int factor = RangesKt.random(new IntRange(2, maxFactor), Random.Default);
            int lastFactor = RangesKt.random(new IntRange(1, 10), Random.Default);
            boolean existGeneratedQuestion = false;
            for (Question question : questions) {
                if ((question.getMultiplicandOrDivisor() == lastFactor) && (question.getMultiplierOrDividend() == factor)) {
                    existGeneratedQuestion = true;
                    break;
                }
            }
            if (!existGeneratedQuestion) {
                questions.add(new Question(factor, lastFactor, (factor * lastFactor), ListUtils.instance.generateOptions(factor, lastFactor)));
            }
        } while (questions.size() < 20);

        return questions;
    }

    @NonNull
    private final List<Question> buildQuestions(int maxDividend, int divisor) {
        List<Question> questions = new ArrayList<>();
        do {
            // Capping the quotient at maxDividend / newDivisor keeps the dividend within
            // maxDividend, and the lower bound keeps the quotient at least the divisor. With 100
            // and divisor 4, the quotient is 4 to 25, and 12 gives 48 ÷ 4.
            int newDivisor = RangesKt.random(new IntRange(2, divisor), Random.Default);
            int newDividend = (maxDividend / newDivisor);
            int newQuotient = RangesKt.random(new IntRange(newDivisor, newDividend), Random.Default);
            newDividend = (newDivisor * newQuotient);

            boolean existGeneratedQuestion = false;
            for (Question question : questions) {
                if ((question.getMultiplierOrDividend() == newDividend) && (question.getMultiplicandOrDivisor() == newDivisor)) {
                    existGeneratedQuestion = true;
                    break;
                }
            }
            if (!existGeneratedQuestion)
                questions.add(new Question(newDividend, newDivisor, newQuotient, this.buildOptions(newQuotient)));
        } while (questions.size() < 20);
        return questions;
    }

    @NonNull
    private final int[] buildOptions(int newQuotient) {
        int[] options = new int[4];
        boolean rightFound = false;
        // Candidates run from quotient - 5 (or 1 for quotients under 6) to quotient + 5, so a
        // quotient of 1 or more gives at least six; 12 gives 7 to 17. If the four distinct picks
        // miss the answer, one slot is overwritten with it, and the choices stay distinct.
        int first = (newQuotient < 6 ? 1 : newQuotient - 5);
        int last = newQuotient + 5;
        List<Integer> picks = ListUtils.instance.pickRandomSubset(CollectionsKt.toList(new IntRange(first, last)), 4);
        if (picks == null) {
            throw new NullPointerException();
        }
        int i = 0;
        for (int size = picks.size(); i < size; i++) {
            options[i] = picks.get(i);
            if (!rightFound) {
                rightFound = picks.get(i) == newQuotient;
            }
        }
        if (!rightFound) {
            options[RangesKt.random(RangesKt.until(0, 4), Random.Default)] = newQuotient;
        }
        return options;
    }

    @WorkerThread
    @NonNull
    protected List<Question> computeQuestions(@NonNull QuestionType... params) {
        // Only the first QuestionType is used; with none, the list is empty.
        if (params.length == 0) return new ArrayList<>();

        final QuestionType type = params[0];
        if (type.isMultiplication()) {
            return this.buildTableQuestions(type.getLimitMultiplierOrDivisor());
        } else {
            return this.buildQuestions(type.getLimitOfDividend(), type.getLimitMultiplierOrDivisor());
        }
    }

    protected void deliverQuestions(@Nullable List<Question> questions) {
        if (this.listener != null && this.listener.get() != null) {
            // A null result reaches the callback as an empty list.
            this.listener.get().onQuestionsReady((questions == null ? new ArrayList<Question>() : questions));
        }
    }

    @Override
    protected List<Question> doInBackground(@NonNull QuestionType... params) {
        return this.computeQuestions(params);
    }

    @Override
    protected void onPostExecute(List<Question> questions) {
        deliverQuestions(questions);
    }

}
