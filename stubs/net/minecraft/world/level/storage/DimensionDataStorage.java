// Stand-in for Minecraft 1.21.11 (not served here): only what this mod calls.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

public class DimensionDataStorage {
    private final Map<String, Object> saved;
    private final Map<SavedDataType<?>, SavedData> loaded = new HashMap<>();

    /**
     * Reads and writes an in-memory map instead of files on disk.
     */
    public DimensionDataStorage(Map<String, Object> saved) { this.saved = new HashMap<>(saved); }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedDataType<T> type) {
        return (T) loaded.computeIfAbsent(type, key -> saved.containsKey(type.id())
                ? type.codec().decode(saved.get(type.id()))
                : type.constructor().get());
    }

    public Map<String, Object> save() {
        loaded.forEach((type, data) -> {
            if (data.isDirty()) saved.put(type.id(), encode(type, data));
        });
        return saved;
    }

    @SuppressWarnings("unchecked")
    private static <T extends SavedData> Object encode(SavedDataType<T> type, SavedData data) {
        return type.codec().encode((T) data);
    }
}
