// Stand-in for Minecraft's game registries.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.Item;

public final class Registries {
    /**
     * Minecraft keeps registries in BuiltInRegistries.
     */
    public static final Registry<Item> ITEM = new Registry<>();
    public static final Registry<SoundEvent> SOUND_EVENT = new Registry<>();
}
