// Stand-in for Minecraft 1.21.11 (not served here): only what this mod calls.
package net.minecraft.client.gui;

public class Font {
    /**
     * Every character counts as 6 pixels here, while the real font measures each glyph.
     */
    public int width(String text) { return text.length() * 6; }
}
