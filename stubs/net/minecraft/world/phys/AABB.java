// Stand-in for Minecraft's axis-aligned box.
package net.minecraft.world.phys;

public class AABB {
    private final Vec3 min;
    private final Vec3 max;

    public AABB(Vec3 min, Vec3 max) {
        this.min = min;
        this.max = max;
    }

    public Vec3 getMinPosition() {
        return min;
    }

    public Vec3 getMaxPosition() {
        return max;
    }
}
