// Stand-in for Forge events.
package net.minecraftforge.event;

import net.minecraft.server.*;
import net.minecraft.world.entity.player.*;

public class TickEvent {
    public enum Phase { START, END }

    /**
     * Carries no side or tick type, unlike Forge's TickEvent.
     */
    public final Phase phase;

    TickEvent(Phase phase) { this.phase = phase; }

    public static class ServerTickEvent extends TickEvent {
        private final MinecraftServer server;

        public ServerTickEvent(Phase phase, MinecraftServer server) { super(phase); this.server = server; }
        public MinecraftServer getServer() { return server; }
    }

    public static class PlayerTickEvent extends TickEvent {
        public final Player player;

        public PlayerTickEvent(Phase phase, Player player) { super(phase); this.player = player; }
    }
}
