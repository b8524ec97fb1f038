// Stand-in for Minecraft 1.21.11 (not served here): only what this mod calls.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
    private final OnPress onPress;

    private Button(Component message, OnPress onPress) {
        super(message);
        this.onPress = onPress;
    }

    public static Builder builder(Component message, OnPress onPress) { return new Builder(message, onPress); }

    public void onPress() { onPress.onPress(this); }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Renders only the bracketed label text, with an inactive suffix.
        graphics.drawString(null, "[" + getMessage().getString() + "]" + (active ? "" : " (inactive)"), 0, 0, 0xFFFFFFFF, true);
    }

    public interface OnPress {
        void onPress(Button button);
    }

    public record Builder(Component message, OnPress onPress) {
        /**
         * Bounds are dropped here, so built buttons have no position or size.
         */
        public Builder bounds(int x, int y, int width, int height) { return this; }
        public Button build() { return new Button(message, onPress); }
    }
}
