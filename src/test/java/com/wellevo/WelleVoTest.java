/*
 * Checks that constructing a ModLoader over WelleVo and ProtectionHandler registers the Nether Key
 * item, two sounds and two attachment types under WelleVo.id. It also checks that the key is
 * offered in the tools and utilities creative tab but not in the combat tab.
 */
package com.wellevo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.wellevo.item.NetherKeyItem;
import com.wellevo.portal.ProtectionHandler;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import org.junit.jupiter.api.Test;

class WelleVoTest {
    @Test
    void loadingRegistersEverythingAndOffersTheKeyInToolsOnly() throws ReflectiveOperationException {
        ModLoader loader = new ModLoader(WelleVo.class, ProtectionHandler.class);
        Item key = Registries.ITEM.getValue(WelleVo.id("nether_key"));
        assertInstanceOf(NetherKeyItem.class, key);
        // The key does not stack: one per slot.
        assertEquals(1, key.getDefaultMaxStackSize());
        for (String sound : List.of("protected", "unprotected"))
            assertNotNull(Registries.SOUND_EVENT.getValue(WelleVo.id(sound)), sound);
        for (String attachment : List.of("protected_blocks", "portal_links"))
            assertNotNull(NeoForgeRegistries.ATTACHMENT_TYPES.getValue(WelleVo.id(attachment)), attachment);
        // post returns the event itself, so its entries are what the mod's listeners added: the
        // key, once.
        assertEquals(List.of(key), loader.modBus.post(
                new BuildCreativeModeTabContentsEvent(CreativeModeTabs.TOOLS_AND_UTILITIES)).getEntries());
        // A tab that the mod does not fill ends with an empty list.
        assertEquals(List.of(), loader.modBus.post(
                new BuildCreativeModeTabContentsEvent(ResourceKey.create(Identifier.parse("minecraft:combat")))).getEntries());
    }
}
