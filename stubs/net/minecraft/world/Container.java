// Stand-in for Minecraft 1.21.11 (not served here): only what this mod calls.
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

public interface Container {
    int getContainerSize();

    ItemStack getItem(int slot);

    void setItem(int slot, ItemStack stack);

    default boolean isEmpty() {
        for (int i = 0; i < getContainerSize(); i++) if (!getItem(i).isEmpty()) return false;
        return true;
    }

    default ItemStack removeItem(int slot, int amount) { return getItem(slot).split(amount); }

    default ItemStack removeItemNoUpdate(int slot) {
        ItemStack stack = getItem(slot);
        setItem(slot, ItemStack.EMPTY);
        return stack;
    }

    /**
     * Does nothing by default here, whereas Minecraft's Container declares setChanged abstract, so
     * each container must supply it.
     */
    default void setChanged() {}

    default boolean stillValid(Player player) { return true; }

    default void clearContent() {
        for (int i = 0; i < getContainerSize(); i++) setItem(i, ItemStack.EMPTY);
    }

    static boolean stillValidBlockEntity(BlockEntity blockEntity, Player player) {
        BlockPos pos = blockEntity.getBlockPos();
        return blockEntity.getLevel().getBlockEntity(pos) == blockEntity
                && player.distanceToSqr(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5) <= 8.5 * 8.5;
    }
}
