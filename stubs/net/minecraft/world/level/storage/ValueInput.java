// Stand-in for Minecraft 1.21.11 (not served here): only what this mod calls.
package net.minecraft.world.level.storage;

import java.util.Optional;

public interface ValueInput {
    Optional<String> getString(String key);
    String getStringOr(String key, String fallback);
    int getIntOr(String key, int fallback);
    long getLongOr(String key, long fallback);
}
