// Stand-in for Minecraft's enum block state property.
package net.minecraft.world.level.block.state.properties;

public record EnumProperty<T extends Enum<T>>(Class<T> type) {
}
