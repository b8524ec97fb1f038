// Stand-in for NeoForge 21.11 (not served here): only what this mod calls.
package net.neoforged.neoforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class PacketDistributor {
    /**
     * Handled immediately; NeoForge queues it on the player's connection.
     */
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        Minecraft sender = Minecraft.getInstance();
        Minecraft.select(player.client);
        PayloadRegistrar.deliver(payload, player);
        Minecraft.select(sender);
    }
}
