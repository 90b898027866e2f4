/*
 * Holds one node of the chapter tree: its key numbers and name, plus the parent link, child list,
 * depth and open state that BaseListAdapter fills in.
 */
package app.exam.core.widget.list.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the chapter tree. count is the second constructor argument: the sectionNum of the
 * chapter a section belongs to, 0 for a chapter row (ChapterAct builds them so). The adapter hangs
 * a row under the chapter whose sectionNum equals its count.
 */
public class ChapterItem {
    public int sectionNum;
    public int count;
    public String name;
    public int level;          // 0 章, 1 小节
    public boolean expanded;
    public ChapterItem parent;
    public List<ChapterItem> children = new ArrayList<>();

    public ChapterItem(int sectionNum, int count, String name) {
        this.sectionNum = sectionNum;
        this.count = count;
        this.name = name;
    }

    // 上级全部展开时才显示
    public boolean isVisible() {
        // The recursion climbs through every ancestor, so one closed ancestor anywhere hides the
        // row.
        return parent == null || (parent.expanded && parent.isVisible());
    }
}
