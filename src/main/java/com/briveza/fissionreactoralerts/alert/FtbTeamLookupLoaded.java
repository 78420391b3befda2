package com.briveza.fissionreactoralerts.alert;

import com.briveza.fissionreactoralerts.FissionReactorAlerts;

import dev.ftb.mods.ftbchunks.api.ClaimedChunk;
import dev.ftb.mods.ftbchunks.api.ClaimedChunkManager;
import dev.ftb.mods.ftbchunks.api.FTBChunksAPI;
import dev.ftb.mods.ftblibrary.math.ChunkDimPos;
import dev.ftb.mods.ftbteams.api.Team;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.ModList;

import org.jetbrains.annotations.Nullable;

/**
 * Hard-dependent FTB Chunks/Teams lookup. This is the ONLY class that references
 * {@code dev.ftb.mods.*} types; it is only ever loaded (reflectively, by
 * {@link FtbTeamLookup}) after both mods' presence checks have passed. Any failure
 * is logged and yields {@code null}, so the caller degrades to the nearby-player
 * fallback rather than crashing.
 */
public final class FtbTeamLookupLoaded {
    private static boolean presenceChecked;
    private static boolean present;
    private static boolean warned;

    private FtbTeamLookupLoaded() {
    }

    /**
     * Repeats the outer presence check so the bridge also returns null when invoked directly
     * without the mods.
     */
    private static boolean isAvailable() {
        if (!presenceChecked) {
            present = ModList.get().isLoaded("ftbchunks") && ModList.get().isLoaded("ftbteams");
            presenceChecked = true;
        }
        return present;
    }

    /** @see FtbTeamLookup#collectOnlineMembers */
    @Nullable
    public static List<String> collectOnlineMembers(final ServerLevel level, final BlockPos min, final BlockPos max, final Set<ServerPlayer> recipients) {
        if (!isAvailable()) {
            return null;
        }
        try {
            // Before claims are loaded, getManager cannot be relied upon, so this counts as no
            // claim.
            if (!FTBChunksAPI.api().isManagerLoaded()) {
                return null;
            }
            final ClaimedChunkManager manager = FTBChunksAPI.api().getManager();
            // A set so a team claiming several overlapped chunks is listed and messaged once.
            final Set<Team> teams = new LinkedHashSet<>();
            // A multiblock may straddle chunk boundaries, so check every chunk its bounding box overlaps.
            for (int cx = min.m_123341_() >> 4; cx <= max.m_123341_() >> 4; cx++) {
                for (int cz = min.m_123343_() >> 4; cz <= max.m_123343_() >> 4; cz++) {
                    final ClaimedChunk chunk = manager.getChunk(new ChunkDimPos(level.m_46472_(), cx, cz));
                    // Unclaimed chunks yield null and are skipped.
                    if (chunk != null && chunk.getTeamData() != null) {
                        final Team team = chunk.getTeamData().getTeam();
                        if (team != null) {
                            teams.add(team);
                        }
                    }
                }
            }
            if (teams.isEmpty()) {
                // Null rather than an empty list tells the caller no claim exists and nearby
                // players should be used.
                return null;
            }
            final List<String> names = new ArrayList<>();
            for (final Team team : teams) {
                names.add(team.getName().getString());
                // Members are added into the caller's set, so recipients is filled as a side
                // effect.
                recipients.addAll(team.getOnlineMembers());
            }
            return names;
        } catch (final Exception | LinkageError t) {
            report(t);
            return null;
        }
    }

    private static void report(final Throwable t) {
        if (!warned) {
            warned = true;
            FissionReactorAlerts.LOGGER.warn("FTB Chunks/Teams lookup failed: {}", t.toString());
        }
        FissionReactorAlerts.LOGGER.debug("FTB lookup failure detail", t);
    }
}
