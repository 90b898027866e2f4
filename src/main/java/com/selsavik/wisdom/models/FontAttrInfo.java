/*
 * Groups five FontAttr values, for title, detail, content, date and visit text. The no-argument
 * constructor fills each with a default FontAttr, while the other stores the given references as
 * they are.
 */
package com.selsavik.wisdom.models;

public class FontAttrInfo {
    public FontAttr fontAttrTitle;
    public FontAttr fontAttrDetail;
    public FontAttr fontAttrContent;
    public FontAttr fontAttrDate;
    public FontAttr fontAttrVisit;

    public FontAttrInfo() {
        fontAttrTitle = new FontAttr();
        fontAttrDetail = new FontAttr();
        fontAttrContent = new FontAttr();
        fontAttrDate = new FontAttr();
        fontAttrVisit = new FontAttr();
    }

    public FontAttrInfo(FontAttr fontAttrTitle, FontAttr fontAttrDetail, FontAttr fontAttrContent, FontAttr fontAttrDate, FontAttr fontAttrVisit) {
        this.fontAttrTitle = fontAttrTitle;
        this.fontAttrDetail = fontAttrDetail;
        this.fontAttrContent = fontAttrContent;
        this.fontAttrDate = fontAttrDate;
        this.fontAttrVisit = fontAttrVisit;
    }

    /**
     * Checks only for null references, not FontAttr.isEmpty. A default instance, whose attributes
     * are all size 16 and white, is therefore not empty, while one null field makes the result
     * true.
     */
    public boolean isEmpty(){
        return (fontAttrTitle == null || fontAttrDetail == null || fontAttrContent == null || fontAttrDate == null || fontAttrVisit == null) ? true : false;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("FontAttrInfo{");
        sb.append("fontAttrTitle=").append(fontAttrTitle);
        sb.append(", fontAttrDetail=").append(fontAttrDetail);
        sb.append(", fontAttrContent=").append(fontAttrContent);
        sb.append(", fontAttrDate=").append(fontAttrDate);
        sb.append(", fontAttrVisit=").append(fontAttrVisit);
        sb.append('}');
        return sb.toString();
    }
}
