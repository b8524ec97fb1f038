/*
 * Every call fetches the server's MicroSavedData again, so balances live in one saved store and
 * nothing is cached here. Amounts are whole Micro held in a long.
 */
package com.sylemex.currency;

import com.sylemex.network.payload.SyncBalancePayload;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Server-side access to the Micro balances kept in MicroSavedData.
 */
public class CurrencyManager {

    public static long getBalance(MinecraftServer server, UUID playerUUID) {
        return MicroSavedData.getOrCreate(server).getBalance(playerUUID);
    }

    public static boolean transfer(MinecraftServer server, UUID from, UUID to, long amount) {
        return MicroSavedData.getOrCreate(server).transfer(from, to, amount);
    }

    /** Sends the player's balance to its client, for the HUD and the trade screen. */
    public static void syncToClient(ServerPlayer player) {
        // The balance is read when the packet is sent, so callers sync after each change, as
        // TradeManager does after both transfers.
        PacketDistributor.sendToPlayer(player,
                new SyncBalancePayload(getBalance(player.level().getServer(), player.getUUID())));
    }
}
