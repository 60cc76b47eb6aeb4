// Stand-in for NeoForge's ModList.
package net.neoforged.fml;

import java.util.Set;

public class ModList {
	private static final ModList INSTANCE = new ModList();
	public static ModList get() { return INSTANCE; }
	/**
	 * This answers from a fixed list of ids, not from the mods that are actually loaded.
	 */
	public boolean isLoaded(String modId) { return Set.of("minecraft", "neoforge", "ic2", "jei", "advanced_solar_panels").contains(modId); }
}
