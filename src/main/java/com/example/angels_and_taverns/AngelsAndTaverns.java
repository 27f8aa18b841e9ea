/*
 * Adds timed server events, command toggles and damage changes to each loaded level, keeping
 * per-level flags and tick counters in a saved-data object fetched by key on every use. The
 * server-tick handler advances every counter on each tick, fires an action once a counter reaches
 * its interval, and then resets that counter. Two operator commands flip flags that the tick
 * handler reads on later ticks. Four hurt listeners each double damage under their own condition,
 * and a nested handler registered in the constructor acts on players every tick.
 */
package com.example.angels_and_taverns;

import java.util.Random;

import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.ai.goal.BreakDoorGoal;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod("angels_and_taverns")
public class AngelsAndTaverns {

    /**
     * One generator is shared by the Mike spawns, the greeting choice and the torch rolls.
     */
    private static final Random RANDOM = new Random();
    /**
     * Intervals count server ticks; at the standard 20 ticks per second, 300 is 15 seconds, 240 is
     * 12 seconds, 2400 is 2 minutes and 12000 is 10 minutes.
     */
    private static final int TEST2_INTERVAL_TICKS = 300; 
    private static final int WARNING_INTERVAL_TICKS = 12_000;
    private static final int LIGHTNING_INTERVAL_TICKS = 240; 
    private static final int MIKE_SPAWN_INTERVAL_TICKS = 2400; 
    private static final int TORCH_CHECK_INTERVAL_TICKS = 10800; 
    /**
     * Compared against nextInt(100), so 20 means a 20% chance per torch block.
     */
    private static final int TORCH_BREAK_CHANCE = 20; 
    /**
     * The scan covers a cube 2*5+1 = 11 blocks wide around the player's block, so 1331 positions.
     */
    private static final int TORCH_RADIUS = 5; 
    private static final int MIKE_SPAWN_CHANCE_PERCENT = 70; 

    public AngelsAndTaverns() {
        MinecraftForge.EVENT_BUS.register(this);
        MinecraftForge.EVENT_BUS.register(new PlayerHungerHandler());
        System.out.println("[AngelsAndTaverns] mod constructed and event bus registered");
    }

    /**
     * Holds one level's state; the welcome flag is shared by all players in that level, so after
     * anyone sees the welcome, later joiners there do not.
     */
    public static class ModWorldData extends SavedData {
        public boolean welcomeShown = false;
        public boolean stop5Used = false;
        public boolean stopLightningUsed = false;

        /**
         * Counters are longs that grow by one per tick and are set back to 0 once their action
         * fires.
         */
        public long test2Ticks = 0;
        public long warningTicks = 0;
        public long lightningTicks = 0;
        public long mikeTicks = 0;

        /**
         * Writes each field under its own key, and load reads the same keys back, so a renamed key
         * in one method would read as false or 0 after a reload.
         */
        @Override
        public CompoundTag m_7176_(CompoundTag tag) {
            tag.m_128379_("welcomeShown", welcomeShown);
            tag.m_128379_("stop5Used", stop5Used);
            tag.m_128379_("stopLightningUsed", stopLightningUsed);
            tag.m_128356_("test2Ticks", test2Ticks);
            tag.m_128356_("warningTicks", warningTicks);
            tag.m_128356_("lightningTicks", lightningTicks);
            tag.m_128356_("mikeTicks", mikeTicks);
            return tag;
        }

        public static ModWorldData load(CompoundTag tag) {
            ModWorldData data = new ModWorldData();
            data.welcomeShown = tag.m_128471_("welcomeShown");
            data.stop5Used = tag.m_128471_("stop5Used");
            data.stopLightningUsed = tag.m_128471_("stopLightningUsed");
            data.test2Ticks = tag.m_128454_("test2Ticks");
            data.warningTicks = tag.m_128454_("warningTicks");
            data.lightningTicks = tag.m_128454_("lightningTicks");
            data.mikeTicks = tag.m_128454_("mikeTicks");
            return data;
        }
    }

    /**
     * Passes the loader, the constructor for fresh data and a fixed key, so each level has its own
     * instance under that key.
     */
    private ModWorldData getWorldData(ServerLevel level) {
        return level.m_8895_().m_164861_(
                ModWorldData::load,
                ModWorldData::new,
                "angelsandtaverns_data"
        );
    }

    @SubscribeEvent
    public void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        ServerLevel level = (ServerLevel) player.m_9236_();
        ModWorldData data = getWorldData(level);

        // After the welcome is sent, m_77762_ is called so the changed flag goes with the level's
        // data.
        if (!data.welcomeShown) {
            player.m_213846_(Component.m_237113_("Welcome to Angels and Taverns!"));
            data.welcomeShown = true;
            data.m_77762_();
        }
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        // Both commands share this shape: a requires check with argument 2, a flag flip on the
        // command source's level, and feedback saying the new state.
        event.getDispatcher().register(Commands.m_82127_("stop5")
                .requires(src -> src.m_6761_(2))
                .executes(ctx -> {
                    ServerLevel level = ctx.getSource().m_81372_();
                    ModWorldData data = getWorldData(level);
                    // Flipping rather than setting means running the command twice restores the
                    // messages.
                    data.stop5Used = !data.stop5Used;
                    data.m_77762_();
                    ctx.getSource().m_288197_(() -> Component.m_237113_(
                            "Test2 messages are now " + (data.stop5Used ? "OFF" : "ON")), true);
                    // Returning 1 reports one successful run to the dispatcher.
                    return 1;
                }));

        event.getDispatcher().register(Commands.m_82127_("stoplightning")
                .requires(src -> src.m_6761_(2))
                .executes(ctx -> {
                    ServerLevel level = ctx.getSource().m_81372_();
                    ModWorldData data = getWorldData(level);
                    data.stopLightningUsed = !data.stopLightningUsed;
                    data.m_77762_();
                    ctx.getSource().m_288197_(() -> Component.m_237113_(
                            "Lightning is now " + (data.stopLightningUsed ? "OFF" : "ON")), true);
                    return 1;
                }));
    }

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        // Only END-phase events are handled, so counters advance once per server tick rather than
        // twice.
        if (event.phase != TickEvent.Phase.END || event.getServer() == null) return;

        for (ServerLevel level : event.getServer().m_129785_()) {
            ModWorldData data = getWorldData(level);

            // All four counters advance even while a feature is switched off, so switching it back
            // on fires at once if the counter already passed its interval.
            data.test2Ticks++;
            data.warningTicks++;
            data.lightningTicks++;
            data.mikeTicks++;

            // With stop5Used set, test2Ticks is never reset and keeps growing.
            if (!data.stop5Used && data.test2Ticks >= TEST2_INTERVAL_TICKS) {
                data.test2Ticks = 0;
                for (ServerPlayer player : level.m_6907_()) {
                    player.m_213846_(Component.m_237113_("Test2"));
                }
            }

            if (data.warningTicks >= WARNING_INTERVAL_TICKS) {
                data.warningTicks = 0;
                for (ServerPlayer player : level.m_6907_()) {
                    player.m_213846_(Component.m_237113_("WARNING: THIS MIGHT NOT WORK IN SINGLEPLAYER"));
                }
            }

            if (!data.stopLightningUsed && data.lightningTicks >= LIGHTNING_INTERVAL_TICKS) {
                data.lightningTicks = 0;
                for (ServerPlayer player : level.m_6907_()) {
                    GameType gm = player.f_8941_.m_9290_();
                    // Creative and spectator players are skipped, but the counter was already
                    // reset, so they wait a full interval again.
                    if (gm == GameType.CREATIVE || gm == GameType.SPECTATOR) continue;

                    LightningBolt bolt = EntityType.f_20465_.m_20615_(level);
                    if (bolt != null) {
                        // The bolt is placed one block above the player's position.
                        bolt.m_6027_(player.m_20185_(), player.m_20186_() + 1, player.m_20189_());
                        bolt.m_20874_(false);
                        level.m_7967_(bolt);
                    }
                }
            }

            if (data.mikeTicks >= MIKE_SPAWN_INTERVAL_TICKS) {
                data.mikeTicks = 0;
                for (ServerPlayer player : level.m_6907_()) {
                    // The 70% roll is made for each player separately, so each gets a villager
                    // independently.
                    if (RANDOM.nextInt(100) < MIKE_SPAWN_CHANCE_PERCENT) {
                        Villager mike = EntityType.f_20492_.m_20615_(level);
                        if (mike != null) {
                            mike.m_6593_(Component.m_237113_("Mike"));
                            mike.m_20340_(true);
                            // Each horizontal offset is nextDouble() - 0.5, in [-0.5, 0.5), so
                            // Mike lands within half a block of the player on x and z, at the
                            // player's height, with a random yaw from 0 to 360.
                            mike.m_7678_(
                                    player.m_20185_() + RANDOM.nextDouble() - 0.5,
                                    player.m_20186_(),
                                    player.m_20189_() + RANDOM.nextDouble() - 0.5,
                                    level.f_46441_.m_188501_() * 360,
                                    0
                            );
                            level.m_7967_(mike);

                            String[] messages = {
                                    "Hello there!",
                                    "Nice to see you!",
                                    "Need any help?",
                                    "Lovely weather today.",
                                    "Did you see oak anywhere?",
                                    "Good to be here am i right..",
                                    "Howdy, LOSER!"
                            };
                            player.m_213846_(Component.m_237113_("Mike says: " + messages[RANDOM.nextInt(messages.length)]));
                        }
                    }
                }
            }

            // Called every tick for every level, since the counters change every tick.
            data.m_77762_();

            for (ServerPlayer player : level.m_6907_()) {
                // The player's box is grown by 128 in every direction and zombies inside it are
                // checked on every tick.
                AABB playerAABB = player.m_20191_().m_82400_(128);

                // Let nearby zombies break doors
                for (Zombie zombie : level.m_45976_(Zombie.class, playerAABB)) {
                    // The check stops a second goal being added when the zombie was already
                    // handled, including when it is near two players at once.
                    boolean hasBreakDoor = zombie.f_21345_.m_148105_()
                            .stream()
                            .anyMatch(g -> g.m_26015_() instanceof BreakDoorGoal);

                    if (!hasBreakDoor) {
                        // Added at priority 2 with a predicate that always returns true, so the
                        // goal is not limited by its argument.
                        zombie.f_21345_.m_25352_(2,
                                new BreakDoorGoal(zombie, d -> true));
                    }
                }

                // Randomly break torches around the player
                if (data.warningTicks % TORCH_CHECK_INTERVAL_TICKS == 0) {
                    // warningTicks is already incremented, and reset at 12000, so this runs at
                    // 10800 and again 1200 ticks later when the reset leaves 0, so twice per
                    // 12000-tick cycle.
                    for (int dx = -TORCH_RADIUS; dx <= TORCH_RADIUS; dx++) {
                        for (int dy = -TORCH_RADIUS; dy <= TORCH_RADIUS; dy++) {
                            for (int dz = -TORCH_RADIUS; dz <= TORCH_RADIUS; dz++) {
                                BlockPos pos = player.m_20183_().m_7918_(dx, dy, dz);
                                BlockState state = level.m_8055_(pos);
                                Block block = state.m_60734_();

                                // Matches any block whose registry id path contains "torch", not
                                // one fixed block.
                                if (BuiltInRegistries.f_256975_
                                        .m_7981_(block)
                                        .m_135815_()
                                        .contains("torch")) {
                                    if (RANDOM.nextInt(100) < TORCH_BREAK_CHANCE) {
                                        // Each matching block gets its own 20% roll, so a cluster
                                        // of torches loses about a fifth of them on average.
                                        level.m_46961_(pos, false);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public void onHurtByZombie(LivingHurtEvent event) {
        // LivingHurtEvent fires for any hurt living entity, so mobs hurt by zombies take double
        // damage too, not just players.
        if (event.getSource().m_7639_() instanceof Zombie) {
            event.setAmount(event.getAmount() * 2.0f);
        }
    }

    @SubscribeEvent
    public void onHurtBySkeleton(LivingHurtEvent event) {
        // Only attacks attributed to a Skeleton instance count, and the type's registry id path
        // decides the exemption.
        if (event.getSource().m_7639_() instanceof Skeleton skeleton) {
            String name = BuiltInRegistries.f_256780_
                    .m_7981_(skeleton.m_6095_())
                    .m_135815_();
            // Types whose id path contains "wither" keep normal damage.
            if (!name.contains("wither")) {
                event.setAmount(event.getAmount() * 2.0f);
            }
        }
    }

    @SubscribeEvent
    public void onHurtByCreeper(LivingHurtEvent event) {
        // These listeners run independently, so a source matching more than one multiplies the
        // damage by 2 for each match.
        if (event.getSource().m_7639_() instanceof Creeper) {
            event.setAmount(event.getAmount() * 2.0f);
        }
    }

    @SubscribeEvent
    public void onHurtByLava(LivingHurtEvent event) {
        // Lava damage is found by its damage type, not by an attacker, so it doubles whatever else
        // is true.
        if (event.getSource().m_276093_(DamageTypes.f_268546_)) {
            event.setAmount(event.getAmount() * 2.0f);
        }
    }

    /**
     * Registered in the constructor as its own instance, separate from the outer class's handlers.
     */
    public static class PlayerHungerHandler {
        @SubscribeEvent
        public void onPlayerTick(TickEvent.PlayerTickEvent event) {
            if (event.phase != TickEvent.Phase.END) return;
            Player player = event.player;

            // Both checks must be false before 0.01 is applied; at 20 ticks per second that sums
            // to 0.2 per second per player.
            if (!player.m_7500_() && !player.m_5833_()) {
                player.m_36399_(0.01f);
            }
        }
    }
}
