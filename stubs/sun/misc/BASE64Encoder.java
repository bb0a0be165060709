/*
 * Stand-in for JDK 8's internal sun.misc.BASE64Encoder, which JDK 17 no longer has
 * and no registry serves. It holds only the member UrlLoader calls and hands the work
 * on to java.util.Base64 in its MIME form, which breaks long output into lines.
 * Compiled into module jdk.unsupported with --patch-module (see pom.xml).
 */
package sun.misc;

import java.util.Base64;

public class BASE64Encoder {
    public String encode(byte[] bytes) {
        return Base64.getMimeEncoder().encodeToString(bytes);
    }
}
