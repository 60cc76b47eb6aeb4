// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
	public ServerPlayer(ServerLevel level) { super(level); }
	/**
	 * Sets only instabuild, while Minecraft also updates mayfly.
	 */
	public void setGameMode(GameType mode) { getAbilities().instabuild = mode == GameType.CREATIVE; }
	public void teleportTo(ServerLevel level, double x, double y, double z, float yaw, float pitch) { this.level = level; setPos(x, y, z); }
}
