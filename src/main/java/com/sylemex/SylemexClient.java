/*
 * Client-only setup that binds the trade and market chest screens, the balance HUD layer, the
 * trade key and the trade prompt handler to their buses. A key press becomes a TradeRequestPayload
 * to the server. The server may answer with a TradeRequestPromptPayload, which is turned here into
 * a yes/no screen whose answer goes back as a TradeRespondPayload.
 */
package com.sylemex;

import com.sylemex.hud.BalanceHudLayer;
import com.sylemex.keybind.ModKeybindings;
import com.sylemex.network.payload.TradeRequestPayload;
import com.sylemex.network.payload.TradeRequestPromptPayload;
import com.sylemex.network.payload.TradeRespondPayload;
import com.sylemex.screen.MarketChestBuyerScreen;
import com.sylemex.screen.MarketChestOwnerScreen;
import com.sylemex.screen.ModMenuTypes;
import com.sylemex.screen.TradeScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.ConfirmScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;
import net.neoforged.neoforge.client.network.event.RegisterClientPayloadHandlersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@Mod(value = "sylemex", dist = Dist.CLIENT)
public class SylemexClient {

    public SylemexClient(IEventBus modEventBus) {
        // Registration events go on the mod bus, but the per-tick key poll goes on
        // NeoForge.EVENT_BUS, where ClientTickEvent is fired.
        modEventBus.addListener(ModKeybindings::register);
        modEventBus.addListener(SylemexClient::registerScreens);
        modEventBus.addListener(SylemexClient::registerGuiLayers);
        modEventBus.addListener(SylemexClient::registerPayloadHandlers);
        NeoForge.EVENT_BUS.addListener(SylemexClient::onClientTick);
    }

    private static void registerScreens(RegisterMenuScreensEvent event) {
        // When the server opens one of these menu types, the client opens the matching screen over
        // a menu rebuilt from the extra data the server wrote.
        event.register(ModMenuTypes.MARKET_CHEST_OWNER.get(), MarketChestOwnerScreen::new);
        event.register(ModMenuTypes.MARKET_CHEST_BUYER.get(), MarketChestBuyerScreen::new);
        event.register(ModMenuTypes.TRADE.get(), TradeScreen::new);
    }

    private static void registerGuiLayers(RegisterGuiLayersEvent event) {
        // registerAboveAll draws the balance over every other HUD layer, under the id
        // sylemex:balance.
        event.registerAboveAll(Identifier.fromNamespaceAndPath("sylemex", "balance"), new BalanceHudLayer());
    }

    private static void registerPayloadHandlers(RegisterClientPayloadHandlersEvent event) {
        // Only the client registers this handler, because it builds a ConfirmScreen, which is a
        // client-only class.
        event.register(TradeRequestPromptPayload.TYPE, SylemexClient::showTradePrompt);
    }

    /** Each press of the trade key asks the server to trade with the nearest player. */
    private static void onClientTick(ClientTickEvent.Post event) {
        // The loop drains every click buffered since the last tick, so two quick presses send two
        // requests.
        while (ModKeybindings.TRADE_KEY.consumeClick()) {
            ClientPacketDistributor.sendToServer(new TradeRequestPayload());
        }
    }

    private static void showTradePrompt(TradeRequestPromptPayload payload, IPayloadContext context) {
        // Payload handlers do not run on the main client thread, so opening the screen is queued
        // onto it.
        context.enqueueWork(() -> Minecraft.getInstance().setScreen(new ConfirmScreen(
                accepted -> {
                    // The prompt closes first, so the trade screen the answer may open stays open.
                    Minecraft.getInstance().setScreen(null);
                    // accepted is true for Yes and false for No, so a refusal reaches the server
                    // as well.
                    ClientPacketDistributor.sendToServer(new TradeRespondPayload(accepted));
                },
                Component.literal("Trade request"),
                Component.literal(payload.requesterName() + " wants to trade with you."))));
    }
}
