/*
 * Menu the owner gets, where stock, template and player inventory are all live slots, so items
 * move by hand and by shift-click. The server builds it with the block entity, and the client
 * rebuilds it from the block position in the buffer. Menu indices follow the order slots are
 * added: 28-54 are the main inventory and 55-63 the hotbar, which the tests use directly.
 */
package com.sylemex.screen;

import com.sylemex.block.entity.MarketChestBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Owner's view of a Market Chest: stock slots 0-26, the template (chest index 27) and the
 * player inventory, placed where MarketChestOwnerScreen draws them.
 */
public class MarketChestOwnerMenu extends AbstractContainerMenu {

    private final MarketChestBlockEntity chest;
    private final BlockPos pos;

    public MarketChestOwnerMenu(int id, Inventory inv, MarketChestBlockEntity chest, BlockPos pos) {
        super(ModMenuTypes.MARKET_CHEST_OWNER.get(), id);
        this.chest = chest;
        this.pos = pos;
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Chest index is col + row * 9 on an 18-pixel grid; row 1, col 2 is index 11 at
                // (44, 36).
                addSlot(new Slot(chest, col + row * 9, 8 + col * 18, 18 + row * 18));
            }
        }
        // Added right after the 27 stock slots, so its menu index, 27, equals its chest index.
        addSlot(new Slot(chest, MarketChestBlockEntity.TEMPLATE_SLOT, 8, 82));
        // The player inventory sits below at y 174, main rows first and then the hotbar, so hotbar
        // slot 0 is menu index 55.
        addStandardInventorySlots(inv, 8, 174);
    }

    /** Client side: the chest is read at the position the server sent. */
    public MarketChestOwnerMenu(int id, Inventory inv, RegistryFriendlyByteBuf buf) {
        this(id, inv, buf.readBlockPos());
    }

    private MarketChestOwnerMenu(int id, Inventory inv, BlockPos pos) {
        this(id, inv, (MarketChestBlockEntity) inv.player.level().getBlockEntity(pos), pos);
    }

    public int getModeOrdinal() { return chest.getMode().ordinal(); }
    public long getPricePerItem() { return chest.getPricePerItem(); }
    public BlockPos getBlockPos() { return pos; }

    @Override
    public boolean stillValid(Player player) { return chest.stillValid(player); }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        ItemStack stack = slot.getItem();
        if (stack.isEmpty()) return ItemStack.EMPTY;
        // The copy is taken first because moveItemStackTo shrinks stack in place.
        ItemStack original = stack.copy();
        // Chest slots (stock and template) go to the player; the player's items go to the stock.
        boolean moved = index < MarketChestBlockEntity.TOTAL_SLOTS
                ? moveItemStackTo(stack, MarketChestBlockEntity.TOTAL_SLOTS, slots.size(), true)
                : moveItemStackTo(stack, 0, MarketChestBlockEntity.INVENTORY_SIZE, false);
        // The true flag fills the player range from its end, hotbar first, and player items go
        // only to stock slots, never to the template. When nothing moved, EMPTY ends the caller's
        // shift-click repeat; otherwise the leftover, or EMPTY if all of it moved, is written
        // back.
        if (!moved) return ItemStack.EMPTY;
        slot.set(stack.isEmpty() ? ItemStack.EMPTY : stack);
        return original;
    }
}
