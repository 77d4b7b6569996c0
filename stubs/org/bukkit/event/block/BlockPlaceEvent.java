// Stand-in for the Bukkit API and server, which no registry here serves.
package org.bukkit.event.block;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

public class BlockPlaceEvent extends PlayerEvent {
	public BlockPlaceEvent(Player player) {
		super(player);
	}
}
