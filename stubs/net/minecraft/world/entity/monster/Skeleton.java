// Stand-in for a Minecraft skeleton of any type.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.*;

public class Skeleton extends Entity {}
