// Stand-in for the Minecraft server.
package net.minecraft.server;

import static net.minecraftforge.common.MinecraftForge.EVENT_BUS;

import java.util.*;
import com.mojang.brigadier.*;
import net.minecraft.commands.Commands.*;
import net.minecraft.server.level.*;
import net.minecraft.world.level.*;
import net.minecraftforge.event.*;
import net.minecraftforge.event.TickEvent.*;
import net.minecraftforge.event.entity.player.PlayerEvent.*;

public class MinecraftServer {
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final List<ServerLevel> levels;

    public MinecraftServer(ServerLevel... levels) {
        this.levels = List.of(levels);
        EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
    }

    public List<ServerLevel> m_129785_() { return levels; }

    public ServerPlayer login(ServerLevel level, String name, GameType mode, int permission) {
        ServerPlayer player = new ServerPlayer(level, name, mode, permission);
        level.m_7967_(player);
        EVENT_BUS.post(new PlayerLoggedInEvent(player));
        return player;
    }

    /**
     * Everything after the slash is looked up as one literal name, so no arguments are parsed,
     * unlike Minecraft's command parser.
     */
    public int command(ServerPlayer player, String typed) { return dispatcher.execute(typed.substring(1), new CommandSourceStack(player)); }

    public void tick() {
        EVENT_BUS.post(new ServerTickEvent(Phase.START, this));
        for (ServerLevel level : levels) {
            for (ServerPlayer player : level.m_6907_()) {
                for (Phase phase : Phase.values()) EVENT_BUS.post(new PlayerTickEvent(phase, player));
            }
        }
        EVENT_BUS.post(new ServerTickEvent(Phase.END, this));
    }
}
