/*
 * Checks the starting balance and that a changed balance survives a restart.
 */
package com.sylemex;

import static com.sylemex.Console.assertShows;

import org.junit.jupiter.api.Test;

class AccountsTest {

    @Test
    void firstJoinOpensAnAccountOf500ShownOnTheHud() {
        assertShows(new Console().play("join alice", "look alice"), "alice: Balance: 500 Micro");
    }

    @Test
    void changedBalanceSurvivesRestartAndRejoinDoesNotResetIt() {
        Console console = new Console();
        // Alice presses i near bob and bob accepts. Alice then offers 70 and bob confirms with
        // nothing typed, so the balances show that he sent 0.
        console.play("join alice", "join bob", "key alice i", "click bob Yes",
                "type alice 70", "click alice Confirm", "click bob Confirm");
        // Rejoining after the restart runs initAccount again; 430 and 570, not 500, show that
        // existing accounts are kept.
        String output = console.play("restart", "join alice", "join bob", "look alice", "look bob");
        assertShows(output, "alice: Balance: 430 Micro", "bob: Balance: 570 Micro");
    }
}
