// Stand-in for NeoForge's event of a mob destroying a block.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public class LivingDestroyBlockEvent extends Event implements ICancellableEvent {
    private final Entity entity;
    private final BlockPos pos;

    public LivingDestroyBlockEvent(Entity entity, BlockPos pos) {
        this.entity = entity;
        this.pos = pos;
    }

    public Entity getEntity() {
        return entity;
    }

    public BlockPos getPos() {
        return pos;
    }
}
