/*
 * Runs ReactorAlertTracker with FTB marked loaded. A damaged reactor in claimed chunks must alert
 * only the claiming teams' online members, with the team names in the message. An unclaimed chunk,
 * or a claim manager not yet loaded, leaves the alert with nearby players. The FTBChunksAPI
 * instance, its claims and its loaded flag are static, so they carry over between the tests.
 */
package com.briveza.fissionreactoralerts.alert;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.ftb.mods.ftbchunks.api.FTBChunksAPI;
import dev.ftb.mods.ftblibrary.math.ChunkDimPos;
import dev.ftb.mods.ftbteams.api.Team;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.ModList;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** With FTB Chunks and Teams loaded, the claiming team's online members are alerted. */
class TeamAlertTest {
    @BeforeAll
    static void loadFtb() {
        ModList.get().markLoaded("ftbchunks", "ftbteams");
    }

    /**
     * Claims chunk (chunkX, 0) in the level's dimension; TestWorld reactors span z 0 to 4, so they
     * always lie in chunk z 0.
     */
    private static void claim(final ServerLevel level, final int chunkX, final Team team) {
        FTBChunksAPI.api().getManager().claim(new ChunkDimPos(level.m_46472_(), chunkX, 0), team);
    }

    @Test
    void alertsOnlineMembersOfClaimingTeams() {
        FTBChunksAPI.api().setManagerLoaded(true);
        final ServerLevel level = TestWorld.level();
        final ServerPlayer near = level.addPlayer(new BlockPos(2, 62, 2));
        final ServerPlayer member = level.addPlayer(new BlockPos(900, 62, 900));
        claim(level, 0, new Team("Alpha", member));
        TestWorld.tick(level, TestWorld.reactor(0, null), 0, 5);
        // The member 900 blocks away is expected to get the message and the player at the centre
        // nothing; the temperature was never set, so it reads 0 K.
        assertEquals(List.of("Fission reactor of team Alpha at 2, 62, 2 in minecraft:overworld is taking damage: 5% damage, 0 K."), member.chat());
        assertEquals(List.of(), near.chat());

        // From x 30 to 34 the reactor spans chunks 1 and 2, claimed by two teams sharing a member.
        member.chat().clear();
        claim(level, 1, new Team("Beta", member));
        claim(level, 2, new Team("Gamma", member));
        // Blocks 30 to 34 cover chunk 1 (16 to 31) and chunk 2 (32 to 47), and the centre x is 32;
        // both teams are expected in one message, joined by a comma.
        TestWorld.tick(level, TestWorld.reactor(30, null), 1, 7);
        assertEquals(List.of("Fission reactor of team Beta, Gamma at 32, 62, 2 in minecraft:overworld is taking damage: 7% damage, 0 K."), member.chat());
        assertEquals(List.of(), near.chat());
    }

    @Test
    void fallsBackToNearbyPlayersWithoutClaim() {
        final ServerLevel level = TestWorld.level();
        final ServerPlayer near = level.addPlayer(new BlockPos(2, 62, 2));
        final ServerPlayer member = level.addPlayer(new BlockPos(900, 62, 900));
        claim(level, 0, new Team("Alpha", member));
        // Claims not loaded yet count as no claim.
        FTBChunksAPI.api().setManagerLoaded(false);
        TestWorld.tick(level, TestWorld.reactor(0, null), 0, 5);
        // Chunk -1 is unclaimed.
        FTBChunksAPI.api().setManagerLoaded(true);
        // Blocks -16 to -12 lie in chunk -1 and centre on x -14, which is 16 blocks from the near
        // player.
        TestWorld.tick(level, TestWorld.reactor(-16, null), 1, 6);

        assertEquals(List.of(
                "Fission reactor at 2, 62, 2 in minecraft:overworld is taking damage: 5% damage, 0 K.",
                "Fission reactor at -14, 62, 2 in minecraft:overworld is taking damage: 6% damage, 0 K."), near.chat());
        assertEquals(List.of(), member.chat());
    }
}
