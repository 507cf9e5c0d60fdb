// Stand-in for Minecraft's blocks.
package net.minecraft.world.level.block;

public final class Blocks {
    public static final Block AIR = new Block();
    public static final Block STONE = new Block();
    public static final Block OBSIDIAN = new Block();
    public static final Block NETHER_PORTAL = new NetherPortalBlock();
}
