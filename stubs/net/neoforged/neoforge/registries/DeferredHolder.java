// Stand-in for NeoForge 21.11 (not served here): only what this mod calls.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
    T value;

    /**
     * Null before registration, where NeoForge throws.
     */
    @Override public T get() { return value; }
}
