// Part of the stand-in for the app's backend: reads the multipart/form-data bodies of file uploads.
package backend;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Multipart {
    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern FILE = Pattern.compile("filename=\"([^\"]*)\"");

    static void parse(String contentType, byte[] body, List<Call.Part> parts) {
        int b = contentType.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        byte[] delim = ("--" + contentType.substring(b + 9).replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                return;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headEnd < 0 || next < 0) {
                return;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            Matcher name = NAME.matcher(head);
            Matcher file = FILE.matcher(head);
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            // Only the name and filename parameters of each part's headers are kept. Other part
            // headers, such as a part's Content-Type, are dropped, and a part without a name gets
            // an empty string.
            parts.add(new Call.Part(name.find() ? name.group(1) : "", file.find() ? file.group(1) : null, data));
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
