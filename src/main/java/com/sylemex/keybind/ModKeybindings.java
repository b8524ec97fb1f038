package com.sylemex.keybind;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;

/**
 * Registers client-side keybindings.
 */
public class ModKeybindings {

    /** Default key: I (73) */
    public static final KeyMapping TRADE_KEY = new KeyMapping(
            "key.sylemex.trade",
            InputConstants.Type.KEYSYM,
            InputConstants.KEY_I,
            KeyMapping.Category.MISC
    );

    /** Called during RegisterKeyMappingsEvent. */
    public static void register(RegisterKeyMappingsEvent event) {
        // Only mappings registered through this event appear in the controls settings and receive
        // key input.
        event.register(TRADE_KEY);
    }
}
