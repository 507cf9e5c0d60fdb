/*
 * A right-click item that toggles the lock on a nether portal. On the server, clicking a portal
 * block or its obsidian finds the portal structure and flips its protection through
 * PortalLinks.setProtected, which also updates the linked portal in the other dimension. After
 * that it plays a sound, shows an overlay message and starts a cooldown. Whether it locks or
 * unlocks depends on the clicked block's current protection.
 */
package com.wellevo.item;

import com.wellevo.portal.PortalLinks;
import com.wellevo.portal.PortalProtection;
import com.wellevo.portal.PortalStructure;
import com.wellevo.registry.ModSounds;

import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class NetherKeyItem extends Item {
    /**
     * At 20 ticks per second this is 2.5 seconds between uses of the same item.
     */
    public static final int COOLDOWN_TICKS = 50;

    public NetherKeyItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        // PASS leaves every block that is not a portal or obsidian to its normal behaviour.
        if (!PortalProtection.isPortalPart(level.getBlockState(pos))) return InteractionResult.PASS;
        // The client reports success without changing anything, and the state change runs only on
        // the server.
        if (!(level instanceof ServerLevel serverLevel)) return InteractionResult.SUCCESS;

        // Rate limiting
        Player player = context.getPlayer();
        // Without a player, no cooldown applies and no message is sent.
        if (player != null && player.getCooldowns().isOnCooldown(context.getItemInHand()))
            return InteractionResult.FAIL;

        // This is a toggle: an unprotected clicked block gets locked and a protected one gets
        // unlocked.
        boolean protect = !PortalProtection.isProtected(level, pos);

        // Find portal for lock, else inherit from connected lock for unlock
        Set<BlockPos> structure = PortalStructure.find(level, pos);
        // The result is empty when the clicked obsidian has no portal in its plane, for example
        // after the portal was put out.
        if (structure.isEmpty()) {
            if (protect) {
                // Locking without portal - error
                if (player != null)
                    player.sendOverlayMessage(Component.translatable("message.portal_lock.no_portal").withStyle(ChatFormatting.GRAY));
                return InteractionResult.FAIL;
            }
            // Unlocking still works on a frame whose portal is gone, because it uses the recorded
            // protected blocks connected to the click.
            structure = PortalStructure.connectedProtected(level, pos);
        }

        PortalLinks.setProtected(serverLevel, structure, protect);

        level.playSound(null, pos, protect ? ModSounds.PROTECTED.get() : ModSounds.UNPROTECTED.get(), SoundSource.PLAYERS, 1f, 1f);
        if (player != null) {
            // The cooldown starts only after a toggle succeeds, so failed attempts do not start
            // it.
            player.getCooldowns().addCooldown(context.getItemInHand(), COOLDOWN_TICKS);
            player.sendOverlayMessage(Component.translatable(protect
                    ? "message.portal_lock.protected"
                    : "message.portal_lock.unprotected").withStyle(protect ? ChatFormatting.GREEN : ChatFormatting.RED));
        }
        return InteractionResult.SUCCESS;
    }
}
