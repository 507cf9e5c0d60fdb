// Stand-in for Mojang's record codec builder: a record encoded as a map of its fields.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> codec;
    private final Function<O, F> getter;

    public RecordCodecBuilder(MapCodec<F> codec, Function<O, F> getter) {
        this.codec = codec;
        this.getter = getter;
    }

    @SuppressWarnings("unchecked")
    public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        MapCodec<O> codec = builder.apply(new Instance<>()).codec;
        return Codec.of(value -> {
            Map<String, Object> map = new LinkedHashMap<>();
            codec.encode(value, map);
            return map;
        }, data -> codec.decode((Map<String, ?>) data));
    }

    private void encodeField(O value, Map<String, Object> map) {
        codec.encode(getter.apply(value), map);
    }

    public static final class Instance<O> {
        /**
         * Only a five-field group exists here; Mojang's Instance has group overloads from one to
         * sixteen fields.
         */
        public <T1, T2, T3, T4, T5> P5<O, T1, T2, T3, T4, T5> group(RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2,
                RecordCodecBuilder<O, T3> f3, RecordCodecBuilder<O, T4> f4, RecordCodecBuilder<O, T5> f5) {
            return new P5<>(f1, f2, f3, f4, f5);
        }
    }

    public record P5<O, T1, T2, T3, T4, T5>(RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2,
            RecordCodecBuilder<O, T3> f3, RecordCodecBuilder<O, T4> f4, RecordCodecBuilder<O, T5> f5) {
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function5<T1, T2, T3, T4, T5, O> function) {
            return new RecordCodecBuilder<>(MapCodec.of(
                    (value, map) -> List.of(f1, f2, f3, f4, f5).forEach(field -> field.encodeField(value, map)),
                    map -> function.apply(f1.codec.decode(map), f2.codec.decode(map), f3.codec.decode(map),
                            f4.codec.decode(map), f5.codec.decode(map))), Function.identity());
        }
    }

    public interface Function5<T1, T2, T3, T4, T5, R> {
        R apply(T1 t1, T2 t2, T3 t3, T4 t4, T5 t5);
    }
}
