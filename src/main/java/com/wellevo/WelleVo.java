/*
 * Mod entry point for the portal lock mod. The constructor registers the item, sound and
 * attachment registries on the mod event bus, then adds the nether key to the Tools and Utilities
 * creative tab. id builds identifiers in the mod's namespace.
 */
package com.wellevo;

import com.wellevo.registry.ModAttachments;
import com.wellevo.registry.ModItems;
import com.wellevo.registry.ModSounds;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;

@Mod(WelleVo.MODID)
public final class WelleVo {
    public static final String MODID = "portal_lock";

    public WelleVo(IEventBus modBus) {
        ModItems.ITEMS.register(modBus);
        ModSounds.SOUND_EVENTS.register(modBus);
        ModAttachments.ATTACHMENT_TYPES.register(modBus);

        // The listener runs once for each creative tab being built, so the tab key check keeps the
        // key out of every other tab.
        modBus.addListener(BuildCreativeModeTabContentsEvent.class, event -> {
            if (event.getTabKey() == CreativeModeTabs.TOOLS_AND_UTILITIES) {
                event.accept(ModItems.NETHER_KEY);
            }
        });
    }

    /**
     * For example, id("x") yields portal_lock:x.
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MODID, path);
    }
}
