/**
 * Holds a version string checked at construction and compares and hashes by that string, so two
 * Versions, or an AtomSource whose atom is a Version, are equal exactly when their strings match.
 * The two parts of the error message are decoded in the static initialiser from XOR-ed character
 * arrays with a five-key cycle.
 */
public class Version extends SymbolicAtom {
    String version;
    private static final String[] labels;

    public Version(String version) {
        if (!isValidVersion(version)) {
            // An invalid string is rejected with IllegalArgumentException, whose message puts the
            // input between the two decoded parts, part 1 first.
            throw new IllegalArgumentException(labels[1] + version + labels[0]);
        } else {
            this.version = version;
        }
    }

    public String getVersion() {
        return this.version;
    }

    public int hashCode() {
        return this.version.hashCode();
    }

    boolean matchesAtom(Atom other) {
        if (!(other instanceof Version)) {
            return false;
        } else {
            return this.version.equals(((Version)other).version);
        }
    }

    public String toString() {
        return this.getVersion();
    }

    // accepts "d.n[.n...]" where the first digit is 0-2 and every part after it is a non-empty digit run
    private static boolean isValidVersion(String s) {
        // Strings shorter than three characters, or whose second character is not a dot, fail at
        // once, so "1." and "12.3" are rejected before the scan.
        if (s.length() >= 3 && s.charAt(1) == '.') {
            char first = s.charAt(0);
            if (first >= '0' && first <= '2') {
                boolean sawDigit = false;

                // Scans right to left down to index 2, so each dot needs digits to its right:
                // "1.2..3" fails at the second dot it meets, and "1.2." fails at its trailing dot.
                for(int index = s.length() - 1; index >= 2; --index) {
                    char ch = s.charAt(index);
                    if ('0' <= ch && ch <= '9') {
                        sawDigit = true;
                    } else {
                        if (ch != '.') {
                            return false;
                        }

                        if (!sawDigit) {
                            return false;
                        }

                        sawDigit = false;
                    }
                }

                // A dot straight after the first one, as in "1..2", leaves sawDigit false and
                // fails here.
                return sawDigit;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    static {
        // parts[0] and parts[1] are decoded with the same key cycle 14, 21, 52, 52, 41 and both
        // interned.
        String[] parts = new String[2];
        char[] chars = "".toCharArray();
        int length = chars.length;

        for(int index = 0; length > index; ++index) {
            char current = chars[index];
            int key;
            switch(index % 5) {
                case 0:
                    key = 14;
                    break;
                case 1:
                    key = 21;
                    break;
                case 2:
                    key = 52;
                    break;
                case 3:
                    key = 52;
                    break;
                default:
                    key = 41;
            }

            chars[index] = (char)(current ^ key);
        }

        parts[0] = (new String(chars)).intern();
        chars = "".toCharArray();
        length = chars.length;

        for(int index = 0; length > index; ++index) {
            char current = chars[index];
            int key;
            switch(index % 5) {
                case 0:
                    key = 14;
                    break;
                case 1:
                    key = 21;
                    break;
                case 2:
                    key = 52;
                    break;
                case 3:
                    key = 52;
                    break;
                default:
                    key = 41;
            }

            chars[index] = (char)(current ^ key);
        }

        parts[1] = (new String(chars)).intern();
        labels = parts;
    }
}
