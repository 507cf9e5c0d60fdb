// Stand-in for Minecraft's entity: a level and a 0.6 by 1.8 box standing at a position.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final Level level;
    private final AABB box;

    public Entity(Level level, Vec3 pos) {
        this.level = level;
        // Every entity gets this player-sized box, unlike Minecraft, where size depends on the
        // entity type.
        this.box = new AABB(new Vec3(pos.x() - 0.3, pos.y(), pos.z() - 0.3), new Vec3(pos.x() + 0.3, pos.y() + 1.8, pos.z() + 0.3));
    }

    public Level level() {
        return level;
    }

    public AABB getBoundingBox() {
        return box;
    }
}
