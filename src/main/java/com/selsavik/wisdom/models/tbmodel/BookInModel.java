/*
 * Record pairing an id with an exam code and a creation date string, with getters, setters and an
 * emptiness check.
 */
package com.selsavik.wisdom.models.tbmodel;

import app.util.DateUtil;

public class BookInModel {

    public int s1_Id;

    public String s2_ExamCode;

    public String s3_CreateDate;

    /**
     * The no-argument form stamps s3_CreateDate with DateUtil.currentDateTime() at construction,
     * while the full constructor stores whatever date it is given.
     */
    public BookInModel()
    {
        s1_Id = 0;
        s2_ExamCode = "";
        s3_CreateDate = DateUtil.currentDateTime();
    }

    public BookInModel(int s1_Id, String s2_ExamCode, String s3_CreateDate)
    {
        this.s1_Id = s1_Id;
        this.s2_ExamCode = s2_ExamCode;
        this.s3_CreateDate = s3_CreateDate;
    }

    public int getS1_Id() {
        return s1_Id;
    }

    public String getS2_ExamCode() {
        return s2_ExamCode;
    }

    public String getS3_CreateDate() {
        return s3_CreateDate;
    }

    /**
     * Only the exam code decides emptiness: an exact "" returns true, while a null code returns
     * false because "".equals(null) is false. The id and date are ignored.
     */
    public boolean isEmpty()
    {
        if("".equals(this.s2_ExamCode))
            return true;

        return false;
    }


    public void setS1_Id(int s1_Id) {
        this.s1_Id = s1_Id;
    }

    public void setS2_ExamCode(String s2_ExamCode) {
        this.s2_ExamCode = s2_ExamCode;
    }

    public void setS3_CreateDate(String s3_CreateDate) {
        this.s3_CreateDate = s3_CreateDate;
    }

    @Override
    public String toString() {
        return "BookInModel{" +
                "s1_Id=" + s1_Id +
                ", s2_ExamCode='" + s2_ExamCode + '\'' +
                ", s3_CreateDate='" + s3_CreateDate + '\'' +
                '}';
    }
}
