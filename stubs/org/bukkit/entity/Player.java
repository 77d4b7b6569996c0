// Stand-in for the Bukkit API and server, which no registry here serves.
package org.bukkit.entity;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;

public class Player implements CommandSender {
	private final String name;
	// "op" and the permissions the player joined with.
	private final List<String> flags;
	private final Map<PotionEffectType, PotionEffect> effects = new EnumMap<>(PotionEffectType.class);
	private GameMode gameMode = GameMode.SURVIVAL;
	private int noDamageTicks;
	private boolean allowFlight;
	private Scoreboard scoreboard;
	private Location location;

	public Player(String name, List<String> flags, Location location) {
		this.name = name;
		this.flags = flags;
		this.location = location;
	}

	public String getName() {
		return name;
	}

	public boolean isOp() {
		return flags.contains("op");
	}

	/**
	 * Only permissions listed at join count, so an op holds none unless listed; in Bukkit an op
	 * has by default any permission not declared otherwise.
	 */
	public boolean hasPermission(String permission) {
		return flags.contains(permission);
	}

	public void sendMessage(String message) {
		System.out.println(name + ": " + message);
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	public void addPotionEffect(PotionEffect effect) {
		effects.put(effect.type(), effect);
	}

	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
	}

	public void setNoDamageTicks(int noDamageTicks) {
		this.noDamageTicks = noDamageTicks;
	}

	public void setAllowFlight(boolean allowFlight) {
		this.allowFlight = allowFlight;
	}

	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Location getLocation() {
		return location;
	}

	public void teleport(Location location) {
		this.location = location;
	}

	@Override
	public String toString() {
		return name + ": " + gameMode + ", effects " + effects.values() + ", flight " + allowFlight + ", no-damage ticks "
				+ noDamageTicks + ", at " + location + ", team " + scoreboard;
	}
}
