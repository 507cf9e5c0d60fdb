/*
 * Registers the mod's items in a deferred item register; NETHER_KEY can be read once ITEMS has
 * been registered on the mod event bus.
 */
package com.wellevo.registry;

import com.wellevo.WelleVo;
import com.wellevo.item.NetherKeyItem;

import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModItems {

    private ModItems() {}

    /**
     * Item ids use the mod id as their namespace.
     */
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(WelleVo.MODID);

    /** The Nether key item; stacks to one. */
    public static final DeferredItem<NetherKeyItem> NETHER_KEY = ITEMS.registerItem(
            "nether_key",
            NetherKeyItem::new,
            props -> props.stacksTo(1));
}
