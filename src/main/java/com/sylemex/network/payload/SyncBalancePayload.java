/*
 * Sends a player's balance from the server to the client as a variable-length long. The client
 * handler stores it in ClientCurrencyData on the client's main thread for client-side use.
 */
package com.sylemex.network.payload;

import com.sylemex.hud.ClientCurrencyData;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Server → Client: updates the client-side balance.
 */
public record SyncBalancePayload(long balance) implements CustomPacketPayload {

    public static final Type<SyncBalancePayload> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("sylemex", "sync_balance"));

    public static final StreamCodec<FriendlyByteBuf, SyncBalancePayload> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.VAR_LONG, SyncBalancePayload::balance,
                    SyncBalancePayload::new
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(SyncBalancePayload payload, IPayloadContext context) {
        // enqueueWork moves the write off the network thread and onto the client's main thread.
        context.enqueueWork(() -> ClientCurrencyData.setBalance(payload.balance()));
    }
}
