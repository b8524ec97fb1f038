/*
 * Menu a non-owner gets from a market chest. It holds only the player's own 36 slots, so stock
 * cannot be taken by hand, and its getters read the chest's mode, owner, price and stock live for
 * the screen. The server builds it with the block entity directly, and the client rebuilds it from
 * the position in the open-menu buffer.
 */
package com.sylemex.screen;

import com.sylemex.block.entity.MarketChestBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

/**
 * Customer's view of a Market Chest: only the player inventory, plus what the chest trades.
 */
public class MarketChestBuyerMenu extends AbstractContainerMenu {

    private final MarketChestBlockEntity chest;
    private final BlockPos pos;

    public MarketChestBuyerMenu(int id, Inventory inv, MarketChestBlockEntity chest, BlockPos pos) {
        super(ModMenuTypes.MARKET_CHEST_BUYER.get(), id);
        this.chest = chest;
        this.pos = pos;
        // Player slots start at menu index 0, so the hotbar is 27-35; a buyer's diamonds appear in
        // slot 27 in MarketChestTest.
        addStandardInventorySlots(inv, 8, 102);
    }

    /** Client side: the chest is read at the position the server sent. */
    public MarketChestBuyerMenu(int id, Inventory inv, RegistryFriendlyByteBuf buf) {
        this(id, inv, buf.readBlockPos());
    }

    private MarketChestBuyerMenu(int id, Inventory inv, BlockPos pos) {
        // The client looks up the chest in its own copy of the world at that position.
        this(id, inv, (MarketChestBlockEntity) inv.player.level().getBlockEntity(pos), pos);
    }

    public int getModeOrdinal() { return chest.getMode().ordinal(); }
    public String getOwnerName() { return chest.getOwnerName(); }
    public long getPricePerItem() { return chest.getPricePerItem(); }
    public BlockPos getBlockPos() { return pos; }

    /** SELL: the first non-empty stock slot, the item a purchase takes. BUY: the template. */
    public ItemStack getDisplayItem() {
        if (chest.getMode() == MarketChestBlockEntity.ChestMode.BUY) return chest.getItemTemplate();
        // Stock slots are scanned in index order; with slots 0-3 empty and diamonds in slot 4,
        // slot 4's stack is returned.
        for (int i = 0; i < MarketChestBlockEntity.INVENTORY_SIZE; i++) {
            if (!chest.getItem(i).isEmpty()) return chest.getItem(i);
        }
        return ItemStack.EMPTY;
    }

    public int getStockCount() { return chest.countStock(getDisplayItem()); }

    @Override
    public boolean stillValid(Player player) { return chest.stillValid(player); }

    @Override
    public ItemStack quickMoveStack(Player player, int index) { return ItemStack.EMPTY; }
}
