// Stand-in for Minecraft's MutableComponent, here only in its translatable form.
package net.minecraft.network.chat;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A translatable component, rendered from the en_us lang file on the classpath. */
public class MutableComponent implements Component {
    private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?([s%])");

    private final String key;
    private final Object[] args;

    MutableComponent(final String key, final Object[] args) {
        this.key = key;
        this.args = args;
    }

    @Override
    public String getString() {
        final String format = lookup();
        if (format == null) {
            return key;
        }
        final Matcher m = ARG.matcher(format);
        final StringBuilder out = new StringBuilder();
        int next = 0;
        while (m.find()) {
            final String text;
            if ("%".equals(m.group(2))) {
                text = "%";
            } else {
                final Object arg = args[m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++];
                text = arg instanceof final Component c ? c.getString() : String.valueOf(arg);
            }
            m.appendReplacement(out, Matcher.quoteReplacement(text));
        }
        m.appendTail(out);
        return out.toString();
    }

    /** The key's text in assets/&lt;namespace&gt;/lang/en_us.json, or null. */
    private String lookup() {
        final String[] parts = key.split("\\.");
        if (parts.length < 2) {
            return null;
        }
        final String path = "assets/" + parts[1] + "/lang/en_us.json";
        try (InputStream in = MutableComponent.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) {
                return null;
            }
            final JsonObject lang = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            final JsonElement text = lang.get(key);
            return text == null ? null : text.getAsString();
        } catch (final IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
