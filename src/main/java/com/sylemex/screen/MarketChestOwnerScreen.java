package com.sylemex.screen;

import com.sylemex.network.payload.MarketChestSaveConfigPayload;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;

/**
 * Client-side screen for the Market Chest when the OWNER interacts.
 * Layout (176 × 258):
 *   y=18-70:   27-slot storage
 *   y=82:      template slot  "BUY template ->"
 *   y=100:     Price/item field
 *   y=115:     Mode buttons + Save button
 *   y=134:     divider, mode label
 *   y=174-226: player main inventory
 *   y=232:     player hotbar
 */
public class MarketChestOwnerScreen extends AbstractContainerScreen<MarketChestOwnerMenu> {

    private EditBox priceField;
    private Button sellModeBtn;
    private Button buyModeBtn;
    private Button saveBtn;
    private int selectedMode; // 0=SELL 1=BUY

    public MarketChestOwnerScreen(MarketChestOwnerMenu menu, Inventory playerInventory,
                                   Component title) {
        super(menu, playerInventory, title);
        this.imageWidth = 176;
        this.imageHeight = 258;
        // 258 - 94 = 164 places the inventory label just above the first player row at y=174.
        this.inventoryLabelY = imageHeight - 94;
    }

    @Override
    protected void init() {
        super.init();
        // Starts from the chest's stored mode. Toggling changes only this local copy until Save is
        // pressed.
        selectedMode = menu.getModeOrdinal();

        // Price editbox
        priceField = new EditBox(font, leftPos + 70, topPos + 100, 70, 12,
                Component.literal("Price"));
        // At most 15 digits, below the 19 of Long.MAX_VALUE, so parseLong cannot overflow.
        priceField.setMaxLength(15);
        priceField.setValue(String.valueOf(menu.getPricePerItem()));
        // Digits only. Empty is allowed so the field can be cleared while typing.
        priceField.setFilter(s -> s.isEmpty() || s.matches("\\d+"));
        addRenderableWidget(priceField);

        // Mode toggle buttons
        sellModeBtn = addRenderableWidget(Button.builder(Component.literal("SELL"), btn -> {
            selectedMode = 0;
            updateModeButtons();
        }).bounds(leftPos + 8, topPos + 115, 48, 16).build());

        buyModeBtn = addRenderableWidget(Button.builder(Component.literal("BUY"), btn -> {
            selectedMode = 1;
            updateModeButtons();
        }).bounds(leftPos + 60, topPos + 115, 48, 16).build());

        // Save button
        saveBtn = addRenderableWidget(Button.builder(Component.literal("Save"), btn -> saveConfig())
                .bounds(leftPos + 126, topPos + 115, 42, 16).build());

        // Run once after creation so the current mode's button starts disabled.
        updateModeButtons();
    }

    private void updateModeButtons() {
        // The button for the active mode is disabled, so the enabled one always switches mode.
        sellModeBtn.active = (selectedMode != 0);
        buyModeBtn.active  = (selectedMode != 1);
    }

    private void saveConfig() {
        // An empty field fails to parse and keeps 1. Math.max also turns 0 into 1, so the sent
        // price is always at least 1.
        long price = 1L;
        try { price = Long.parseLong(priceField.getValue()); } catch (NumberFormatException ignored) {}
        // The screen stays open after saving, so the owner can keep editing.
        ClientPacketDistributor.sendToServer(new MarketChestSaveConfigPayload(
                menu.getBlockPos(), selectedMode, Math.max(1L, price)));
    }

    // ------------------------------------------------------------------ Background

    @Override
    protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        int x = leftPos;
        int y = topPos;

        // Outer border + fill
        graphics.fill(x, y, x + imageWidth, y + imageHeight, 0xFFC6C6C6);
        // Top/Left highlight
        graphics.fill(x,         y,         x + imageWidth,     y + 2,              0xFFFFFFFF);
        graphics.fill(x,         y,         x + 2,              y + imageHeight,    0xFFFFFFFF);
        // Bottom/Right shadow
        graphics.fill(x,         y+imageHeight-2, x+imageWidth, y+imageHeight,      0xFF555555);
        graphics.fill(x+imageWidth-2, y,    x+imageWidth, y+imageHeight,             0xFF555555);

        // 3-row storage
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                int sx = x + 8 + col * 18;
                // Rows at y=18, 36 and 54; the last slot ends at 54 + 16 = 70, matching the
                // layout's 18-70.
                int sy = y + 18 + row * 18;
                drawSlot(graphics, sx, sy);
            }
        }

        // Template slot ("BUY template ->" is drawn in renderLabels)
        drawSlot(graphics, x + 8, y + 82);

        // Divider line between owner controls and player inventory
        graphics.fill(x + 8, y + 134, x + imageWidth - 8, y + 136, 0xFF888888);

        // Player inventory (rows at y=174,192,210 and hotbar at y=232)
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                int sx = x + 8 + col * 18;
                // Rows at y=174, 192 and 210. The hotbar at 232 is 210 + 18 + 4, one row plus a 4
                // px gap.
                int sy = y + 174 + row * 18;
                drawSlot(graphics, sx, sy);
            }
        }
        for (int col = 0; col < 9; col++) {
            drawSlot(graphics, x + 8 + col * 18, y + 232);
        }
    }

    /**
     * sx, sy is the top-left of the 16×16 item area; the border extends 1 px outside it on every
     * side.
     */
    private void drawSlot(GuiGraphics graphics, int sx, int sy) {
        // Vanilla slot: 18×18 with 1px dark border and light fill
        graphics.fill(sx - 1, sy - 1, sx + 17, sy + 17, 0xFF373737);
        graphics.fill(sx,     sy,     sx + 16, sy + 16, 0xFF8B8B8B);
    }

    // ------------------------------------------------------------------ Labels

    @Override
    protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) {
        // Section label
        graphics.drawString(font, "Market Chest  [Owner]", 8, 6, 0xFF404040, false);

        // Template hint
        graphics.drawString(font, "BUY template ->", 28, 84, 0xFF404040, false);

        // Price label
        graphics.drawString(font, "Price/item:", 8, 102, 0xFF404040, false);

        // Mode label
        String modeText = (selectedMode == 0) ? "SELL" : "BUY";
        // Coordinates here are relative to leftPos/topPos. The label reads selectedMode, so it
        // follows the toggle buttons before Save.
        graphics.drawString(font, "Mode: " + modeText, 8, 136, 0xFF0000AA, false);

        // Player inventory title
        graphics.drawString(font, playerInventoryTitle, 8, inventoryLabelY, 0xFF404040, false);
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        renderTooltip(graphics, mouseX, mouseY);
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        if (priceField.isFocused()) {
            // The focused field sees the key first. Of the keys it leaves unhandled only Escape
            // reaches the screen, so digits and the inventory key cannot move items or close it.
            return priceField.keyPressed(event) || event.key() != InputConstants.KEY_ESCAPE
                    || super.keyPressed(event);
        }
        return super.keyPressed(event);
    }
}
