// Stand-in for a Minecraft creeper.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.*;

public class Creeper extends Entity {}
