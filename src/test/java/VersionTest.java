/*
 * Checks that Version keeps its text and compares equal, with an equal hash, to another built from
 * the same text, and that malformed forms are refused.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import org.junit.Test;

public class VersionTest {
    @Test
    public void validVersionsCompareByText() {
        Version version = new Version("1.12.3");
        assertEquals("1.12.3", version.getVersion());
        assertEquals(new Version("1.12.3"), version);
        assertEquals(new Version("1.12.3").hashCode(), version.hashCode());
        assertFalse(version.equals(new Version("1.12.4")));
    }

    @Test
    public void rejectedForms() {
        // These have two parts, an empty part or a letter. Each must throw
        // IllegalArgumentException, and a constructor that accepts one fails the test with that
        // text.
        for (String bad : new String[] {"3.1", "12.3", "1..2", "1.2.", "1.2a", "1."}) {
            try {
                new Version(bad);
                fail(bad);
            } catch (IllegalArgumentException expected) {
            }
        }
    }
}
