// Stand-in for Minecraft 1.21.11 (not served here): only what this mod calls.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public class BlockHitResult {
    private final BlockPos blockPos;

    public BlockHitResult(BlockPos blockPos) { this.blockPos = blockPos; }

    public BlockPos getBlockPos() { return blockPos; }
}
