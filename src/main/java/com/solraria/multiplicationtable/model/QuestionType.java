/*
 * Describes which questions to generate: the operation and the limits on its numbers. For
 * multiplication, QuestionTask uses limitMultiplierOrDivisor as the largest multiplier. For
 * division, it uses that field as the largest divisor and limitOfDividend as the largest dividend.
 * Equal settings compare equal and hash alike.
 */
package com.solraria.multiplicationtable.model;

public final class QuestionType {

    private final boolean isMultiplication;

    /**
     * Multiplication --> Multiplier; Division --> Divisor
     */
    private final int limitMultiplierOrDivisor;

    /**
     * Read only for division. A multiplication type ignores it, so new QuestionType(true, 5, 0)
     * asks for multipliers 2 to 5.
     */
    private final int limitOfDividend;

    public QuestionType(boolean isMultiplication,
                        int limitMultiplierOrDivisor, int limitOfDividend) {
        this.isMultiplication = isMultiplication;
        this.limitMultiplierOrDivisor = limitMultiplierOrDivisor;
        this.limitOfDividend = limitOfDividend;
    }

    public final boolean isMultiplication() {
        return this.isMultiplication;
    }

    public final int getLimitMultiplierOrDivisor() {
        return this.limitMultiplierOrDivisor;
    }

    public final int getLimitOfDividend() {
        return this.limitOfDividend;
    }


    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        return (object instanceof QuestionType) &&
                (this.isMultiplication == ((QuestionType) object).isMultiplication) &&
                (this.limitMultiplierOrDivisor == ((QuestionType) object).limitMultiplierOrDivisor) &&
                (this.limitOfDividend == ((QuestionType) object).limitOfDividend);
    }

    @Override
    public int hashCode() {
        // Encodes the flag as 1 or 0 to seed the usual 31-based hash.
        int result = this.isMultiplication ? 1 : 0;
        result = 31 * result + this.limitMultiplierOrDivisor;
        result = 31 * result + this.limitOfDividend;
        return result;
    }

    @Override
    public String toString() {
        return "QuestionType(isMultiplication=" + this.isMultiplication +
                ", limitMultiplierOrDivisor=" + this.limitMultiplierOrDivisor +
                ", limitOfDividend=" + this.limitOfDividend + ')';
    }
}
