/*
 * Holds one quiz question. Its three numbers read as multiplier, multiplicand and product for
 * multiplication, or as dividend, divisor and quotient for division, and it also carries the
 * answer choices and an answerIndex. It is Parcelable: writeToParcel writes the fields in a fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in the same order,
 * so the two must change together. Equality and hashing cover every field, including the mutable
 * answerIndex.
 */
package com.solraria.multiplicationtable.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import java.util.Arrays;

public final class Question implements Parcelable {

    /**
     * Multiplication --> Multiplier; Division --> Dividend
     */
    private final int multiplierOrDividend;

    /**
     * Multiplication --> Multiplicand; Division --> Divisor
     */
    private final int multiplicandOrDivisor;

    /**
     * Multiplication --> Multiplication; Division --> Quotient
     */
    private final int multiplicationOrQuotient;

    /**
     * The array is stored as passed in, without a copy, and getOptions hands out that same array,
     * so changes through either reference alter this question.
     */
    @NonNull
    private final int[] options;

    private int answerIndex;

    //// Constructors

    /**
     * Public constructor; answerIndex has default value 0
     */
    public Question(int multiplierOrDividend, int multiplicandOrDivisor,
             int multiplicationOrQuotient, @NonNull int[] options, int answerIndex) {
        this.multiplierOrDividend = multiplierOrDividend;
        this.multiplicandOrDivisor = multiplicandOrDivisor;
        this.multiplicationOrQuotient = multiplicationOrQuotient;
        this.options = options;
        this.answerIndex = answerIndex;
    }

    /**
     * QuestionTask builds every question through this constructor.
     */
    public Question(int multiplierOrDividend, int multiplicandOrDivisor,
             int multiplicationOrQuotient, @NonNull int[] options) {
        this(multiplierOrDividend, multiplicandOrDivisor, multiplicationOrQuotient, options, 0);
    }

    public Question(Parcel parcel) {
        // Java evaluates arguments left to right, so the reads follow the order writeToParcel
        // wrote them: three ints, the int array, then answerIndex.
        this(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.createIntArray(), parcel.readInt());
    }

    //// Getters

    public final int getMultiplierOrDividend() {
        return this.multiplierOrDividend;
    }

    public final int getMultiplicandOrDivisor() {
        return this.multiplicandOrDivisor;
    }

    public final int getMultiplicationOrQuotient() {
        return this.multiplicationOrQuotient;
    }

    @NonNull
    public final int[] getOptions() {
        return this.options;
    }

    public final int getAnswerIndex() {
        return this.answerIndex;
    }

    //// Setters

    public final void setAnswerIndex(int answerIndex) {
        // Because answerIndex takes part in equals and hashCode, changing it on a question held in
        // a hashed collection leaves it filed under its old hash.
        this.answerIndex = answerIndex;
    }

    //// @Override

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // options are compared by reference
        return (object instanceof Question) &&
                (this.multiplierOrDividend == ((Question) object).multiplierOrDividend) &&
                (this.multiplicandOrDivisor == ((Question) object).multiplicandOrDivisor) &&
                (this.multiplicationOrQuotient == ((Question) object).multiplicationOrQuotient) &&
                (this.options == ((Question) object).options) &&
                (this.answerIndex == ((Question) object).answerIndex);
    }

    @Override
    public int hashCode() {
        int result = multiplierOrDividend;
        result = 31 * result + multiplicandOrDivisor;
        result = 31 * result + multiplicationOrQuotient;
        // Hashing the contents agrees with equals, which needs the very same array and therefore
        // the same contents.
        result = 31 * result + (options != null ? Arrays.hashCode(options) : 0);
        result = 31 * result + answerIndex;
        return result;
    }

    @Override
    public String toString() {
        return "Question(multiplierOrDividend=" + this.multiplierOrDividend + ", multiplicandOrDivisor=" + this.multiplicandOrDivisor +
                ", multiplicationOrQuotient=" + this.multiplicationOrQuotient + ", options=" + Arrays.toString(this.options) +
                ", answerIndex=" + this.answerIndex + ')';
    }

    @Override
    public int describeContents() {
        // Zero reports that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.multiplierOrDividend);
        parcel.writeInt(this.multiplicandOrDivisor);
        parcel.writeInt(this.multiplicationOrQuotient);
        parcel.writeIntArray(this.options);
        parcel.writeInt(this.answerIndex);
    }

    //// CREATOR

    public static final QuestionCreator CREATOR = new QuestionCreator();

    /**
     * Its private constructor leaves the CREATOR field as the only instance, which Android uses to
     * rebuild questions, and arrays of them, from a Parcel.
     */
    public static final class QuestionCreator implements Creator<Question> {

        private QuestionCreator() {
        }

        @Override
        public Question createFromParcel(Parcel source) {
            return new Question(source);
        }

        @Override
        public Question[] newArray(int size) {
            return new Question[size];
        }
    }

}
