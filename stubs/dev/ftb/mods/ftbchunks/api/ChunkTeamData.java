// Stand-in for FTB Chunks' ChunkTeamData.
package dev.ftb.mods.ftbchunks.api;

import dev.ftb.mods.ftbteams.api.Team;

/** A team's claim data. */
public class ChunkTeamData {
    private final Team team;

    public ChunkTeamData(final Team team) {
        this.team = team;
    }

    public Team getTeam() {
        return team;
    }
}
