// Stand-in for Minecraft's ResourceKey, under the game's run-time (SRG) member names.
package net.minecraft.resources;

/** A typed key; two keys for the same location are equal. */
public record ResourceKey<T>(ResourceLocation location) {
    /** The key's location. */
    public ResourceLocation m_135782_() {
        return location;
    }
}
