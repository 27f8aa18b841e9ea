// Stand-in for Minecraft.
package net.minecraft.world.level.block;

/**
 * Equal by path; Minecraft compares blocks by identity.
 */
public record Block(String path) {
    public static final Block AIR = new Block("air"), STONE = new Block("stone"), TORCH = new Block("torch"), WALL_TORCH = new Block("wall_torch");
}
