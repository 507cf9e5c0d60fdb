/*
 * Event listeners that enforce locks. Explosions drop protected positions from their list of
 * affected blocks, and block breaking by players and by mobs is cancelled on protected blocks.
 * Dimension travel is forwarded to PortalLinks.onTravel, which pairs pending links with the
 * destination portal.
 */
package com.wellevo.portal;

import com.wellevo.WelleVo;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityTravelToDimensionEvent;
import net.neoforged.neoforge.event.entity.living.LivingDestroyBlockEvent;
import net.neoforged.neoforge.event.level.ExplosionEvent;
import net.neoforged.neoforge.event.level.block.BreakBlockEvent;

@EventBusSubscriber(modid = WelleVo.MODID)
public final class ProtectionHandler {
    private ProtectionHandler() {
    }

    /**
     * LOWEST priority runs after other listeners, so the filter applies to the final list of
     * affected blocks.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onExplosion(ExplosionEvent.Detonate event) {
        Level level = event.getLevel();
        event.getAffectedBlocks().removeIf(pos -> PortalProtection.isProtected(level, pos));
    }

    /**
     * HIGHEST priority cancels the break before other listeners act on it.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onBreak(BreakBlockEvent event) {
        // The pattern match narrows the event's level to a Level, which isProtected requires, and
        // otherwise nothing is cancelled.
        if (event.getLevel() instanceof Level level && PortalProtection.isProtected(level, event.getPos())) {
            event.setCanceled(true);
            event.getPlayer().sendOverlayMessage(Component.translatable("message.portal_lock.locked").withStyle(ChatFormatting.RED));
        }
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onTravel(EntityTravelToDimensionEvent event) {
        // This call happens while the entity is still in its source level, where the portal blocks
        // around it are checked.
        PortalLinks.onTravel(event.getEntity(), event.getDimension());
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onMobDestroy(LivingDestroyBlockEvent event) {
        // Mob block destruction is cancelled silently, with no message.
        if (PortalProtection.isProtected(event.getEntity().level(), event.getPos())) event.setCanceled(true);
    }
}
