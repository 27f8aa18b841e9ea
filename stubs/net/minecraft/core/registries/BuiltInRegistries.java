// Stand-in for Minecraft.
package net.minecraft.core.registries;

import java.util.function.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.block.*;

public class BuiltInRegistries {
    public static final Registry<Block> f_256975_ = new Registry<>(Block::path);
    public static final Registry<EntityType<?>> f_256780_ = new Registry<>(EntityType::path);

    public record Registry<T>(Function<T, String> path) {
        public ResourceLocation m_7981_(T entry) { return new ResourceLocation(path.apply(entry)); }
    }

    /**
     * Holds only a path with no namespace, unlike Minecraft's namespace:path ids.
     */
    public record ResourceLocation(String m_135815_) {}
}
