// Stand-in for Mojang's map codec: encodes a value into the fields of a map, and back.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;

public interface MapCodec<A> {
    /**
     * Writes plain map entries; Mojang's MapCodec encodes through DynamicOps and a RecordBuilder.
     */
    void encode(A value, Map<String, Object> map);

    A decode(Map<String, ?> map);

    static <A> MapCodec<A> of(BiConsumer<A, Map<String, Object>> encoder, Function<Map<String, ?>, A> decoder) {
        return new MapCodec<>() {
            @Override
            public void encode(A value, Map<String, Object> map) {
                encoder.accept(value, map);
            }

            @Override
            public A decode(Map<String, ?> map) {
                return decoder.apply(map);
            }
        };
    }

    default <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this, getter);
    }
}
