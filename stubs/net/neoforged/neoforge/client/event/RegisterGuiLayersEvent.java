// Stand-in for NeoForge 21.11 (not served here): only what this mod calls.
package net.neoforged.neoforge.client.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.client.gui.GuiLayer;

public class RegisterGuiLayersEvent extends Event {
    public final List<GuiLayer> layers = new ArrayList<>();

    /**
     * The id is ignored here, whereas NeoForge keys layers by it.
     */
    public void registerAboveAll(Identifier id, GuiLayer layer) { layers.add(layer); }
}
