// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.capabilities.BlockCapability;

public abstract class Level {
	public final boolean isClientSide;
	public final RandomSource random = RandomSource.create();
	protected final RecipeManager recipes;
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();
	private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
	private final Map<Long, LevelChunk> chunks = new HashMap<>();
	private final Set<Long> forced = new HashSet<>();
	private final GameRules rules = new GameRules();
	private final Holder<Biome> biome = Holder.direct(new Biome(true));
	private long dayTime, gameTime;
	private boolean raining;

	protected Level(boolean client, RecipeManager recipes) { isClientSide = client; this.recipes = recipes; }
	public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
	public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }
	public Collection<BlockEntity> blockEntities() { return List.copyOf(blockEntities.values()); }
	/**
	 * The flags are ignored here, and no neighbour updates or notifications happen; in Minecraft
	 * the flags decide these.
	 */
	public boolean setBlock(BlockPos pos, BlockState state, int flags) {
		BlockState old = getBlockState(pos);
		if (old.equals(state)) return false;
		if (state.isAir()) blocks.remove(pos); else blocks.put(pos, state);
		getChunkAt(pos).setUnsaved(true);
		BlockEntity entity = blockEntities.get(pos);
		if (entity != null && old.getBlock() != state.getBlock()) { blockEntities.remove(pos).setRemoved(); entity = null; }
		if (entity != null) entity.setBlockState(state);
		else if (state.getBlock() instanceof EntityBlock block) setBlockEntity(block.newBlockEntity(pos, state));
		return true;
	}
	public void setBlockEntity(BlockEntity entity) {
		BlockEntity old = blockEntities.put(entity.getBlockPos(), entity);
		if (old != null && old != entity) old.setRemoved();
		entity.setLevel(this);
		entity.clearRemoved();
		entity.onLoad();
	}
	public boolean removeBlock(BlockPos pos, boolean moving) { return setBlock(pos, Blocks.AIR.defaultBlockState(), 3); }
	/**
	 * This is fixed at 320 for every level here; Minecraft takes it from the dimension type.
	 */
	public int getMaxBuildHeight() { return 320; }
	public boolean canSeeSky(BlockPos pos) {
		for (int y = pos.getY(); y < getMaxBuildHeight(); y++) if (blocks.containsKey(new BlockPos(pos.getX(), y, pos.getZ()))) return false;
		return true;
	}
	/**
	 * Only an adjacent redstone block counts here; Minecraft also counts other redstone power
	 * sources.
	 */
	public boolean hasNeighborSignal(BlockPos pos) {
		for (Direction side : Direction.values()) if (getBlockState(pos.relative(side)).is(Blocks.REDSTONE_BLOCK)) return true;
		return false;
	}
	public <T, C> T getCapability(BlockCapability<T, C> capability, BlockPos pos, C context) { return capability.getCapability(this, pos, context); }
	public LevelChunk getChunkAt(BlockPos pos) { return chunks.computeIfAbsent(ChunkPos.asLong(pos.getX() >> 4, pos.getZ() >> 4), key -> new LevelChunk()); }
	public boolean setChunkForced(int x, int z, boolean force) { return force ? forced.add(ChunkPos.asLong(x, z)) : forced.remove(ChunkPos.asLong(x, z)); }
	public Set<Long> getForcedChunks() { return Collections.unmodifiableSet(forced); }
	public long getDayTime() { return dayTime; }
	public void setDayTime(long time) { dayTime = time; }
	public long getGameTime() { return gameTime; }
	public void tickTime() { gameTime++; dayTime++; }
	public boolean isNight() { long time = dayTime % 24000; return time >= 13000 && time < 23000; }
	public boolean isRaining() { return raining; }
	public void setWeatherParameters(int clearTime, int rainTime, boolean raining, boolean thundering) { this.raining = raining; }
	/**
	 * Every position shares one biome here; Minecraft looks up the biome at the given position.
	 */
	public Holder<Biome> getBiome(BlockPos pos) { return biome; }
	public GameRules getGameRules() { return rules; }
	public RecipeManager getRecipeManager() { return recipes; }
	public RegistryAccess registryAccess() { return RegistryAccess.INSTANCE; }
	public MinecraftServer getServer() { return null; }
	/**
	 * This is always empty here; Minecraft returns the matching entities inside the box.
	 */
	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) { return List.of(); }
}
