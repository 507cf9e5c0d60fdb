// Stand-in for NeoForge's attachment type: a default value, and a codec with a should-save check.
package net.neoforged.neoforge.attachment;

import com.mojang.serialization.MapCodec;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;

public final class AttachmentType<T> {
    final Supplier<T> defaultValue;
    private MapCodec<T> codec;
    private Predicate<? super T> shouldSave;

    private AttachmentType(Supplier<T> defaultValue) {
        this.defaultValue = defaultValue;
    }

    public static <T> Builder<T> builder(Supplier<T> defaultValue) {
        return new Builder<>(new AttachmentType<>(defaultValue));
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> save(Object value) {
        if (codec == null || !shouldSave.test((T) value)) return null;
        Map<String, Object> data = new LinkedHashMap<>();
        codec.encode((T) value, data);
        return data;
    }

    T load(Map<String, ?> data) {
        return codec.decode(data);
    }

    public record Builder<T>(AttachmentType<T> type) {
        public Builder<T> serialize(MapCodec<T> codec, Predicate<? super T> shouldSave) {
            type.codec = codec;
            type.shouldSave = shouldSave;
            return this;
        }

        public AttachmentType<T> build() {
            return type;
        }
    }
}
