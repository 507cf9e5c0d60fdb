// Stand-in for Minecraft's dimension type: how far one block here reaches in the overworld.
package net.minecraft.world.level.dimension;

public record DimensionType(double coordinateScale) {
    public static double getTeleportationScale(DimensionType from, DimensionType to) {
        return from.coordinateScale() / to.coordinateScale();
    }
}
