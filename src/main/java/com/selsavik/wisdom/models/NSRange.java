/*
 * A mutable pair of location and length describing a span of text; nothing here checks either
 * value.
 */
package com.selsavik.wisdom.models;

/**
 * A span of text: location is the first index, length the number of chars.
 */
public class NSRange {

    public int location;

    public int length;

    public NSRange(int location, int length)
    {
        this.location = location;
        this.length = length;
    }

    /**
     * First index of the span.
     */
    public int getStart() {
        return location;
    }

    /**
     * Index just past the span (location + length), as Spannable.setSpan takes its end.
     */
    public int getEnd() {
        // KeywordMatcher's "[#" mark at location 2 with length 2 gives 4, the first index after
        // the mark.
        return location + length;
    }

    @Override
    public String toString() {
        return "NSRange{" +
                "location=" + location +
                ", length=" + length +
                '}';
    }
}
