// Stand-in for Minecraft's chat Component, under the game's run-time (SRG) member names.
package net.minecraft.network.chat;

/** Chat text; a lambda gives a plain-text component. */
public interface Component {
    /** The text as the game client would render it. */
    String getString();

    /** A translatable component. */
    static MutableComponent m_237110_(final String key, final Object... args) {
        return new MutableComponent(key, args);
    }
}
