// Stand-in for Minecraft.
package net.minecraft.commands;

import java.util.function.*;
import com.mojang.brigadier.CommandDispatcher.*;
import net.minecraft.network.chat.*;
import net.minecraft.server.level.*;

public class Commands {
    public static LiteralArgumentBuilder<CommandSourceStack> m_82127_(String name) { return new LiteralArgumentBuilder<>(name); }

    public record CommandSourceStack(ServerPlayer player) {
        public boolean m_6761_(int level) { return player.permission >= level; }
        public ServerLevel m_81372_() { return player.m_9236_(); }
        /**
         * The broadcast flag is ignored; feedback reaches only the issuing player.
         */
        public void m_288197_(Supplier<Component> feedback, boolean broadcast) { player.m_213846_(feedback.get()); }
    }
}
