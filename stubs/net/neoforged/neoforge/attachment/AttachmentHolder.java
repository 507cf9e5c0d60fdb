// Stand-in for NeoForge's attachment holder: typed data saved under each type's registered id.
package net.neoforged.neoforge.attachment;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Supplier;

import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class AttachmentHolder {
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T getData(Supplier<AttachmentType<T>> type) {
        AttachmentType<T> attachmentType = type.get();
        return (T) attachments.computeIfAbsent(attachmentType, key -> attachmentType.defaultValue.get());
    }

    @SuppressWarnings("unchecked")
    public <T> T getExistingDataOrNull(Supplier<AttachmentType<T>> type) {
        return (T) attachments.get(type.get());
    }

    protected Map<String, Object> saveAttachments() {
        Map<String, Object> saved = new TreeMap<>();
        attachments.forEach((type, value) -> {
            Map<String, Object> data = type.save(value);
            if (data != null) saved.put(NeoForgeRegistries.ATTACHMENT_TYPES.getKey(type).toString(), data);
        });
        return saved;
    }

    @SuppressWarnings("unchecked")
    protected void loadAttachments(Map<String, Object> saved) {
        attachments.clear();
        saved.forEach((id, data) -> {
            // There is no check for an id missing from the registry here; NeoForge logs such an
            // entry and skips it.
            AttachmentType<?> type = NeoForgeRegistries.ATTACHMENT_TYPES.getValue(Identifier.parse(id));
            attachments.put(type, type.load((Map<String, ?>) data));
        });
    }
}
