// Stand-in for Bukkit's Player: a connected player of the stand-in server and all that the console shows of them.
package org.bukkit.entity;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.util.Vector;

public class Player implements CommandSender {
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();
	private final Set<String> hidden = new LinkedHashSet<>();
	private Location location;
	private Inventory openInventory;
	private Scoreboard scoreboard;
	private Vector velocity = new Vector(0, 0, 0);
	private GameMode gameMode = GameMode.SURVIVAL;
	private float walkSpeed = 0.2f;
	private int foodLevel = 20;
	private boolean op, allowFlight, flying, onGround = true;

	public Player(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	@Override
	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	/** What TitleAPI shows on the screen. */
	public void sendTitle(String title, String subtitle) {
		sendMessage("title: " + title + " subtitle: " + subtitle);
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public boolean hasPermission(String permission) {
		// Grants every permission to an op and none to others, whatever the name; Bukkit checks
		// the permission itself.
		return op;
	}

	public boolean performCommand(String command) {
		return Bukkit.getServer().dispatchCommand(this, command);
	}

	public org.bukkit.World getWorld() {
		return location.getWorld();
	}

	public Location getLocation() {
		return location;
	}

	/** Moves the player; an online player's going to another world is a world change that the plug-in hears of. */
	public void teleport(Location to) {
		org.bukkit.World from = location.getWorld();
		// No PlayerTeleportEvent is called here, unlike Bukkit, which calls one before the move.
		location = to;
		if (to.getWorld() != from && Bukkit.getServer().getOnlinePlayers().contains(this)) {
			Bukkit.getServer().getPluginManager().callEvent(new org.bukkit.event.player.PlayerChangedWorldEvent(this, from));
		}
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public Inventory getOpenInventory() {
		return openInventory;
	}

	public void openInventory(Inventory inventory) {
		openInventory = inventory;
	}

	public void closeInventory() {
		openInventory = null;
	}

	public void setWalkSpeed(float walkSpeed) {
		// Takes any value; Bukkit throws for speeds outside -1 to 1.
		this.walkSpeed = walkSpeed;
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
	}

	public boolean getAllowFlight() {
		return allowFlight;
	}

	public void setAllowFlight(boolean allowFlight) {
		this.allowFlight = allowFlight;
	}

	public void setFlying(boolean flying) {
		// No check against allow flight here; Bukkit throws when flying is set true without it.
		this.flying = flying;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public boolean isOnGround() {
		return onGround;
	}

	public void setOnGround(boolean onGround) {
		this.onGround = onGround;
	}

	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}

	public void hidePlayer(Player player) {
		hidden.add(player.getName());
	}

	public void showPlayer(Player player) {
		hidden.remove(player.getName());
	}

	/** Sends on a registered outgoing channel; the proxy is not rebuilt, so the payload is printed as its UTF strings. */
	public void sendPluginMessage(Plugin plugin, String channel, byte[] message) {
		if (!Bukkit.getServer().getMessenger().isOutgoingChannelRegistered(plugin, channel)) {
			throw new IllegalArgumentException("channel " + channel + " is not registered");
		}
		List<String> words = new ArrayList<>();
		try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(message))) {
			while (in.available() > 0) {
				words.add(in.readUTF());
			}
		} catch (IOException e) {
			throw new IllegalArgumentException(e);
		}
		System.out.println("[" + name + " -> " + channel + "] " + String.join(" ", words));
	}

	/** What the console's show prints. */
	@Override
	public String toString() {
		return name + " in " + location + ", walk speed " + walkSpeed + ", food " + foodLevel + ", velocity " + velocity
				+ ", allow flight " + allowFlight + ", flying " + flying
				+ "\n  items: " + inventory
				+ "\n  open: " + (openInventory != null ? openInventory.getName() + ": " + openInventory : "none")
				+ "\n  sidebar: " + (scoreboard != null ? scoreboard : "")
				+ "\n  hidden: " + hidden;
	}
}
