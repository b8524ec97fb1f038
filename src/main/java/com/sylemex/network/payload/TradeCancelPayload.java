/*
 * Asks the server to cancel the sender's active trade. The payload has no fields, so the unit
 * codec writes no bytes and always decodes to the same instance.
 */
package com.sylemex.network.payload;

import com.sylemex.trade.TradeManager;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Client → Server: cancel an active trade.
 */
public record TradeCancelPayload() implements CustomPacketPayload {

    public static final Type<TradeCancelPayload> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("sylemex", "trade_cancel"));

    public static final StreamCodec<FriendlyByteBuf, TradeCancelPayload> STREAM_CODEC =
            StreamCodec.unit(new TradeCancelPayload());

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }

    public static void handle(TradeCancelPayload payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            // Only a server player can cancel; TradeManager decides what cancelling means for that
            // player, and this runs on the main thread.
            if (context.player() instanceof ServerPlayer player) {
                TradeManager.cancelTrade(player);
            }
        });
    }
}
