/*
 * Runs trades in three steps. A key press picks the nearest player in range and records a pending
 * request. The target's answer either opens a TradeMenu for both players or tells the requester it
 * was declined. Each side's confirmed offer is stored until both exist, then balances are checked
 * and paid. Both maps are static and keyed by ServerPlayer, so the state is shared across levels
 * and lasts until a step removes it.
 */
package com.sylemex.trade;

import com.sylemex.currency.CurrencyManager;
import com.sylemex.network.payload.TradeRequestPromptPayload;
import com.sylemex.screen.TradeMenu;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Server-side state of Micro trades between players: requests waiting for an answer, and open
 * trades with the offers confirmed so far.
 */
public class TradeManager {

    /**
     * Measured in blocks and compared squared: 5 gives 25, so a player 4 blocks away (16) is in
     * range and one 6 away (36) is not.
     */
    private static final double TRADE_RANGE = 5.0;

    /** Requests waiting for an answer, by target; the value is the requester. */
    private static final Map<ServerPlayer, ServerPlayer> pendingRequests = new HashMap<>();
    /** Open trades, under both sides. */
    private static final Map<ServerPlayer, Trade> activeTrades = new HashMap<>();

    private static final class Trade {
        final ServerPlayer first;
        final ServerPlayer second;
        /**
         * Holds at most one confirmed amount per side.
         */
        final Map<ServerPlayer, Long> offers = new HashMap<>();

        Trade(ServerPlayer first, ServerPlayer second) {
            this.first = first;
            this.second = second;
        }

        ServerPlayer other(ServerPlayer player) { return player == first ? second : first; }
    }

    public static void sendTradeRequest(ServerPlayer sender) {
        ServerPlayer target = null;
        // Only players in the sender's own level are considered; the strict < keeps the first one
        // found when two are equally near.
        for (ServerPlayer other : sender.level().players()) {
            if (other != sender && other.distanceToSqr(sender) <= TRADE_RANGE * TRADE_RANGE
                    && (target == null || other.distanceToSqr(sender) < target.distanceToSqr(sender))) {
                target = other;
            }
        }
        if (target == null) {
            sender.sendSystemMessage(Component.literal("No player nearby to trade with."));
            return;
        }
        // The busy checks run after the range search, so only the nearest player is checked, not
        // the next one out.
        if (activeTrades.containsKey(sender)) {
            sender.sendSystemMessage(Component.literal("You are already in a trade."));
            return;
        }
        if (activeTrades.containsKey(target)) {
            sender.sendSystemMessage(Component.literal(name(target) + " is already in a trade."));
            return;
        }
        // Keyed by target, so a newer request to the same player replaces the earlier requester.
        pendingRequests.put(target, sender);
        sender.sendSystemMessage(Component.literal("Trade request sent to " + name(target) + "."));
        PacketDistributor.sendToPlayer(target, new TradeRequestPromptPayload(name(sender)));
    }

    public static void acceptTradeRequest(ServerPlayer player) {
        // The request is removed before the checks, so it is used up even when the requester has
        // gone offline.
        ServerPlayer requester = pendingRequests.remove(player);
        if (requester == null || requester.hasDisconnected()) {
            player.sendSystemMessage(Component.literal("There is no trade request to accept."));
            return;
        }
        Trade trade = new Trade(requester, player);
        // Stored under both players so that either side's confirm or cancel finds the same Trade.
        activeTrades.put(requester, trade);
        activeTrades.put(player, trade);
        openTradeMenu(requester, player);
        openTradeMenu(player, requester);
    }

    public static void declineTradeRequest(ServerPlayer player) {
        ServerPlayer requester = pendingRequests.remove(player);
        if (requester != null) {
            requester.sendSystemMessage(Component.literal(name(player) + " declined your trade request."));
        }
    }

    /** Records the player's offer; once both sides have confirmed, the offers are paid. */
    public static void confirmTrade(ServerPlayer player, long amount) {
        Trade trade = activeTrades.get(player);
        if (trade == null) return;
        // A player's first confirmed amount stays; later confirms from that side do not change it.
        trade.offers.putIfAbsent(player, amount);
        if (trade.offers.size() < 2) return;

        // Removed before paying, so any further confirm from either side finds no trade and
        // returns.
        activeTrades.remove(trade.first);
        activeTrades.remove(trade.second);
        MinecraftServer server = player.level().getServer();
        long firstOffer = trade.offers.get(trade.first);
        long secondOffer = trade.offers.get(trade.second);
        // Both balances are checked before any transfer, each against its own offer; first is
        // tested first, so when both are short only first is named.
        ServerPlayer shortSide =
                CurrencyManager.getBalance(server, trade.first.getUUID()) < firstOffer ? trade.first
                : CurrencyManager.getBalance(server, trade.second.getUUID()) < secondOffer ? trade.second
                : null;
        if (shortSide != null) {
            Component failed = Component.literal(
                    "Trade failed: " + name(shortSide) + " does not have enough Micro.");
            trade.first.sendSystemMessage(failed);
            trade.second.sendSystemMessage(failed);
        } else {
            // transfer refuses a zero offer, so that side pays nothing.
            CurrencyManager.transfer(server, trade.first.getUUID(), trade.second.getUUID(), firstOffer);
            CurrencyManager.transfer(server, trade.second.getUUID(), trade.first.getUUID(), secondOffer);
            // Example from AccountsTest: alice (first) offers 70 and bob 0, both from 500, leaving
            // alice 430 and bob 570 before these syncs.
            CurrencyManager.syncToClient(trade.first);
            CurrencyManager.syncToClient(trade.second);
            tellResult(trade.first, firstOffer, secondOffer);
            tellResult(trade.second, secondOffer, firstOffer);
        }
        closeTradeMenu(trade.first);
        closeTradeMenu(trade.second);
    }

    public static void cancelTrade(ServerPlayer player) {
        Trade trade = activeTrades.get(player);
        if (trade == null) return;
        // Both entries are removed, so neither player is left in a trade the other has left.
        activeTrades.remove(trade.first);
        activeTrades.remove(trade.second);
        ServerPlayer other = trade.other(player);
        other.sendSystemMessage(Component.literal(name(player) + " cancelled the trade."));
        closeTradeMenu(other);
    }

    private static void openTradeMenu(ServerPlayer player, ServerPlayer other) {
        String otherName = name(other);
        // The server menu gets the name through the lambda and the client menu through the buffer,
        // so both show the same string.
        player.openMenu(new SimpleMenuProvider(
                        (id, inv, p) -> new TradeMenu(id, inv, otherName),
                        Component.literal("Trade")),
                buf -> buf.writeUtf(otherName));
    }

    private static void closeTradeMenu(ServerPlayer player) {
        // Only a TradeMenu is closed, so a player who has already moved to another menu keeps it.
        if (player.containerMenu instanceof TradeMenu) player.closeContainer();
    }

    private static void tellResult(ServerPlayer player, long sent, long received) {
        player.sendSystemMessage(Component.literal(
                "Trade complete: you sent " + sent + " Micro and received " + received + " Micro."));
    }

    /**
     * Plain-text display name, used in every chat message and in the prompt payload.
     */
    private static String name(ServerPlayer player) { return player.getName().getString(); }
}
