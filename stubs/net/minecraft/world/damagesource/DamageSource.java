// Stand-in for Minecraft.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.*;

public record DamageSource(String type, Entity m_7639_) {
    /**
     * Compares a plain type string, not a damage type key.
     */
    public boolean m_276093_(String key) { return type.equals(key); }
}
