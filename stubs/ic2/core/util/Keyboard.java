// Stand-in for ic2's Keyboard.
package ic2.core.util;

import java.util.*;

import net.minecraft.world.entity.player.Player;

public final class Keyboard {
	public static final Set<String> HELD = new HashSet<>();
	/**
	 * Ignores the player, unlike ic2, which tracks keys per player.
	 */
	public static boolean isAltKeyDown(Player player) { return HELD.contains("alt"); }
	public static boolean isHudModeKeyDown(Player player) { return HELD.contains("hudmode"); }
}
