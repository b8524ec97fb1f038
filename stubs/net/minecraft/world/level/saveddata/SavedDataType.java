// Stand-in for Minecraft 1.21.11 (not served here): only what this mod calls.
package net.minecraft.world.level.saveddata;

import com.mojang.serialization.Codec;

import java.util.function.Supplier;

public record SavedDataType<T extends SavedData>(String id, Supplier<T> constructor, Codec<T> codec) {}
