/*
 * Builds and sends one damage alert for a formed fission reactor. It takes the reactor's center,
 * dimension, damage percent and rounded temperature, then asks FtbTeamLookup to fill the recipient
 * set with online team members. When that lookup returns null, players within 64 blocks of the
 * center are used instead. Every recipient gets the same chat component, and the alert is always
 * logged as a warning.
 */
package com.briveza.fissionreactoralerts.alert;

import com.briveza.fissionreactoralerts.FissionReactorAlerts;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import mekanism.generators.common.content.fission.FissionReactorMultiblockData;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

/** Sends the damage alert to the owning FTB Team's online members (or to nearby players as a fallback) and logs it. */
public final class AlertDispatcher {
    /** Proximity fallback radius (blocks) when FTB Chunks/Teams don't resolve the reactor. */
    private static final double NEARBY_RADIUS = 64.0;

    private AlertDispatcher() {
    }

    public static void dispatch(final ServerLevel level, final FissionReactorMultiblockData reactor) {
        final BlockPos min = reactor.getMinPos();
        final BlockPos max = reactor.getMaxPos();
        // Integer division truncates toward zero, so min x -3 and max x 2 give center x 0.
        final BlockPos center = new BlockPos((min.m_123341_() + max.m_123341_()) / 2, (min.m_123342_() + max.m_123342_()) / 2, (min.m_123343_() + max.m_123343_()) / 2);
        final String posText = center.m_123341_() + ", " + center.m_123342_() + ", " + center.m_123343_();
        final String dimText = level.m_46472_().m_135782_().toString();
        final long damagePct = reactor.getDamagePercent();
        // Temperature is stored in Kelvin.
        final long tempK = Math.round(reactor.heatCapacitor.getTemperature());

        // The set drops a player reached through two teams and keeps the order players were added.
        final Set<ServerPlayer> recipients = new LinkedHashSet<>();
        final List<String> teamNames = FtbTeamLookup.collectOnlineMembers(level, min, max, recipients);
        if (teamNames == null) {
            // Dependencies absent or no team found: alert nearby players instead.
            final double r2 = NEARBY_RADIUS * NEARBY_RADIUS;
            for (final ServerPlayer p : level.m_6907_()) {
                // The check is against the squared radius, 4096 for 64 blocks.
                if (p.m_20183_().m_123331_(center) <= r2) {
                    recipients.add(p);
                }
            }
        }

        // The team variant is used only when at least one team name came back, and it lists the
        // names as "A, B".
        final MutableComponent component = (teamNames == null || teamNames.isEmpty())
                ? Component.m_237110_("message.fissionreactoralerts.damage", posText, dimText, damagePct, tempK)
                : Component.m_237110_("message.fissionreactoralerts.damage_team", posText, dimText, damagePct, tempK, String.join(", ", teamNames));

        for (final ServerPlayer p : recipients) {
            p.m_213846_(component);
        }

        // This runs even with zero recipients, so the log still records an alert that reached no
        // one.
        FissionReactorAlerts.LOGGER.warn(
                "Fission reactor taking damage at {} in {} (damage {}%, temp {} K) \u2014 alerted {} player(s){}",
                posText, dimText, damagePct, tempK, recipients.size(), (teamNames == null || teamNames.isEmpty()) ? "" : " of team(s) " + teamNames);
    }
}
