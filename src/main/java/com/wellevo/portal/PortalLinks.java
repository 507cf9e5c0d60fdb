package com.wellevo.portal;

import com.wellevo.registry.ModAttachments;

import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.dimension.DimensionType;

/**
 * Keeps the link records consistent across the two dimensions: portal lock/unlock side
 * effects, and pairing a pending link with a destination portal when an entity travels.
 */
public final class PortalLinks {
    private PortalLinks() {
    }

    /**
     * Links are removed before being rebuilt, so locking an already linked portal replaces its old
     * link instead of duplicating it.
     */
    public static void setProtected(ServerLevel level, Set<BlockPos> structure, boolean protect) {
        PortalProtection.setProtected(level, structure, protect);
        MinecraftServer server = level.getServer();
        List<PortalLink> links = links(server);
        ResourceKey<Level> dim = level.dimension();
        List<PortalLink> own = links.stream().filter(link -> link.involves(dim, structure)).toList();
        links.removeAll(own);
        if (protect) {
            // No target when the other dimension is not loaded or the structure is empty; the
            // portal stays locked but gets no link.
            Target target = target(level, structure);
            if (target == null) return;
            // A found position that yields no structure leaves the link pending, to be resolved in
            // onTravel.
            Optional<Set<BlockPos>> linked = findLinked(target)
                    .map(pos -> PortalStructure.find(target.level, pos))
                    .filter(s -> !s.isEmpty());
            linked.ifPresent(s -> PortalProtection.setProtected(target.level, s, true));
            links.add(new PortalLink(dim, anchor(structure), target.level.dimension(),
                    target.searchPos, linked.map(PortalLinks::anchor)));
        } else {
            // Unlock both sides: this portal, and the portals it was linked to
            boolean unlockedLinked = false;
            // Own holds links removed above, so unlockLinked cannot find them again; it only
            // removes links of the other side.
            for (PortalLink link : own) {
                if (link.isOrigin(dim, structure)) {
                    if (link.destAnchor().isPresent()) {
                        unlockLinked(server, links, link.destDim(), link.destAnchor().get());
                        unlockedLinked = true;
                    }
                } else {
                    unlockLinked(server, links, link.originDim(), link.originAnchor());
                    unlockedLinked = true;
                }
            }
            // Covers pending links and locks made before a partner existed: the portal a search
            // finds now is unlocked only if it is already protected.
            if (!unlockedLinked) {
                // No resolved link: recompute the destination and unlock the protected
                // portal found there, if any.
                Target target = target(level, structure);
                if (target != null)
                    findLinked(target)
                            .filter(pos -> PortalProtection.isProtected(target.level, pos))
                            .ifPresent(pos -> unlockLinked(server, links, target.level.dimension(), pos));
            }
        }
    }

    /**
     * Called when an entity is about to change dimension, on the level the entity still
     * stands in: resolve pending links leading to {@code destDim} from the portal it stands in.
     */
    public static void onTravel(Entity entity, ResourceKey<Level> destDim) {
        if (!(entity.level() instanceof ServerLevel level)) return;
        List<PortalLink> links = links(level.getServer());
        ResourceKey<Level> dim = level.dimension();
        // Cheap early exit so the bounding box scan runs only when a matching pending link exists.
        if (links.stream().noneMatch(l -> l.isPending() && l.originDim().equals(dim) && l.destDim().equals(destDim)))
            return;
        BlockPos portalPos = null;
        // Takes the first portal block the entity's box overlaps; an entity overlapping none
        // leaves links pending.
        for (BlockPos pos : BlockPos.betweenClosed(BlockPos.containing(entity.getBoundingBox().getMinPosition()), BlockPos.containing(entity.getBoundingBox().getMaxPosition()))) {
            if (level.getBlockState(pos).is(Blocks.NETHER_PORTAL)) {
                portalPos = pos.immutable();
                break;
            }
        }
        if (portalPos == null) return;
        Set<BlockPos> structure = PortalStructure.find(level, portalPos);
        ServerLevel destLevel = level.getServer().getLevel(destDim);
        if (destLevel == null) return;
        for (int i = 0; i < links.size(); i++) {
            PortalLink link = links.get(i);
            // Several pending links can match, e.g. when separate portals shared an anchor; each
            // is resolved in turn.
            if (link.isPending() && link.destDim().equals(destDim) && link.isOrigin(dim, structure)) {
                // Pair the link with the closest portal around the stored search position, if there is one
                Optional<BlockPos> exit = destLevel.getPortalForcer()
                        .findClosestPortalPosition(link.destSearchPos(), destDim == Level.NETHER, destLevel.getWorldBorder());
                Set<BlockPos> exitStructure = exit.map(pos -> PortalStructure.find(destLevel, pos)).orElse(Set.of());
                // If no portal is found yet the link stays pending for a later trip.
                if (!exitStructure.isEmpty()) {
                    PortalProtection.setProtected(destLevel, exitStructure, true);
                    links.set(i, link.resolved(anchor(exitStructure)));
                }
            }
        }
    }

    /** Unlocks the protected structure containing {@code anchor} in {@code dim} and removes every overlapping link. */
    private static void unlockLinked(MinecraftServer server, List<PortalLink> links, ResourceKey<Level> dim, BlockPos anchor) {
        ServerLevel level = server.getLevel(dim);
        if (level == null) return;
        Set<BlockPos> structure = PortalStructure.find(level, anchor);
        // Falls back to the recorded protected blocks when the portal there no longer lights a
        // structure.
        if (structure.isEmpty()) structure = PortalStructure.connectedProtected(level, anchor);
        if (structure.isEmpty()) return;
        PortalProtection.setProtected(level, structure, false);
        Set<BlockPos> finalStructure = structure;
        // Removes every link touching that structure, including ones to portals other than the
        // caller's.
        links.removeIf(link -> link.involves(dim, finalStructure));
    }

    /**
     * The destination level of a portal structure and the position to search for its
     * linked portal around, via {@link net.minecraft.world.level.portal.PortalForcer}.
     */
    private record Target(ServerLevel level, BlockPos searchPos) {
    }

    /**
     * Resolves the destination search position for linking: the arrival position in the other dimension
     * for vanilla's teleportation scale. Use this only to search for a portal, not to teleport a player.
     */
    private static Target target(ServerLevel level, Set<BlockPos> structure) {
        // Only Overworld and Nether pair; any other dimension targets the Nether.
        ResourceKey<Level> destDim = level.dimension() == Level.NETHER ? Level.OVERWORLD : Level.NETHER;
        ServerLevel destLevel = level.getServer().getLevel(destDim);
        if (destLevel == null || structure.isEmpty()) return null;
        // Portal blocks may be gone if the portal was put out; fall back to all blocks.
        List<BlockPos> portal = structure.stream().filter(pos -> level.getBlockState(pos).is(Blocks.NETHER_PORTAL)).toList();
        List<BlockPos> blocks = portal.isEmpty() ? List.copyOf(structure) : portal;
        // Centre of the blocks plus 0.5 for the block middle; e.g. portal X 10 and 11 gives 11.0,
        // times Overworld to Nether scale 1/8 gives 1.375.
        double x = blocks.stream().mapToDouble(Vec3i::getX).average().orElseThrow() + 0.5;
        double z = blocks.stream().mapToDouble(Vec3i::getZ).average().orElseThrow() + 0.5;
        // Lowest Y is used unscaled, as vertical position does not scale between these dimensions.
        int y = blocks.stream().mapToInt(Vec3i::getY).min().orElseThrow();
        double scale = DimensionType.getTeleportationScale(level.dimensionType(), destLevel.dimensionType());
        WorldBorder border = destLevel.getWorldBorder();
        // Clamping keeps the search inside the destination world border.
        return new Target(destLevel, border.clampToBounds(x * scale, y, z * scale));
    }

    /** The existing nether portal closest to the search position of {@code target}, if any. */
    private static Optional<BlockPos> findLinked(Target target) {
        return target.level.getPortalForcer()
                .findClosestPortalPosition(target.searchPos, target.level.dimension() == Level.NETHER, target.level.getWorldBorder());
    }

    private static BlockPos anchor(Set<BlockPos> structure) {
        // Lowest Y, then X, then Z, so the same structure always yields the same anchor.
        Comparator<BlockPos> order = Comparator.<BlockPos>comparingInt(Vec3i::getY)
                .thenComparingInt(Vec3i::getX)
                .thenComparingInt(Vec3i::getZ);
        // Throws on an empty structure; callers pass only non-empty sets.
        return structure.stream().min(order).orElseThrow();
    }

    private static List<PortalLink> links(MinecraftServer server) {
        // All links live in one list on the Overworld, so both dimensions see the same records.
        return server.overworld().getData(ModAttachments.PORTAL_LINKS);
    }
}
