/*
 * Part of the backend server stand-in: the request refs and paths are the app's own string
 * resources, read from src/main/res/values/strings.xml so that both sides name them once.
 */
package relayserver;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Refs {
    private static Map<String, String> values;

    private Refs() {
    }

    /** The value of the app's string resource with this name. */
    public static synchronized String of(String name) {
        if (values == null) {
            values = new HashMap<>();
            try {
                String xml = new String(Files.readAllBytes(Paths.get("src/main/res/values/strings.xml")), "UTF-8");
                // Values stay raw: XML entities and backslash escapes are not resolved, unlike
                // Android's getString.
                Matcher m = Pattern.compile("<string name=\"(\\w+)\"[^>]*>([^<]*)</string>").matcher(xml);
                while (m.find()) {
                    values.put(m.group(1), m.group(2));
                }
            } catch (Exception e) {
                throw new IllegalStateException("strings.xml not readable from " + Paths.get("").toAbsolutePath(), e);
            }
        }
        String v = values.get(name);
        if (v == null) {
            throw new IllegalArgumentException("no string resource " + name);
        }
        return v;
    }
}
