// Stand-in for Minecraft's server.
package net.minecraft.server;

import java.util.*;
import java.util.concurrent.CompletableFuture;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.server.players.PlayerList;

public class MinecraftServer {
	private final ServerLevel overworld = new ServerLevel(this);
	private final PlayerList players = new PlayerList();
	private boolean running = true;

	public ServerLevel overworld() { return overworld; }
	public PlayerList getPlayerList() { return players; }
	public PackRepository getPackRepository() { return new PackRepository(List.of("vanilla", "mod_resources")); }
	public CompletableFuture<Void> reloadResources(Collection<String> packs) { standin.Data.reload(overworld); return CompletableFuture.completedFuture(null); }
	/**
	 * Runs the task at once on the calling thread, while Minecraft queues calls from other
	 * threads.
	 */
	public void execute(Runnable task) { task.run(); }
	public void halt(boolean wait) { running = false; }
	public boolean isRunning() { return running; }
}
