/*
 * Receives the four answer choices that OptionsTask computes in the background.
 */
package com.solraria.multiplicationtable.util;

import android.support.annotation.NonNull;

public interface OptionsCallback {

    public abstract void onOptionsReady(@NonNull int[] options);

}
