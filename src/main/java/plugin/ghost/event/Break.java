package plugin.ghost.event;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

import plugin.ghost.Main;

//Keeps ghosts from breaking blocks
public class Break implements Listener {

	@EventHandler
	public void onBreak(BlockBreakEvent e) {
		// Ghosts are those added by /ghost add or the respawn listener.
		if(Main.ghostplayer.contains(e.getPlayer())) e.setCancelled(true);
	}
}
