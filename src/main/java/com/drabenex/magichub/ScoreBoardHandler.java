/*
 * Builds a per-player sidebar scoreboard from the scoreboard config, filling in the player name,
 * display name, XP and balance placeholders, and can reset a player to an empty board. MainClass
 * calls setScoreBoard on enable and every 30 seconds, and each call replaces the previous board
 * with a freshly built one.
 */
package com.drabenex.magichub;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class ScoreBoardHandler
{	
	static ScoreBoardHandler instance = new ScoreBoardHandler();
	
	public static ScoreBoardHandler getInstance()
	{
		return instance;
	}
	
	@SuppressWarnings("deprecation")
	public void setScoreBoard(Player player)
	{
		// Both checks return before any board is built, so players outside enabled worlds, or on a
		// server with the scoreboard disabled, keep whatever board they already have.
		if(!SettingsManager.getInstance().getMainConfig().getStringList("enabled_world").contains(player.getWorld().getName()))
		{
			return;
		}
		
		if(!SettingsManager.getInstance().getScoreBoard().getBoolean("enabled"))
		{
			return;
		}
		
	    ScoreboardManager manager = Bukkit.getScoreboardManager();
	    Scoreboard board = manager.getNewScoreboard();
	    // The objective's internal name and criterion are not shown to players; only the display
	    // name set below appears as the sidebar title.
	    Objective objective = board.registerNewObjective("test", "dummy");
	    objective.setDisplaySlot(DisplaySlot.SIDEBAR);
	    objective.setDisplayName(ChatColor.translateAlternateColorCodes('&', SettingsManager.getInstance().getScoreBoard().getString("title")));	    
	   
	    List<String> scoreboard = SettingsManager.getInstance().getScoreBoard().getStringList("scoreboard");
	    // Scores count down from the number of lines to 1, so the first config line has the
	    // highest score and sits at the top; with the eight default lines, the scores run 8, 7 and
	    // so on down to 1.
	    int lines = scoreboard.size();
	    for(String line : scoreboard)
	    {
	    	if(line.contains("*player*"))
			{
				line = line.replace("*player*", player.getName());
			}
		    if(line.contains("*playerdisplayname*"))
		    {
		    	line = line.replace("*playerdisplayname*", player.getDisplayName());
		    }
		    if(line.contains("*xp*"))
			{
				line = line.replace("*xp*", String.valueOf(XPHandler.getInstance().getXP(player)));
			}
		    if(line.contains("*money*"))
		    {
		    	// *money* reads the balance through MainClass.econ, which setupEconomy sets only
		    	// when a Vault economy registration is found.
		    	line = line.replace("*money*", String.valueOf(MainClass.econ.getBalance(player)));
		    }
			// Entries are keyed by their final coloured text, so two lines that render the same
			// become one entry holding the later, lower score.
			Score score = objective.getScore(ChatColor.translateAlternateColorCodes('&', line));
		    score.setScore(lines);
		    lines--;
	    } 
	    player.setScoreboard(board);  
	}
		
	public void deleteScoreBoard(Player player)
	{
	    ScoreboardManager manager = Bukkit.getScoreboardManager();
	    // Giving the player a new empty board from the manager replaces the current one, which
	    // removes the sidebar.
	    player.setScoreboard(manager.getNewScoreboard());
	}
}
