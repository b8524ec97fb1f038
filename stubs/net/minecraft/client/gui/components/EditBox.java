// Stand-in for Minecraft 1.21.11 (not served here): only what this mod calls.
package net.minecraft.client.gui.components;

import java.util.function.Predicate;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private Predicate<String> filter = text -> true;
    private boolean editable = true;

    /**
     * Position and size are ignored in this stub.
     */
    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(message);
        this.font = font;
    }

    public void setMaxLength(int maxLength) { this.maxLength = maxLength; }
    public String getValue() { return value; }
    public void setFilter(Predicate<String> filter) { this.filter = filter; }
    public void setEditable(boolean editable) { this.editable = editable; }
    /**
     * Ignores every key, while the library's box edits its text on key presses.
     */
    public boolean keyPressed(KeyEvent event) { return false; }

    public void setValue(String text) {
        if (filter.test(text)) value = text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    public void selectAllAndType(String text) {
        if (editable) setValue(text);
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.drawString(font, "<" + value + ">", 0, 0, editable ? 0xFFE0E0E0 : 0xFF707070, true);
    }
}
