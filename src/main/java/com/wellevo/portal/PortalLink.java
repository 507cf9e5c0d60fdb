package com.wellevo.portal;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

/**
 * One link between an Overworld and a Nether portal structure. The anchor is the lowest,
 * then smallest (X, Z), structure block. A link is pending, with no destination anchor,
 * until a destination portal has been found.
 */
public record PortalLink(ResourceKey<Level> originDim, BlockPos originAnchor,
                         ResourceKey<Level> destDim, BlockPos destSearchPos,
                         Optional<BlockPos> destAnchor) {

    /**
     * dest_anchor is optional so pending links save and load without it.
     */
    public static final Codec<PortalLink> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Level.RESOURCE_KEY_CODEC.fieldOf("origin_dim").forGetter(PortalLink::originDim),
            BlockPos.CODEC.fieldOf("origin_anchor").forGetter(PortalLink::originAnchor),
            Level.RESOURCE_KEY_CODEC.fieldOf("dest_dim").forGetter(PortalLink::destDim),
            BlockPos.CODEC.fieldOf("dest_search_pos").forGetter(PortalLink::destSearchPos),
            BlockPos.CODEC.optionalFieldOf("dest_anchor").forGetter(PortalLink::destAnchor)
    ).apply(instance, PortalLink::new));

    public boolean isPending() {
        return destAnchor.isEmpty();
    }

    /**
     * Matches by anchor only, so any structure containing the stored anchor counts as the same
     * portal.
     */
    public boolean isOrigin(ResourceKey<Level> dim, Set<BlockPos> structure) {
        return originDim.equals(dim) && structure.contains(originAnchor);
    }

    public boolean isDestination(ResourceKey<Level> dim, Set<BlockPos> structure) {
        // A pending link never matches as destination.
        return destDim.equals(dim) && destAnchor.isPresent() && structure.contains(destAnchor.get());
    }

    public boolean involves(ResourceKey<Level> dim, Set<BlockPos> structure) {
        return isOrigin(dim, structure) || isDestination(dim, structure);
    }

    /** A copy of this link with the destination anchor resolved. */
    public PortalLink resolved(BlockPos anchor) {
        return new PortalLink(originDim, originAnchor, destDim, destSearchPos, Optional.of(anchor));
    }
}
