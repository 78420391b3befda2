// Example host: plays Forge, the server and Mekanism so the mod can run here; not in the mod jar.
package example;

import com.briveza.fissionreactoralerts.FissionReactorAlerts;
import com.briveza.fissionreactoralerts.alert.ReactorAlertTracker;

import dev.ftb.mods.ftbchunks.api.FTBChunksAPI;
import dev.ftb.mods.ftblibrary.math.ChunkDimPos;
import dev.ftb.mods.ftbteams.api.Team;

import java.util.UUID;

import mekanism.generators.common.content.fission.FissionReactorMultiblockData;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.ModList;

/**
 * Feeds one reactor the damage readings given, one per tick, and prints what each player reads.
 * A leading {@code ftb} claims the reactor's chunk for a team whose member is the far player.
 */
public final class ReactorAlertsExample {
    private ReactorAlertsExample() {
    }

    public static void main(final String[] args) {
        final boolean ftb = args.length > 0 && "ftb".equals(args[0]);
        if (ftb) {
            ModList.get().markLoaded("ftbchunks", "ftbteams");
        }
        new FissionReactorAlerts();
        final ServerLevel level = new ServerLevel(new MinecraftServer(), new ResourceKey<>(new ResourceLocation("minecraft", "overworld")));
        final FissionReactorMultiblockData reactor = new FissionReactorMultiblockData(new BlockPos(0, 60, 0), new BlockPos(4, 64, 4));
        reactor.inventoryID = UUID.randomUUID();
        reactor.setFormed(true);
        final ServerPlayer near = level.addPlayer(new BlockPos(10, 64, 10));
        final ServerPlayer far = level.addPlayer(new BlockPos(500, 64, 500));
        if (ftb) {
            FTBChunksAPI.api().getManager().claim(new ChunkDimPos(level.m_46472_(), 0, 0), new Team("Reactor Crew", far));
            FTBChunksAPI.api().setManagerLoaded(true);
        }

        for (int tick = ftb ? 1 : 0; tick < args.length; tick++) {
            level.setGameTime(tick);
            reactor.reactorDamage = Double.parseDouble(args[tick]);
            reactor.heatCapacitor.setTemperature(1_000 + 50 * reactor.reactorDamage);
            System.out.println("tick " + tick + ": damage " + reactor.getDamagePercent() + "%");
            // The stand-ins can't weave the mixin, so this makes the call it adds to Mekanism's tick.
            ReactorAlertTracker.onReactorTick(reactor, level);
            near.chat().forEach(line -> System.out.println("  near player reads: " + line));
            far.chat().forEach(line -> System.out.println("  far player reads: " + line));
            near.chat().clear();
            far.chat().clear();
        }
    }
}
