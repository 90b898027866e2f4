/*
 * Turns a flat list of data rows into a tree of ChapterItem nodes and gives a ListView only the
 * rows whose ancestors are all expanded. The constructor reads sectionNum, count and name from
 * each row by reflection, links each row to its parent, sets its starting open state, and
 * registers itself as the list's click listener. allItems keeps every node in input order.
 * visibleItems is rebuilt from allItems after each expand or collapse, and getCount, getItem and
 * the subclass's getView all read it. A subclass only has to supply getView.
 */
package app.exam.core.widget.list.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import app.exam.core.widget.list.model.ChapterItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Tree list: the rows are built into a tree and only the rows whose parents are expanded show.
 * A tap on a row with children expands or collapses it; a tap on a row without children goes to
 * callbacks.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter implements AdapterView.OnItemClickListener {

    public interface Callback {
        void onItemSelected(ChapterItem item, int position);
    }

    public Context context;
    /**
     * Every node in input order, fixed after construction; only the expanded flags change in
     * place.
     */
    public List<ChapterItem> allItems;
    /**
     * The shown subset of allItems; every position argument indexes this list, not allItems.
     */
    public List<ChapterItem> visibleItems;
    /**
     * May stay null, in which case a tap on a leaf row does nothing.
     */
    public Callback callbacks;

    /**
     * Each data row gives its node through its public fields sectionNum, count (the parent's
     * sectionNum, 0 for a top row) and name. Rows come in display order, each parent before its
     * children. Rows above expandLevel start expanded.
     */
    public BaseListAdapter(ListView listView, Context context, List<T> datas, int expandLevel)
            throws IllegalAccessException {
        this.context = context;
        allItems = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            ChapterItem item = toItem(datas.get(i));
            // 上级：前面最近的一个 sectionNum 等于本行 count 的行
            if (item.count != 0) {
                // The search runs backward, so it finds the nearest earlier match: when two
                // chapters share a sectionNum, a section joins the later one. A row whose count
                // matches no earlier row stays a top row with level 0.
                for (int j = allItems.size() - 1; j >= 0; j--) {
                    if (allItems.get(j).sectionNum == item.count) {
                        item.parent = allItems.get(j);
                        item.parent.children.add(item);
                        // A chapter at level 0 gives its sections level 1, and their children
                        // level 2.
                        item.level = item.parent.level + 1;
                        break;
                    }
                }
            }
            // With expandLevel 1, chapters (level 0) start open and sections (level 1) start
            // closed. With 0, every row starts closed and only top rows show.
            item.expanded = item.level < expandLevel;
            allItems.add(item);
        }
        visibleItems = filterVisible();
        // Because the listener is set here, building the adapter is enough to get expand and
        // collapse. A later setOnItemClickListener on the same list replaces it.
        listView.setOnItemClickListener(this);
    }

    /**
     * getField finds public fields only, inherited ones included. A missing field becomes
     * IllegalArgumentException, getInt throws IllegalArgumentException for a field that is not
     * int-compatible, and a name that is not a String fails the cast.
     */
    public ChapterItem toItem(T data) throws IllegalAccessException {
        Class<?> c = data.getClass();
        try {
            return new ChapterItem(c.getField("sectionNum").getInt(data),
                    c.getField("count").getInt(data), (String) c.getField("name").get(data));
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public List<ChapterItem> filterVisible() {
        List<ChapterItem> rows = new ArrayList<>();
        for (int i = 0; i < allItems.size(); i++) {
            if (allItems.get(i).isVisible()) {
                rows.add(allItems.get(i));
            }
        }
        return rows;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes visibleItems, the same list getView drew from.
        ChapterItem item = visibleItems.get(position);
        if (!item.children.isEmpty()) {
            // 章：展开或收起它的小节
            item.expanded = !item.expanded;
            // Rebuilt from allItems so the toggled node's descendants appear or vanish. A
            // collapsed grandchild keeps its own expanded flag, which applies again when its
            // parent reopens.
            visibleItems = filterVisible();
            notifyDataSetChanged();
        } else if (callbacks != null) {
            // The position passed on indexes visibleItems, so it shifts whenever rows above it are
            // expanded or collapsed.
            callbacks.onItemSelected(item, position);
        }
    }

    @Override
    public int getCount() {
        return visibleItems.size();
    }

    @Override
    public Object getItem(int position) {
        return visibleItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
