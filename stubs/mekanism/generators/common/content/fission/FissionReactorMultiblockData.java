// Stand-in for Mekanism Generators' fission reactor multiblock: the state the mod reads, set by hand.
package mekanism.generators.common.content.fission;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

/** A fission reactor multiblock; damage runs from 0 to 100. */
public class FissionReactorMultiblockData {
    public double reactorDamage;
    public UUID inventoryID;
    public final HeatCapacitor heatCapacitor = new HeatCapacitor();
    private final BlockPos minPos;
    private final BlockPos maxPos;
    private boolean formed;

    public FissionReactorMultiblockData(final BlockPos minPos, final BlockPos maxPos) {
        this.minPos = minPos;
        this.maxPos = maxPos;
    }

    public boolean isFormed() {
        return formed;
    }

    public void setFormed(final boolean formed) {
        this.formed = formed;
    }

    public BlockPos getMinPos() {
        return minPos;
    }

    public BlockPos getMaxPos() {
        return maxPos;
    }

    public long getDamagePercent() {
        return Math.round(reactorDamage);
    }

    /** Mekanism's per-tick update of a formed multiblock, where the mod's hook attaches; no work here. */
    public boolean tick(final Level world) {
        return false;
    }

    /** The reactor's heat store. */
    public static final class HeatCapacitor {
        private double temperature;

        /** Temperature in kelvin. */
        public double getTemperature() {
            return temperature;
        }

        public void setTemperature(final double temperature) {
            this.temperature = temperature;
        }
    }
}
