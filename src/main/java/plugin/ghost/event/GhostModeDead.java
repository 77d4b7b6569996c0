/*
 * Handles /ghostdead. true and false switch the static auto ghost death flag, which the respawn
 * listener checks. addghostspawn writes the sending player's position into ghostlocations.yml,
 * under the keys the respawn listener reads. Three separate checks run one after another, and each
 * acts only on its own word. Operators pass every permission check even without the permission
 * node.
 */
package plugin.ghost.event;

import java.io.IOException;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import plugin.ghost.Main;

public class GhostModeDead implements CommandExecutor {
	
    public boolean onCommand (CommandSender p, Command cmd, String label, String[] args) {
    	
		if(args.length == 1) {
			if(args[0].equalsIgnoreCase("true")){
				
	    		// A non-short-circuit OR, so hasPermission is evaluated even for an operator; the
	    		// result is the same.
	    		if(p.isOp() | p.hasPermission("Ghost.ghostmode.ghostdead.activate")) {
	    			p.sendMessage(Main.autodeathactive);
	    			Main.isGhostModeDeathActive = true;
	    		}else p.sendMessage("§cYou don't have Permission to perform this command!");
			}
		}else p.sendMessage("§c/ghostdead [true/false] or /ghostdead addghostspawn");
    	
    	if(args.length == 1) {
    		if(args[0].equalsIgnoreCase("false")){
    			
    			if(p.isOp() | p.hasPermission("Ghost.ghostmode.ghostdead.disable")) {
    			p.sendMessage(Main.autodeathdisabled);
    			Main.isGhostModeDeathActive = false;
    			}else p.sendMessage("§cYou don't have Permission to perform this command!");
    		}
    	}
    	
		// Pattern matching binds player only when the sender is a player, so the console can't set
		// a spawn.
		if(args.length == 1 && p instanceof Player player) {
			
	        // Read for any single argument from a player but used only by addghostspawn.
	        String world = player.getWorld().getName();
	        double x = player.getLocation().getX();
	        double y = player.getLocation().getY();
	        double z = player.getLocation().getZ();
	        // Yaw and pitch are floats, widened to double here, and the respawn listener casts
	        // them back to float.
	        double yaw = player.getLocation().getYaw();
	        double pitch = player.getLocation().getPitch();
	        
			if(args[0].equalsIgnoreCase("addghostspawn")){
				
				if(p.isOp() | p.hasPermission("Ghost.ghostmode.ghostdead.ghostspawn")) {

				    // The keys must match the GhostDead.* keys read on respawn.
				    Main.fileConfigLocations.set("GhostDead.world", world);
				    Main.fileConfigLocations.set("GhostDead.x", x);
	                Main.fileConfigLocations.set("GhostDead.y", y);
	                Main.fileConfigLocations.set("GhostDead.z", z);
	                Main.fileConfigLocations.set("GhostDead.yaw", yaw);
	                Main.fileConfigLocations.set("GhostDead.pitch", pitch);
	                
	                try {
	                	// Writes the whole in-memory config to disk. The confirmation message is
	                	// sent only if the save doesn't throw.
	                	Main.fileConfigLocations.save(Main.fileLocations);
	                	p.sendMessage(Main.setGhostSpawn);
	                } catch (IOException e) {Main.getInstance().getLogger().severe("§cSaving the §2ghostlocations.yml§c file failed!");
	                }
				}else p.sendMessage("§cYou don't have Permission to perform this command!");
			}
		}
		// Always returns true, so Bukkit's usage message never appears; this handler sends its
		// own.
		return true;	
	}
}
