package com.briveza.fissionreactoralerts.alert;

import com.briveza.fissionreactoralerts.FissionReactorAlerts;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.ModList;

/**
 * Resolves which FTB Team owns a multiblock's chunks and returns its online
 * members, while keeping the hard FTB Chunks/Teams dependency confined to
 * {@link FtbTeamLookupLoaded}.
 *
 * <p>This class deliberately imports NO {@code dev.ftb.mods.*} type. It only checks
 * mod presence, then reflects into {@link FtbTeamLookupLoaded} to do the real
 * lookup. Because {@code FtbTeamLookupLoaded} is only ever loaded behind a presence
 * check that passed, the JVM can resolve it without {@code NoClassDefFoundError};
 * and if loading it still throws, we catch it and degrade to the nearby-player
 * fallback at runtime.
 */
public final class FtbTeamLookup {
    private static final String BRIDGE_CLASS = "com.briveza.fissionreactoralerts.alert.FtbTeamLookupLoaded";

    /**
     * Lazily cached because the mod list is fixed once loading finishes; these flags are
     * unsynchronized and assume calls come from the server thread.
     */
    private static boolean presenceChecked;
    private static boolean present;
    /**
     * Limits the warn-level message to one per run; later failures go only to debug.
     */
    private static boolean warned;

    private FtbTeamLookup() {
    }

    private static boolean isAvailable() {
        if (!presenceChecked) {
            // Both mods are required because the bridge references types from each.
            present = ModList.get().isLoaded("ftbchunks") && ModList.get().isLoaded("ftbteams");
            presenceChecked = true;
        }
        return present;
    }

    /**
     * Collects online members of the team(s) holding the multiblock's chunks into
     * {@code recipients} and returns their names, or {@code null} when the FTB
     * dependencies are absent, no claim is found, or the lookup fails (so the
     * caller falls back to nearby players).
     */
    public static List<String> collectOnlineMembers(final ServerLevel level, final BlockPos min, final BlockPos max, final Set<ServerPlayer> recipients) {
        if (!isAvailable()) {
            return null;
        }
        try {
            // Initializing the bridge only here, after the presence check, keeps its FTB imports
            // from being resolved when the mods are missing.
            final Class<?> bridge = Class.forName(BRIDGE_CLASS, true, FtbTeamLookup.class.getClassLoader());
            // The parameter types must match the bridge signature exactly or this throws
            // NoSuchMethodException and falls back.
            final Method method = bridge.getMethod("collectOnlineMembers", ServerLevel.class, BlockPos.class, BlockPos.class, Set.class);
            @SuppressWarnings("unchecked")
            final List<String> names = (List<String>) method.invoke(null, level, min, max, recipients);
            return names;
        } catch (final InvocationTargetException e) {
            // The real lookup threw; log the root cause and fall back to nearby players.
            report(e.getCause() == null ? e : e.getCause());
        } catch (final ReflectiveOperationException | LinkageError e) {
            report(e);
        }
        // Every failure path returns null so the caller uses nearby players.
        return null;
    }

    private static void report(final Throwable t) {
        if (!warned) {
            warned = true;
            FissionReactorAlerts.LOGGER.warn("FTB Chunks/Teams lookup failed; using nearby-player fallback: {}", t.toString());
        }
        FissionReactorAlerts.LOGGER.debug("FTB lookup failure detail", t);
    }
}
