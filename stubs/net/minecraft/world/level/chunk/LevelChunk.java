// Stand-in for Minecraft's chunk: holds attachments, and saves them again only once marked unsaved.
package net.minecraft.world.level.chunk;

import java.util.Map;

import net.neoforged.neoforge.attachment.AttachmentHolder;

public class LevelChunk extends AttachmentHolder {
    private boolean unsaved;
    private Map<String, Object> saved = Map.of();

    public void markUnsaved() {
        unsaved = true;
    }

    public Map<String, Object> save() {
        if (unsaved) saved = saveAttachments();
        unsaved = false;
        return saved;
    }

    public void load(Map<String, Object> data) {
        loadAttachments(data);
        saved = data;
        unsaved = false;
    }
}
