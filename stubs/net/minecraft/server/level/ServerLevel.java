// Stand-in for Minecraft 1.21.11 (not served here): only what this mod calls.
package net.minecraft.server.level;

import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
    private final DimensionDataStorage dataStorage;

    public ServerLevel(MinecraftServer server, DimensionDataStorage dataStorage) {
        super(server);
        this.dataStorage = dataStorage;
    }

    public DimensionDataStorage getDataStorage() { return dataStorage; }
    /**
     * Returns every player on the server, whereas the library lists only the players in this
     * level.
     */
    public List<ServerPlayer> players() { return getServer().getPlayerList().getPlayers(); }
}
