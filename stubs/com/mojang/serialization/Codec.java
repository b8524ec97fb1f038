// Stand-in for Mojang's DataFixerUpper (not served here): only what this mod calls.
package com.mojang.serialization;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public interface Codec<A> {
    Codec<String> STRING = of(value -> value, value -> (String) value);
    Codec<Long> LONG = of(value -> value, value -> (Long) value);

    /**
     * In this stub a codec works on plain Java objects, with no DynamicOps or DataResult. A
     * wrong-typed input throws ClassCastException here, where the library returns an error result.
     */
    Object encode(A value);

    A decode(Object value);

    static <A> Codec<A> of(Function<A, Object> encoder, Function<Object, A> decoder) {
        return new Codec<>() {
            @Override public Object encode(A value) { return encoder.apply(value); }
            @Override public A decode(Object value) { return decoder.apply(value); }
        };
    }

    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> elementCodec) {
        return of(map -> {
            Map<Object, Object> encoded = new HashMap<>();
            map.forEach((key, value) -> encoded.put(keyCodec.encode(key), elementCodec.encode(value)));
            return encoded;
        }, encoded -> {
            Map<K, V> map = new HashMap<>();
            ((Map<?, ?>) encoded).forEach((key, value) -> map.put(keyCodec.decode(key), elementCodec.decode(value)));
            return map;
        });
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return of(value -> encode(from.apply(value)), encoded -> to.apply(decode(encoded)));
    }
}
