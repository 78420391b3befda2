// Stand-in for Minecraft's ResourceKey, under the game's run-time (SRG) member names.
package net.minecraft.resources;

/** A typed key; two keys for the same location are equal. */
public final class ResourceKey<T> {
    private final ResourceLocation location;

    public ResourceKey(final ResourceLocation location) {
        this.location = location;
    }

    /** The key's location. */
    public ResourceLocation m_135782_() {
        return location;
    }

    @Override
    public boolean equals(final Object o) {
        return o instanceof final ResourceKey<?> other && location.equals(other.location);
    }

    @Override
    public int hashCode() {
        return location.hashCode();
    }
}
