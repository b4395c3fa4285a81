// Stand-in for the Minecraft server (CraftBukkit): it loads MagicHub from plugin.yml, hands it commands, events and ticks,
// and offers the console's actions (shared/HOST.md) as methods.
package org.bukkit;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final List<World> worlds = List.of(new World("world"), new World("world_nether"));
	private final Map<String, Player> players = new HashMap<>();
	private final List<Player> online = new ArrayList<>();
	private final Map<String, Plugin> plugins = new HashMap<>();
	private final PluginManager pluginManager = new PluginManager(plugins);
	private final Messenger messenger = new Messenger();
	private final ServicesManager servicesManager = new ServicesManager();
	private final Economy economy = new Economy();
	final BukkitScheduler scheduler = new BukkitScheduler();
	public final PluginDescriptionFile description;
	private final JavaPlugin plugin;
	private final CommandSender console = new CommandSender() {
		@Override
		public String getName() {
			return "CONSOLE";
		}

		@Override
		public void sendMessage(String message) {
			System.out.println("[console] " + message);
		}
	};

	/** Starts with the optional plug-ins named (Vault, TitleAPI) present, then loads and enables the plug-in of plugin.yml. */
	public Server(String... optional) throws Exception {
		// Bukkit's setServer throws once a server is set; this stub overwrites it, so each new
		// Server, as each test class makes, replaces the last.
		Bukkit.server = this;
		for (String name : optional) {
			plugins.put(name, () -> new java.io.File("plugins", name));
		}
		if (plugins.containsKey("Vault")) {
			servicesManager.register(Economy.class, economy);
		}
		try (InputStream yml = Server.class.getResourceAsStream("/plugin.yml")) {
			description = new PluginDescriptionFile(new Yaml().load(yml));
		}
		plugin = (JavaPlugin) Class.forName(description.main).getDeclaredConstructor().newInstance();
		plugins.put(description.getName(), plugin);
		guard("enabling " + description.getName(), plugin::onEnable);
	}

	public static void report(String what, Throwable e) {
		System.out.println("[server] error in " + what + ": " + e);
		e.printStackTrace();
	}

	private static void guard(String what, Runnable action) {
		try {
			action.run();
		} catch (RuntimeException e) {
			report(what, e);
		}
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Messenger getMessenger() {
		return messenger;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	public List<World> getWorlds() {
		return worlds;
	}

	public World getWorld(String name) {
		return worlds.stream().filter(w -> w.getName().equals(name)).findFirst().orElse(null);
	}

	public List<Player> getOnlinePlayers() {
		return new ArrayList<>(online);
	}

	public Player getPlayer(String name) {
		// Only a full name matches here, ignoring case; Bukkit's getPlayer also falls back to an
		// online player whose name starts with the given text.
		return online.stream().filter(p -> p.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	/**
	 * The holder is ignored and any size accepted in this stub; Bukkit makes the holder the
	 * inventory's owner and requires a multiple of 9.
	 */
	public Inventory createInventory(Player holder, int size, String title) {
		return new Inventory(size, title);
	}

	public Inventory createInventory(Player holder, InventoryType type, String title) {
		return new Inventory(type.size, title);
	}

	/** Runs a plug-in's command; one that no plug-in declares is only logged, as vanilla and other plug-ins' commands are here. */
	public boolean dispatchCommand(CommandSender sender, String line) {
		// Unlike Bukkit, which wraps a command's exception in a CommandException and throws it,
		// this stub only reports the error and returns true, and it only logs a command no plug-in
		// declares instead of running it as a vanilla command.
		String[] words = line.trim().split(" +");
		for (PluginCommand command : description.commands.values()) {
			if (command.matches(words[0])) {
				try {
					return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
				} catch (RuntimeException e) {
					report("/" + line, e);
					return true;
				}
			}
		}
		System.out.println(sender.getName() + " issued server command: /" + line);
		return false;
	}

	private void broadcast(String message) {
		if (message != null) {
			online.forEach(p -> p.sendMessage(message));
			console.sendMessage(message);
		}
	}

	private Player player(String name) {
		Player player = players.get(name);
		if (player == null) {
			throw new IllegalArgumentException(name + " has never joined");
		}
		return player;
	}

	// The console's actions.

	public void join(String name) {
		Location spawn = new Location(worlds.get(0), 0, 64, 0, 0, 0);
		Player player = players.computeIfAbsent(name, n -> new Player(n, spawn));
		player.teleport(spawn);
		online.add(player);
		broadcast(pluginManager.callEvent(new PlayerJoinEvent(player, ChatColor.YELLOW + name + " joined the game")).getJoinMessage());
	}

	public void quit(String name) {
		Player player = player(name);
		String message = pluginManager.callEvent(new PlayerQuitEvent(player, ChatColor.YELLOW + name + " left the game")).getQuitMessage();
		player.closeInventory();
		online.remove(player);
		broadcast(message);
	}

	public void give(String name, int slot, String material) {
		player(name).getInventory().setItem(slot, new ItemStack(Material.valueOf(material), 1));
	}

	public void op(String name) {
		player(name).setOp(true);
	}

	public void command(String name, String line) {
		dispatchCommand(player(name), line);
	}

	public void moveTo(String name, double x, double y, double z, float yaw, float pitch) {
		Player player = player(name);
		player.teleport(new Location(player.getWorld(), x, y, z, yaw, pitch));
		player.setOnGround(true);
		pluginManager.callEvent(new PlayerMoveEvent(player));
	}

	public void changeWorld(String name, String world) {
		Player player = player(name);
		Location at = player.getLocation();
		player.teleport(new Location(getWorld(world), at.getX(), at.getY(), at.getZ(), at.getYaw(), at.getPitch()));
	}

	public void use(String name, int slot) {
		Player player = player(name);
		pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, player.getInventory().getItem(slot), null));
	}

	/**
	 * A click on a raw slot of the view: past the open inventory's slots come the player's own, 9-35 then the hotbar.
	 * A click that no handler cancels picks the item up out of its slot.
	 */
	public void click(String name, int rawSlot) {
		Player player = player(name);
		Inventory inventory = player.getOpenInventory() != null ? player.getOpenInventory() : player.getInventory();
		Inventory clicked = rawSlot < inventory.getSize() ? inventory : player.getInventory();
		int own = rawSlot - inventory.getSize();
		int slot = clicked == inventory ? rawSlot : own < 27 ? own + 9 : own - 27;
		if (!pluginManager.callEvent(new InventoryClickEvent(player, inventory, rawSlot)).isCancelled()) {
			clicked.setItem(slot, null);
		}
	}

	public void step(String name, String material) {
		pluginManager.callEvent(new PlayerInteractEvent(player(name), Action.PHYSICAL, null, new Block(Material.valueOf(material))));
	}

	/** Jumping leaves the ground; the second jump asks to fly, which the client does only where flight is allowed. */
	public void jump(String name) {
		Player player = player(name);
		player.setOnGround(false);
		if (player.getAllowFlight() && !pluginManager.callEvent(new PlayerToggleFlightEvent(player)).isCancelled()) {
			player.setFlying(true);
		}
	}

	public void hunger(String name) {
		Player player = player(name);
		if (!pluginManager.callEvent(new FoodLevelChangeEvent(player)).isCancelled()) {
			player.setFoodLevel(player.getFoodLevel() - 1);
		}
	}

	public void hurt(String name) {
		if (!pluginManager.callEvent(new EntityDamageEvent(player(name))).isCancelled()) {
			System.out.println(name + " takes damage");
		}
	}

	public void money(String name, double amount) {
		if (!plugins.containsKey("Vault")) {
			throw new IllegalStateException("Vault is not present");
		}
		economy.balances.put(player(name).getName(), amount);
	}

	public void tick(int ticks) {
		scheduler.tick(ticks);
	}

	public String show(String name) {
		return player(name).toString();
	}

	public void stop() {
		guard("disabling " + description.getName(), plugin::onDisable);
	}
}
