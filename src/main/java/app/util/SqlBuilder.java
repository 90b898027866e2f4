/*
 * Starts a StringBuilder holding head; a null head throws NullPointerException.
 */
package app.util;

/**
 * 拼接 SQL / 日志文本
 */
public class SqlBuilder {

    /**
     * A StringBuilder that starts with head, for chained append calls.
     */
    public static StringBuilder create(String head) {
        return new StringBuilder(head);
    }
}
