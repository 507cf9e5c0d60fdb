// Stand-in for Minecraft's player: item cooldowns, and the last overlay message it was shown.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Player extends Entity {
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private Component overlayMessage;

    public Player(Level level, Vec3 pos) {
        super(level, pos);
    }

    public ItemCooldowns getCooldowns() {
        return cooldowns;
    }

    /**
     * Only stores the message, replacing the last one; a real player displays it.
     */
    public void sendOverlayMessage(Component message) {
        overlayMessage = message;
    }

    public Component getOverlayMessage() {
        return overlayMessage;
    }
}
