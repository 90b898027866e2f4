/*
 * Parameter bundle of topic code, format and question total, defaulting to empty strings and zero.
 */
package com.selsavik.wisdom.models.parammodel;

public class InqInfoParamModel {

    public String topicCode = "";

    public String format = "";

    public int totalQuests = 0;
}
