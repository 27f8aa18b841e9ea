// Stand-in for Minecraft.
package net.minecraft.world.damagesource;

public class DamageTypes {
    public static final String f_268546_ = "lava";
}
