// Stand-in for Minecraft 1.21.11 (not served here): only what this mod calls.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import standin.Game;

public abstract class Level {
    public final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final MinecraftServer server;

    protected Level(MinecraftServer server) { this.server = server; }

    public MinecraftServer getServer() { return server; }
    public boolean isClientSide() { return false; }
    public BlockState getBlockState(BlockPos pos) { return blocks.get(pos); }
    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    /**
     * Ignores the flags and triggers no neighbor updates.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        blocks.put(pos, state);
        if (state.getBlock() instanceof EntityBlock block) {
            BlockEntity blockEntity = block.newBlockEntity(pos, state);
            blockEntity.setLevel(this);
            blockEntities.put(pos, blockEntity);
        }
        return true;
    }

    public boolean removeBlock(BlockPos pos, boolean movedByPiston) {
        BlockEntity blockEntity = blockEntities.get(pos);
        if (blockEntity != null) blockEntity.preRemoveSideEffects(pos, blocks.get(pos));
        blockEntities.remove(pos);
        return blocks.remove(pos) != null;
    }

    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {}

    /**
     * Adds no entity to the world and only reports dropped items, whereas Minecraft adds the
     * entity.
     */
    public boolean addFreshEntity(Entity entity) {
        if (entity instanceof ItemEntity item) Game.show(Minecraft.getInstance().player, "dropped " + item.getItem());
        return true;
    }
}
