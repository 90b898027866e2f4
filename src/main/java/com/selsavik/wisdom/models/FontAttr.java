/*
 * Pairs a font size with a colour string for the font-setting records.
 */
package com.selsavik.wisdom.models;

/**
 * 字体属性
 */
public class FontAttr {
    public float size;
    public String color;

    /**
     * Defaults to size 16 and colour "#ffffff".
     */
    public FontAttr() {
        this.size = 16f;
        this.color = "#ffffff";
    }

    public FontAttr(float size, String color) {
        this.size = size;
        this.color = color;
    }

    /**
     * Empty when size is exactly 0 or colour is ""; a null colour does not count.
     */
    public boolean isEmpty(){
        return (size == 0f || "".equals(color)) ? true : false;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("FontAttr{");
        sb.append("size=").append(size);
        sb.append(", color='").append(color).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
