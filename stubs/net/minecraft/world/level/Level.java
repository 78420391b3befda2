// Stand-in for Minecraft's Level, under the game's run-time (SRG) member names.
package net.minecraft.world.level;

import net.minecraft.resources.ResourceKey;

/** A dimension's world, on the client or the server side. */
public class Level {
    private final ResourceKey<Level> dimension;
    private final boolean clientSide;
    private long gameTime;

    public Level(final ResourceKey<Level> dimension, final boolean clientSide) {
        this.dimension = dimension;
        this.clientSide = clientSide;
    }

    /** Whether this is a client-side level. */
    public boolean m_5776_() {
        return clientSide;
    }

    /** Game time in ticks. */
    public long m_46467_() {
        return gameTime;
    }

    public void setGameTime(final long gameTime) {
        this.gameTime = gameTime;
    }

    /** The dimension's key. */
    public ResourceKey<Level> m_46472_() {
        return dimension;
    }
}
