// Stand-in for the Bukkit API and server, which no registry here serves.
package org.bukkit.command;

public interface CommandSender {
	boolean isOp();

	boolean hasPermission(String permission);

	void sendMessage(String message);
}
