/*
 * Static helpers for several jobs: current date strings in the device's default time zone, date
 * arithmetic with Calendar, day counts between date strings, a shuffled pick of distinct ints,
 * order-free comparison of answer letters, and status bar and title bar setup for an Activity. The
 * only shared state is the Random used by randomIndexes, which refresh replaces. The title bar
 * helpers expect views with the ids iv_navi_img and tv_navi_title in the activity's layout.
 */
package app.util;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import b.c.a.l.StatusBarHelper;

import com.selsavik.wisdom.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.TreeMap;

/**
 * 日期、随机数、答案比较以及标题栏的公共方法
 */
public class DateUtil {

    /**
     * Random source of randomIndexes; refresh() replaces it with a newly seeded one.
     */
    private static Random random = new Random();

    /**
     * A new SimpleDateFormat is made per call because that class cannot be shared between threads.
     * It uses the default locale and time zone.
     */
    private static String format(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /**
     * 当前日期时间 yyyy-MM-dd HH:mm:ss
     */
    public static String currentDateTime() {
        return format("yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 当前日期 yyyy-MM-dd
     */
    public static String today() {
        return format("yyyy-MM-dd");
    }

    /**
     * Date part of a date-time string: "2024-03-05 10:20:30" gives "2024-03-05". A string without
     * a time is returned as it is.
     */
    public static String toDateString(String dateTime) {
        if (dateTime == null) {
            return null;
        }
        // Splits at the first space, so "2024-03-05 10:20:30.5" still gives "2024-03-05".
        int idx = dateTime.indexOf(' ');
        return idx < 0 ? dateTime : dateTime.substring(0, idx);
    }

    /**
     * 当前考试年度(当前年份)，如 "2024"
     */
    public static String currentExamPeriod() {
        return format("yyyy");
    }

    /**
     * Up to count distinct random ints in [min, max], in random order. No more than the range holds
     * are returned; max below min gives an empty list.
     */
    public static List<Integer> randomIndexes(int min, int max, int count) {
        List<Integer> all = new ArrayList<Integer>();
        // Every value in the range is listed before the shuffle, so the cost grows with max - min
        // + 1, not with count.
        for (int i = min; i <= max; i++) {
            all.add(i);
        }
        Collections.shuffle(all, random);
        // Clamping example: min 3, max 5 and count 5 give n = 3; a count of -2 gives n = 0.
        int n = Math.min(Math.max(count, 0), all.size());
        // Copied out of subList so the result does not depend on the shuffled backing list.
        return new ArrayList<Integer>(all.subList(0, n));
    }

    /**
     * 今天加 days 天的日期（days 为负时向前）
     */
    public static Date dateAfterDays(int days) {
        Calendar calendar = Calendar.getInstance();
        // Adding to DAY_OF_MONTH rolls over months and years, so Jan 31 plus 1 gives Feb 1. The
        // time of day is kept.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    /**
     * 月份 "1".."12"
     */
    public static String monthOf(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.MONTH counts from 0, so March is 2 and adding 1 gives "3".
        return String.valueOf(calendar.get(Calendar.MONTH) + 1);
    }

    /**
     * 几号 "1".."31"
     */
    public static String dayOfMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * 今天加 days 天的日期 yyyy-MM-dd
     */
    public static String dateStringAfterDays(int days) {
        return new SimpleDateFormat("yyyy-MM-dd").format(dateAfterDays(days));
    }

    /**
     * 按 key 升序排列的新 Map（yyyy-MM-dd 的 key 即按日期先后）
     */
    public static Map<String, Integer> sortedByKey(Map<String, Integer> map) {
        // Keys compare as strings, so only zero-padded dates sort by date: "2024-10-01" comes
        // before "2024-9-01". A null key throws NullPointerException, and the map passed in is
        // left as it is.
        return new TreeMap<String, Integer>(map);
    }

    /**
     * Whole days between the date parts of two date or date-time strings, whichever comes first
     * (never negative). "2024-03-01 23:00:00" and "2024-03-03 01:00:00" give 2. A null or
     * unreadable date gives 0.
     */
    public static long daysBetween(String a, String b) {
        if (a == null || b == null) {
            return 0;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Both dates are read as UTC midnights, so a daylight-saving day still counts as one.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            // DateFormat.parse(String) reads from the start and ignores trailing text, which drops
            // the time part. The parser is lenient, so "2024-02-30" is read as March 1.
            long diff = sdf.parse(b.trim()).getTime() - sdf.parse(a.trim()).getTime();
            // Both values are UTC midnights, so the difference divides exactly by a day's
            // milliseconds.
            return Math.abs(diff) / (24L * 60 * 60 * 1000);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * True when the answer holds the same option letters as the correct option, in any order:
     * "CA" matches "AC". Surrounding blanks are ignored; null matches nothing.
     */
    public static boolean isMatch(String a, String b) {
        if (a == null || b == null) {
            return false;
        }
        // Every char counts, repeats and case included: "AA" does not match "A", and "a" does not
        // match "A".
        char[] x = a.trim().toCharArray();
        char[] y = b.trim().toCharArray();
        Arrays.sort(x);
        Arrays.sort(y);
        return Arrays.equals(x, y);
    }

    /**
     * 重新生成随机数种子（界面上无可见变化）
     */
    public static void refresh() {
        random = new Random();
    }

    /**
     * 沉浸式状态栏：状态栏使用颜色资源 colorRes
     */
    public static void setStatusBarColor(Activity activity, int colorRes) {
        StatusBarHelper.apply(activity);
        // ContextCompat.getColor turns the resource id into the ARGB color int that the window
        // takes.
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }

    /**
     * 设置标题栏的返回图标和标题（需在 setContentView 之后调用）
     */
    public static void setupTitleBar(Activity activity, int iconRes, String title) {
        ImageView naviImage = (ImageView) activity.findViewById(R.id.iv_navi_img);
        naviImage.setImageResource(iconRes);
        TextView naviTitle = (TextView) activity.findViewById(R.id.tv_navi_title);
        naviTitle.setText(title);
    }

    public static void setupTitleBar(Activity activity, int iconRes, int titleRes) {
        // Resolves the string resource first, then reuses the view lookup of the String overload.
        setupTitleBar(activity, iconRes, activity.getString(titleRes));
    }
}
