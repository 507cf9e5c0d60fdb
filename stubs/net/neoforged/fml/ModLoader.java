// Stand-in for NeoForge's mod loader: builds the mod bus, constructs the @Mod class, registers, and wires subscribers.
package net.neoforged.fml;

import net.minecraft.network.chat.Component;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
    public final IEventBus modBus = BusBuilder.builder().build();
    public final IEventBus gameBus = BusBuilder.builder().build();

    public ModLoader(Class<?> modClass, Class<?>... subscribers) throws ReflectiveOperationException {
        String modId = modClass.getAnnotation(Mod.class).value();
        Component.loadLanguage(modClass.getResourceAsStream("/assets/" + modId + "/lang/en_us.json"));
        modClass.getConstructor(IEventBus.class).newInstance(modBus);
        // RegisterEvent is posted once here for all registries, unlike NeoForge, which posts it
        // once per registry.
        modBus.post(new RegisterEvent());
        for (Class<?> subscriber : subscribers)
            if (subscriber.getAnnotation(EventBusSubscriber.class).modid().equals(modId)) gameBus.register(subscriber);
    }
}
