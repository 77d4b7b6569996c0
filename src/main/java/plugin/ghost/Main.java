/*
 * Main is the plugin entry point. onEnable stores the instance, registers the block and respawn
 * listeners, writes the default config, loads the chat messages, clears the auto ghost death flag
 * and then binds the two command executors. The static fields hold state the rest of the plugin
 * shares: the ghost player list, the auto death flag, and the ghost spawn config. The respawn
 * listener reads that config, and the /ghostdead executor writes and saves it.
 */
package plugin.ghost;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

import plugin.ghost.event.Break;
import plugin.ghost.event.Death;
import plugin.ghost.event.GhostMode;
import plugin.ghost.event.GhostModeDead;
import plugin.ghost.event.Place;

public class Main extends JavaPlugin {
	
/**
 * Set in onEnable, so it is null until the plugin has been enabled.
 */
public static Main main;
/**
 * ArrayList allows the same player to be added twice, so /ghost remove drops every match.
 */
public static List<Player> ghostplayer = new ArrayList<>();

//DeathActive
public static boolean isGhostModeDeathActive;

//Locations to file
public static File fileLocations = new File("plugins/SpookdevGhostMode", "ghostlocations.yml");
/**
 * Loaded once, when the class initializes. GhostModeDead sets values on this same object and saves
 * it, and the respawn listener reads from it, so a newly saved spawn is seen without a reload.
 */
public static FileConfiguration fileConfigLocations = YamlConfiguration.loadConfiguration(fileLocations);

//Strings
public static String add;
public static String remove;
public static String autodeathactive;
public static String autodeathdisabled;
public static String setGhostSpawn;
public static String death;
public static String fileNot;

/**
 * Returns null if called before onEnable has run.
 */
public static Main getInstance() {
	return main;
}

@Override
public void onEnable() {
	main = this;
	PluginManager pm = this.getServer().getPluginManager();
	
	pm.registerEvents(new Break(), this);
	pm.registerEvents(new Place(), this);
	pm.registerEvents(new Death(this), this);
	
	// With copyDefaults set, any keys missing from config.yml are filled from the bundled
	// defaults, and saveDefaultConfig writes the bundled file only when none exists yet.
	getConfig().options().copyDefaults(true);
	saveDefaultConfig();
	
	//Load the messages

	add = getConfig().getString("Ghost.String.add");
	// Turns & codes into section-sign colour codes, so a value such as "&aYou are a ghost" is
	// shown in green.
	add = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Ghost.String.add"));
	remove = getConfig().getString("Ghost.String.remove");
	remove = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Ghost.String.remove"));
	autodeathactive = getConfig().getString("Ghost.String.autodeathactive");
	autodeathactive = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Ghost.String.autodeathactive"));
	autodeathdisabled = getConfig().getString("Ghost.String.autodeathdisabled");
	autodeathdisabled = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Ghost.String.autodeathdisabled"));
	setGhostSpawn = getConfig().getString("Ghost.String.setGhostSpawn");
	setGhostSpawn = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Ghost.String.setGhostSpawn"));
	death = getConfig().getString("Ghost.String.death");
	death = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Ghost.String.death"));
	fileNot = getConfig().getString("Ghost.String.fileNot");
	fileNot = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Ghost.String.fileNot"));
     
	//Disable the AutoDeath
	isGhostModeDeathActive = false;
	// This line and the line above run after every message has been loaded.
	System.out.println("[PZGhostMode] was loaded!");
	// Runs last, after listeners and messages are ready, so a command can't fire before its
	// messages are loaded.
	this.cmd();
}

public void onDisable() {
	System.out.println("[PZGhostMode] was cancelled!");
}
/**
 * Register the commands
 */
public void cmd() {
	// getCommand only finds commands declared in plugin.yml.
	this.getCommand("ghost").setExecutor(new GhostMode());
	this.getCommand("ghostdead").setExecutor(new GhostModeDead());
}
}
