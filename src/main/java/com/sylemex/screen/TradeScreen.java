/*
 * Lets a player enter an amount of Micro to send in a trade and then confirm or cancel, sending
 * TradeConfirmPayload or TradeCancelPayload to the server. The confirmed flag ties the steps
 * together: doConfirm sets it once and locks the field and button, and onClose sends a cancel only
 * while the flag is still false, so leaving after confirming keeps the offer standing. The title,
 * the balance from ClientCurrencyData and a waiting notice are drawn each frame in render. The
 * screen does not pause the game.
 */
package com.sylemex.screen;

import com.sylemex.hud.ClientCurrencyData;
import com.sylemex.network.payload.TradeCancelPayload;
import com.sylemex.network.payload.TradeConfirmPayload;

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
 * Client-side trade screen with a text field for the amount to send.
 * Confirm/Cancel buttons send custom packets directly.
 */
public class TradeScreen extends AbstractContainerScreen<TradeMenu> {

    private EditBox amountField;
    private Button confirmBtn;
    private Button cancelBtn;
    /**
     * Set only by doConfirm and never reset, so one screen instance sends at most one confirm.
     */
    private boolean confirmed = false;

    public TradeScreen(TradeMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        this.imageWidth = 220;
        this.imageHeight = 120;
    }

    @Override
    protected void init() {
        super.init();

        // Amount input field
        amountField = new EditBox(font, leftPos + 10, topPos + 50, 120, 18,
                Component.literal("Amount"));
        // Fifteen digits stay under Long.MAX_VALUE, which has nineteen, so Long.parseLong cannot
        // overflow here.
        amountField.setMaxLength(15);
        amountField.setValue("0");
        amountField.setFilter(s -> s.isEmpty() || s.matches("\\d+"));
        addRenderableWidget(amountField);

        // Confirm button
        confirmBtn = addRenderableWidget(Button.builder(Component.literal("Confirm"), btn -> {
            doConfirm();
        }).bounds(leftPos + 10, topPos + 78, 80, 20).build());

        // Cancel button
        cancelBtn = addRenderableWidget(Button.builder(Component.literal("Cancel"), btn -> {
            doCancel();
        }).bounds(leftPos + 130, topPos + 78, 80, 20).build());
    }

    private void doConfirm() {
        // A repeat confirm only prints a message in the chat area instead of sending another
        // packet.
        if (confirmed) {
            minecraft.player.displayClientMessage(
                    Component.literal("You already confirmed your offer."), false);
            return;
        }
        long amount = 0;
        // Empty text fails to parse and leaves the amount at 0. The filter admits digits only, and
        // Math.max is the last guard that the sent amount is not negative.
        try {
            amount = Long.parseLong(amountField.getValue());
        } catch (NumberFormatException ignored) {}
        amount = Math.max(0, amount);
        ClientPacketDistributor.sendToServer(new TradeConfirmPayload(amount));
        confirmed = true;
        // Disabling the button and the field freezes the offered amount once it has been sent.
        confirmBtn.active = false;
        amountField.setEditable(false);
    }

    private void doCancel() {
        ClientPacketDistributor.sendToServer(new TradeCancelPayload());
        onClose();
    }

    @Override
    public void onClose() {
        // Escape and doCancel both pass through here. After a confirm, closing sends nothing and
        // the confirmed offer is left with the server.
        if (!confirmed) {
            // Cancel the trade if player closes without confirming
            ClientPacketDistributor.sendToServer(new TradeCancelPayload());
        }
        super.onClose();
    }

    @Override
    protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        // Outer panel
        graphics.fill(leftPos, topPos, leftPos + imageWidth, topPos + imageHeight,
                0xC8C8C8C8);
        // Border
        graphics.fill(leftPos + 1, topPos + 1,
                leftPos + imageWidth - 1, topPos + imageHeight - 1, 0xFF8B8B8B);
        // Inner fill
        graphics.fill(leftPos + 4, topPos + 4,
                leftPos + imageWidth - 4, topPos + imageHeight - 4, 0xFFC6C6C6);
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);

        // Title
        String title = "Trade with: " + menu.getOtherPlayerName();
        graphics.drawString(font, title, leftPos + 10, topPos + 10, 0xFF404040, false);

        // Local player's balance
        long myBalance = ClientCurrencyData.getBalance();
        graphics.drawString(font, "Your balance: " + myBalance + " Micro",
                leftPos + 10, topPos + 24, 0xFF000000, false);

        // Label above amount field
        graphics.drawString(font, "Amount to send:", leftPos + 10, topPos + 38, 0xFF404040, false);

        // Status if already confirmed
        if (confirmed) {
            // Drawn at x 140, just right of the amount field, which ends at x 130.
            graphics.drawString(font, "Waiting for other player...",
                    leftPos + 140, topPos + 54, 0xFFFF8800, false);
        }

        renderTooltip(graphics, mouseX, mouseY);
    }

    /**
     * Left empty so the default title and inventory labels are not drawn; render draws this
     * screen's own text instead.
     */
    @Override
    protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) {
        // Suppress default title/inventory label rendering
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        if (amountField.isFocused()) {
            // Of the keys the field leaves unhandled only Escape reaches the screen.
            return amountField.keyPressed(event) || event.key() != InputConstants.KEY_ESCAPE
                    || super.keyPressed(event);
        }
        return super.keyPressed(event);
    }

    @Override
    public boolean isPauseScreen() {
        // Returning false keeps a single-player game running while the trade screen is open.
        return false;
    }
}
