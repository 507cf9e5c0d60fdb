/*
 * Runs one lock, break and unlock cycle of the Nether Key outside a game. ModLoader loads WelleVo
 * and ProtectionHandler, and matching portals are built in the overworld and the nether. The key
 * is used on the overworld frame, a block break there is posted on the game bus, the key's
 * cooldown is ticked away, and the key is used again. Each step prints its result, the player's
 * overlay message and whether each side is protected.
 */
package com.wellevo.example;

import com.wellevo.WelleVo;
import com.wellevo.item.NetherKeyItem;
import com.wellevo.portal.PortalProtection;
import com.wellevo.portal.ProtectionHandler;
import com.wellevo.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.NetherPortalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.event.level.block.BreakBlockEvent;

/** Loads the mod into the stand-in host, and lets a player lock a portal, try to break it and unlock it. */
public final class PortalLockExample {
    private PortalLockExample() {
    }

    public static void main(String[] args) throws ReflectiveOperationException {
        ModLoader loader = new ModLoader(WelleVo.class, ProtectionHandler.class);
        MinecraftServer server = new MinecraftServer();
        Level overworld = server.overworld();
        Level nether = server.getLevel(Level.NETHER);
        buildPortal(overworld, new BlockPos(80, 64, 40), Direction.Axis.X);
        buildPortal(nether, new BlockPos(10, 64, 5), Direction.Axis.X);
        // With the corners above, these are the obsidian blocks one above each corner, in the left
        // pillar of each frame.
        BlockPos frame = new BlockPos(80, 65, 40);
        BlockPos netherFrame = new BlockPos(10, 65, 5);
        Player player = new Player(overworld, new Vec3(78.5, 64, 41.5));
        ItemStack key = new ItemStack(ModItems.NETHER_KEY.get());

        useKey(player, key, frame, nether, netherFrame);
        BreakBlockEvent breaking = loader.gameBus.post(new BreakBlockEvent(overworld, frame, player));
        System.out.println("Break " + frame + " cancelled: " + breaking.isCanceled()
                + ", message: " + player.getOverlayMessage().getString());
        // Each tick moves the cooldown clock on by one. Without all COOLDOWN_TICKS of them the
        // second use would return FAIL and the portal would stay locked.
        for (int tick = 0; tick < NetherKeyItem.COOLDOWN_TICKS; tick++) player.getCooldowns().tick();
        useKey(player, key, frame, nether, netherFrame);
    }

    private static void useKey(Player player, ItemStack key, BlockPos pos, Level nether, BlockPos netherPos) {
        // The context uses the player's level, so the key acts in the overworld; the nether
        // arguments only feed the second protection check.
        Object result = key.getItem().useOn(new UseOnContext(player.level(), player, key, pos));
        System.out.println("Nether Key on " + pos + ": " + result + ", message: " + player.getOverlayMessage().getString()
                + "; locked: overworld " + PortalProtection.isProtected(player.level(), pos)
                + ", nether " + PortalProtection.isProtected(nether, netherPos));
    }

    /** An obsidian frame 4 wide and 5 high around a 2 by 3 portal, from its lowest corner along the axis. */
    public static void buildPortal(Level level, BlockPos corner, Direction.Axis axis) {
        BlockState portal = Blocks.NETHER_PORTAL.defaultBlockState().setValue(NetherPortalBlock.AXIS, axis);
        for (int along = 0; along < 4; along++) {
            for (int up = 0; up < 5; up++) {
                // The edges of the 4 by 5 grid are obsidian and the inner cells, along 1 to 2 and
                // up 1 to 3, are portal. From (80, 64, 40) on X that gives obsidian at x 80 to 83,
                // y 64 to 68, and portal at x 81 to 82, y 65 to 67.
                boolean frame = along == 0 || along == 3 || up == 0 || up == 4;
                // Any axis other than X lays the frame along z.
                BlockPos pos = axis == Direction.Axis.X ? corner.offset(along, up, 0) : corner.offset(0, up, along);
                level.setBlock(pos, frame ? Blocks.OBSIDIAN.defaultBlockState() : portal);
            }
        }
    }
}
