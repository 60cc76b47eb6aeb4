// Stand-in for the host game (NeoForge's loader with the integrated server).
package standin;

import java.io.*;
import java.net.URL;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.Stream;

import ic2.api.energy.EnergyNet;
import ic2.core.util.Keyboard;

import mezz.jei.api.JeiPlugin;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.*;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.*;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.tick.*;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class Game {
	public static PrintStream out = System.out;
	public static final IEventBus MOD_BUS = BusBuilder.builder().build();
	public static ModContainer mod;
	public static IntegratedServer server;
	public static ServerPlayer player;

	public static void main(String[] args) throws Exception {
		boot();
		Console.run(new BufferedReader(new InputStreamReader(System.in)));
	}

	/** Loads the game's and ic2's content, then the mod from the class path root holding its neoforge.mods.toml, as NeoForge would. */
	public static synchronized void boot() throws Exception {
		if (server != null) return;
		ClassLoader loader = Game.class.getClassLoader();
		for (String name : List.of("net.minecraft.world.level.block.Blocks", "net.minecraft.world.item.Items", "net.minecraft.world.item.crafting.RecipeSerializer", "net.minecraft.world.item.crafting.RecipeType", "ic2.core.ref.Ic2Blocks", "ic2.core.ref.Ic2Items")) Class.forName(name, true, loader);

		URL toml = loader.getResource("META-INF/neoforge.mods.toml");
		Matcher id = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(toml.openStream().readAllBytes()));
		if (!id.find()) throw new IllegalStateException("No modId in " + toml);
		mod = new ModContainer(id.group(1));
		Path root = Path.of(toml.toURI()).getParent().getParent();
		List<Class<?>> classes = new ArrayList<>();
		try (Stream<Path> files = Files.walk(root)) {
			for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
				String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".").replaceAll("\\.class$", "");
				Class<?> type = Class.forName(name, false, loader);
				EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
				// The Dist sides in @EventBusSubscriber's value are ignored, so client-only
				// subscribers are registered too; NeoForge skips those that don't match the
				// running side.
				if (type.isAnnotationPresent(JeiPlugin.class) || subscriber != null && subscriber.modid().equals(mod.getModId())) classes.add(type);
				Mod annotated = type.getAnnotation(Mod.class);
				// Only a constructor taking exactly (IEventBus, ModContainer) is used; NeoForge
				// accepts any mix of IEventBus, ModContainer and Dist parameters, or none.
				if (annotated != null && annotated.value().equals(mod.getModId())) type.getConstructor(IEventBus.class, ModContainer.class).newInstance(MOD_BUS, mod);
			}
		}
		for (Class<?> type : classes) {
			EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
			if (subscriber != null) (subscriber.bus() == EventBusSubscriber.Bus.MOD ? MOD_BUS : NeoForge.EVENT_BUS).register(type);
		}
		for (Registry<?> registry : BuiltInRegistries.ALL.values()) MOD_BUS.post(new RegisterEvent(registry));
		loadConfig();
		MOD_BUS.post(new FMLCommonSetupEvent()).work.forEach(Runnable::run);
		MOD_BUS.post(new RegisterCapabilitiesEvent());

		Minecraft mc = Minecraft.getInstance();
		MOD_BUS.post(new RegisterMenuScreensEvent());
		MOD_BUS.post(new RegisterColorHandlersEvent.Item(mc.getItemColors()));
		MOD_BUS.post(new RegisterClientExtensionsEvent());
		MOD_BUS.post(new EntityRenderersEvent.RegisterRenderers());

		server = new IntegratedServer();
		ServerLevel level = server.overworld();
		player = new ServerPlayer(level);
		player.setPos(0.5, 64, 0.5);
		server.getPlayerList().getPlayers().add(player);
		server.reloadResources(server.getPackRepository().getSelectedIds()).join();
		mc.server = server;
		mc.level = new ClientLevel(level);
		mc.player = player;
		Jei.start(classes);
		NeoForge.EVENT_BUS.post(new ServerStartedEvent(server));
	}

	/** Reads config/MODID-common.toml: "[section]" headers and "key = value" lines; values missing or out of range take their default. */
	public static void loadConfig() throws Exception {
		Map<String, String> entries = new HashMap<>();
		Path file = Path.of("config", mod.getModId() + "-common.toml");
		String section = "";
		for (String line : Files.exists(file) ? Files.readAllLines(file) : List.<String>of()) {
			// Unlike the TOML reader NeoForge uses, this cuts at any '#', even inside a quoted
			// string, drops every quote mark, and leaves arrays and other values as raw text.
			line = line.replaceAll("#.*", "").trim();
			if (line.startsWith("[") && line.endsWith("]")) section = line.substring(1, line.length() - 1).trim() + '.';
			else if (line.contains("=")) entries.put(section + line.substring(0, line.indexOf('=')).trim(), line.substring(line.indexOf('=') + 1).trim().replace("\"", ""));
		}
		mod.configs.get(ModConfig.Type.COMMON).load(entries);
	}

	/** One server tick: level tick start, block entity tickers, worn armour, the ic2 energy net, level tick end, server and client tick. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static void tick() {
		ServerLevel level = server.overworld();
		level.tickTime();
		NeoForge.EVENT_BUS.post(new LevelTickEvent.Pre(level));
		for (BlockEntity entity : level.blockEntities()) {
			BlockState state = entity.getBlockState();
			if (entity.isRemoved() || !(state.getBlock() instanceof EntityBlock block)) continue;
			BlockEntityTicker ticker = block.getTicker(level, state, (BlockEntityType) entity.getType());
			if (ticker != null) ticker.tick(level, entity.getBlockPos(), state, entity);
		}
		for (EquipmentSlot slot : new EquipmentSlot[] { EquipmentSlot.FEET, EquipmentSlot.LEGS, EquipmentSlot.CHEST, EquipmentSlot.HEAD }) {
			ItemStack stack = player.getItemBySlot(slot);
			if (!stack.isEmpty()) stack.getItem().onArmorTick(stack, level, player);
		}
		EnergyNet.instance.tick(level);
		NeoForge.EVENT_BUS.post(new LevelTickEvent.Post(level));
		// Only Post events are posted for the server and client ticks, with no Pre, and the client
		// tick follows the server tick on the same thread.
		NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(server));
		NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
		Keyboard.HELD.clear();
	}
}
