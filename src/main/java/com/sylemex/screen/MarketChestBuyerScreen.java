/*
 * Shows a customer the item, price, stock and owner of a Market Chest, read from the menu, and
 * lets them enter a quantity and press one button. The button's label and the text drawn follow
 * the menu's mode ordinal: 0 shows Buy with the stock count, and any other value shows Sell with
 * the price paid. Pressing the button sends the chest's block position and the parsed quantity to
 * the server in a MarketChestTransactPayload and closes the screen, leaving the transaction itself
 * to the server. Slot frames are painted by hand in renderBg, and the texts are drawn over
 * everything in render.
 */
package com.sylemex.screen;

import com.sylemex.network.payload.MarketChestTransactPayload;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;

/**
 * Client-side screen for customers of a Market Chest.
 * Layout: item info at the top, quantity field + action button beside it,
 * player inventory below.
 */
public class MarketChestBuyerScreen extends AbstractContainerScreen<MarketChestBuyerMenu> {

    private static final Identifier INVENTORY_TEXTURE =
            Identifier.withDefaultNamespace("textures/gui/container/inventory.png");

    private EditBox quantityField;
    private Button actionButton;

    public MarketChestBuyerScreen(MarketChestBuyerMenu menu, Inventory playerInventory,
                                   Component title) {
        super(menu, playerInventory, title);
        this.imageWidth = 176;
        this.imageHeight = 190; // taller to fit display panel above player inv
        // 190 - 94 puts the inventory label at y 96, six pixels above the first inventory slot row
        // at 102.
        this.inventoryLabelY = imageHeight - 94;
    }

    @Override
    protected void init() {
        super.init();

        // Quantity text field
        quantityField = new EditBox(font,
                leftPos + 80, topPos + 54, 50, 14,
                Component.literal("Qty"));
        // Six digits cap the value at 999999, so Integer.parseInt in doAction cannot overflow.
        quantityField.setMaxLength(6);
        quantityField.setValue("1");
        // The filter rejects any edit that would leave non-digits, so the only value that cannot
        // be parsed is the empty string.
        quantityField.setFilter(s -> s.isEmpty() || s.matches("\\d+"));
        addRenderableWidget(quantityField);

        // Action button (Buy or Sell based on mode)
        boolean isSellMode = menu.getModeOrdinal() == 0;
        String actionLabel = isSellMode ? "Buy" : "Sell";
        actionButton = addRenderableWidget(Button.builder(
                Component.literal(actionLabel),
                btn -> doAction()
        ).bounds(leftPos + 134, topPos + 52, 34, 16).build());
    }

    private void doAction() {
        int qty = 1;
        // An empty field throws NumberFormatException and keeps the default of 1. The text "0"
        // parses to 0 and Math.max raises it to 1, so this screen never sends a quantity below 1.
        try {
            qty = Integer.parseInt(quantityField.getValue());
        } catch (NumberFormatException ignored) {}
        qty = Math.max(1, qty);

        ClientPacketDistributor.sendToServer(new MarketChestTransactPayload(
                menu.getBlockPos(), qty));
        // The screen closes right after sending, without waiting for any reply.
        onClose();
    }

    @Override
    protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        // Panel background
        graphics.fill(leftPos, topPos, leftPos + imageWidth, topPos + imageHeight,
                0xC0C0C0C0);
        graphics.fill(leftPos + 1, topPos + 1, leftPos + imageWidth - 1, topPos + imageHeight - 1,
                0xFF8B8B8B);

        // Player inventory slots (rows 1-3)
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Slots sit on an 18-pixel grid starting at x 8; each frame is a dark 18x18 square
                // with a lighter 16x16 interior.
                int sx = leftPos + 8 + col * 18;
                int sy = topPos + 102 + row * 18;
                graphics.fill(sx - 1, sy - 1, sx + 17, sy + 17, 0xFF373737);
                graphics.fill(sx, sy, sx + 16, sy + 16, 0xFF8B8B8B);
            }
        }
        // Player hotbar (row 4)
        for (int col = 0; col < 9; col++) {
            int sx = leftPos + 8 + col * 18;
            // The hotbar row at 160 leaves a 4-pixel gap below the third inventory row, which ends
            // at 102 + 3*18 = 156.
            int sy = topPos + 160;
            graphics.fill(sx - 1, sy - 1, sx + 17, sy + 17, 0xFF373737);
            graphics.fill(sx, sy, sx + 16, sy + 16, 0xFF8B8B8B);
        }
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Text is drawn after super.render so it sits over the background and widgets;
        // renderTooltip comes last so tooltips cover the text.
        super.render(graphics, mouseX, mouseY, partialTick);

        boolean isSellMode = menu.getModeOrdinal() == 0;
        String modeStr = isSellMode ? "SELL" : "BUY";

        // Header
        graphics.drawString(font,
                "Market Chest [" + modeStr + "]", leftPos + 8, topPos + 8, 0xFF404040, false);
        graphics.drawString(font,
                "Owner: " + menu.getOwnerName(), leftPos + 8, topPos + 20, 0xFF404040, false);

        // Price + stock info
        long price = menu.getPricePerItem();
        int stock = menu.getStockCount();
        ItemStack displayItem = menu.getDisplayItem();

        if (isSellMode) {
            graphics.drawString(font,
                    "For Sale:", leftPos + 8, topPos + 32, 0xFF404040, false);
            // When the display item is empty, only the label is drawn.
            if (!displayItem.isEmpty()) {
                graphics.drawString(font, displayItem.getHoverName().getString(),
                        leftPos + 12 + font.width("For Sale:"), topPos + 32, 0xFF000000, false);
            }
            graphics.drawString(font,
                    "Stock: " + stock, leftPos + 8, topPos + 44, 0xFF404040, false);
            graphics.drawString(font,
                    "Price: " + price + " Micro each", leftPos + 8, topPos + 56, 0xFF404040, false);
            // "Qty:" at x 54, y 57 sits to the left of the quantity field at x 80, y 54.
            graphics.drawString(font,
                    "Qty:", leftPos + 54, topPos + 57, 0xFF404040, false);
        } else {
            graphics.drawString(font,
                    "Wants to buy:", leftPos + 8, topPos + 32, 0xFF404040, false);
            if (!displayItem.isEmpty()) {
                graphics.drawString(font, displayItem.getHoverName().getString(),
                        leftPos + 12 + font.width("Wants to buy:"), topPos + 32, 0xFF000000, false);
            }
            graphics.drawString(font,
                    "Paying: " + price + " Micro each", leftPos + 8, topPos + 44, 0xFF404040, false);
            graphics.drawString(font, "Qty:", leftPos + 54, topPos + 57, 0xFF404040, false);
        }

        renderTooltip(graphics, mouseX, mouseY);
    }

    @Override
    protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) {
        // Player inventory label
        graphics.drawString(font, playerInventoryTitle, 8, inventoryLabelY, 0xFF404040, false);
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        // The focused field sees the key first. Of the keys it leaves unhandled only Escape reaches
        // the screen, so digits and the inventory key cannot move items or close it.
        if (quantityField.isFocused()) {
            // A true result marks the key as handled, so non-Escape keys are swallowed even when
            // the field ignores them.
            return quantityField.keyPressed(event) || event.key() != InputConstants.KEY_ESCAPE
                    || super.keyPressed(event);
        }
        return super.keyPressed(event);
    }
}
