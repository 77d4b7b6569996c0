// Stand-in for the Bukkit API and server, which no registry here serves.
package org.bukkit.scoreboard;

import java.util.LinkedHashSet;
import java.util.Set;

import org.bukkit.entity.Player;

public class Team {
	private final String name;
	private final Set<Player> players = new LinkedHashSet<>();
	private boolean canSeeFriendlyInvisibles;

	Team(String name) {
		this.name = name;
	}

	public void addPlayer(Player player) {
		players.add(player);
	}

	public void removePlayer(Player player) {
		players.remove(player);
	}

	public void setCanSeeFriendlyInvisibles(boolean canSeeFriendlyInvisibles) {
		this.canSeeFriendlyInvisibles = canSeeFriendlyInvisibles;
	}

	@Override
	public String toString() {
		// Bukkit's Team interface defines no such text; this gives name, member names and the
		// flag.
		return name + " " + players.stream().map(Player::getName).toList() + (canSeeFriendlyInvisibles ? " sees" : " does not see")
				+ " friendly invisibles";
	}
}
