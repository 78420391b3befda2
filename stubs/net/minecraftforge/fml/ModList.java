// Stand-in for Forge's ModList.
package net.minecraftforge.fml;

import java.util.HashSet;
import java.util.Set;

/** The ids of the loaded mods; the host marks them. */
public final class ModList {
    private static final ModList INSTANCE = new ModList();

    private final Set<String> loaded = new HashSet<>();

    private ModList() {
    }

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(final String modId) {
        return loaded.contains(modId);
    }

    public void markLoaded(final String... modIds) {
        loaded.addAll(Set.of(modIds));
    }
}
