// Stand-in for Minecraft's axis-aligned box.
package net.minecraft.world.phys;

public record AABB(Vec3 getMinPosition, Vec3 getMaxPosition) {
}
