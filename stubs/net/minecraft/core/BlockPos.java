// Stand-in for Minecraft 1.21.11 (not served here): only what this mod calls.
package net.minecraft.core;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public record BlockPos(int x, int y, int z) {
    /**
     * Written as three varints, not as the library's single packed long.
     */
    public static final StreamCodec<FriendlyByteBuf, BlockPos> STREAM_CODEC =
            StreamCodec.of(FriendlyByteBuf::writeBlockPos, FriendlyByteBuf::readBlockPos);

    public int getX() { return x; }
    public int getY() { return y; }
    public int getZ() { return z; }
}
