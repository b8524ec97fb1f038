/*
 * Test harness around one Game whose output goes to a byte buffer; each play call runs a batch of
 * commands against that same game and returns only that batch's output.
 */
package com.sylemex;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import standin.Game;

/** Plays console commands in one game and returns what it printed. */
class Console {
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private final Game game = new Game(new PrintStream(printed, true, StandardCharsets.UTF_8));

    String play(String... lines) {
        // The buffer is reset first so earlier batches do not leak into the result, while the game
        // state carries on.
        printed.reset();
        game.run(List.of(lines));
        return printed.toString(StandardCharsets.UTF_8);
    }

    static void assertShows(String output, String... lines) {
        // The newline must follow, so the expected text has to end a printed line; "alice: <5>"
        // does not match "alice: <55>".
        for (String line : lines) assertTrue(output.contains(line + "\n"), "missing '" + line + "' in:\n" + output);
    }

    static void assertNotShown(String output, String... lines) {
        // Plain substring check, so any occurrence anywhere fails the test.
        for (String line : lines) assertFalse(output.contains(line), "unexpected '" + line + "' in:\n" + output);
    }
}
