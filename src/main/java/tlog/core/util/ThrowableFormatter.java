/*
 * Turns a throwable and its cause chain into text, root cause first, with each enclosing throwable
 * following it prefixed by Caused by. collectStackFrames extracts the at-lines of one throwable's
 * printed trace. formatCauseChain then strips from each cause the frames it shares with the
 * throwable wrapping it.
 */
package tlog.core.util;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import common.text.StrUtils;

public class ThrowableFormatter {

    public static final String lineSeparator = System.getProperty("line.separator");

    public static String formatCauseChain(Throwable error) {

        ArrayList<Throwable> list = new ArrayList<>();
        // error must be non-null, since an empty list makes list.get(length - 1) throw. The
        // contains check stops at the first throwable already seen, so a cyclic cause chain ends
        // instead of looping.
        Throwable throwable = error;

        // 收集
        while (throwable != null && !list.contains(throwable)) {
            list.add(throwable);
            throwable = throwable.getCause();
        }

        int length = list.size();

        ArrayList<String> result = new ArrayList<>();

        List<String> frames = collectStackFrames(list.get(length - 1));

        // Example: A caused by B caused by C gives list [A, B, C]. The output is C with its
        // frames, then Caused by B, then Caused by A with all of A's frames, since index 0 has
        // nothing enclosing it.
        while (--length >= 0) {
            List<String> expectedLastBefore = frames;

            if (length != 0) {
                frames = collectStackFrames(list.get(length - 1));

                int len1 = expectedLastBefore.size() - 1;
                int len2 = frames.size() - 1;

                // drop trailing frames shared with the enclosing throwable
                while (len1 >=0 && len2>=0) {
                    String str1 = frames.get(len2);
                    String str2 = expectedLastBefore.get(len1);
                    if(str1.equals(str2)) {
                        expectedLastBefore.remove(len1);
                    }

                    len1--;
                    len2--;
                }
            }

            if (length == list.size() - 1) {
                result.add(list.get(length).toString());
            } else {
                result.add(StrUtils.newBuilder(" Caused by: ").append(list.get(length).toString()).toString());
            }

            result.addAll(expectedLastBefore);
        }

        StringBuilder builder = new StringBuilder();

        for (String line:result) {
            builder.append(line);
            builder.append(lineSeparator);
        }

        return builder.toString();
    }

    public static List<String> collectStackFrames(Throwable error) {

        StringWriter sw = new StringWriter();
        error.printStackTrace(new PrintWriter(sw, true));
        String result = sw.toString();

        StringTokenizer stringTokenizer = new StringTokenizer(result, lineSeparator);
        ArrayList<String> frames = new ArrayList<>();

        boolean hit = false;

        while (stringTokenizer.hasMoreTokens()) {
            String token = stringTokenizer.nextToken();
            int i = token.indexOf("at");
            // A frame line has only whitespace before its first "at". The first non-frame line
            // after the frames, such as a Caused by line, ends the scan, so nested causes' frames
            // are excluded.
            if (i != -1 && token.substring(0, i).trim().isEmpty()) {
                hit = true;
                frames.add(token);
            } else if (hit) {
                break;
            }
        }

        return frames;
    }
}
