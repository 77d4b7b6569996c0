// Stand-in for the Bukkit API and server, which no registry here serves.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Scoreboard;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Map<String, World> worlds = new HashMap<>();
	private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private JavaPlugin plugin;
	private long ticks;
	// The console is op and holds every permission.
	private final CommandSender console = new CommandSender() {
		public boolean isOp() {
			return true;
		}

		public boolean hasPermission(String permission) {
			return true;
		}

		public void sendMessage(String message) {
			System.out.println("console: " + message);
		}
	};

	// Console: one line of standard input after another, one tick after each.
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		server.enable();
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			String line = in.nextLine();
			try {
				server.run(line);
			} catch (Exception e) {
				System.out.println("Cannot run '" + line + "': " + e);
			}
		}
		server.disable();
	}

	public Server() {
		// Each new Server replaces the static one; Bukkit.setServer throws on a second server.
		Bukkit.server = this;
	}

	// Loads the class that plugin.yml names as main and enables it.
	public void enable() throws Exception {
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	public void disable() {
		plugin.onDisable();
	}

	public void run(String line) throws Exception {
		String[] w = line.trim().split("\\s+");
		Player player = w.length > 1 ? players.get(w[1].startsWith("/") ? w[0] : w[1]) : null;
		switch (w[0]) {
		case "join" -> players.put(w[1], new Player(w[1], List.of(w).subList(2, w.length), new Location(world("world"), 0, 0, 0)));
		case "tp" -> {
			Location to = new Location(world(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]), Double.parseDouble(w[5]));
			to.setYaw(Float.parseFloat(w[6]));
			to.setPitch(Float.parseFloat(w[7]));
			player.teleport(to);
		}
		case "respawn" -> pluginManager.callEvent(new PlayerRespawnEvent(player));
		case "break", "place" -> {
			PlayerEvent event = w[0].equals("break") ? new BlockBreakEvent(player) : new BlockPlaceEvent(player);
			pluginManager.callEvent(event);
			System.out.println(line + (event.isCancelled() ? ": cancelled" : ": allowed"));
		}
		case "info" -> System.out.println(player);
		default -> {
			CommandSender sender = w[0].equals("console") ? console : player;
			Command command = sender == null ? null : plugin.getCommand(w[1].substring(1));
			if (command == null) System.out.println("Unknown line: " + line);
			else command.execute(sender, w[1].substring(1), Arrays.copyOfRange(w, 2, w.length));
		}
		}
		tick();
	}

	/**
	 * Due tasks run after every script line, so delays count lines, not game ticks.
	 */
	private void tick() {
		ticks++;
		for (Runnable task : new ArrayList<>(tasks.keySet()))
			if (tasks.get(task) <= ticks) {
				tasks.remove(task);
				task.run();
			}
	}

	private World world(String name) {
		return worlds.computeIfAbsent(name, World::new);
	}

	public World getWorld(String name) {
		return worlds.get(name);
	}

	public Player getPlayer(String name) {
		return players.get(name);
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/**
	 * Bukkit's scheduler returns an int task id; this returns nothing, and a delay of 0 or 1 runs
	 * the task at the end of the current line.
	 */
	public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		tasks.put(task, ticks + delay);
	}

	public Scoreboard getNewScoreboard() {
		return new Scoreboard();
	}
}
