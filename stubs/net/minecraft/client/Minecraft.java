// Stand-in for Minecraft's client.
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	public Player player;
	public ClientLevel level;
	public Screen screen;
	public IntegratedServer server;
	public final Font font = new Font();
	public final Options options = new Options();
	private final ItemColors itemColors = new ItemColors();
	private final Window window = new Window();

	public static Minecraft getInstance() { return INSTANCE; }
	/**
	 * Opens every screen at a fixed 427 by 240 size, whereas Minecraft passes the window's
	 * GUI-scaled size.
	 */
	public void setScreen(Screen screen) { this.screen = screen; if (screen != null) screen.init(this, 427, 240); }
	public IntegratedServer getSingleplayerServer() { return server; }
	public ItemColors getItemColors() { return itemColors; }
	public Window getWindow() { return window; }
	public RenderTarget getMainRenderTarget() { return new RenderTarget(); }
	public EntityRenderDispatcher getEntityRenderDispatcher() { return new EntityRenderDispatcher(); }
	public BlockEntityRenderDispatcher getBlockEntityRenderDispatcher() { return new BlockEntityRenderDispatcher(); }
	public EntityModelSet getEntityModels() { return new EntityModelSet(); }
	/**
	 * Does nothing here, while Minecraft stops its game loop.
	 */
	public void stop() {}
}
