package a.b.a;

import android.app.Activity;

import app.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

/**
 * 日期与界面的公共方法（与 DateUtil 相同的部分直接调用 DateUtil）
 */
public class C {

    public static void a(Activity activity, int colorRes) {
        DateUtil.setStatusBarColor(activity, colorRes);
    }

    public static void a(Activity activity, int iconRes, String title) {
        DateUtil.setupTitleBar(activity, iconRes, title);
    }

    public static void a(Activity activity, int iconRes, int titleRes) {
        DateUtil.setupTitleBar(activity, iconRes, titleRes);
    }

    public static String b() {
        return DateUtil.currentDateTime();
    }

    public static boolean b(String a, String b) {
        return DateUtil.isMatch(a, b);
    }

    public static String g(String dateTime) {
        return DateUtil.toDateString(dateTime);
    }

    /**
     * 今天加 days 天的日期（days 为负时向前）
     */
    public static Date b(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    /**
     * 月份 "1".."12"
     */
    public static String b(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return String.valueOf(calendar.get(Calendar.MONTH) + 1);
    }

    /**
     * 几号 "1".."31"
     */
    public static String a(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * 今天加 days 天的日期 yyyy-MM-dd
     */
    public static String c(int days) {
        return new SimpleDateFormat("yyyy-MM-dd").format(b(days));
    }

    /**
     * 按 key 升序排列的新 Map（yyyy-MM-dd 的 key 即按日期先后）
     */
    public static Map<String, Integer> a(Map<String, Integer> map) {
        return new TreeMap<String, Integer>(map);
    }
}
