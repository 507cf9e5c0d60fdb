/*
 * Computes the block positions that make up a nether portal. find starts from a clicked portal
 * block or obsidian, fills outward over portal blocks of the same axis within the portal's plane,
 * then adds the obsidian around them in that plane. connectedProtected instead fills in three
 * dimensions over protected blocks, so it can recover a locked frame after the portal is gone.
 * Both fills stop at a size cap.
 */
package com.wellevo.portal;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.NetherPortalBlock;
import net.minecraft.world.level.block.state.BlockState;

public final class PortalStructure {
    /**
     * The portal fill stops dequeuing once the set reaches this size, so it can overshoot by a few
     * blocks added from the last dequeued block.
     */
    private static final int MAX_PORTAL_BLOCKS = 441;
    /**
     * This is the cap for connectedProtected, and it can overshoot by up to 26 blocks added in the
     * final step.
     */
    private static final int MAX_FRAME_BLOCKS = 128;

    private PortalStructure() {
    }

    /**
     * The connected portal plus the obsidian in the 3x3 square around every portal block,
     * in the portal's plane.
     */
    public static Set<BlockPos> find(Level level, BlockPos clicked) {
        // The seed is null for blocks that are neither portal nor obsidian, and for obsidian with
        // no portal block in its plane.
        BlockPos seed = findPortalBlock(level, clicked);
        if (seed == null) return Set.of();
        // An X-axis portal lies in the X-Y plane with constant Z, and a Z-axis portal lies in the
        // Z-Y plane with constant X.
        Direction.Axis axis = level.getBlockState(seed).getValue(NetherPortalBlock.AXIS);

        Set<BlockPos> portal = new HashSet<>();
        ArrayDeque<BlockPos> queue = new ArrayDeque<>();
        portal.add(seed);
        queue.add(seed);
        Direction along = Direction.fromAxisAndDirection(axis, Direction.AxisDirection.POSITIVE);
        // Only these four neighbours are followed, so the fill stays in the plane. Since isPortal
        // also requires the same axis, a touching perpendicular portal is not merged in.
        Direction[] planeDirections = {Direction.UP, Direction.DOWN, along, along.getOpposite()};
        while (!queue.isEmpty() && portal.size() < MAX_PORTAL_BLOCKS) {
            BlockPos pos = queue.poll();
            for (Direction direction : planeDirections) {
                BlockPos next = pos.relative(direction);
                if (!portal.contains(next) && isPortal(level.getBlockState(next), axis)) {
                    portal.add(next);
                    queue.add(next);
                }
            }
        }

        // For each portal block, the 3x3 square in the plane is checked, with dx along the axis
        // and dy vertical. Corners are included, so a 2x3 portal in a full 4x5 frame yields 6
        // portal blocks plus 14 obsidian, 20 blocks in total. Obsidian in front of or behind the
        // portal is never added.
        Set<BlockPos> structure = new HashSet<>(portal);
        for (BlockPos pos : portal) {
            for (int dx = -1; dx <= 1; dx++) {
                for (int dy = -1; dy <= 1; dy++) {
                    BlockPos next = axis == Direction.Axis.X ? pos.offset(dx, dy, 0) : pos.offset(0, dy, dx);
                    if (level.getBlockState(next).is(Blocks.OBSIDIAN)) structure.add(next);
                }
            }
        }
        return structure;
    }

    /**
     * Flood fill over the protected blocks themselves: the locked structure as last
     * recorded, even if the portal since changed shape.
     */
    public static Set<BlockPos> connectedProtected(Level level, BlockPos start) {
        Set<BlockPos> found = new HashSet<>();
        // An unprotected start returns an empty set.
        if (!PortalProtection.isProtected(level, start)) return found;
        ArrayDeque<BlockPos> queue = new ArrayDeque<>();
        found.add(start.immutable());
        queue.add(start.immutable());
        while (!queue.isEmpty() && found.size() < MAX_FRAME_BLOCKS) {
            BlockPos pos = queue.poll();
            // All 26 neighbours, diagonals included, are visited. The immutable copy is needed
            // because betweenClosed reuses one mutable position.
            for (BlockPos next : BlockPos.betweenClosed(pos.offset(-1, -1, -1), pos.offset(1, 1, 1))) {
                if (!found.contains(next) && PortalProtection.isProtected(level, next)) {
                    BlockPos immutable = next.immutable();
                    found.add(immutable);
                    queue.add(immutable);
                }
            }
        }
        return found;
    }

    private static BlockPos findPortalBlock(Level level, BlockPos clicked) {
        BlockState state = level.getBlockState(clicked);
        if (state.is(Blocks.NETHER_PORTAL)) return clicked;
        if (!state.is(Blocks.OBSIDIAN)) return null;
        // Look for an adjacent portal block lying in the same plane as the clicked obsidian
        for (BlockPos next : BlockPos.betweenClosed(clicked.offset(-1, -1, -1), clicked.offset(1, 1, 1))) {
            BlockState nextState = level.getBlockState(next);
            if (nextState.is(Blocks.NETHER_PORTAL)) {
                // An X-axis portal has constant Z, so a match requires the same Z as the obsidian,
                // and a Z-axis portal requires the same X. This rejects a portal whose plane only
                // passes near the obsidian.
                boolean samePlane = nextState.getValue(NetherPortalBlock.AXIS) == Direction.Axis.X
                        ? next.getZ() == clicked.getZ() : next.getX() == clicked.getX();
                // The block is copied because betweenClosed yields a reused mutable position.
                if (samePlane) return next.immutable();
            }
        }
        return null;
    }

    private static boolean isPortal(BlockState state, Direction.Axis axis) {
        return state.is(Blocks.NETHER_PORTAL) && state.getValue(NetherPortalBlock.AXIS) == axis;
    }
}
