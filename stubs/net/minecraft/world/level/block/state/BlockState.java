// Stand-in for Minecraft's block state: a block and its property values.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public record BlockState(Block block, Map<EnumProperty<?>, Object> values) {
    public boolean is(Block other) {
        return block == other;
    }

    /**
     * A property the state lacks gives null here, unlike Minecraft, which throws.
     */
    public <T extends Enum<T>> T getValue(EnumProperty<T> property) {
        return property.type().cast(values.get(property));
    }

    public <T extends Enum<T>> BlockState setValue(EnumProperty<T> property, T value) {
        Map<EnumProperty<?>, Object> copy = new HashMap<>(values);
        copy.put(property, value);
        return new BlockState(block, copy);
    }
}
