// Stand-in for Minecraft's server-side level.
package net.minecraft.server.level;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.portal.PortalForcer;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final PortalForcer portalForcer = new PortalForcer(this);
    private final WorldBorder worldBorder = new WorldBorder(29_999_984);

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, DimensionType dimensionType) {
        super(dimension, dimensionType);
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public PortalForcer getPortalForcer() {
        return portalForcer;
    }

    public WorldBorder getWorldBorder() {
        return worldBorder;
    }
}
