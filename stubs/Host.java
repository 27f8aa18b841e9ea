// Stand-in host: plays Forge's and the server's part. Host [ticks] [name:mode ...] [/command ...]
import java.util.*;
import com.example.angels_and_taverns.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.goal.*;
import net.minecraft.world.entity.npc.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.entity.living.*;

public class Host {
    public static void main(String[] args) {
        new AngelsAndTaverns();
        ServerLevel level = new ServerLevel(new HashMap<>());
        MinecraftServer server = new MinecraftServer(level);
        List<ServerPlayer> players = new ArrayList<>();
        for (String arg : args) {
            String[] p = arg.split(":");
            if (p.length == 2) players.add(server.login(level, p[0], GameType.valueOf(p[1].toUpperCase()), players.isEmpty() ? 2 : 0));
        }
        if (players.isEmpty()) players.add(server.login(level, "player", GameType.SURVIVAL, 2));
        ServerPlayer first = players.get(0);
        for (String arg : args) {
            try {
                if (arg.startsWith("/")) server.command(first, arg);
            } catch (IllegalArgumentException e) {
                System.out.println(arg + ": " + e.getMessage());
            }
        }

        var torch = first.m_20183_().m_7918_(1, 0, 0);
        level.setBlock(torch, Block.TORCH);
        var zombie = EntityType.ZOMBIE.m_20615_(level);
        zombie.m_6027_(first.x + 2, first.y, first.z);
        level.m_7967_(zombie);
        for (int i = args.length > 0 && args[0].matches("\\d+") ? Integer.parseInt(args[0]) : 12000; i > 0; i--) server.tick();

        // Each hit is posted straight to the bus with base amount 4 and no entity being hurt,
        // whereas in the game Forge posts LivingHurtEvent itself when a living entity is damaged.
        for (var type : List.of(EntityType.ZOMBIE, EntityType.SKELETON, EntityType.WITHER_SKELETON, EntityType.CREEPER)) hurt(new DamageSource("mob", type.m_20615_(level)), type.path());
        hurt(new DamageSource(DamageTypes.f_268546_, null), "lava");
        hurt(new DamageSource("generic", null), "no attacker");

        players.forEach(p -> p.messages.forEach(m -> System.out.println(p.name + " got: " + m)));
        System.out.printf("lightning bolts: %d%nvillagers named Mike: %d%ntorch still there: %b%nzombie has BreakDoorGoal: %b%n",
                level.all(LightningBolt.class).stream().filter(b -> !b.visualOnly).count(),
                level.all(Villager.class).stream().filter(v -> v.name.text().equals("Mike")).count(),
                level.m_8055_(torch).m_60734_() == Block.TORCH,
                zombie.f_21345_.m_148105_().stream().anyMatch(g -> g.m_26015_() instanceof BreakDoorGoal));
        players.forEach(p -> System.out.println(p.name + " exhaustion: " + p.exhaustion));
        level.m_8895_().save();
        System.out.println("level data after save: " + level.m_8895_().saved());
    }

    static void hurt(DamageSource source, String by) {
        LivingHurtEvent event = new LivingHurtEvent(source, 4);
        MinecraftForge.EVENT_BUS.post(event);
        System.out.println("hit by " + by + ": 4.0 -> " + event.getAmount());
    }
}
