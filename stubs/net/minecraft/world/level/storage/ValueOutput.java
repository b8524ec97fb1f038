// Stand-in for Minecraft 1.21.11 (not served here): only what this mod calls.
package net.minecraft.world.level.storage;

public interface ValueOutput {
    void putString(String key, String value);
    void putInt(String key, int value);
    void putLong(String key, long value);
}
