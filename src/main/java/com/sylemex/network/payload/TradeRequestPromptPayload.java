/*
 * Carries one string, the requester's display name, from TradeManager.sendTradeRequest to the
 * target's client, where SylemexClient shows it in a yes/no prompt.
 */
package com.sylemex.network.payload;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Server → Client: tells the target of a trade request who asked. The client answers with
 * TradeRespondPayload.
 */
public record TradeRequestPromptPayload(String requesterName) implements CustomPacketPayload {

    /**
     * The id sylemex:trade_request_prompt must match on both sides for the payload to be routed.
     */
    public static final Type<TradeRequestPromptPayload> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("sylemex", "trade_request_prompt"));

    /**
     * Written and read as one UTF-8 string; composite rebuilds the record through its constructor.
     */
    public static final StreamCodec<FriendlyByteBuf, TradeRequestPromptPayload> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.STRING_UTF8, TradeRequestPromptPayload::requesterName,
                    TradeRequestPromptPayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
