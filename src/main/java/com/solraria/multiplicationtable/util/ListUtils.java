package com.solraria.multiplicationtable.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public final class ListUtils {

    public static final ListUtils instance = new ListUtils();

    private ListUtils() {
        // Private constructor..
    }

    /**
     * Picks a subset of {@param count} elements from the specified list in a random order.
     * <p> Returned is null if the specified list has less than {@param count} items.
     *
     * @param list      The list from which the subset would be picked
     * @param count     The count of the picked elements
     * @return Returns a new list containing the picked elements.
     */
    @Nullable
    public final <E> List<E> pickRandomSubset(@NonNull List<? extends E> list, int count) {
        // count equal to the list size is allowed and returns every element.
        if (count > list.size()) return null;

        return CollectionsKt.take(CollectionsKt.shuffled(list), count);
    }

    /**
     * Generates options (an array of 4 different elements) for a multiplication
     * question, one of which is the correct answer.
     */
    @NonNull
    public final int[] generateOptions(int multiplier, int multiplicand) {
        // The candidate bounds are answer - multiplier + 1 and answer + multiplier, widened to four
        // values for a multiplier of 1. For example, 3 × 4 gives bounds 10 and 15.
        int[] options = new int[4];

        int answer = multiplicand * multiplier;
        List<Integer> candidates = CollectionsKt.toList(new IntRange(answer - multiplier + 1,
                Math.max(answer + multiplier, answer - multiplier + 4)));
        List<Integer> picks;
        if (candidates.size() > 4) {
            picks = this.pickRandomSubset(candidates, 4);
            // Cannot be null here, since more than 4 candidates exist and only 4 are requested.
            if (picks == null) {
                throw new NullPointerException();
            }
        } else {
            // With exactly 4 candidates all are copied in a random order.
            picks = CollectionsKt.shuffled(candidates);
        }

        boolean rightFound = false;
        int i = 0;
        for (int pick : picks) {
            options[i++] = pick;
            if (!rightFound) {
                rightFound = (pick == answer);
            }
        }
        // Overwrites one slot that holds a wrong value, so the answer appears exactly once and the
        // candidates stay distinct.
        if (!rightFound) {
             options[RangesKt.random(RangesKt.until(0, 4), Random.Default)] = answer;
        }
        return options;
    }

}
