package plugin.ghost.event;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

import plugin.ghost.Main;

//Keeps ghosts from placing blocks
public class Place implements Listener {

	@EventHandler
	public void onPlace(BlockPlaceEvent e) {
		// Ghosts are those added by /ghost add or the respawn listener.
		if(Main.ghostplayer.contains(e.getPlayer())) e.setCancelled(true);
	}
}
