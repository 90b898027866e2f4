/*
 * Opens a file from the app's assets, unwrapping a zip archive when the name asks for it, and
 * hands the stream to CsvReader.parse to split into rows. Errors are printed with printStackTrace
 * instead of being thrown.
 */
package app.io;

import com.selsavik.wisdom.MyApplication;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 读取随应用打包的数据文件(assets)
 */
public class ArchiveReader {

    /**
     * Rows of the packaged data file at path (a leading "/" is dropped), header first, split as
     * CsvReader.parse does. A ".zip" file is read through its first file entry. A missing or
     * unreadable file gives an empty list, never null.
     */
    public List<String[]> readEntries(String path) {
        List<String[]> rows = new ArrayList<String[]>();
        if (path == null) {
            return rows;
        }
        // AssetManager.open takes paths relative to the assets root, so a leading slash would not
        // resolve.
        String assetPath = path.startsWith("/") ? path.substring(1) : path;
        InputStream in = null;
        try {
            in = MyApplication.appContext.getAssets().open(assetPath);
            if (assetPath.toLowerCase().endsWith(".zip")) {
                // Reassigning in makes the finally block close the zip stream, which also closes
                // the asset stream beneath it.
                ZipInputStream zin = new ZipInputStream(in);
                in = zin;
                ZipEntry entry = zin.getNextEntry();
                // Directory entries carry no bytes, so they are passed over.
                while (entry != null && entry.isDirectory()) {
                    entry = zin.getNextEntry();
                }
                if (entry == null) {
                    return rows;
                }
            }
            // For a zip, parse sees the stream end at the end of the current entry, because
            // ZipInputStream.read returns -1 there.
            rows = CsvReader.parse(in);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return rows;
    }
}
