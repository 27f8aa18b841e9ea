// Stand-in for a Minecraft villager.
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.*;

public class Villager extends Entity {}
