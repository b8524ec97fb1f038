// Stand-in for NeoForge 21.11 (not served here): only what this mod calls.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphics;

public interface GuiLayer {
    void render(GuiGraphics guiGraphics, DeltaTracker deltaTracker);
}
