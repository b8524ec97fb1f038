// Stand-in for NeoForge 21.11 (not served here): only what this mod calls.
package net.neoforged.neoforge.client.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class ClientPacketDistributor {
    public static void sendToServer(CustomPacketPayload payload) { PayloadRegistrar.deliver(payload, Minecraft.getInstance().player); }
}
