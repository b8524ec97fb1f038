// Stand-in for NeoForge 21.11 (not served here): only what this mod calls.
package net.neoforged.api.distmarker;

public enum Dist { CLIENT, DEDICATED_SERVER }
