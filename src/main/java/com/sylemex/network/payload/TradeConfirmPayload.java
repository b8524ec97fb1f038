/*
 * Carries a client's offered amount to the server as a single variable-length long. On receipt it
 * hands that amount to TradeManager.confirmTrade for the sending player.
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

public record TradeConfirmPayload(long offerAmount) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<TradeConfirmPayload> TYPE =
            new CustomPacketPayload.Type<>(
                    Identifier.fromNamespaceAndPath("sylemex", "trade_confirm"));

    /**
     * The codec writes and reads only offerAmount, so that one field is the whole wire format; any
     * new record component needs a matching entry here.
     */
    public static final StreamCodec<FriendlyByteBuf, TradeConfirmPayload> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.VAR_LONG, TradeConfirmPayload::offerAmount,
                    TradeConfirmPayload::new);

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(TradeConfirmPayload payload, IPayloadContext context) {
        // enqueueWork moves the trade call onto the main game thread. The player check skips the
        // call when the context holds no server-side player.
        context.enqueueWork(() -> {
            if (context.player() instanceof ServerPlayer player) {
                TradeManager.confirmTrade(player, payload.offerAmount());
            }
        });
    }
}
