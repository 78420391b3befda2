package com.briveza.fissionreactoralerts.alert;

import java.util.UUID;

import mekanism.generators.common.content.fission.FissionReactorMultiblockData;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;

/** Builds stand-in worlds and ticks reactors the way the hook does. */
final class TestWorld {
    private TestWorld() {
    }

    /** An overworld on a server of its own. */
    static ServerLevel level() {
        // Each call makes a new server, so the tracker starts with no state for it.
        return new ServerLevel(new MinecraftServer(), new ResourceKey<>(new ResourceLocation("minecraft", "overworld")));
    }

    /** A formed reactor from (minX, 60, 0) to (minX + 4, 64, 4). */
    static FissionReactorMultiblockData reactor(final int minX, final UUID inventoryId) {
        // A 5-block cube whose centre, (minX + 2, 62, 2), appears in the alert text.
        final FissionReactorMultiblockData reactor = new FissionReactorMultiblockData(new BlockPos(minX, 60, 0), new BlockPos(minX + 4, 64, 4));
        reactor.inventoryID = inventoryId;
        reactor.setFormed(true);
        return reactor;
    }

    /** One reactor tick at the given game time and damage, as the hook reports it. */
    static void tick(final ServerLevel level, final FissionReactorMultiblockData reactor, final long time, final double damage) {
        // Time and damage are set before the tick, since the tracker reads both.
        level.setGameTime(time);
        reactor.reactorDamage = damage;
        ReactorAlertTracker.onReactorTick(reactor, level);
    }
}
