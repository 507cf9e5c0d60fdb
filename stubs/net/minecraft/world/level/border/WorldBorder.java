// Stand-in for Minecraft's world border: a square around the origin.
package net.minecraft.world.level.border;

import net.minecraft.core.BlockPos;

public class WorldBorder {
    private final double radius;

    public WorldBorder(double radius) {
        this.radius = radius;
    }

    public boolean isWithinBounds(BlockPos pos) {
        return Math.abs(pos.getX() + 0.5) < radius && Math.abs(pos.getZ() + 0.5) < radius;
    }

    public BlockPos clampToBounds(double x, double y, double z) {
        return BlockPos.containing(clamp(x), y, clamp(z));
    }

    private double clamp(double value) {
        return Math.max(-radius, Math.min(radius - 1.0E-5, value));
    }
}
