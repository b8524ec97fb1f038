// Stand-in for Minecraft 1.21.11 (not served here): only what this mod calls.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    public boolean active = true;
    private final Component message;
    private boolean focused;

    /**
     * Takes no position or size, unlike the library's widget constructor.
     */
    protected AbstractWidget(Component message) { this.message = message; }

    public Component getMessage() { return message; }
    public boolean isFocused() { return focused; }
    public void setFocused(boolean focused) { this.focused = focused; }

    public abstract void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick);
}
