/*
 * Draws each visible tree node as one row of Android's built-in one-line text layout and indents
 * it by its depth. Rows come from the base class's visibleItems, so an expand or collapse there
 * changes what shows here after notifyDataSetChanged.
 */
package app.exam.core.widget.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.exam.core.widget.list.model.ChapterItem;

import java.util.List;

/**
 * Chapter tree rows: one text line per row, indented by its level.
 */
public class ChapterListAdapter<T> extends BaseListAdapter<T> {
    public LayoutInflater inflater;

    public ChapterListAdapter(ListView listView, Context context, List<T> datas, int expandLevel)
            throws IllegalAccessException {
        super(listView, context, datas, expandLevel);
        // This is set after super returns. The base constructor only registers the click listener
        // and draws no rows, so inflater is ready before getView runs.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ChapterItem item = visibleItems.get(position);
        // The root of simple_list_item_1 is the TextView itself, so a recycled view casts
        // directly.
        TextView tv = (TextView) convertView;
        tv.setText(item.name);
        // 每深一级右移 24dp
        int indent = (int) (24 * context.getResources().getDisplayMetrics().density);
        // Padding is set absolutely on every call, so a row recycled from a deeper level drops its
        // old indent.
        tv.setPaddingRelative(indent * (item.level + 1), tv.getPaddingTop(), tv.getPaddingEnd(), tv.getPaddingBottom());
        return convertView;
    }
}
