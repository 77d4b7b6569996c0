// Stand-in for the Bukkit API and server, which no registry here serves.
package org.bukkit;

public enum GameMode {
	SURVIVAL, ADVENTURE
}
