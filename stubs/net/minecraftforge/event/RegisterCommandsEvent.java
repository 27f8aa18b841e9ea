// Stand-in for a Forge event.
package net.minecraftforge.event;

import com.mojang.brigadier.*;
import net.minecraft.commands.Commands.*;

public record RegisterCommandsEvent(CommandDispatcher<CommandSourceStack> getDispatcher) {}
