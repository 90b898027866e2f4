/*
 * Scans text for spans between an opening and a closing marker and reports each enclosed string
 * with the positions of both markers. One pass runs left to right, and after each match the search
 * resumes past its end mark, so matches never overlap.
 */
package app.util;

import com.selsavik.wisdom.models.NSRange;
import com.selsavik.wisdom.models.SearchStrResultModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 查找文本中成对标记之间的内容，如 "[#" 与 "#]"
 */
public class KeywordMatcher {

    /**
     * Each text between startMark and the next endMark, left to right, with the ranges of both
     * marks. "ab[#x.png#]c" with "[#", "#]" gives result "x.png", rangeFlagL (2,2) and
     * rangeFlagR (9,2). A start mark with no end mark after it ends the search.
     */
    public List<SearchStrResultModel> search(String text, String startMark, String endMark) {
        List<SearchStrResultModel> results = new ArrayList<SearchStrResultModel>();
        // An empty mark would be found at every index. With both marks empty, from would never
        // advance and the loop would not end.
        if (text == null || startMark == null || endMark == null
                || startMark.length() == 0 || endMark.length() == 0) {
            return results;
        }
        int from = 0;
        while (true) {
            int start = text.indexOf(startMark, from);
            if (start < 0) {
                break;
            }
            int contentStart = start + startMark.length();
            // The end mark is searched only after the start mark, so "[#a[#b#]" gives "a[#b": the
            // second start mark stays in the content.
            int end = text.indexOf(endMark, contentStart);
            if (end < 0) {
                break;
            }
            SearchStrResultModel model = new SearchStrResultModel();
            model.setResult(text.substring(contentStart, end));
            model.setRangeFlagL(new NSRange(start, startMark.length()));
            model.setRangeFlagR(new NSRange(end, endMark.length()));
            results.add(model);
            // Resuming past the end mark means "[#a#][#b#]" yields "a" and then "b".
            from = end + endMark.length();
        }
        return results;
    }
}
