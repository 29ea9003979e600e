package app.util2;

/**
 * Hex digits to their values.
 */
public class HexUtil {

    /**
     * The value of one hex digit (0-9, A-F, a-f); -1 for any other character.
     */
    public static int toNibble(char c) {
        return Character.digit(c, 16);
    }
}
