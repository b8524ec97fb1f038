// Stand-in for Minecraft 1.21.11 (not served here): only what this mod calls.
package net.minecraft.server;

import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class MinecraftServer {
    private final PlayerList playerList = new PlayerList();
    private final ServerLevel overworld;

    public MinecraftServer(Map<String, Object> savedData) {
        // The given map backs the overworld's saved data instead of files on disk.
        overworld = new ServerLevel(this, new DimensionDataStorage(savedData));
    }

    public ServerLevel overworld() { return overworld; }
    public PlayerList getPlayerList() { return playerList; }
}
