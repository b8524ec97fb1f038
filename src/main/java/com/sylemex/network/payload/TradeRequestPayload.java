/*
 * An empty client-to-server signal that asks TradeManager.sendTradeRequest to start a trade
 * request on behalf of the sending player.
 */
package com.sylemex.network.payload;

import com.sylemex.trade.TradeManager;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record TradeRequestPayload() implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<TradeRequestPayload> TYPE =
            new CustomPacketPayload.Type<>(
                    Identifier.fromNamespaceAndPath("sylemex", "trade_request"));

    /**
     * StreamCodec.unit writes no bytes and returns this one shared instance on decode, which works
     * because the record has no fields.
     */
    public static final StreamCodec<FriendlyByteBuf, TradeRequestPayload> STREAM_CODEC =
            StreamCodec.unit(new TradeRequestPayload());

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(TradeRequestPayload payload, IPayloadContext context) {
        // The request runs on the main game thread, and only when the sender resolves to a
        // ServerPlayer.
        context.enqueueWork(() -> {
            if (context.player() instanceof ServerPlayer sender) {
                TradeManager.sendTradeRequest(sender);
            }
        });
    }
}
