/*
 * Public-field record of sub-exam code and name, title, detail and image string, with an all-empty
 * default.
 */
package com.selsavik.wisdom.models;

public class DirPaperModel {
    public String subExamCode;
    public String subExamName;
    public String title;
    public String detail;
    public String img;

    /**
     * Every field starts as "", so isEmpty returns true for a default instance.
     */
    public DirPaperModel() {
        subExamCode = "";
        subExamName = "";
        title = "";
        detail = "";
        img = "";
    }

    public DirPaperModel(String subExamCode, String subExamName, String title, String detail, String img) {
        this.subExamCode = subExamCode;
        this.subExamName = subExamName;
        this.title = title;
        this.detail = detail;
        this.img = img;
    }

    /**
     * True only when code, title, detail and img are all "". subExamName is not checked, so a
     * record holding just a name is still empty, and a null field makes the result false.
     */
    public boolean isEmpty() {
        return ("".equals(subExamCode) && "".equals(title) && "".equals(detail) && "".equals(img)) ? true : false;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("DirPaperModel{");
        sb.append("subExamCode='").append(subExamCode).append('\'');
        sb.append(", subExamName='").append(subExamName).append('\'');
        sb.append(", title='").append(title).append('\'');
        sb.append(", detail='").append(detail).append('\'');
        sb.append(", img='").append(img).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
