/*
 * Parameter bundle for an inquiry: sectionNum defaults to -1, counts to zero, and paperModel to a
 * fresh PaperModel.
 */
package com.selsavik.wisdom.models.parammodel;

import com.selsavik.wisdom.models.PaperModel;

public class InquireParamModel {

    public String topicCode = "";

    public int sectionNum = -1;

    public String format = "";

    public int numOfTotalQuests = 0;

    public int totalQuests = 0;

    public PaperModel paperModel = new PaperModel();
}
