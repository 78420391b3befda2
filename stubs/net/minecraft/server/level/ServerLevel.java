// Stand-in for Minecraft's ServerLevel, under the game's run-time (SRG) member names.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

/** A server-side level with its players. */
public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();

    public ServerLevel(final MinecraftServer server, final ResourceKey<Level> dimension) {
        super(dimension, false);
        this.server = server;
    }

    /** The level's server. */
    public MinecraftServer m_7654_() {
        return server;
    }

    /** The players in this level. */
    public List<ServerPlayer> m_6907_() {
        return players;
    }

    public ServerPlayer addPlayer(final BlockPos position) {
        final ServerPlayer player = new ServerPlayer(position);
        players.add(player);
        return player;
    }
}
