/*
 * Bootstraps the hub plugin when the server enables it. It loads the settings files, registers the
 * BungeeCord channel, the command executors and the listeners, then fills each config file with
 * default keys and saves it. Players already online in an enabled world get the scoreboard, XP
 * cache and hub items straight away. Three repeating sync tasks follow: one saves and reloads XP
 * every five minutes, one refreshes scoreboards every 30 seconds, and one sends broadcast lines.
 * Finally it hooks a Vault economy into the shared static econ field, and on disable it flushes XP
 * and gives stored inventories back.
 */
package com.drabenex.magichub;

import cmds.Hub;
import cmds.Sethub;

import java.util.ArrayList;
import java.util.List;

import listeners.HubEvents;
import listeners.InventoryEvents;
import listeners.Join;
import listeners.Launchpad;
import listeners.Leave;
import listeners.MagicClock;
import listeners.PlayerInfo;
import listeners.ServerSelector;
import listeners.WorldChange;
import listeners.XPStore;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class MainClass extends JavaPlugin
{
	/**
	 * Vault economy provider shared with the rest of the plugin; it stays null unless setupEconomy
	 * finds both the Vault plugin and a registered Economy registration.
	 */
	public static Economy econ = null;

	@Override
	public void onEnable()
	{
		// Settings have to be set up first, because MessagesConfigHandler reads the messages and
		// join-message configs from SettingsManager in its field initialisers when it is first
		// used on the next lines.
		SettingsManager.getInstance().setup(this);
		// The BungeeCord channel is registered during enable, so plugin messages on it can be sent
		// later; Bukkit refuses to send on an outgoing channel that was never registered.
		getServer().getMessenger().registerOutgoingPluginChannel(this, "BungeeCord");
		MessagesConfigHandler.getInstance().addDefaults();
		getCommand("magichub").setExecutor(new CommandManager());
		Bukkit.getServer().getPluginManager().registerEvents(new PlayerInventoryManager(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new Join(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new Leave(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new WorldChange(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new Launchpad(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new MagicClock(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new PlayerInfo(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new ServerSelector(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new HubEvents(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new XPStore(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new InventoryEvents(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new DoubleJump(), this);
		List<String> worlds = new ArrayList<String>();
		// The default enabled_world list holds only the first world Bukkit loaded, which is the
		// main world; this default is used only when the config has no enabled_world key.
		worlds.add(Bukkit.getServer().getWorlds().get(0).getName());
		
		SettingsManager.getInstance().getMainConfig().addDefault("enabled_world", worlds);
		SettingsManager.getInstance().getMainConfig().addDefault("doublejump.enable", true);
		SettingsManager.getInstance().getMainConfig().addDefault("doublejump.multiply", 2.5);
		SettingsManager.getInstance().getMainConfig().addDefault("hub_spawn_command_enabled", true);
		SettingsManager.getInstance().getMainConfig().addDefault("inventorymoveitem.enable", false);
		SettingsManager.getInstance().getMainConfig().addDefault("allowfoodlose", false);
		SettingsManager.getInstance().getMainConfig().addDefault("allowdamage", false);
		SettingsManager.getInstance().getMainConfig().addDefault("chat_message_true", true);
		SettingsManager.getInstance().getMainConfig().addDefault("tp_spawn_join", true);
		SettingsManager.getInstance().getMainConfig().addDefault("message_prefix", "&a[&bMagicHub&a]");				
		SettingsManager.getInstance().getMainConfig().addDefault("walk_speed", 0.4);		
		SettingsManager.getInstance().getMainConfig().addDefault("launchpad_block", "STONE_PLATE");
		SettingsManager.getInstance().getMainConfig().addDefault("launchpad_height", 5);		
		SettingsManager.getInstance().getMainConfig().addDefault("magicclock.enabled", true);
		SettingsManager.getInstance().getMainConfig().addDefault("magicclock.slot", 0);
		SettingsManager.getInstance().getMainConfig().addDefault("join_title.enabled", true);
		SettingsManager.getInstance().getMainConfig().addDefault("join_title.text", "&bWelcome to &c&lSERVER&r&lNAME&r&b!");
		SettingsManager.getInstance().getMainConfig().addDefault("join_title.subtext", "&bWelcome to &c&lSERVER&r&lNAME&r&b!");
		SettingsManager.getInstance().getMainConfig().addDefault("join_title.fadeIn", 1);
		SettingsManager.getInstance().getMainConfig().addDefault("join_title.stay", 2);
		SettingsManager.getInstance().getMainConfig().addDefault("join_title.fadeOut", 1);
		// copyDefaults(true) makes the defaults part of the config itself, so the save that
		// follows writes every missing key to disk and keeps values an admin already set.
		SettingsManager.getInstance().getMainConfig().options().copyDefaults(true);
		SettingsManager.getInstance().saveMainConfig();
		// This is checked once, after the defaults are saved, so a change to
		// hub_spawn_command_enabled only takes effect the next time the plugin enables; when it is
		// false, /sethub and /hub get no executor here.
		if (SettingsManager.getInstance().getMainConfig().getBoolean("hub_spawn_command_enabled"))
		{
			getCommand("sethub").setExecutor(new Sethub());
			getCommand("hub").setExecutor(new Hub());
		}
		
		SettingsManager.getInstance().getScoreBoard().addDefault("enabled", true);
		SettingsManager.getInstance().getScoreBoard().addDefault("title", "&c&lServer&r&lName");
		// Lines appear top to bottom in this order. The two blank lines use one and two spaces
		// because sidebar entries are keyed by their text, and identical blanks would collapse
		// into one entry.
		List<String> scoreboard = new ArrayList<String>();
		scoreboard.add("&a&lPlayer:");
		scoreboard.add("&c&l>>> &a&l*player*");
		scoreboard.add(" ");
		scoreboard.add("&a&lXP:");
		scoreboard.add("&b&l>>> &a&l*xp*");
		scoreboard.add("  ");
		scoreboard.add("&a&lWebsite:");
		scoreboard.add("&d&l>>> &a&lwww.example.com");
		SettingsManager.getInstance().getScoreBoard().addDefault("scoreboard", scoreboard);
		SettingsManager.getInstance().getScoreBoard().options().copyDefaults(true);
		SettingsManager.getInstance().saveScoreBoard();
		
		// This must run before the broadcast task below is scheduled, because that task reads
		// interval once, at scheduling time.
		BroadcasterHandler.getInstance().addDefaults();

		SettingsManager.getInstance().getServerSelector().addDefault("serverselector.enabled", true);
		SettingsManager.getInstance().getServerSelector().addDefault("serverselector.usecommandnotbungeecord", true);
		SettingsManager.getInstance().getServerSelector().addDefault("serverselector.rows", 1);
		SettingsManager.getInstance().getServerSelector().addDefault("serverselector.slot", 3);
		SettingsManager.getInstance().getServerSelector().addDefault("serverselector.item", "COMPASS");
		SettingsManager.getInstance().getServerSelector().addDefault("serverselector.displayname", "&5&lTravel");
		SettingsManager.getInstance().getServerSelector().addDefault("serverselector.title", "&5&lTravel");
		SettingsManager.getInstance().getServerSelector().addDefault("serverselector.background", "STAINED_GLASS_PANE");
		SettingsManager.getInstance().getServerSelector().addDefault("serverselector.durabilty", 0);
		// Each name in itemsinselectorlist names a section under serverselector.itemsinselector
		// that holds that entry's material, slot, lore, bungee server and commands; Survival is
		// the sample entry.
		List<String> itemsinselectorlist = new ArrayList<String>();
		itemsinselectorlist.add("Survival");
		SettingsManager.getInstance().getServerSelector().addDefault("serverselector.itemsinselectorlist", itemsinselectorlist);
		SettingsManager.getInstance().getServerSelector().addDefault("serverselector.itemsinselector.Survival.material", "GRASS");
		SettingsManager.getInstance().getServerSelector().addDefault("serverselector.itemsinselector.Survival.durabilty", 1);
		SettingsManager.getInstance().getServerSelector().addDefault("serverselector.itemsinselector.Survival.amount", 1);
		SettingsManager.getInstance().getServerSelector().addDefault("serverselector.itemsinselector.Survival.slot", 4);
		SettingsManager.getInstance().getServerSelector().addDefault("serverselector.itemsinselector.Survival.displayname", "&b&lSurvival");
		List<String> lorelist = new ArrayList<String>();
		lorelist.add("&cClick here");
		lorelist.add("&cto go to");
		lorelist.add("&b&lSurvival&r&c!");
		SettingsManager.getInstance().getServerSelector().addDefault("serverselector.itemsinselector.Survival.lore", lorelist);
		SettingsManager.getInstance().getServerSelector().addDefault("serverselector.itemsinselector.Survival.bungeeserver", "none");		
		List<String> commandlist = new ArrayList<String>();
		commandlist.add("warp Survival");
		commandlist.add("say Hello");
		SettingsManager.getInstance().getServerSelector().addDefault("serverselector.itemsinselector.Survival.commands", commandlist);
		
		SettingsManager.getInstance().getServerSelector().options().copyDefaults(true);
		SettingsManager.getInstance().saveServerSelector();
	
		SettingsManager.getInstance().getXPStore().addDefault("xpstore.enabled", true);
		SettingsManager.getInstance().getXPStore().addDefault("xpstore.slotinprofile", 11);	
		SettingsManager.getInstance().getXPStore().addDefault("xpstore.item", "GOLD_INGOT");
		SettingsManager.getInstance().getXPStore().addDefault("xpstore.displayname", "&e&lXPStore");	
		SettingsManager.getInstance().getXPStore().addDefault("xpstore.title", "&e&lXPStore");
		List<String> itemsinxpstorelist = new ArrayList<String>();
		itemsinxpstorelist.add("Hello_MSG");
		SettingsManager.getInstance().getXPStore().addDefault("xpstore.itemsinxpstorelist", itemsinxpstorelist);
		// getStringList falls back to the default just added when the file has no such key, so on
		// a fresh file this is true. If an admin removed Hello_MSG from the list, its sample item
		// defaults are not added.
		if(SettingsManager.getInstance().getXPStore().getStringList("xpstore.itemsinxpstorelist").contains("Hello_MSG"))
		{
			SettingsManager.getInstance().getXPStore().addDefault("xpstore.itemsinxpstore.Hello_MSG.material", "SIGN");
			SettingsManager.getInstance().getXPStore().addDefault("xpstore.itemsinxpstore.Hello_MSG.xpprice", 5.0);	
			SettingsManager.getInstance().getXPStore().addDefault("xpstore.itemsinxpstore.Hello_MSG.durabilty", 1);
			SettingsManager.getInstance().getXPStore().addDefault("xpstore.itemsinxpstore.Hello_MSG.amount", 1);
			SettingsManager.getInstance().getXPStore().addDefault("xpstore.itemsinxpstore.Hello_MSG.slot", 4);
			SettingsManager.getInstance().getXPStore().addDefault("xpstore.itemsinxpstore.Hello_MSG.displayname", "&b&lSend a message");
			List<String> xplorelist = new ArrayList<String>();
			xplorelist.add("&cClick here");
			xplorelist.add("&cto send a");
			xplorelist.add("&b&lmessage&r&c!");
			// The price in this lore line is plain text, not linked to xpprice above, so changing
			// one does not change the other.
			xplorelist.add("&c&lPrice: 5.0xp&r&c!");
			SettingsManager.getInstance().getXPStore().addDefault("xpstore.itemsinxpstore.Hello_MSG.lore", xplorelist);
			List<String> xpplayercommandlist = new ArrayList<String>();
			xpplayercommandlist.add("say Test");
			SettingsManager.getInstance().getXPStore().addDefault("xpstore.itemsinxpstore.Hello_MSG.playercommands", xpplayercommandlist);
			List<String> xpconsolecommandlist = new ArrayList<String>();
			xpconsolecommandlist.add("msg *player* &bTest message!");
			SettingsManager.getInstance().getXPStore().addDefault("xpstore.itemsinxpstore.Hello_MSG.consolecommands", xpconsolecommandlist);
		}		
		SettingsManager.getInstance().getXPStore().options().copyDefaults(true);
		SettingsManager.getInstance().saveXPStore();

		SettingsManager.getInstance().getPlayerInfo().addDefault("enabled", true);
		SettingsManager.getInstance().getPlayerInfo().addDefault("displayname", "&e&lPlayer Info");
		SettingsManager.getInstance().getPlayerInfo().addDefault("slot", 8);
		SettingsManager.getInstance().getPlayerInfo().addDefault("closeInvIcons.enable", false);
		SettingsManager.getInstance().getPlayerInfo().addDefault("closeInvIcons.item", "BARRIER");
		SettingsManager.getInstance().getPlayerInfo().addDefault("closeInvIcons.displayname", "&c&lClose inventory");
		SettingsManager.getInstance().getPlayerInfo().addDefault("xpinfo.enable", true);
		SettingsManager.getInstance().getPlayerInfo().addDefault("xpinfo.item", "EXP_BOTTLE");
		SettingsManager.getInstance().getPlayerInfo().addDefault("xpinfo.displayname", "&a&lXP:");
		List<String> xplorelist = new ArrayList<String>();
		xplorelist.add("&cYour xp:");
		xplorelist.add("&a*xp*");
		SettingsManager.getInstance().getPlayerInfo().addDefault("xpinfo.lore", xplorelist);		
		SettingsManager.getInstance().getPlayerInfo().addDefault("xpinfo.slot", 13);
		SettingsManager.getInstance().getPlayerInfo().options().copyDefaults(true);
		SettingsManager.getInstance().savePlayerInfo();
		
		// This covers players who are already online when the plugin enables, since no join event
		// fires for them; only those standing in an enabled world get the hub setup.
		for (Player p : Bukkit.getServer().getOnlinePlayers())
		{
			if(SettingsManager.getInstance().getMainConfig().getStringList("enabled_world").contains(p.getWorld().getName()))
			{
				ScoreBoardHandler.getInstance().setScoreBoard(p);
				XPHandler.getInstance().setup(p);
				if(SettingsManager.getInstance().getMainConfig().getStringList("enabled_world").contains(p.getWorld().getName()))
				{
					// walk_speed is cast to float for setWalkSpeed, which accepts -1 to 1 and
					// throws IllegalArgumentException outside that range; the default 0.4 is twice
					// Bukkit's normal 0.2.
					p.setWalkSpeed((float) SettingsManager.getInstance().getMainConfig().getDouble("walk_speed"));
					ScoreBoardHandler.getInstance().setScoreBoard(p);
					ServerSelector.getInstance().giveServerSelector(p);
					MagicClock.getInstance().giveMagicClock(p);
					PlayerInfo.getInstance().givePlayerInfo(p);
				}
				else
				{
					// 0.2 is Bukkit's default walk speed.
					p.setWalkSpeed(0.2f);
					ScoreBoardHandler.getInstance().deleteScoreBoard(p);
					p.getInventory().clear();
					p.getInventory().setContents(PlayerInventoryManager.getInstance().getContents(p));
					p.getInventory().setArmorContents(PlayerInventoryManager.getInstance().getArmorContents(p));
					PlayerInventoryManager.getInstance().removeContents(p);
					PlayerInventoryManager.getInstance().removeArmorContents(p);
				}
			}
		}
		//XP save and load
		Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable()
		{
			@Override
			public void run()
			{
				// The task runs one tick after enable and then every 6000 ticks, which is 5
				// minutes at 20 ticks per second. It writes the XP cache and the players file
				// before clearing xp, then rebuilds the cache through setup for each player still
				// online.
				XPHandler.getInstance().saveXP();
				SettingsManager.getInstance().savePlayers();
				XPHandler.getInstance().xp.clear();
				for (Player p : Bukkit.getServer().getOnlinePlayers())
				{
					XPHandler.getInstance().setup(p);
				}
			}
		}, 1L, 6000L);
		
		Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable()
		{
			@Override
			public void run() 
			{
				// This runs every 600 ticks (30 seconds), so *xp* and *money* values on the
				// sidebar are refreshed; setScoreBoard itself skips players outside enabled
				// worlds.
				for (Player p : Bukkit.getServer().getOnlinePlayers())
				{
					ScoreBoardHandler.getInstance().setScoreBoard(p);
				}
			}		
		}, 1L, 600L);
		
		Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable()
		{
			@Override
			public void run()
			{
				// The enabled flag is checked on each run, but the period was fixed from interval
				// when the task was scheduled; for example, an interval of 60 seconds gives 60 ×
				// 20 = 1200 ticks.
				if(!SettingsManager.getInstance().getBroadcaster().getBoolean("enabled"))
				{
					return;
				}
				for (Player p : Bukkit.getServer().getOnlinePlayers())
				{
					p.sendMessage(BroadcasterHandler.getInstance().broadcast());
				}
			}
		}, 1L, SettingsManager.getInstance().getBroadcaster().getLong("interval") * 20L);
		// The economy hook comes last, so a missing Vault leaves econ null but does not undo any
		// of the setup above.
		if (!setupEconomy()) 
		{
			System.out.println(String.format("[%s] - MagicHub may not be fully working because Vault is not installed.", getDescription().getName()));
			return;
		}
	}
	
	 /**
	  * Returns true only when the Vault plugin is loaded, an Economy registration exists and its
	  * provider is non-null; econ is assigned only once a registration is found.
	  */
	 private boolean setupEconomy() 
	 {
		 if (getServer().getPluginManager().getPlugin("Vault") == null) 
		 {
			 return false;
		 }
		 RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(net.milkbowl.vault.economy.Economy.class);
		 if (rsp == null) 
		 {
			 return false;
		 }
		 econ = rsp.getProvider();
		 if(econ != null)
		 {
			 return true;
		 }
		 return false;
	 }
	
	@Override
	public void onDisable()
	{
		// This flushes the XP cache the same way the five-minute task does, so XP changes since
		// its last run are saved before the plugin stops.
		XPHandler.getInstance().saveXP();
		SettingsManager.getInstance().savePlayers();
		XPHandler.getInstance().xp.clear();
		for (Player p : Bukkit.getServer().getOnlinePlayers())
		{
			// Only players in an enabled world get back the contents and armour held by
			// PlayerInventoryManager; other players keep what they are holding.
			if(SettingsManager.getInstance().getMainConfig().getStringList("enabled_world").contains(p.getWorld().getName()))
			{
				p.getInventory().setContents(PlayerInventoryManager.getInstance().getContents(p));
				p.getInventory().setArmorContents(PlayerInventoryManager.getInstance().getArmorContents(p));
			}
		}
	}
	
	/**
	 * Looks the plugin up by the name MagicHub in the plugin manager instead of keeping a
	 * reference, so it returns null if no plugin is loaded under that name.
	 */
	public static Plugin getPlugin()
	{
		return Bukkit.getServer().getPluginManager().getPlugin("MagicHub");
	}
}
