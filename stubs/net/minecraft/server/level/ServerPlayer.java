// Stand-in for a Minecraft player; joins at 0 64 0.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;

public class ServerPlayer extends Player {
    public final String name;
    public final int permission;
    public final GameMode f_8941_;
    public final List<String> messages = new ArrayList<>();

    public ServerPlayer(ServerLevel level, String name, GameType mode, int permission) {
        this.level = level;
        this.name = name;
        this.permission = permission;
        f_8941_ = new GameMode(mode);
        m_6027_(0, 64, 0);
    }

    public boolean m_7500_() { return f_8941_.m_9290_() == GameType.CREATIVE; }
    public boolean m_5833_() { return f_8941_.m_9290_() == GameType.SPECTATOR; }
    /**
     * Messages are only recorded in the list and are not sent to any client.
     */
    public void m_213846_(Component message) { messages.add(message.text()); }

    public record GameMode(GameType m_9290_) {}
}
