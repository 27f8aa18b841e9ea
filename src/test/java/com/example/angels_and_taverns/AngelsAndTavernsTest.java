/*
 * Drives the mod through the stubs. Each test builds two fresh levels and a server, logs players
 * in, issues slash commands and runs whole server ticks. It then checks chat, entities, blocks,
 * exhaustion, hurt amounts or saved level data. Timings are probed at their edges, such as tick
 * 239 against tick 240.
 */
package com.example.angels_and_taverns;

import static net.minecraft.world.level.GameType.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.goal.*;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.entity.npc.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.entity.living.*;
import org.junit.jupiter.api.*;

class AngelsAndTavernsTest {
    static {
        new AngelsAndTaverns(); // once: the bus is the JVM's, as Forge's
    }

    /**
     * Each level loads from its own empty saved map, so per-level state can be compared.
     */
    ServerLevel level = new ServerLevel(new HashMap<>()), other = new ServerLevel(new HashMap<>());
    /**
     * Building the stub server posts RegisterCommandsEvent, so the commands exist from here on; it
     * ticks the levels in this order.
     */
    MinecraftServer server = new MinecraftServer(level, other);

    ServerPlayer join(GameType mode, int permission) { return server.login(level, "p", mode, permission); }
    void tick(int n) { for (int i = 0; i < n; i++) server.tick(); }
    static long count(ServerPlayer p, String message) { return p.messages.stream().filter(message::equals).count(); }
    int bolts() { return level.all(LightningBolt.class).size(); }

    @Test
    void startRegistersHandlersOfBothObjects() {
        ServerPlayer p = join(SURVIVAL, 0);
        tick(1);
        // After one tick there is only the welcome, so no periodic message falls on tick 1.
        assertEquals(List.of("Welcome to Angels and Taverns!"), p.messages);
        // One tick of hunger adds 0.01 exhaustion.
        assertEquals(0.01f, p.exhaustion);
    }

    @Test
    void welcomeOnlyFirstJoinerOfEachLevel() {
        join(SURVIVAL, 0);
        assertEquals(List.of(), join(SURVIVAL, 0).messages);
        // The first joiner on the other level gets its own single message.
        assertEquals(1, server.login(other, "o", SURVIVAL, 0).messages.size());
    }

    @Test
    void stop5NeedsLevel2AndFlipsTest2OfItsLevelOnly() {
        ServerPlayer op = join(SURVIVAL, 2), user = join(SURVIVAL, 0), away = server.login(other, "o", SURVIVAL, 0);
        assertThrows(IllegalArgumentException.class, () -> server.command(user, "/stop5"));
        server.command(op, "/stop5");
        tick(300);
        // Test2 is off only on level, so away still gets one by tick 300.
        assertEquals(1, count(away, "Test2"));
        server.command(op, "/stop5");
        tick(1);
        // Index 0 is the welcome; Test2 comes back on the first tick after it is turned on again,
        // tick 301.
        assertEquals(List.of("Test2 messages are now OFF", "Test2 messages are now ON", "Test2"), op.messages.subList(1, 4));
    }

    @Test
    void stopLightningNeedsLevel2AndFlipsLightning() {
        ServerPlayer op = join(SURVIVAL, 2), user = join(SURVIVAL, 0);
        assertThrows(IllegalArgumentException.class, () -> server.command(user, "/stoplightning"));
        server.command(op, "/stoplightning");
        tick(240);
        assertEquals(0, bolts());
        server.command(op, "/stoplightning");
        tick(1);
        assertEquals(List.of("Lightning is now OFF", "Lightning is now ON"), op.messages.subList(1, 3));
        // Both survival players are struck on tick 241, the first tick after lightning is turned
        // on again.
        assertEquals(2, bolts());
    }

    @Test
    void test2Every300TicksAndWarningEvery12000() {
        ServerPlayer p = join(SURVIVAL, 0);
        tick(11999);
        // With a 300-tick period, 39 × 300 = 11700 ≤ 11999, so the 40th Test2 and the warning both
        // fall on tick 12000.
        assertEquals(List.of(39L, 0L), List.of(count(p, "Test2"), count(p, "WARNING: THIS MIGHT NOT WORK IN SINGLEPLAYER")));
        tick(1);
        assertEquals(List.of(40L, 1L), List.of(count(p, "Test2"), count(p, "WARNING: THIS MIGHT NOT WORK IN SINGLEPLAYER")));
    }

    @Test
    void lightningStrikesAllButCreativeAndSpectatorPlayers() {
        for (GameType mode : GameType.values()) join(mode, 0);
        tick(239);
        assertEquals(0, bolts());
        tick(1);
        // Only the survival and adventure players are struck, hence 2 bolts at tick 240.
        assertEquals(2, bolts());
        // Bolts are real and sit at 0 65 0, one block above the stub player's join position.
        for (LightningBolt b : level.all(LightningBolt.class)) assertTrue(!b.visualOnly && b.m_20183_().equals(new BlockPos(0, 65, 0)));
    }

    @Test
    void mikeVisitsSomeButNotAllPlayers() {
        for (int i = 0; i < 50; i++) join(CREATIVE, 0);
        tick(2400);
        List<Villager> mikes = level.all(Villager.class);
        assertTrue(mikes.size() > 0 && mikes.size() < 50);
        assertEquals(mikes.size(), level.m_6907_().stream().filter(p -> p.messages.toString().contains("Mike says: ")).count());
        for (Villager v : mikes) assertTrue(v.name.text().equals("Mike") && v.nameVisible && Math.abs(v.x) <= 0.5 && Math.abs(v.z) <= 0.5);
    }

    @Test
    void zombiesWithin128GetOneBreakDoorGoal() {
        join(CREATIVE, 0);
        // Zombies at x 100 and x 200 lie inside and outside 128 blocks of the player at x 0.
        for (int x = 100; x <= 200; x += 100) {
            var zombie = EntityType.ZOMBIE.m_20615_(level);
            zombie.x = x;
            level.m_7967_(zombie);
        }
        tick(50);
        // Goals other than BreakDoorGoal map to 0, so [2] means exactly one goal, a BreakDoorGoal
        // at priority 2; the zombie at x 100 comes first by insertion order.
        var goals = level.all(Zombie.class).stream().map(z -> z.f_21345_.m_148105_().stream().map(g -> g.m_26015_() instanceof BreakDoorGoal ? g.priority() : 0).toList());
        assertEquals(List.of(List.of(2), List.of()), goals.toList());
    }

    @Test
    void torchesSometimesBreakAtWarningCount10800() {
        join(CREATIVE, 0);
        Block[] blocks = {Block.TORCH, Block.WALL_TORCH, Block.STONE};
        // An 11 × 11 square: torches at y 63, wall torches at y 64, control stone at y 65.
        for (int x = -5; x <= 5; x++) for (int y = 0; y < 3; y++) for (int z = -5; z <= 5; z++) level.setBlock(new BlockPos(x, 63 + y, z), blocks[y]);
        tick(10800);
        for (int y = 0; y < 3; y++) {
            int left = 0;
            for (int x = -5; x <= 5; x++) for (int z = -5; z <= 5; z++) if (level.m_8055_(new BlockPos(x, 63 + y, z)).m_60734_() == blocks[y]) left++;
            // The stone stays at all 121; each torch layer loses some blocks but not all.
            assertTrue(y == 2 ? left == 121 : left > 0 && left < 121);
        }
    }

    @Test
    void hitsFromZombieCreeperSkeletonAndLavaDouble() {
        // A base of 4 doubles to 8 for zombie, creeper, skeleton and lava; wither skeleton and
        // generic stay at 4.
        assertEquals(List.of(8f, 8f, 8f, 4f, 8f, 4f), List.of(hurt("mob", EntityType.ZOMBIE), hurt("mob", EntityType.CREEPER),
                hurt("mob", EntityType.SKELETON), hurt("mob", EntityType.WITHER_SKELETON), hurt(DamageTypes.f_268546_, null), hurt("generic", null)));
    }

    float hurt(String type, EntityType<?> attacker) {
        LivingHurtEvent event = new LivingHurtEvent(new DamageSource(type, attacker == null ? null : attacker.m_20615_(level)), 4);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getAmount();
    }

    @Test
    void hungerOnlyOutsideCreativeAndSpectator() {
        for (GameType mode : GameType.values()) join(mode, 0);
        tick(100);
        // 100 ticks × 0.01 = 1.0 outside creative and spectator; the delta absorbs float rounding.
        for (ServerPlayer p : level.m_6907_()) assertEquals(p.m_7500_() || p.m_5833_() ? 0 : 1, p.exhaustion, 1e-4);
    }

    @Test
    void levelDataSurvivesSaveAndRestart() {
        ServerPlayer op = join(CREATIVE, 2);
        server.command(op, "/stop5");
        server.command(op, "/stoplightning");
        tick(250);
        // Only dirty data is written into the saved map, which the new level then loads.
        level.m_8895_().save();
        level = new ServerLevel(level.m_8895_().saved());
        server = new MinecraftServer(level);
        tick(1);
        level.m_8895_().save();
        // Every counter reads 251, the 250 ticks before the save plus one after the restart; keys
        // print sorted because the stub tag is a TreeMap.
        assertEquals("{angelsandtaverns_data={lightningTicks=251, mikeTicks=251, stop5Used=true, stopLightningUsed=true, test2Ticks=251, "
                + "warningTicks=251, welcomeShown=true}}", level.m_8895_().saved().toString());
    }
}
