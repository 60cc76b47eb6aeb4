// Stand-in for NeoForge's FMLCommonSetupEvent.
package net.neoforged.fml.event.lifecycle;

import java.util.*;
import java.util.concurrent.CompletableFuture;

import net.neoforged.bus.api.Event;

public class FMLCommonSetupEvent extends Event {
	public final List<Runnable> work = new ArrayList<>();
	/**
	 * This only queues the task and returns an already completed future; NeoForge's future
	 * completes after the task has run.
	 */
	public CompletableFuture<Void> enqueueWork(Runnable task) { work.add(task); return CompletableFuture.completedFuture(null); }
}
