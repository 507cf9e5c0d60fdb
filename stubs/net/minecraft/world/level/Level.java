// Stand-in for Minecraft's level: block states by position, chunks holding attachments, and saving to JSON.
package net.minecraft.world.level;

import com.google.gson.Gson;
import com.mojang.serialization.Codec;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.dimension.DimensionType;
import net.neoforged.neoforge.attachment.AttachmentHolder;

public class Level extends AttachmentHolder implements LevelAccessor {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Identifier.fromNamespaceAndPath("minecraft", "overworld"));
    public static final ResourceKey<Level> NETHER = ResourceKey.create(Identifier.fromNamespaceAndPath("minecraft", "the_nether"));
    public static final Codec<ResourceKey<Level>> RESOURCE_KEY_CODEC =
            Codec.of(key -> key.location().toString(), data -> ResourceKey.create(Identifier.parse((String) data)));
    private static final Gson GSON = new Gson();

    private final ResourceKey<Level> dimension;
    private final DimensionType dimensionType;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<String, LevelChunk> chunks = new HashMap<>();

    public Level(ResourceKey<Level> dimension, DimensionType dimensionType) {
        this.dimension = dimension;
        this.dimensionType = dimensionType;
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    public DimensionType dimensionType() {
        return dimensionType;
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    /**
     * Only the map entry is stored, with no neighbour updates or client sync, unlike Minecraft,
     * whose setBlock takes update flags and notifies neighbours and clients.
     */
    public void setBlock(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
    }

    public Set<BlockPos> blockPositions() {
        return blocks.keySet();
    }

    public LevelChunk getChunkAt(BlockPos pos) {
        return chunks.computeIfAbsent((pos.getX() >> 4) + "," + (pos.getZ() >> 4), key -> new LevelChunk());
    }

    /**
     * This stub only prints a line to standard output, unlike Minecraft, which sends the sound to
     * nearby players.
     */
    public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        System.out.println("[" + dimension + "] sound " + sound.location() + " at " + pos);
    }

    public String save() {
        Map<String, Map<String, Object>> chunkData = new TreeMap<>();
        chunks.forEach((key, chunk) -> {
            Map<String, Object> data = chunk.save();
            if (!data.isEmpty()) chunkData.put(key, data);
        });
        return GSON.toJson(new SavedLevel(saveAttachments(), chunkData));
    }

    public void load(String json) {
        SavedLevel saved = GSON.fromJson(json, SavedLevel.class);
        loadAttachments(saved.level());
        saved.chunks().keySet().forEach(key -> chunks.computeIfAbsent(key, k -> new LevelChunk()));
        chunks.forEach((key, chunk) -> chunk.load(saved.chunks().getOrDefault(key, Map.of())));
    }

    private record SavedLevel(Map<String, Object> level, Map<String, Map<String, Object>> chunks) {
    }
}
