/*
 * Receives the generated question list from QuestionTask on the main thread; it is never null.
 */
package com.solraria.multiplicationtable.util;

import android.support.annotation.NonNull;

import com.solraria.multiplicationtable.model.Question;

import java.util.List;

public interface QuestionsCallback {

    public abstract void onQuestionsReady(@NonNull List<Question> questions);

}
