/*
 * Registers two sound events, PROTECTED and UNPROTECTED, through one helper that builds each
 * event's id from its name.
 */
package com.wellevo.registry;

import com.wellevo.WelleVo;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Sound event ids come from WelleVo.id, so each name here needs a matching sound definition.
 */
public final class ModSounds {

    private ModSounds() {}

    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(Registries.SOUND_EVENT, WelleVo.MODID);

    public static final Supplier<SoundEvent> PROTECTED = register("protected");

    public static final Supplier<SoundEvent> UNPROTECTED = register("unprotected");

    private static Supplier<SoundEvent> register(String name) {
        // A variable-range event has no fixed hearing distance, so how far it carries grows with
        // the volume it is played at.
        return SOUND_EVENTS.register(name, () -> SoundEvent.createVariableRangeEvent(WelleVo.id(name)));
    }
}
