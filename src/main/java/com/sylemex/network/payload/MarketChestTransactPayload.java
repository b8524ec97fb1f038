/*
 * Carries a chest position and a quantity from a non-owner's client, and runs one trade with that
 * chest's owner on the server thread. In SELL mode the sender buys chest stock and pays the owner;
 * in BUY mode the sender sells matching items from their own inventory to the online owner, who
 * pays them. Both paths check stock and balance, move the items, transfer Micro through
 * CurrencyManager and sync the online balances. The handler then sends a block update so open
 * menus refresh, and a price that overflows is capped at Long.MAX_VALUE.
 */
package com.sylemex.network.payload;

import com.sylemex.block.entity.MarketChestBlockEntity;
import com.sylemex.currency.CurrencyManager;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Client → Server: a non-owner wants to buy/sell from a Market Chest.
 */
public record MarketChestTransactPayload(BlockPos pos, int quantity) implements CustomPacketPayload {

    public static final Type<MarketChestTransactPayload> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("sylemex", "market_chest_transact"));

    public static final StreamCodec<FriendlyByteBuf, MarketChestTransactPayload> STREAM_CODEC =
            StreamCodec.composite(
                    BlockPos.STREAM_CODEC,      MarketChestTransactPayload::pos,
                    ByteBufCodecs.VAR_INT,      MarketChestTransactPayload::quantity,
                    MarketChestTransactPayload::new
            );

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }

    public static void handle(MarketChestTransactPayload payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            if (!(context.player() instanceof ServerPlayer buyer)) return;
            ServerLevel level = buyer.level();
            if (!(level.getBlockEntity(payload.pos()) instanceof MarketChestBlockEntity chest)) return;
            // Rejects a player out of reach and a chest that is no longer in the world.
            if (!Container.stillValidBlockEntity(chest, buyer)) return;

            // Owner can't buy from their own chest
            if (buyer.getUUID().equals(chest.getOwnerUUID())) return;

            UUID ownerUUID = chest.getOwnerUUID();
            // An unowned chest accepts no trades.
            if (ownerUUID == null) return;

            // A quantity of 0 or below becomes 1, so each accepted request tries to trade at least
            // one item.
            int qty = Math.max(1, payload.quantity());

            if (chest.getMode() == MarketChestBlockEntity.ChestMode.SELL) {
                handleBuy(buyer, chest, ownerUUID, qty, level);
            } else {
                handleSell(buyer, chest, ownerUUID, qty, level);
            }

            // Sent after either branch, even one that returned early with a message, so clients
            // redraw the chest's stock.
            level.sendBlockUpdated(payload.pos(),
                    level.getBlockState(payload.pos()),
                    level.getBlockState(payload.pos()), Block.UPDATE_ALL);
        });
    }

    // -----------------------------------------------------------------------
    // SELL mode: buyer purchases items from the chest
    // -----------------------------------------------------------------------
    private static void handleBuy(ServerPlayer buyer, MarketChestBlockEntity chest,
                                   UUID ownerUUID, int qty, ServerLevel level) {
        // Use the actual item in the inventory as the template
        ItemStack template = ItemStack.EMPTY;
        // The template is the first non-empty stock slot, not the template slot, so a chest
        // holding mixed items sells whichever kind comes first. For example, slot 0 empty and slot
        // 1 holding diamonds makes diamonds the template.
        for (int i = 0; i < MarketChestBlockEntity.INVENTORY_SIZE; i++) {
            if (!chest.getItem(i).isEmpty()) {
                template = chest.getItem(i).copyWithCount(1);
                break;
            }
        }
        if (template.isEmpty()) {
            buyer.sendSystemMessage(Component.literal("This chest has no items for sale."));
            return;
        }

        int available = chest.countStock(template);
        // Caps the order at stock: a request for 10 with 4 in stock buys 4.
        int toBuy = Math.min(qty, available);
        if (toBuy <= 0) {
            buyer.sendSystemMessage(Component.literal("Out of stock!"));
            return;
        }

        // For example, a price of 5 for 4 items costs 20.
        long totalCost = totalPrice(chest.getPricePerItem(), toBuy);
        long buyerBalance = CurrencyManager.getBalance(buyer.level().getServer(), buyer.getUUID());
        if (buyerBalance < totalCost) {
            buyer.sendSystemMessage(Component.literal(
                    "Not enough Micro! Need " + totalCost + ", have " + buyerBalance + "."));
            return;
        }

        // Deduct items from chest
        chest.removeStock(template, toBuy);

        // Give items to buyer
        ItemStack toGive = template.copyWithCount(toBuy);
        // Items that don't fit in the buyer's inventory are dropped at the buyer.
        if (!buyer.getInventory().add(toGive)) {
            buyer.drop(toGive, false);
        }

        // Transfer currency
        CurrencyManager.transfer(buyer.level().getServer(), buyer.getUUID(), ownerUUID, totalCost);
        CurrencyManager.syncToClient(buyer);
        ServerPlayer owner = level.getServer().getPlayerList().getPlayer(ownerUUID);
        // An offline owner's new balance is only stored, not sent.
        if (owner != null) CurrencyManager.syncToClient(owner);

        buyer.sendSystemMessage(Component.literal(
                "Bought " + toBuy + "x " + template.getHoverName().getString() + " for " + totalCost + " Micro."));
        chest.setChanged();
    }

    // -----------------------------------------------------------------------
    // BUY mode: seller sells items to the chest owner
    // -----------------------------------------------------------------------
    private static void handleSell(ServerPlayer seller, MarketChestBlockEntity chest,
                                    UUID ownerUUID, int qty, ServerLevel level) {
        // BUY mode reads the configured template slot, unlike SELL mode, which reads the stock.
        ItemStack template = chest.getItemTemplate();
        if (template.isEmpty()) {
            seller.sendSystemMessage(Component.literal("This chest has not configured a buy order yet."));
            return;
        }

        // Get the owner player if online (for items)
        ServerPlayer owner = level.getServer().getPlayerList().getPlayer(ownerUUID);
        // Bought items go straight into the owner's inventory, so an offline owner blocks the
        // sale.
        if (owner == null) {
            seller.sendSystemMessage(Component.literal("The owner must be online to accept sell orders."));
            return;
        }

        // Count items from seller's inventory
        int sellerHas = 0;
        for (int i = 0; i < seller.getInventory().getContainerSize(); i++) {
            ItemStack stack = seller.getInventory().getItem(i);
            // Counts across every slot of the seller's inventory; item and components must both
            // match.
            if (ItemStack.isSameItemSameComponents(stack, template)) {
                sellerHas += stack.getCount();
            }
        }

        int toSell = Math.min(qty, sellerHas);
        if (toSell <= 0) {
            seller.sendSystemMessage(Component.literal(
                    "You don't have any " + template.getHoverName().getString() + " to sell."));
            return;
        }

        long totalPayout = totalPrice(chest.getPricePerItem(), toSell);
        long ownerBalance = CurrencyManager.getBalance(seller.level().getServer(), ownerUUID);
        if (ownerBalance < totalPayout) {
            seller.sendSystemMessage(Component.literal(
                    "The owner doesn't have enough Micro to pay for this order."));
            return;
        }

        // Remove items from seller
        int remaining = toSell;
        // Takes from slots in order until toSell items are gone; the count above guarantees that
        // many exist.
        for (int i = 0; i < seller.getInventory().getContainerSize() && remaining > 0; i++) {
            ItemStack stack = seller.getInventory().getItem(i);
            if (ItemStack.isSameItemSameComponents(stack, template)) {
                int take = Math.min(remaining, stack.getCount());
                stack.shrink(take);
                remaining -= take;
            }
        }

        // Give items to owner
        ItemStack toGive = template.copyWithCount(toSell);
        // Items that don't fit in the owner's inventory drop at the owner's position, with a
        // notice to the owner.
        if (!owner.getInventory().add(toGive)) {
            owner.drop(toGive, false);
            owner.sendSystemMessage(Component.literal("Inventory full - items dropped at your feet!"));
        }

        // Transfer currency
        CurrencyManager.transfer(seller.level().getServer(), ownerUUID, seller.getUUID(), totalPayout);
        CurrencyManager.syncToClient(seller);
        CurrencyManager.syncToClient(owner);

        seller.sendSystemMessage(Component.literal(
                "Sold " + toSell + "x " + template.getHoverName().getString() +
                " for " + totalPayout + " Micro."));
        owner.sendSystemMessage(Component.literal(
                seller.getName().getString() + " sold you " + toSell + "x " +
                template.getHoverName().getString() + " for " + totalPayout + " Micro."));
    }

    private static long totalPrice(long pricePerItem, int count) {
        try {
            // For example, a price near Long.MAX_VALUE times 2 overflows and is capped, so the
            // cost can't wrap to a negative value that any balance would cover.
            return Math.multiplyExact(pricePerItem, count);
        } catch (ArithmeticException e) {
            return Long.MAX_VALUE;
        }
    }
}
