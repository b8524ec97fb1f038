// Stand-in for Minecraft 1.21.11 (not served here): only what this mod calls.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class CompoundTag implements ValueInput, ValueOutput {
    private final Map<String, Object> values = new HashMap<>();

    @Override public void putString(String key, String value) { values.put(key, value); }
    @Override public void putInt(String key, int value) { values.put(key, value); }
    @Override public void putLong(String key, long value) { values.put(key, value); }

    @Override
    public Optional<String> getString(String key) {
        return values.get(key) instanceof String value ? Optional.of(value) : Optional.empty();
    }

    @Override public String getStringOr(String key, String fallback) { return getString(key).orElse(fallback); }
    /**
     * A value stored with putLong reads back as the fallback here, while the library converts any
     * numeric tag.
     */
    @Override public int getIntOr(String key, int fallback) { return values.get(key) instanceof Integer value ? value : fallback; }
    @Override public long getLongOr(String key, long fallback) { return values.get(key) instanceof Long value ? value : fallback; }
}
