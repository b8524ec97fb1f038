// Stand-in for Minecraft 1.21.11 (not served here): only what this mod calls.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    public final int key;
    private int clickCount;

    /**
     * In this stub the name and type are ignored and only the key code is kept.
     */
    public KeyMapping(String name, InputConstants.Type type, int keyCode, Category category) { key = keyCode; }

    public void click() { clickCount++; }

    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    public enum Category { MISC }
}
