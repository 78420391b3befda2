// Stand-in for FTB Teams' Team.
package dev.ftb.mods.ftbteams.api;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/** A named team and its online members. */
public class Team {
    private final String name;
    private final List<ServerPlayer> onlineMembers;

    public Team(final String name, final ServerPlayer... onlineMembers) {
        this.name = name;
        this.onlineMembers = List.of(onlineMembers);
    }

    public Component getName() {
        return () -> name;
    }

    public List<ServerPlayer> getOnlineMembers() {
        return onlineMembers;
    }
}
