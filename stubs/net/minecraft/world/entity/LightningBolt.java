// Stand-in for a Minecraft lightning bolt.
package net.minecraft.world.entity;

public class LightningBolt extends Entity {
    public boolean visualOnly;

    public void m_20874_(boolean visualOnly) { this.visualOnly = visualOnly; }
}
