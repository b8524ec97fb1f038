/*
 * Declares every custom payload with its codec under version "1". Six payloads go from client to
 * server: chest setup, chest trades, and the trade request, answer, confirm and cancel steps. Two
 * go from server to client: balance sync and the trade prompt. SylemexMod adds this to the mod
 * bus, so it runs on both client and server.
 */
package com.sylemex.network;

import com.sylemex.network.payload.MarketChestSaveConfigPayload;
import com.sylemex.network.payload.MarketChestTransactPayload;
import com.sylemex.network.payload.SyncBalancePayload;
import com.sylemex.network.payload.TradeCancelPayload;
import com.sylemex.network.payload.TradeConfirmPayload;
import com.sylemex.network.payload.TradeRequestPayload;
import com.sylemex.network.payload.TradeRequestPromptPayload;
import com.sylemex.network.payload.TradeRespondPayload;

import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class ModNetworking {

    public static void register(RegisterPayloadHandlersEvent event) {
        // Client and server must register the same version string for these payloads to be
        // accepted.
        PayloadRegistrar registrar = event.registrar("1");
        registrar.playToServer(MarketChestSaveConfigPayload.TYPE, MarketChestSaveConfigPayload.STREAM_CODEC,
                MarketChestSaveConfigPayload::handle);
        registrar.playToServer(MarketChestTransactPayload.TYPE, MarketChestTransactPayload.STREAM_CODEC,
                MarketChestTransactPayload::handle);
        registrar.playToServer(TradeRequestPayload.TYPE, TradeRequestPayload.STREAM_CODEC,
                TradeRequestPayload::handle);
        registrar.playToServer(TradeRespondPayload.TYPE, TradeRespondPayload.STREAM_CODEC,
                TradeRespondPayload::handle);
        registrar.playToServer(TradeConfirmPayload.TYPE, TradeConfirmPayload.STREAM_CODEC,
                TradeConfirmPayload::handle);
        registrar.playToServer(TradeCancelPayload.TYPE, TradeCancelPayload.STREAM_CODEC,
                TradeCancelPayload::handle);
        registrar.playToClient(SyncBalancePayload.TYPE, SyncBalancePayload.STREAM_CODEC,
                SyncBalancePayload::handle);
        // Its handler opens a screen, so it is registered by SylemexClient.
        registrar.playToClient(TradeRequestPromptPayload.TYPE, TradeRequestPromptPayload.STREAM_CODEC);
    }
}
