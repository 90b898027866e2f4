/*
 * AnswerModel plus a serialNum field that defaults to 0.
 */
package com.selsavik.wisdom.models;

public class AnswerSheetModel extends AnswerModel {
    public int serialNum = 0;
}
