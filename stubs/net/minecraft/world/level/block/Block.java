// Stand-in for Minecraft's block.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
    /**
     * Each call builds a new state with no property values, unlike Minecraft, which returns one
     * shared state.
     */
    public BlockState defaultBlockState() {
        return new BlockState(this, Map.of());
    }
}
