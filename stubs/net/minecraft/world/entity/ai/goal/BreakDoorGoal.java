// Stand-in for Minecraft; no AI runs.
package net.minecraft.world.entity.ai.goal;

import java.util.function.*;
import net.minecraft.world.entity.*;

public class BreakDoorGoal {
    public BreakDoorGoal(Entity mob, Predicate<Object> validDifficulty) {}
}
