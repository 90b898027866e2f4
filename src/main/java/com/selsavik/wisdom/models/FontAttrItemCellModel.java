/*
 * Pairs a cell type string with an array of FontAttrItem.
 */
package com.selsavik.wisdom.models;

import java.util.Arrays;

public class FontAttrItemCellModel {
    public String cellType;
    public FontAttrItem[] fontAttrItems;

    public FontAttrItemCellModel() {
    }

    public FontAttrItemCellModel(String cellType, FontAttrItem[] fontAttrItems) {
        this.cellType = cellType;
        this.fontAttrItems = fontAttrItems;
    }

    /**
     * True when cellType is "" or the array is null; a null cellType or a zero-length array does
     * not count as empty.
     */
    public boolean isEmpty(){
        return ("".equals(cellType) || fontAttrItems == null) ? true : false;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("FontAttrItemCellModel{");
        sb.append("cellType='").append(cellType).append('\'');
        // Arrays.toString prints each element through FontAttrItem.toString, or prints null for a
        // null array.
        sb.append(", fontAttrItems=").append(Arrays.toString(fontAttrItems));
        sb.append('}');
        return sb.toString();
    }
}
