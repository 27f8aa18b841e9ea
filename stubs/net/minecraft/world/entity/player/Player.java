// Stand-in for a Minecraft player.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.*;

public abstract class Player extends Entity {
    public float exhaustion;

    public abstract boolean m_7500_();
    public abstract boolean m_5833_();
    /**
     * Unlike Minecraft, this adds exhaustion even for invulnerable players.
     */
    public void m_36399_(float amount) { exhaustion += amount; }
}
