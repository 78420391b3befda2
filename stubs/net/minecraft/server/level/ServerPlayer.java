// Stand-in for Minecraft's ServerPlayer, under the game's run-time (SRG) member names.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;

/** A player on the server; keeps its chat as the game would show it. */
public class ServerPlayer {
    private final BlockPos position;
    private final List<String> chat = new ArrayList<>();

    public ServerPlayer(final BlockPos position) {
        this.position = position;
    }

    /** The player's block position. */
    public BlockPos m_20183_() {
        return position;
    }

    /** Sends a system message to the player's chat. */
    public void m_213846_(final Component message) {
        chat.add(message.getString());
    }

    public List<String> chat() {
        return chat;
    }
}
