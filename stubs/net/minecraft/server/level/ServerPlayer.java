// Stand-in for Minecraft 1.21.11 (not served here): only what this mod calls.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

import standin.Game;

public class ServerPlayer extends Player {
    private boolean disconnected;

    public ServerPlayer(ServerLevel level, String name, UUID uuid) { super(level, name, uuid); }

    @Override public ServerLevel level() { return (ServerLevel) super.level(); }
    /**
     * Hands text to Game.show; the real one sends a client packet.
     */
    public void sendSystemMessage(Component message) { Game.show(this, message.getString()); }
    public void disconnect() { disconnected = true; }
    public boolean hasDisconnected() { return disconnected; }
}
