// Stand-in for Minecraft 1.21.11 (not served here): only what this mod calls.
package net.minecraft.world;

public enum InteractionResult { SUCCESS, PASS }
