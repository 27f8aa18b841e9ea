// Stand-in for Minecraft.
package net.minecraft.world.entity;

import java.util.function.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.entity.npc.*;

public record EntityType<T extends Entity>(String path, Supplier<T> factory) {
    public static final EntityType<LightningBolt> f_20465_ = new EntityType<>("lightning_bolt", LightningBolt::new);
    public static final EntityType<Villager> f_20492_ = new EntityType<>("villager", Villager::new);
    public static final EntityType<Zombie> ZOMBIE = new EntityType<>("zombie", Zombie::new);
    public static final EntityType<Creeper> CREEPER = new EntityType<>("creeper", Creeper::new);
    /**
     * Wither skeletons are built as Skeleton here; Minecraft uses a separate WitherSkeleton class.
     */
    public static final EntityType<Skeleton> SKELETON = new EntityType<>("skeleton", Skeleton::new),
            WITHER_SKELETON = new EntityType<>("wither_skeleton", Skeleton::new);

    public T m_20615_(ServerLevel level) {
        T entity = factory.get();
        entity.type = this;
        entity.level = level;
        return entity;
    }
}
