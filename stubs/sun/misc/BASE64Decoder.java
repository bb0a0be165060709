/*
 * Stand-in for JDK 8's internal sun.misc.BASE64Decoder, which JDK 17 no longer has
 * and no registry serves. It holds only the member UrlLoader calls and hands the work
 * on to java.util.Base64 in its MIME form, which skips line breaks.
 * Compiled into module jdk.unsupported with --patch-module (see pom.xml).
 */
package sun.misc;

import java.io.IOException;
import java.util.Base64;

public class BASE64Decoder {
    public byte[] decodeBuffer(String text) throws IOException {
        try {
            return Base64.getMimeDecoder().decode(text);
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }
}
