// Stand-in for Minecraft 1.21.11 (not served here): only what this mod calls.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public final List<String> texts = new ArrayList<>();

    public void fill(int minX, int minY, int maxX, int maxY, int color) {}

    /**
     * Collects the text into texts instead of drawing it. Position, font and shadow are ignored.
     */
    public void drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        if (color >>> 24 != 0) texts.add(text);
    }

    public void drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        drawString(font, text.getString(), x, y, color, dropShadow);
    }
}
