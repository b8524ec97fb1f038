// Stand-in for Minecraft 1.21.11 (not served here): only what this mod calls.
package net.minecraft.network.chat;

public interface Component {
    String getString();

    /**
     * Two literals with the same text are not equal here, unlike the library's components.
     */
    static Component literal(String text) { return () -> text; }
}
