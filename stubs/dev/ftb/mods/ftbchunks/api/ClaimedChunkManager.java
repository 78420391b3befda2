// Stand-in for FTB Chunks' ClaimedChunkManager.
package dev.ftb.mods.ftbchunks.api;

import dev.ftb.mods.ftblibrary.math.ChunkDimPos;
import dev.ftb.mods.ftbteams.api.Team;

import java.util.HashMap;
import java.util.Map;

/** The server's chunk claims. */
public class ClaimedChunkManager {
    private final Map<ChunkDimPos, ClaimedChunk> claims = new HashMap<>();

    /** The claim on this chunk, or null. */
    public ClaimedChunk getChunk(final ChunkDimPos pos) {
        return claims.get(pos);
    }

    public void claim(final ChunkDimPos pos, final Team team) {
        claims.put(pos, new ClaimedChunk(new ChunkTeamData(team)));
    }
}
