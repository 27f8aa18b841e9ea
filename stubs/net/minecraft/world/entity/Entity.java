// Stand-in for a Minecraft entity.
package net.minecraft.world.entity;

import net.minecraft.core.*;
import net.minecraft.network.chat.*;
import net.minecraft.server.level.*;
import net.minecraft.world.phys.*;

public class Entity {
    public EntityType<?> type;
    public ServerLevel level;
    public double x, y, z;
    public Component name;
    public boolean nameVisible;

    public EntityType<?> m_6095_() { return type; }
    public ServerLevel m_9236_() { return level; }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public BlockPos m_20183_() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    /**
     * One fixed 0.6 by 1.8 box for every entity type.
     */
    public AABB m_20191_() { return new AABB(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3); }

    public void m_6027_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

    /**
     * Yaw and pitch are ignored.
     */
    public void m_7678_(double x, double y, double z, float yaw, float pitch) { m_6027_(x, y, z); }

    public void m_6593_(Component name) { this.name = name; }
    public void m_20340_(boolean visible) { nameVisible = visible; }
}
