/*
 * End-to-end tests of the market chest through console commands. They cover setup by the owner,
 * buying from a SELL chest, selling to a BUY chest, limits on funds, stock and owner presence,
 * drops on breaking, and keeping state across a restart. Balances start at 500, so each expected
 * balance is 500 plus or minus price times count.
 */
package com.sylemex;

import static com.sylemex.Console.assertNotShown;
import static com.sylemex.Console.assertShows;

import com.sylemex.network.payload.MarketChestSaveConfigPayload;

import net.minecraft.core.BlockPos;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;

import org.junit.jupiter.api.Test;

class MarketChestTest {

    /** Alice places a chest at 2 64 0 and stocks it with 10 diamonds; her emerald stays in menu slot 55. */
    private static Console stockedChest(String price, String mode) {
        Console console = new Console();
        // The emerald goes first into hotbar slot 0 (menu 55) and the chest into slot 1; the
        // diamonds land in slot 2, menu 57, and are moved to stock slot 0.
        console.play("join alice", "join bob", "give alice minecraft:emerald 1", "give alice sylemex:market_chest 1",
                "give alice minecraft:diamond 10", "place alice 2 64 0", "use alice 2 64 0", "move alice 57 0",
                "type alice " + price, "click alice " + mode, "click alice Save", "key alice escape");
        return console;
    }

    @Test
    void ownerSetupIsSavedAndShownOnReopening() {
        Console console = new Console();
        String output = console.play("join alice", "give alice sylemex:market_chest 1", "place alice 2 64 0",
                "use alice 2 64 0", "look alice");
        // A fresh chest is in SELL mode, and its SELL button is shown inactive.
        assertShows(output, "alice: opened Market Chest (Owner)", "alice: Market Chest  [Owner]",
                "alice: BUY template ->", "alice: Price/item:", "alice: Mode: SELL", "alice: Inventory",
                "alice: [Save]", "alice: [SELL] (inactive)", "alice: [BUY]");

        // Diamonds given after placing fill the hotbar slot the chest left, menu 55, and are moved
        // to stock slot 4.
        output = console.play("give alice minecraft:diamond 10", "move alice 55 4", "type alice 5", "key alice e",
                "click alice BUY", "click alice Save", "key alice escape", "use alice 2 64 0", "look alice");
        assertShows(output, "alice: Market Chest configuration saved!", "alice: <5>", "alice: Mode: BUY",
                "alice: slot 4: 10 minecraft:diamond");
    }

    @Test
    void emptyPriceSavesOneAndOnlyTheOwnerCanSave() {
        // An empty price field is saved as price 1.
        Console console = stockedChest("", "BUY");
        String output = console.play("look bob");
        // This save payload for the same position does not come from the owner's open menu, and
        // the assertions require that its price 99 never appears.
        ClientPacketDistributor.sendToServer(new MarketChestSaveConfigPayload(new BlockPos(2, 64, 0), 0, 99));
        output += console.play("use alice 2 64 0", "look alice");
        assertShows(output, "alice: <1>", "alice: Mode: BUY");
        assertNotShown(output, "bob: Market Chest configuration saved!", "<99>");
    }

    @Test
    void customerBuysFromASellChest() {
        Console console = stockedChest("5", "SELL");
        String output = console.play("use bob 2 64 0", "look bob", "type bob 3", "key bob e", "click bob Buy",
                "look bob", "look alice", "use bob 2 64 0", "look bob");
        // 3 diamonds at 5 each cost 15: bob goes from 500 to 485, alice from 500 to 515, and stock
        // from 10 to 7. Menu slot 27 is bob's hotbar slot 0.
        assertShows(output, "bob: Market Chest [SELL]", "bob: Owner: alice", "bob: Diamond", "bob: Stock: 10",
                "bob: Price: 5 Micro each", "bob: Bought 3x Diamond for 15 Micro.",
                "bob: Balance: 485 Micro", "alice: Balance: 515 Micro", "bob: Stock: 7", "bob: slot 27: 3 minecraft:diamond");
    }

    @Test
    void purchaseIsCappedByStockAndRefusedWithoutFundsOrStock() {
        Console console = stockedChest("60", "SELL");
        // 9 at 60 needs 540 against 500, so nothing is bought and the balance is unchanged.
        assertShows(console.play("use bob 2 64 0", "type bob 9", "click bob Buy", "look bob"),
                "bob: Not enough Micro! Need 540, have 500.", "bob: Balance: 500 Micro");

        console.play("use alice 2 64 0", "type alice 1", "click alice Save", "key alice escape");
        // At price 1 a request for 50 is cut to the 10 in stock and costs 10; the next Buy finds
        // the stock empty.
        assertShows(console.play("use bob 2 64 0", "type bob 50", "click bob Buy", "use bob 2 64 0", "click bob Buy"),
                "bob: Bought 10x Diamond for 10 Micro.", "bob: This chest has no items for sale.");
    }

    @Test
    void customerSellsToABuyChest() {
        Console console = stockedChest("7", "BUY");
        // Moving menu 55 to 27 puts alice's emerald in the template slot, making emerald the item
        // this BUY chest wants.
        console.play("use alice 2 64 0", "move alice 55 27", "key alice escape", "give bob minecraft:emerald 5");
        String output = console.play("use bob 2 64 0", "look bob", "type bob 3", "click bob Sell",
                "look bob", "look alice", "use alice 2 64 0", "look alice");
        // 3 emeralds at 7 pay 21, giving bob 521 and alice 479; the emeralds reach alice's hotbar
        // slot 0, emptied when her emerald went into the template.
        assertShows(output, "bob: Market Chest [BUY]", "bob: Wants to buy:", "bob: Emerald", "bob: Paying: 7 Micro each",
                "bob: Sold 3x Emerald for 21 Micro.", "alice: bob sold you 3x Emerald for 21 Micro.",
                "bob: Balance: 521 Micro", "alice: Balance: 479 Micro", "alice: slot 55: 3 minecraft:emerald");
    }

    @Test
    void sellNeedsTheOwnerOnlineAndItemsToSell() {
        Console console = stockedChest("7", "BUY");
        console.play("use alice 2 64 0", "move alice 55 27", "key alice escape");
        // The sale is refused first because bob has no emeralds, then, once he has some, because
        // the owner is offline.
        assertShows(console.play("use bob 2 64 0", "click bob Sell"), "bob: You don't have any Emerald to sell.");
        assertShows(console.play("give bob minecraft:emerald 5", "leave alice", "use bob 2 64 0", "click bob Sell"),
                "bob: The owner must be online to accept sell orders.");
    }

    @Test
    void breakingTheChestDropsStockAndTemplate() {
        Console console = stockedChest("7", "BUY");
        console.play("use alice 2 64 0", "move alice 55 27", "key alice escape");
        assertShows(console.play("break alice 2 64 0"), "alice: dropped 10 minecraft:diamond", "alice: dropped 1 minecraft:emerald");
    }

    @Test
    void chestKeepsOwnerModePriceStockAndTemplateAcrossRestart() {
        Console console = stockedChest("7", "BUY");
        console.play("use alice 2 64 0", "move alice 55 27", "key alice escape");
        // Only alice rejoins; owner, price 7, BUY mode, stock slot 0 and template slot 27 must all
        // come back.
        String output = console.play("restart", "join alice", "use alice 2 64 0", "look alice");
        assertShows(output, "alice: opened Market Chest (Owner)", "alice: <7>", "alice: Mode: BUY",
                "alice: slot 0: 10 minecraft:diamond", "alice: slot 27: 1 minecraft:emerald");
    }
}
