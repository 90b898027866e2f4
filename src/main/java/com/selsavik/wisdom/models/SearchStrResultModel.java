/*
 * Holds one search-string result: the text, an optional drawable with its size, and two ranges.
 * All are public fields, also reachable through plain getters and setters.
 */
package com.selsavik.wisdom.models;

import android.graphics.drawable.Drawable;

public class SearchStrResultModel {

    public String result;

    /**
     * The constructor leaves this unset, so it stays null until setResultUIImg is called, and
     * toString then prints "null" for it.
     */
    public Drawable resultUIImg;

    /**
     * The constructor starts this as a 0-by-0 size, so callers can read it before any image is
     * set.
     */
    public CGSize sizeResultUIImg;

    /**
     * Each constructor call builds its own NSRange(0, 0) for both ranges rather than sharing one
     * object between instances.
     */
    public NSRange rangeFlagL;

    public NSRange rangeFlagR;

    public SearchStrResultModel()

    {
        result = "";
        sizeResultUIImg = new CGSize(0, 0);
        rangeFlagL = new NSRange(0, 0);
        rangeFlagR = new NSRange(0, 0);
    }

    public NSRange getRangeFlagL() {
        return rangeFlagL;
    }

    public NSRange getRangeFlagR() {
        return rangeFlagR;
    }

    public String getResult() {
        return result;
    }

    public Drawable getResultUIImg() {
        return resultUIImg;
    }

    public CGSize getSizeResultUIImg() {
        return sizeResultUIImg;
    }

    public void setRangeFlagL(NSRange rangeFlagL) {
        this.rangeFlagL = rangeFlagL;
    }

    public void setRangeFlagR(NSRange rangeFlagR) {
        this.rangeFlagR = rangeFlagR;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setResultUIImg(Drawable resultUIImg) {
        this.resultUIImg = resultUIImg;
    }

    public void setSizeResultUIImg(CGSize sizeResultUIImg) {
        this.sizeResultUIImg = sizeResultUIImg;
    }

    @Override
    public String toString() {
        return "SearchStrResultModel{" +
                "result='" + result + '\'' +
                ", resultUIImg=" + resultUIImg +
                ", sizeResultUIImg=" + sizeResultUIImg +
                ", rangeFlagL=" + rangeFlagL +
                ", rangeFlagR=" + rangeFlagR +
                '}';
    }
}
