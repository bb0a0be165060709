public class CharTypes {
    public static int guard;

    // the typed text without its surrounding blanks
    public static String trimInput(String text) {
        return text.trim();
    }

    // whether the character has a wide (East Asian full-width) glyph
    public static boolean isWide(char ch) {
        // Takes a char, so characters outside the BMP are never wide here; 0x303F is cut out of
        // the 0x2E80–0xA4CF span and counts as narrow.
        return (ch >= 0x1100 && ch <= 0x115F)
            || (ch >= 0x2E80 && ch <= 0xA4CF && ch != 0x303F)
            || (ch >= 0xAC00 && ch <= 0xD7A3)
            || (ch >= 0xF900 && ch <= 0xFAFF)
            || (ch >= 0xFE30 && ch <= 0xFE6F)
            || (ch >= 0xFF00 && ch <= 0xFF60)
            || (ch >= 0xFFE0 && ch <= 0xFFE6);
    }
}
