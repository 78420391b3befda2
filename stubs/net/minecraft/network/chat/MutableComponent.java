// Stand-in for Minecraft's MutableComponent, here only in its translatable form.
package net.minecraft.network.chat;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A translatable component, rendered from the en_us lang file of the key's namespace. */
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
        // Reads only the en_us file of the namespace taken from the key's second dot-separated
        // part, unlike Minecraft, which resolves keys through its loaded Language table.
        final String path = "assets/" + key.split("\\.")[1] + "/lang/en_us.json";
        final JsonElement format;
        try (InputStream in = MutableComponent.class.getClassLoader().getResourceAsStream(path)) {
            format = in == null ? null : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().get(key);
        } catch (final IOException e) {
            throw new UncheckedIOException(e);
        }
        if (format == null) {
            return key;
        }
        final Matcher m = ARG.matcher(format.getAsString());
        final StringBuilder out = new StringBuilder();
        int next = 0;
        while (m.find()) {
            Object arg = "%";
            if (!"%".equals(m.group(2))) {
                arg = args[m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++];
            }
            m.appendReplacement(out, Matcher.quoteReplacement(arg instanceof final Component c ? c.getString() : String.valueOf(arg)));
        }
        m.appendTail(out);
        return out.toString();
    }
}
