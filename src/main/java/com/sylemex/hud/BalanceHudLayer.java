/*
 * Reads ClientCurrencyData every frame, so the line always shows the value the server last synced,
 * for example "Balance: 500 Micro" after a first join.
 */
package com.sylemex.hud;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.neoforged.neoforge.client.gui.GuiLayer;

/**
 * Draws the client's balance at the top left of the screen.
 */
public class BalanceHudLayer implements GuiLayer {

    @Override
    public void render(GuiGraphics graphics, DeltaTracker deltaTracker) {
        // The text is drawn at 4,4 with a drop shadow.
        graphics.drawString(Minecraft.getInstance().font,
                "Balance: " + ClientCurrencyData.getBalance() + " Micro", 4, 4, 0xFFFFFFFF, true);
    }
}
