// Stand-in for Minecraft.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag {
    private final Map<String, Object> values = new TreeMap<>();

    public void m_128379_(String key, boolean value) { values.put(key, value); }
    public void m_128356_(String key, long value) { values.put(key, value); }
    public boolean m_128471_(String key) { return values.get(key) instanceof Boolean b && b; }
    public long m_128454_(String key) { return values.get(key) instanceof Long l ? l : 0; }
    /**
     * Prints a sorted Java map, not Minecraft's SNBT text.
     */
    public String toString() { return values.toString(); }
}
