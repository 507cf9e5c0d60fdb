// Stand-in for Minecraft's portal forcer: finds the closest nether portal block around a position.
package net.minecraft.world.level.portal;

import java.util.Comparator;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.border.WorldBorder;

public class PortalForcer {
    private final ServerLevel level;

    public PortalForcer(ServerLevel level) {
        this.level = level;
    }

    public Optional<BlockPos> findClosestPortalPosition(BlockPos pos, boolean isNether, WorldBorder border) {
        int radius = isNether ? 16 : 128;
        // Candidates come only from the level's stored block map, unlike Minecraft, which searches
        // its point-of-interest records for portals.
        return level.blockPositions().stream()
                .filter(p -> Math.abs(p.getX() - pos.getX()) <= radius && Math.abs(p.getZ() - pos.getZ()) <= radius)
                .filter(p -> level.getBlockState(p).is(Blocks.NETHER_PORTAL) && border.isWithinBounds(p))
                .min(Comparator.<BlockPos>comparingDouble(p -> distanceSquared(p, pos)).thenComparingInt(Vec3i::getY));
    }

    private static double distanceSquared(BlockPos a, BlockPos b) {
        double dx = a.getX() - b.getX(), dy = a.getY() - b.getY(), dz = a.getZ() - b.getZ();
        return dx * dx + dy * dy + dz * dz;
    }
}
