/*
 * Scripts players through Console.play and checks the name-prefixed output lines against each
 * trade rule. A request needs a nearby player and can be declined. Micro moves both ways only
 * after both players confirm. An offer above the sender's balance fails for both players, and
 * cancel or escape before confirming ends the trade for both. Each test keeps one Console, so
 * later play calls start from the players, balances and screens that earlier calls left.
 */
package com.sylemex;

import static com.sylemex.Console.assertNotShown;
import static com.sylemex.Console.assertShows;

import org.junit.jupiter.api.Test;

class TradeTest {

    @Test
    void requestNeedsANearbyPlayerAndTheTargetCanDecline() {
        Console console = new Console();
        assertShows(console.play("join alice", "key alice i"), "alice: No player nearby to trade with.");
        String output = console.play("join bob", "key alice i", "look bob", "click bob No");
        assertShows(output, "alice: Trade request sent to bob.", "bob: alice wants to trade with you.",
                "bob: [Yes]", "bob: [No]", "bob: closed Trade request", "alice: bob declined your trade request.");
        // The trailing newline limits this check to an "opened Trade" line, so the "opened Trade
        // request" screen seen earlier does not trip it.
        assertNotShown(output, "opened Trade\n");
    }

    @Test
    void confirmedOffersArePaidBothWaysAndCloseTheTrade() {
        Console console = new Console();
        String output = console.play("join alice", "join bob", "key alice i", "click bob Yes", "look alice", "look bob");
        assertShows(output, "alice: Trade with: bob", "bob: Trade with: alice",
                "alice: Your balance: 500 Micro", "bob: Your balance: 500 Micro");

        // Alice's second Confirm must not complete anything on its own: her button goes inactive
        // and she waits for bob.
        output = console.play("type alice 100", "key alice e", "click alice Confirm", "click alice Confirm",
                "look alice");
        assertShows(output, "alice: [Confirm] (inactive)", "alice: Waiting for other player...");
        assertNotShown(output, "Trade complete");

        output = console.play("type bob 30", "click bob Confirm", "look alice", "look bob");
        // Alice ends at 500 - 100 + 30 = 430, and bob ends at 500 - 30 + 100 = 570.
        assertShows(output, "alice: Trade complete: you sent 100 Micro and received 30 Micro.",
                "bob: Trade complete: you sent 30 Micro and received 100 Micro.",
                "alice: closed Trade", "bob: closed Trade",
                "alice: Balance: 430 Micro", "bob: Balance: 570 Micro");
    }

    @Test
    void offerAboveBalanceFailsForBothAndZeroOfferPaysNothing() {
        Console console = new Console();
        // 501 is one Micro above the 500 starting balance.
        String output = console.play("join alice", "join bob", "key alice i", "click bob Yes",
                "type alice 501", "click alice Confirm", "click bob Confirm", "look alice", "look bob");
        assertShows(output, "alice: Trade failed: alice does not have enough Micro.",
                "bob: Trade failed: alice does not have enough Micro.", "alice: closed Trade", "bob: closed Trade",
                "alice: Balance: 500 Micro", "bob: Balance: 500 Micro");

        // The failed trade left both players at 500. Alice confirms without typing an offer, so
        // only bob's 20 moves, giving 520 and 480.
        output = console.play("key bob i", "click alice Yes", "click alice Confirm",
                "type bob 20", "click bob Confirm", "look alice", "look bob");
        assertShows(output, "alice: Balance: 520 Micro", "bob: Balance: 480 Micro");
    }

    @Test
    void cancelOrEscapeBeforeConfirmingEndsTheTradeForBoth() {
        Console console = new Console();
        String output = console.play("join alice", "join bob", "key alice i", "click bob Yes", "click bob Cancel");
        assertShows(output, "alice: bob cancelled the trade.", "alice: closed Trade", "bob: closed Trade");

        // Bob's own request at the end shows that the escaped trade no longer blocks a new one.
        output = console.play("key alice i", "click bob Yes", "type alice 5", "key alice escape", "key bob i");
        assertShows(output, "bob: alice cancelled the trade.", "bob: closed Trade", "alice: closed Trade",
                "bob: Trade request sent to alice.");
    }
}
