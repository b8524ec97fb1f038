// Stand-in for Minecraft 1.21.11 (not served here): only what this mod calls.
package net.minecraft.client.gui.screens;

import it.unimi.dsi.fastutil.booleans.BooleanConsumer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class ConfirmScreen extends Screen {
    private final Component message;
    protected final BooleanConsumer callback;

    public ConfirmScreen(BooleanConsumer callback, Component title, Component message) {
        super(title);
        this.callback = callback;
        this.message = message;
    }

    @Override
    protected void init() {
        // The buttons carry plain Yes and No text with no layout, where the library uses
        // translated labels placed below the message.
        addRenderableWidget(Button.builder(Component.literal("Yes"), button -> callback.accept(true)).build());
        addRenderableWidget(Button.builder(Component.literal("No"), button -> callback.accept(false)).build());
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.drawString(font, title, 0, 0, 0xFFFFFFFF, true);
        graphics.drawString(font, message, 0, 0, 0xFFFFFFFF, true);
        super.render(graphics, mouseX, mouseY, partialTick);
    }
}
