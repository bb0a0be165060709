/*
 * Checks UrlLoader against a temporary folder. buildUrl joins a code base URI with a file name,
 * and fetchBytes reads that file whole or returns null when it is missing. readAll keeps reading
 * past what available reports, and Base64 encoding round-trips.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.SequenceInputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UrlLoaderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void buildsTheUrlAndFetchesItsBytes() throws Exception {
        byte[] content = "stem 4 leaf 2\n".getBytes(StandardCharsets.US_ASCII);
        File file = folder.newFile("values.txt");
        Files.write(file.toPath(), content);
        // The folder's URI ends in a slash, as File.toURI gives for a directory.
        String codeBase = folder.getRoot().toURI().toString();
        URL url = UrlLoader.buildUrl(codeBase, "values.txt");
        assertEquals(file.toURI().toURL(), url);
        assertArrayEquals(content, UrlLoader.fetchBytes(url));
    }

    @Test
    public void readsPastTheFirstAvailableBytesAndAMissingFileGivesNull() throws Exception {
        // available() counts only the first part of this stream
        SequenceInputStream parts = new SequenceInputStream(
                new ByteArrayInputStream(new byte[] {1, 2}), new ByteArrayInputStream(new byte[] {3}));
        assertArrayEquals(new byte[] {1, 2, 3}, UrlLoader.readAll(parts));
        assertNull(UrlLoader.fetchBytes(new File(folder.getRoot(), "missing.txt").toURI().toURL()));
    }

    @Test
    public void base64KnownPairAndRoundTrip() throws Exception {
        // Five bytes give eight characters, the last group padded with one equals sign.
        assertEquals("aGVsbG8=", UrlLoader.encodeBase64("hello".getBytes(StandardCharsets.US_ASCII)));
        assertArrayEquals("hello".getBytes(StandardCharsets.US_ASCII), UrlLoader.decodeBase64("aGVsbG8="));
        byte[] bytes = new byte[300];
        // Byte values wrap: k = 37 gives 259, stored as 3, and k = 19 gives 133, stored as -123,
        // so values of both signs are covered.
        for (int k = 0; k < bytes.length; k++) bytes[k] = (byte) (k * 7);
        assertArrayEquals(bytes, UrlLoader.decodeBase64(UrlLoader.encodeBase64(bytes)));
    }
}
