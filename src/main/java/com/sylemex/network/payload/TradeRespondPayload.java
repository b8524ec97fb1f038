/*
 * Sends a player's yes-or-no answer to a trade request as one boolean. The handler routes true to
 * TradeManager.acceptTradeRequest and false to declineTradeRequest, acting for the sending player.
 */
package com.sylemex.network.payload;

import com.sylemex.trade.TradeManager;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record TradeRespondPayload(boolean accepted) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<TradeRespondPayload> TYPE =
            new CustomPacketPayload.Type<>(
                    Identifier.fromNamespaceAndPath("sylemex", "trade_respond"));

    /**
     * The boolean is the only field on the wire, encoded by ByteBufCodecs.BOOL.
     */
    public static final StreamCodec<FriendlyByteBuf, TradeRespondPayload> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.BOOL, TradeRespondPayload::accepted,
                    TradeRespondPayload::new);

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(TradeRespondPayload payload, IPayloadContext context) {
        // Work is queued onto the main game thread so the trade calls run there; a context without
        // a ServerPlayer does nothing.
        context.enqueueWork(() -> {
            if (context.player() instanceof ServerPlayer player) {
                // Only the responding player is passed, so the request being answered has to be
                // identified from that player alone.
                if (payload.accepted()) {
                    TradeManager.acceptTradeRequest(player);
                } else {
                    TradeManager.declineTradeRequest(player);
                }
            }
        });
    }
}
