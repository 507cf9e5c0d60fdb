/*
 * Registers two saved data attachments under the mod id, one holding a set of block positions and
 * one holding a list of portal links. Each starts as an empty mutable collection and is written
 * through a codec that stores it as a list field. The suppliers resolve only after
 * ATTACHMENT_TYPES has been registered on the mod event bus.
 */
package com.wellevo.registry;

import com.mojang.serialization.MapCodec;
import com.wellevo.WelleVo;
import com.wellevo.portal.PortalLink;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public final class ModAttachments {

    private ModAttachments() {}

    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES =
            DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, WelleVo.MODID);

    /**
     * Saved as a list under "positions" and rebuilt into a mutable HashSet on load, so repeated
     * positions in saved data collapse to one entry.
     */
    private static final MapCodec<Set<BlockPos>> POSITIONS_CODEC =
            BlockPos.CODEC.listOf().<Set<BlockPos>>xmap(HashSet::new, List::copyOf).fieldOf("positions");

    /** Persistent set of protected block positions; only saved when non-empty. */
    public static final Supplier<AttachmentType<Set<BlockPos>>> PROTECTED_BLOCKS = ATTACHMENT_TYPES.register(
            "protected_blocks",
            () -> AttachmentType.<Set<BlockPos>>builder(() -> new HashSet<>())
                    .serialize(POSITIONS_CODEC, set -> !set.isEmpty())
                    .build());

    /**
     * Unlike the positions codec, loading into an ArrayList keeps the saved order and any
     * duplicate links.
     */
    private static final MapCodec<List<PortalLink>> LINKS_CODEC =
            PortalLink.CODEC.listOf().<List<PortalLink>>xmap(ArrayList::new, List::copyOf).fieldOf("links");

    /** Persistent list of portal links; only saved when non-empty. */
    public static final Supplier<AttachmentType<List<PortalLink>>> PORTAL_LINKS = ATTACHMENT_TYPES.register(
            "portal_links",
            () -> AttachmentType.<List<PortalLink>>builder(() -> new ArrayList<>())
                    .serialize(LINKS_CODEC, list -> !list.isEmpty())
                    .build());
}
