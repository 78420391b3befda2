// Stand-in for FTB Chunks' ClaimedChunk.
package dev.ftb.mods.ftbchunks.api;

/** A chunk claimed by a team. */
public class ClaimedChunk {
    private final ChunkTeamData teamData;

    public ClaimedChunk(final ChunkTeamData teamData) {
        this.teamData = teamData;
    }

    public ChunkTeamData getTeamData() {
        return teamData;
    }
}
