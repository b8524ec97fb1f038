/*
 * Slotless menu that only carries the other player's name to TradeScreen; TradeManager opens it
 * for both sides and closes it when the trade ends.
 */
package com.sylemex.screen;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

/**
 * A trade between two players. It has no slots: the offer is typed in TradeScreen.
 */
public class TradeMenu extends AbstractContainerMenu {

    private final String otherPlayerName;

    public TradeMenu(int id, Inventory inv, String otherPlayerName) {
        super(ModMenuTypes.TRADE.get(), id);
        this.otherPlayerName = otherPlayerName;
    }

    public TradeMenu(int id, Inventory inv, RegistryFriendlyByteBuf buf) {
        // Reads the name TradeManager.openTradeMenu wrote with writeUtf.
        this(id, inv, buf.readUtf());
    }

    public String getOtherPlayerName() { return otherPlayerName; }

    @Override
    public boolean stillValid(Player player) { return true; }

    @Override
    public ItemStack quickMoveStack(Player player, int index) { return ItemStack.EMPTY; }
}
