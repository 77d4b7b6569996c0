// Stand-in for the Bukkit API and server, which no registry here serves.
package org.bukkit;

public record World(String name) {
	public String getName() {
		return name;
	}
}
