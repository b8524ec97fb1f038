/*
 * Common setup: registers blocks, items, block entities, menu types and payloads on the mod bus,
 * and on every server login opens the player's account and pushes its balance to the client.
 */
package com.sylemex;

import com.sylemex.block.ModBlocks;
import com.sylemex.block.entity.ModBlockEntities;
import com.sylemex.currency.CurrencyManager;
import com.sylemex.currency.MicroSavedData;
import com.sylemex.network.ModNetworking;
import com.sylemex.screen.ModMenuTypes;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

@Mod("sylemex")
public class SylemexMod {

    public SylemexMod(IEventBus modEventBus) {
        ModBlocks.register(modEventBus);
        ModBlockEntities.register(modEventBus);
        ModMenuTypes.register(modEventBus);
        modEventBus.addListener(ModNetworking::register);
        // Login is a game event, so it is registered on NeoForge.EVENT_BUS and not on the mod bus.
        NeoForge.EVENT_BUS.addListener(SylemexMod::onPlayerLoggedIn);
    }

    /** Opens an account with the starting balance on the first join, then sends the balance. */
    private static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            MicroSavedData.getOrCreate(player.level().getServer()).initAccount(player.getUUID());
            // The sync comes after initAccount, so a new player's first HUD value is the starting
            // balance (500 in AccountsTest) and not 0.
            CurrencyManager.syncToClient(player);
        }
    }
}
