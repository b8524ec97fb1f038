// Stand-in for Minecraft 1.21.11 (not served here): only what this mod calls.
package net.minecraft.world.item;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.network.chat.Component;

public class Item {
    private static final Map<String, Item> BY_ID = new HashMap<>();
    private final String id;

    public Item(Properties properties) {
        id = properties.id;
        BY_ID.put(id, this);
    }

    public static Item byId(String id) {
        return BY_ID.containsKey(id) || !id.startsWith("minecraft:") ? BY_ID.get(id) : new Item(new Properties().setId(id));
    }

    /**
     * Builds a title-cased name from the id, whereas Minecraft gives a translatable name.
     */
    public Component getName() {
        return Component.literal(Arrays.stream(id.substring(id.indexOf(':') + 1).split("_"))
                .map(word -> Character.toUpperCase(word.charAt(0)) + word.substring(1))
                .collect(Collectors.joining(" ")));
    }

    @Override public String toString() { return id; }

    public static class Properties {
        private String id;

        public Properties setId(String id) {
            this.id = id;
            return this;
        }
    }
}
