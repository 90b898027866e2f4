/*
 * Downloads a CSV file over HTTP and splits its text into rows of comma-separated fields. readRows
 * starts a thread that fills a shared list through parse, then blocks until that thread ends.
 * parse is also called directly on packaged asset files.
 */
package app.io;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 读取服务器上的 CSV 数据文件
 */
public class CsvReader {

    /**
     * Rows of the CSV file at url, header first; an empty list when it cannot be read. Android
     * refuses network on the main thread, so the download runs on a worker thread that this call
     * waits for.
     */
    public List<String[]> readRows(final String url) {
        // This list is shared with the worker. join below makes the worker's additions visible to
        // this thread before rows is returned.
        final List<String[]> rows = new ArrayList<String[]>();
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    // Connecting gives up after 10 seconds and each read after 30. A timeout is an
                    // IOException and leaves rows empty.
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(30000);
                    // Any status other than 200, even another 2xx, leaves rows empty.
                    if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        Log.e("CsvReader", "=====读取失败 " + conn.getResponseCode() + " " + url);
                        return;
                    }
                    InputStream in = conn.getInputStream();
                    try {
                        rows.addAll(parse(in));
                    } finally {
                        in.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        });
        worker.start();
        try {
            worker.join();
        } catch (InterruptedException e) {
            // Restores the interrupt flag for the caller. The worker keeps running, but its rows
            // are dropped and a fresh empty list is returned.
            Thread.currentThread().interrupt();
            return new ArrayList<String[]>();
        }
        return rows;
    }

    /**
     * Splits UTF-8 CSV text into rows of fields at "\n" and ",". Each line keeps its "\r" (a CRLF
     * file leaves it on the last field), empty lines are skipped, and empty fields are kept:
     * "a,,b\r\n" gives {"a", "", "b\r"}.
     */
    public static List<String[]> parse(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        // The whole body is buffered before decoding, so a multi-byte UTF-8 character split across
        // two reads is not broken.
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        String text = new String(out.toByteArray(), "UTF-8");
        List<String[]> rows = new ArrayList<String[]>();
        // String.split drops trailing empty strings, so a final newline adds no row.
        for (String line : text.split("\n")) {
            if (line.trim().length() == 0) {
                continue;
            }
            // Limit -1 keeps trailing empty fields, so "a,b," gives three fields. Quotes are
            // ordinary characters, so a comma inside quotes still splits.
            rows.add(line.split(",", -1));
        }
        return rows;
    }
}
