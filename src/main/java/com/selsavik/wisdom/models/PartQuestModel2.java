/*
 * Minimal record of s1_Id, question type code and correct option, defaulting to 0 and empty
 * strings.
 */
package com.selsavik.wisdom.models;

public class PartQuestModel2 {
    /**
     * 编号
     */
    public int s1_Id = 0;
    /**
     * 题型代号
     */
    public String s8_QuestionTypeCode = "";
    /**
     * 正确答案
     */
    public String s18_CorrectOption = "";
}
