/*
 * Tests the Nether Key's lock and unlock cycle against the protection handler on the game bus. The
 * mod is loaded once for the class. Each test gets a fresh server with an overworld and a nether,
 * a player, a key, and an X-axis portal at CORNER. use() lets the key's cooldown run out first, so
 * successive calls alternate between locking and unlocking. post() sends events through the loaded
 * game bus, and links() reads the portal links kept on the overworld.
 */
package com.wellevo.portal;

import static com.wellevo.example.PortalLockExample.buildPortal;
import static com.wellevo.portal.PortalProtection.isProtected;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.wellevo.WelleVo;
import com.wellevo.item.NetherKeyItem;
import com.wellevo.registry.ModAttachments;
import com.wellevo.registry.ModItems;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.event.entity.EntityTravelToDimensionEvent;
import net.neoforged.neoforge.event.entity.living.LivingDestroyBlockEvent;
import net.neoforged.neoforge.event.level.ExplosionEvent;
import net.neoforged.neoforge.event.level.block.BreakBlockEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PortalLockTest {
    /**
     * CORNER is the lowest frame corner. FRAME, one block up, is obsidian in the left pillar and
     * is where the key is used. The nether pair is laid out the same way.
     */
    static final BlockPos CORNER = new BlockPos(80, 64, 40);
    static final BlockPos FRAME = new BlockPos(80, 65, 40);
    static final BlockPos NETHER_CORNER = new BlockPos(10, 64, 5);
    static final BlockPos NETHER_FRAME = new BlockPos(10, 65, 5);
    /**
     * This is shared by all tests. The instance fields below are new for each test, because JUnit
     * creates a new instance per test method.
     */
    static ModLoader loader;
    MinecraftServer server = new MinecraftServer();
    Level overworld = server.overworld();
    Level nether = server.getLevel(Level.NETHER);
    Player player = new Player(overworld, new Vec3(78.5, 64, 41.5));
    ItemStack key;

    @BeforeAll
    static void load() throws ReflectiveOperationException {
        loader = new ModLoader(WelleVo.class, ProtectionHandler.class);
    }

    @BeforeEach
    void buildOverworldPortal() {
        key = new ItemStack(ModItems.NETHER_KEY.get());
        // Every test starts with the overworld portal. The nether side exists only when a test
        // calls buildNetherPortal.
        buildPortal(overworld, CORNER, Direction.Axis.X);
    }

    void buildNetherPortal() {
        buildPortal(nether, NETHER_CORNER, Direction.Axis.X);
    }

    InteractionResult use(Level level, BlockPos pos) {
        // This ticks past any cooldown left by the previous use, so each call counts as a fresh
        // use. A test that calls useOn directly skips these ticks and meets the cooldown.
        for (int tick = 0; tick < NetherKeyItem.COOLDOWN_TICKS; tick++) player.getCooldowns().tick();
        return key.getItem().useOn(new UseOnContext(level, player, key, pos));
    }

    <T extends Event> T post(T event) {
        return loader.gameBus.post(event);
    }

    List<PortalLink> links() {
        // Links are read from the overworld, whichever side the key was used on.
        return overworld.getData(ModAttachments.PORTAL_LINKS);
    }

    /**
     * Checks both the translated text and the colour of the last overlay message.
     */
    void assertMessage(String text, ChatFormatting style) {
        assertEquals(text, player.getOverlayMessage().getString());
        assertEquals(style, player.getOverlayMessage().style());
    }

    @Test
    void lockProtectsPortalFrameAndPartner() {
        buildNetherPortal();
        assertEquals(InteractionResult.SUCCESS, use(overworld, FRAME));
        // The frame corner, a portal block and the far top corner are all protected, so locking
        // covers the whole structure.
        for (BlockPos pos : List.of(CORNER, new BlockPos(81, 65, 40), new BlockPos(83, 68, 40)))
            assertTrue(isProtected(overworld, pos), pos.toString());
        // (12, 67, 5) is the top inner portal block of the nether portal, so the partner is locked
        // too.
        assertTrue(isProtected(nether, new BlockPos(12, 67, 5)));
        // The single link holds the source dimension and corner, the target dimension, the target
        // position (10, 65, 5) and the nether portal's corner as anchor.
        assertEquals(List.of(new PortalLink(Level.OVERWORLD, CORNER, Level.NETHER, NETHER_FRAME, Optional.of(NETHER_CORNER))), links());
        assertMessage("Portal locked", ChatFormatting.GREEN);
    }

    @Test
    void lockZAxisPortalWithoutPartnerLeavesLinkPending() {
        // Along Z the frame spans z 0 to 3 and y 64 to 68. (0, 65, 1) is a portal block and (0,
        // 68, 3) is the far top corner.
        buildPortal(overworld, new BlockPos(0, 64, 0), Direction.Axis.Z);
        assertEquals(InteractionResult.SUCCESS, use(overworld, new BlockPos(0, 65, 1)));
        assertTrue(isProtected(overworld, new BlockPos(0, 68, 3)));
        // With no nether portal built, the link is stored without an anchor.
        assertTrue(links().get(0).isPending());
    }

    @Test
    void keyRefusesStoneLoneObsidianCooldownAndClientSide() {
        overworld.setBlock(new BlockPos(0, 64, 0), Blocks.STONE.defaultBlockState());
        overworld.setBlock(new BlockPos(5, 64, 0), Blocks.OBSIDIAN.defaultBlockState());
        // On stone the key does nothing and returns PASS. Lone obsidian is not a portal, so the
        // key returns FAIL and shows a gray message.
        assertEquals(InteractionResult.PASS, use(overworld, new BlockPos(0, 64, 0)));
        assertEquals(InteractionResult.FAIL, use(overworld, new BlockPos(5, 64, 0)));
        assertMessage("No nether portal here", ChatFormatting.GRAY);
        // This is a Level not obtained from the server. The key returns SUCCESS on it but protects
        // nothing and records no link.
        Level client = new Level(Level.OVERWORLD, new DimensionType(1));
        buildPortal(client, CORNER, Direction.Axis.X);
        assertEquals(InteractionResult.SUCCESS, use(client, FRAME));
        assertFalse(isProtected(client, FRAME));
        assertTrue(links().isEmpty());
        // Locks the portal, then uses the key again without ticking. The key is still on cooldown,
        // so it returns FAIL and the frame stays locked.
        use(overworld, FRAME);
        assertEquals(InteractionResult.FAIL, key.getItem().useOn(new UseOnContext(overworld, player, key, FRAME)));
        assertTrue(isProtected(overworld, FRAME));
    }

    @Test
    void unlockFreesBothSidesFromEitherSide() {
        buildNetherPortal();
        use(overworld, FRAME);
        // The second use after the cooldown unlocks, freeing both sides and removing the link.
        assertEquals(InteractionResult.SUCCESS, use(overworld, FRAME));
        assertFalse(isProtected(overworld, FRAME) || isProtected(nether, NETHER_FRAME));
        assertTrue(links().isEmpty());
        assertMessage("Portal unlocked", ChatFormatting.RED);
        // Locking from the overworld and unlocking from the nether frame also frees both sides and
        // drops the link.
        use(overworld, FRAME);
        use(nether, NETHER_FRAME);
        assertFalse(isProtected(overworld, FRAME) || isProtected(nether, NETHER_FRAME));
        assertTrue(links().isEmpty());
    }

    @Test
    void unlockAfterPortalsPutOutFreesRecordedFrames() {
        buildNetherPortal();
        use(overworld, FRAME);
        // Clears the overworld portal blocks at x 81 to 82, y 65 to 67. The offset gives the
        // matching nether blocks at x 11 to 12, z 5, so neither frame holds a portal afterwards.
        for (BlockPos pos : BlockPos.betweenClosed(new BlockPos(81, 65, 40), new BlockPos(82, 67, 40))) {
            overworld.setBlock(pos, Blocks.AIR.defaultBlockState());
            nether.setBlock(pos.offset(-70, 0, -35), Blocks.AIR.defaultBlockState());
        }
        // Unlocking still succeeds and frees frames on both sides, even though neither portal is
        // lit.
        assertEquals(InteractionResult.SUCCESS, use(overworld, FRAME));
        assertFalse(isProtected(overworld, new BlockPos(83, 68, 40)) || isProtected(nether, NETHER_FRAME));
        assertTrue(links().isEmpty());
    }

    @Test
    void unlockPendingLinkFreesProtectedPortalNowAtTarget() {
        // Locking while no nether portal exists leaves the link pending. The nether portal is then
        // built and protected directly.
        use(overworld, FRAME);
        buildNetherPortal();
        PortalProtection.setProtected(nether, PortalStructure.find(nether, NETHER_FRAME), true);
        use(overworld, FRAME);
        // Unlocking the pending link frees the portal that now stands at its target.
        assertFalse(isProtected(nether, NETHER_FRAME));
    }

    @Test
    void lockedBlocksResistBreakingExplosionsAndMobs() {
        use(overworld, FRAME);
        // A player breaking a locked block gets the event cancelled and is told that the portal is
        // locked.
        assertTrue(post(new BreakBlockEvent(overworld, FRAME, player)).isCanceled());
        assertMessage("This portal is locked", ChatFormatting.RED);
        List<BlockPos> blocks = new ArrayList<>(List.of(FRAME, new BlockPos(79, 65, 40)));
        // Detonate carries a mutable list. Only the locked position is removed, leaving (79, 65,
        // 40), which lies outside the frame at x 79.
        post(new ExplosionEvent.Detonate(overworld, blocks));
        assertEquals(List.of(new BlockPos(79, 65, 40)), blocks);
        // The entity stands at the origin, far from the portal, yet its destruction of FRAME is
        // still cancelled.
        assertTrue(post(new LivingDestroyBlockEvent(new Entity(overworld, new Vec3(0, 0, 0)), FRAME)).isCanceled());
    }

    @Test
    void unlockedAndReplacedBlocksAreLeftAlone() {
        use(overworld, FRAME);
        // Once the locked frame block is replaced by stone, breaking that spot is no longer
        // blocked. The second portal was never locked.
        overworld.setBlock(FRAME, Blocks.STONE.defaultBlockState());
        buildPortal(overworld, new BlockPos(0, 64, 0), Direction.Axis.X);
        for (BlockPos pos : List.of(FRAME, new BlockPos(0, 64, 0))) {
            assertFalse(post(new BreakBlockEvent(overworld, pos, player)).isCanceled());
            assertFalse(post(new LivingDestroyBlockEvent(player, pos)).isCanceled());
        }
    }

    @Test
    void travelThroughLockedPortalResolvesPendingLink() {
        // Locking before the nether portal exists starts the link as pending.
        use(overworld, FRAME);
        buildNetherPortal();
        // The player's box spans x 78.2 to 78.8, outside the portal blocks from x 81, so its
        // travel leaves the link pending.
        post(new EntityTravelToDimensionEvent(player, Level.NETHER));
        assertTrue(links().get(0).isPending());
        // This box, around (81.5, 65, 40.5), overlaps portal block (81, 65, 40). Its travel
        // resolves the link to the nether corner and locks that portal.
        post(new EntityTravelToDimensionEvent(new Entity(overworld, new Vec3(81.5, 65, 40.5)), Level.NETHER));
        assertEquals(Optional.of(NETHER_CORNER), links().get(0).destAnchor());
        assertTrue(isProtected(nether, NETHER_FRAME));
    }

    @Test
    void savedProtectionAndLinksLoadBackAndEmptyOnesAreNotSaved() {
        buildNetherPortal();
        // This far Z-axis portal has no nether partner, so one link gets an anchor and the other
        // stays pending. (1000, 64, 1001) is its bottom frame.
        buildPortal(overworld, new BlockPos(1000, 64, 1000), Direction.Axis.Z);
        use(overworld, FRAME);
        use(overworld, new BlockPos(1000, 64, 1001));
        List<PortalLink> locked = List.copyOf(links());
        String savedOverworld = overworld.save();
        String savedNether = nether.save();
        // Splitting on dest_anchor gives exactly one occurrence, because the pending link's empty
        // anchor is left out of the save.
        assertEquals(1, savedOverworld.split("dest_anchor", -1).length - 1);
        use(overworld, FRAME);
        use(overworld, new BlockPos(1000, 64, 1001));
        // After both unlocks, neither save contains portal_lock: at all, so empty data is not
        // written.
        assertFalse(overworld.save().contains("portal_lock:") || nether.save().contains("portal_lock:"));
        // Loading the locked saves brings back the same links and the protection on both sides.
        overworld.load(savedOverworld);
        nether.load(savedNether);
        assertEquals(locked, links());
        assertTrue(isProtected(overworld, FRAME) && isProtected(nether, NETHER_FRAME));
    }
}
