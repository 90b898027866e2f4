/*
 * Single-field record; param1 starts as null, and because "".equals(null) is false, a new instance
 * is not empty.
 */
package com.selsavik.wisdom.models;

public class EntryModel {
    public String param1;

    public boolean isEmpty() {
        return "".equals(param1);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("EntryModel{");
        sb.append("param1='").append(param1).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
