// Stand-in for Minecraft's BlockPos, under the game's run-time (SRG) member names.
package net.minecraft.core;

/** An immutable block position. */
public record BlockPos(int x, int y, int z) {
    /** The x coordinate. */
    public int m_123341_() {
        return x;
    }

    /** The y coordinate. */
    public int m_123342_() {
        return y;
    }

    /** The z coordinate. */
    public int m_123343_() {
        return z;
    }

    /** Squared distance to another position. */
    public double m_123331_(final BlockPos other) {
        final double dx = x - other.x;
        final double dy = y - other.y;
        final double dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }
}
