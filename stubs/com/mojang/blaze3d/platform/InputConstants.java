// Stand-in for Minecraft 1.21.11 (not served here): only what this mod calls.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public static final int KEY_I = 73;
    public static final int KEY_ESCAPE = 256;

    public enum Type { KEYSYM }
}
