/*
 * An identity function: read keeps no state and returns its argument, null included.
 */
package app.main.core.util;

/**
 * Reads a kept setting string. The string is returned exactly as given; nothing is decoded.
 */
public class ArchiveReader {

    public static String read(String s) {
        return s;
    }
}
