// Stand-in for Minecraft's nether portal block, lying along the X or Z axis.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public class NetherPortalBlock extends Block {
    public static final EnumProperty<Direction.Axis> AXIS = new EnumProperty<>(Direction.Axis.class);
}
