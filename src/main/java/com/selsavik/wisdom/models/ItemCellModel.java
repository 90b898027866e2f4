/*
 * Pairs a cell type string with an array of Item values.
 */
package com.selsavik.wisdom.models;

import java.util.Arrays;

public class ItemCellModel {
    public String cellType;
    public Item[] items;

    /**
     * Both fields stay null here; with a null cellType, isEmpty falls through to the items check,
     * which returns true.
     */
    public ItemCellModel() {
    }

    public ItemCellModel(String cellType, Item[] items) {
        this.cellType = cellType;
        this.items = items;
    }

    /**
     * A zero-length items array is not empty by this test.
     */
    public boolean isEmpty(){
        return ("".equals(cellType) || items == null) ? true : false;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ItemCellModel{");
        sb.append("cellType='").append(cellType).append('\'');
        sb.append(", items=").append(Arrays.toString(items));
        sb.append('}');
        return sb.toString();
    }
}
