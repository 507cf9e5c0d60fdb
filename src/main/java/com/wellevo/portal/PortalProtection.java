/*
 * Records locked positions per chunk in a chunk data attachment that holds a set of positions.
 * isPortalPart decides which blocks can count at all, isProtected reads the set and setProtected
 * writes it.
 */
package com.wellevo.portal;

import com.wellevo.registry.ModAttachments;

import java.util.Collection;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;

public final class PortalProtection {
    private PortalProtection() {
    }

    public static boolean isPortalPart(BlockState state) {
        return state.is(Blocks.NETHER_PORTAL) || state.is(Blocks.OBSIDIAN);
    }

    public static boolean isProtected(Level level, BlockPos pos) {
        // A stored position that now holds some other block reads as unprotected.
        if (!isPortalPart(level.getBlockState(pos))) return false;
        // Reading the existing data avoids creating an attachment on chunks that were never
        // locked, and null means nothing is stored there.
        Set<BlockPos> positions = level.getChunkAt(pos).getExistingDataOrNull(ModAttachments.PROTECTED_BLOCKS);
        return positions != null && positions.contains(pos);
    }

    public static void setProtected(Level level, Collection<BlockPos> positions, boolean protect) {
        // Each position is stored in the chunk that contains it
        for (BlockPos pos : positions) {
            LevelChunk chunk = level.getChunkAt(pos);
            Set<BlockPos> stored = chunk.getData(ModAttachments.PROTECTED_BLOCKS);
            // Positions are stored immutable because callers may pass reused mutable positions.
            // The chunk is marked for saving only when the set actually changed, so re-adding a
            // position or removing an absent one does nothing.
            if (protect ? stored.add(pos.immutable()) : stored.remove(pos)) chunk.markUnsaved();
        }
    }
}
