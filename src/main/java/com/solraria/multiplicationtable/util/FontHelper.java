package com.solraria.multiplicationtable.util;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class FontHelper {

    public static final FontHelper instance = new FontHelper();

    private FontHelper() {
        // Private constructor..
    }

    /**
     * Helper to create a {@link Typeface}.
     *
     * @return A {@link Typeface} object.
     */
    @NonNull
    public final Typeface createTypeface(@NonNull Context context, @NonNull String font) {
        // Creates a new Typeface on every call, with font as a path inside the app's assets.
        // Callers applying one font to many views should create it once and reuse it.
        return Typeface.createFromAsset(context.getAssets(), font);
    }

    /**
     * Helper to apply a {@link Typeface} to all TextViews in a view hierarchy.
     *
     * @param v         A {@link View} instance to apply the {@link Typeface} to.
     * @param typeface  A {@link Typeface} object.
     */
    public final void applyTypeface(@NonNull final View v, @NonNull final Typeface typeface) {
        // ViewGroup is checked first so containers are walked recursively. Buttons and EditTexts
        // are TextView subclasses and get the font too. Views that are neither are left unchanged.
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;

            int childCount = g.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = g.getChildAt(i);
                this.applyTypeface(child, typeface);
            }
        } else if (v instanceof TextView) {
            ((TextView) v).setTypeface(typeface);
        }
    }

}
