// Stand-in for a Minecraft level.
package net.minecraft.server.level;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.saveddata.*;
import net.minecraft.world.phys.*;

public class ServerLevel {
    public final RandomSource f_46441_ = new RandomSource();
    private final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, Block> blocks = new HashMap<>();
    private final DataStorage storage;

    public ServerLevel(Map<String, CompoundTag> saved) { storage = new DataStorage(saved, new HashMap<>()); }

    public DataStorage m_8895_() { return storage; }
    public boolean m_7967_(Entity entity) { return entities.add(entity); }
    public <T> List<T> all(Class<T> type) { return entities.stream().filter(type::isInstance).map(type::cast).toList(); }
    public List<ServerPlayer> m_6907_() { return all(ServerPlayer.class); }
    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { return all(type).stream().filter(e -> e.m_20191_().intersects(box)).toList(); }
    public void setBlock(BlockPos pos, Block block) { blocks.put(pos, block); }
    public BlockState m_8055_(BlockPos pos) { return new BlockState(blocks.getOrDefault(pos, Block.AIR)); }
    /**
     * The drop flag is ignored and nothing drops; the block is simply removed.
     */
    public boolean m_46961_(BlockPos pos, boolean drop) { return blocks.remove(pos) != null; }

    public static class RandomSource extends Random {
        public float m_188501_() { return nextFloat(); }
    }

    public record DataStorage(Map<String, CompoundTag> saved, Map<String, SavedData> loaded) {
        @SuppressWarnings("unchecked")
        public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
            return (T) loaded.computeIfAbsent(name, n -> saved.containsKey(n) ? load.apply(saved.get(n)) : create.get());
        }

        public void save() {
            loaded.forEach((name, data) -> {
                // Data goes into the in-memory map rather than being written to disk as in
                // Minecraft.
                if (data.dirty) saved.put(name, data.m_7176_(new CompoundTag()));
                data.dirty = false;
            });
        }
    }
}
