/*
 * Holds three FontAttr values, for title, detail and image.
 */
package com.selsavik.wisdom.models;

public class FontAttrItem {
    public FontAttr fontAttrTitle;
    public FontAttr fontAttrDetail;
    public FontAttr FontAttrImg;

    /**
     * Leaves all three fields null.
     */
    public FontAttrItem() {
    }

    public FontAttrItem(FontAttr fontAttrTitle, FontAttr fontAttrDetail, FontAttr FontAttrImg) {
        this.fontAttrTitle = fontAttrTitle;
        this.fontAttrDetail = fontAttrDetail;
        this.FontAttrImg = FontAttrImg;
    }

    /**
     * Calls isEmpty on each field, so it throws NullPointerException on an instance built by the
     * no-argument constructor; otherwise it is true when any one attribute is empty.
     */
    public boolean isEmpty(){
        return (fontAttrTitle.isEmpty() || fontAttrDetail.isEmpty() || FontAttrImg.isEmpty()) ? true : false;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("FontAttrItem{");
        sb.append("fontAttrTitle=").append(fontAttrTitle);
        sb.append(", fontAttrDetail=").append(fontAttrDetail);
        sb.append(", FontAttrImg=").append(FontAttrImg);
        sb.append('}');
        return sb.toString();
    }
}
