package com.briveza.fissionreactoralerts.alert;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import mekanism.generators.common.content.fission.FissionReactorMultiblockData;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

/** With FTB absent: the nearby alert, the ticks that are ignored, and how reactor state is kept. */
class ReactorAlertTrackerTest {
    @Test
    void alertsNearbyPlayersOncePerDamageEpisode() {
        // The alert count is static and shared between tests, so each test measures from its own
        // start.
        final int before = ReactorAlertTracker.totalAlertsFired();
        final ServerLevel level = TestWorld.level();
        final FissionReactorMultiblockData reactor = TestWorld.reactor(0, UUID.randomUUID());
        // The fraction is dropped from the message: 1234.4 shows as 1234 K.
        reactor.heatCapacitor.setTemperature(1234.4);
        // The centre is (2, 62, 2): one player stands exactly 64 blocks away, the other one more.
        final ServerPlayer near = level.addPlayer(new BlockPos(66, 62, 2));
        final ServerPlayer far = level.addPlayer(new BlockPos(67, 62, 2));
        // 5 latches the alert, 8 keeps it with no second message, 0 clears it, and 3 alerts again.
        final double[] readings = {0, 5, 8, 0, 3};
        final List<Boolean> latched = new ArrayList<>();
        for (int tick = 0; tick < readings.length; tick++) {
            TestWorld.tick(level, reactor, tick, readings[tick]);
            latched.add(ReactorAlertTracker.isReactorAlerted(reactor, level));
        }

        assertEquals(List.of(false, true, true, false, true), latched);
        assertEquals(List.of(
                "Fission reactor at 2, 62, 2 in minecraft:overworld is taking damage: 5% damage, 1234 K.",
                "Fission reactor at 2, 62, 2 in minecraft:overworld is taking damage: 3% damage, 1234 K."), near.chat());
        assertEquals(List.of(), far.chat());
        assertEquals(before + 2, ReactorAlertTracker.totalAlertsFired());
    }

    @Test
    void ignoresClientLevelsAndUnformedReactors() {
        final int before = ReactorAlertTracker.totalAlertsFired();
        final ServerLevel level = TestWorld.level();
        final ServerPlayer near = level.addPlayer(new BlockPos(2, 62, 2));
        final FissionReactorMultiblockData reactor = TestWorld.reactor(0, UUID.randomUUID());
        reactor.reactorDamage = 5;
        // A client-side level of the same dimension: no alert, though the reactor is damaged.
        ReactorAlertTracker.onReactorTick(reactor, new Level(level.m_46472_(), true));
        reactor.setFormed(false);
        ReactorAlertTracker.onReactorTick(reactor, level);

        assertEquals(List.of(), near.chat());
        assertEquals(before, ReactorAlertTracker.totalAlertsFired());
    }

    @Test
    void keepsStateByInventoryIdElsePositionUntilStaleOrNewServer() {
        final int before = ReactorAlertTracker.totalAlertsFired();
        final ServerLevel level = TestWorld.level();
        final UUID id = UUID.randomUUID();
        final FissionReactorMultiblockData reactor = TestWorld.reactor(0, id);
        TestWorld.tick(level, reactor, 0, 5);
        // A new object with the same inventory ID stays latched; without an ID the position keys it.
        TestWorld.tick(level, TestWorld.reactor(0, id), 1, 5);
        // Without an ID the position is the key, separate from the ID key, so this alerts.
        TestWorld.tick(level, TestWorld.reactor(0, null), 2, 5);
        // Same position, still latched; the reactor at x 8 that follows is a new position and
        // alerts, making three.
        TestWorld.tick(level, TestWorld.reactor(0, null), 3, 5);
        TestWorld.tick(level, TestWorld.reactor(8, null), 4, 5);
        assertEquals(before + 3, ReactorAlertTracker.totalAlertsFired());

        // The undamaged reactor at x 8 drives the sweeps: exactly 36,000 ticks unseen is kept,
        // 36,001 is forgotten and alerts again.
        TestWorld.tick(level, TestWorld.reactor(8, null), 36_001, 0);
        TestWorld.tick(level, reactor, 36_001, 5);
        // The ID reactor was last seen at 36,001, now 36,001 ticks ago, so it is forgotten.
        TestWorld.tick(level, TestWorld.reactor(8, null), 72_002, 0);
        TestWorld.tick(level, reactor, 72_002, 5);
        assertEquals(before + 4, ReactorAlertTracker.totalAlertsFired());
        // Game time going backward drops state last seen later; a new server drops all.
        TestWorld.tick(level, TestWorld.reactor(8, null), 100, 0);
        // 100 is earlier than the 72,002 the ID state was last seen at, so that state is dropped
        // and this alerts.
        TestWorld.tick(level, reactor, 100, 5);
        // A fresh level has a new server, so all state is dropped and this alerts too: six in all.
        TestWorld.tick(TestWorld.level(), reactor, 101, 5);
        assertEquals(before + 6, ReactorAlertTracker.totalAlertsFired());
    }
}
