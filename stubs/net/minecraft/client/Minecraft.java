// Stand-in for Minecraft 1.21.11 (not served here): only what this mod calls.
package net.minecraft.client;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.entity.player.Player;

import standin.Game;

public class Minecraft {
    private static final Map<Field, Object> FIRST_VALUES = new HashMap<>();
    private static Minecraft instance;
    private final Map<Field, Object> statics = new HashMap<>(FIRST_VALUES);
    public final Font font = new Font();
    public final Player player;
    public Screen screen;

    public Minecraft(Player player) {
        this.player = player;
        player.client = this;
    }

    public static Minecraft getInstance() { return instance; }

    public void setScreen(Screen next) {
        if (screen != null) Game.show(player, "closed " + screen.getTitle().getString());
        screen = next;
        if (next == null) return;
        // Screens always get a fixed 480 by 270 size here, while the game uses the scaled window
        // size.
        next.init(this, 480, 270);
        Game.show(player, "opened " + next.getTitle().getString());
    }

    public static void keepPerClient(Class<?> type) {
        for (Field field : type.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                field.setAccessible(true);
                FIRST_VALUES.computeIfAbsent(field, Minecraft::read);
            }
        }
    }

    /**
     * Saves the current client's values of every registered non-final static field, then loads the
     * chosen client's values, so getInstance and those statics act per client. The game has no
     * such switch.
     */
    public static void select(Minecraft client) {
        for (Field field : FIRST_VALUES.keySet()) {
            if (instance != null) instance.statics.put(field, read(field));
            try {
                if (client != null) field.set(null, client.statics.get(field));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        instance = client;
    }

    private static Object read(Field field) {
        try {
            return field.get(null);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
