/*
 * Computes four answer choices for a multiplier and multiplicand on a background thread, then
 * hands them to an OptionsCallback on the main thread. The callback is held weakly, so if it is
 * absent or collected the result is dropped.
 */
package com.solraria.multiplicationtable.util;

import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import java.lang.ref.WeakReference;

public final class OptionsTask extends AsyncTask<Integer, Void, int[]> {

    private WeakReference<OptionsCallback> listener;

    public OptionsTask(@Nullable OptionsCallback listener) {
        if (listener != null) {
            this.listener = new WeakReference<>(listener);
        }
    }

    @WorkerThread
    @NonNull
    protected int[] computeOptions(@NonNull Integer... params) {
        int[] options = new int[4];
        // With fewer than two parameters the result is four zeros.
        if (params.length < 2) return options;

        int multiplier = params[0];
        int multiplicand = params[1];
        return ListUtils.instance.generateOptions(multiplier, multiplicand);
    }

    protected void deliverOptions(@Nullable int[] options) {
        // A null result with a live callback raises NullPointerException instead of being
        // delivered.
        if ((this.listener != null) && (this.listener.get() != null)) {
            if (options == null) {
                throw new NullPointerException();
            }
            this.listener.get().onOptionsReady(options);
        }
    }

    @Override
    protected int[] doInBackground(@NonNull Integer... params) {
        return computeOptions(params);
    }

    @Override
    protected void onPostExecute(int[] options) {
        deliverOptions(options);
    }

}
