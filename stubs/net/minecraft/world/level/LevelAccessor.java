// Stand-in for Minecraft's level accessor.
package net.minecraft.world.level;

/**
 * Declares no methods here, unlike Minecraft's.
 */
public interface LevelAccessor {
}
