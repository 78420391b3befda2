package com.briveza.fissionreactoralerts.alert;

import com.briveza.fissionreactoralerts.FissionReactorAlerts;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import mekanism.generators.common.content.fission.FissionReactorMultiblockData;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

/**
 * Bridges the Mekanism fission-reactor tick hook to the pure edge-trigger in
 * {@link DamageAlertState}: looks up (or lazily creates) per-reactor state,
 * dispatches an alert on the 0-to-positive damage edge, reaps state for
 * reactors that stopped ticking, and drops all state when the server changes.
 */
public final class ReactorAlertTracker {
    /**
     * Roughly 30 minutes at 20 ticks per second without a tick before state is dropped.
     */
    private static final long STALE_TICKS = 36_000L;
    /**
     * Sweeps at most once a minute of game time, about 1200 ticks.
     */
    private static final long SWEEP_INTERVAL = 1_200L;

    /**
     * Plain HashMap with no locking; it relies on reactor ticks running on the server thread.
     */
    private static final Map<String, Tracked> STATES = new HashMap<>();
    private static long lastSweep = Long.MIN_VALUE;
    private static WeakReference<MinecraftServer> activeServer = new WeakReference<>(null);

    /** Total alerts fired (incremented per 0-to-positive edge). */
    private static final AtomicInteger TOTAL_ALERTS = new AtomicInteger();

    private ReactorAlertTracker() {
    }

    public static int totalAlertsFired() {
        return TOTAL_ALERTS.get();
    }

    /** Whether this reactor is currently latched (already alerted, hasn't drained to 0). */
    public static boolean isReactorAlerted(final FissionReactorMultiblockData reactor, final ServerLevel level) {
        final Tracked t = STATES.get(reactorKey(reactor, level));
        return t != null && t.alert.isAlerted();
    }

    private static final class Tracked {
        final DamageAlertState alert = new DamageAlertState();
        long lastSeen;
    }

    public static void onReactorTick(final FissionReactorMultiblockData reactor, final Level world) {
        // Client levels are ignored; state and alerts exist only on the server.
        if (world.m_5776_() || !(world instanceof final ServerLevel level)) {
            return;
        }
        if (!reactor.isFormed()) {
            return;
        }
        // A different server, such as a new world in the same process, means old keys and times do
        // not apply, so everything resets.
        if (activeServer.get() != level.m_7654_()) {
            STATES.clear();
            lastSweep = Long.MIN_VALUE;
            activeServer = new WeakReference<>(level.m_7654_());
        }

        // Game time of this level; lastSeen and sweeps compare against it, mixing times across
        // dimensions in the same map.
        final long now = level.m_46467_();
        final String key = reactorKey(reactor, level);
        // Unknown reactors start unlatched, so one already damaged on its first tick alerts at
        // once.
        final Tracked tracked = STATES.computeIfAbsent(key, k -> new Tracked());
        tracked.lastSeen = now;

        // Counted before dispatch so a failed send still counts as a fired alert.
        if (tracked.alert.update(reactor.reactorDamage)) {
            TOTAL_ALERTS.incrementAndGet();
            try {
                AlertDispatcher.dispatch(level, reactor);
            } catch (final Exception | LinkageError t) {
                FissionReactorAlerts.LOGGER.warn("Failed to dispatch fission reactor alert: {}", t.toString());
                FissionReactorAlerts.LOGGER.debug("Dispatch failure detail", t);
            }
        }

        // now < lastSweep catches game time moving backward, e.g. after a time change, which would
        // otherwise stall sweeps.
        if (lastSweep == Long.MIN_VALUE || now < lastSweep || (now - lastSweep) >= SWEEP_INTERVAL) {
            lastSweep = now;
            sweep(now);
        }
    }

    /** Removes states for reactors that haven't ticked in {@link #STALE_TICKS} to bound memory. */
    private static void sweep(final long now) {
        final Iterator<Map.Entry<String, Tracked>> it = STATES.entrySet().iterator();
        while (it.hasNext()) {
            final long lastSeen = it.next().getValue().lastSeen;
            // A lastSeen in the future also means time went backward, so that entry is dropped as
            // well.
            if (now < lastSeen || (now - lastSeen) > STALE_TICKS) {
                it.remove();
            }
        }
    }

    /** Stable key from the multiblock's unique inventory ID, with a positional fallback. */
    private static String reactorKey(final FissionReactorMultiblockData reactor, final ServerLevel level) {
        // The inventory ID persists with the multiblock, so state survives re-forming; the
        // position form changes if the minimum corner moves.
        if (reactor.inventoryID != null) {
            return reactor.inventoryID.toString();
        }
        final BlockPos min = reactor.getMinPos();
        return "pos:" + level.m_46472_().m_135782_() + ":" + min.m_123341_() + "," + min.m_123342_() + "," + min.m_123343_();
    }
}
