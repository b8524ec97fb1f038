/*
 * Stores every player's Micro balance for the server, keyed by UUID, in saved data kept in the
 * overworld. The codec converts between the string-keyed saved map and the UUID-keyed live map.
 * getOrCreate loads or creates the single instance, and each method that changes a balance marks
 * the data dirty so it is written on save. setBalance never stores a negative value, and a player
 * without an account reads as -1.
 */
package com.sylemex.currency;

import com.mojang.serialization.Codec;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class MicroSavedData extends SavedData {

    private static final String DATA_NAME = "micro_economy_balances";

    public static final long STARTING_BALANCE = 500L;

    private final Map<UUID, Long> balances;

    private static final Codec<Map<UUID, Long>> BALANCES_CODEC =
        Codec.unboundedMap(Codec.STRING, Codec.LONG)
             .xmap(
                 m -> m.entrySet().stream()
                         .collect(Collectors.toMap(
                                 e -> {
                                     try {
                                         return UUID.fromString(e.getKey());
                                     } catch (IllegalArgumentException ex) {
                                         // An unparseable key becomes a null key; the first-wins
                                         // merge collapses any such entries into one, and the
                                         // filter below drops it again when saving.
                                         return null;
                                     }
                                 },
                                 Map.Entry::getValue,
                                 (a, b) -> a,
                                 HashMap::new
                         )),
                 m -> m.entrySet().stream()
                         .filter(e -> e.getKey() != null)
                         .collect(Collectors.toMap(
                                 e -> e.getKey().toString(),
                                 Map.Entry::getValue
                         ))
             );

    public static final Codec<MicroSavedData> CODEC =
            BALANCES_CODEC.xmap(MicroSavedData::new, d -> d.balances);

    public static final SavedDataType<MicroSavedData> TYPE = new SavedDataType<>(
            DATA_NAME,
            MicroSavedData::new,
            CODEC
    );

    public MicroSavedData() {
        this.balances = new HashMap<>();
    }

    private MicroSavedData(Map<UUID, Long> balances) {
        this.balances = new HashMap<>(balances);
    }

    public static MicroSavedData getOrCreate(MinecraftServer server) {
        DimensionDataStorage storage = server.overworld().getDataStorage();
        // Always reads the overworld's storage, so every dimension shares one balance table.
        return storage.computeIfAbsent(TYPE);
    }

    public long getBalance(UUID playerUUID) {
        // Returns -1 for no account, which lets callers tell a missing account from a zero
        // balance.
        return balances.getOrDefault(playerUUID, -1L);
    }

    public boolean hasAccount(UUID playerUUID) {
        return balances.containsKey(playerUUID);
    }

    public void initAccount(UUID playerUUID) {
        if (!balances.containsKey(playerUUID)) {
            // Only a new account gets the starting 500; repeated calls keep the existing balance.
            balances.put(playerUUID, STARTING_BALANCE);
            setDirty();
        }
    }

    public void setBalance(UUID playerUUID, long balance) {
        // Clamps to 0, so a balance of -20 is stored as 0.
        balances.put(playerUUID, Math.max(0, balance));
        setDirty();
    }

    public boolean transfer(UUID from, UUID to, long amount) {
        if (amount <= 0) return false;
        long fromBalance = getBalance(from);
        // A sender without an account reads as -1 and fails for any positive amount. For example,
        // a balance of 300 sending 500 returns false and changes nothing.
        if (fromBalance < amount) return false;
        // The debit happens before the credit, and each setBalance marks the data dirty. A receiver
        // without an account starts from 0.
        setBalance(from, fromBalance - amount);
        setBalance(to, Math.max(0, getBalance(to)) + amount);
        return true;
    }
}
