// Stand-in for a Minecraft zombie.
package net.minecraft.world.entity.monster;

import java.util.*;
import net.minecraft.world.entity.*;

public class Zombie extends Entity {
    public final GoalSelector f_21345_ = new GoalSelector(new ArrayList<>());

    public record GoalSelector(List<WrappedGoal> m_148105_) {
        /**
         * Goals are only stored; none ever run.
         */
        public void m_25352_(int priority, Object goal) { m_148105_.add(new WrappedGoal(priority, goal)); }
    }

    public record WrappedGoal(int priority, Object m_26015_) {}
}
