package progress.message.util;

/**
 * String helpers for the connection protocol.
 */
public final class StringUtil {

    private StringUtil() {
    }

    /**
     * Get the number of bytes that StreamUtil.writeUTF writes for a string: its 2-byte length,
     * then each char in modified UTF-8 (1 byte for 0x0001 to 0x007F, 3 above 0x07FF, else 2).
     *
     * @param s the string to measure
     * @return the encoded size, the length prefix included
     */
    public static int lengthUTF(String s) {
        int size = 2;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c >= 0x0001 && c <= 0x007F)
                size += 1;
            else if (c > 0x07FF)
                size += 3;
            else
                size += 2;
        }
        return size;
    }
}
