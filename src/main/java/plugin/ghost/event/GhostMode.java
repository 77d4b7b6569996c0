/*
 * Handles /ghost. It picks a branch from the argument count and the first word: add and remove
 * take a player name, and help takes no name. Any other input does nothing. The single instance
 * registered in Main keeps its board and team fields between calls, so every add reuses the same
 * scoreboard. The handler always returns true, so Bukkit never prints the command's usage text.
 */
package plugin.ghost.event;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

import plugin.ghost.Main;

public class GhostMode implements CommandExecutor {
	
    Scoreboard board;
    Team ghost;
	
    /**
     * p is the command sender, which may be a player or the console.
     */
    public boolean onCommand (CommandSender p, Command cmd, String label, String[] args) {
    	
    	//Add

    	if(args.length == 2) {
    		if(args[0].equalsIgnoreCase("add")) {
    			if(p.hasPermission("Ghost.ghostmode.add")) {

    	    		// Resolves an online player by name, giving null when nobody matches, and in
    	    		// that case nothing happens.
    	    		final Player target = Bukkit.getPlayer(args[1]);
    	    		
    	    		if(target != null && (p != target | p == target)) {
    	    		
    	    			// The first add builds the board; later adds put their targets on its team.
    	    			if (board == null) board = Bukkit.getScoreboardManager().getNewScoreboard();
    	    		
    	    			// The team is looked up by name so that repeated adds reuse the existing
    	    			// team instead of registering it again.
    	    			ghost = board.getTeam("team");
    	    		
    	    			if (ghost == null) ghost = board.registerNewTeam("team");
    	    			ghost.setCanSeeFriendlyInvisibles(true);
    	    		
    	    			// Only online players holding Ghost.ghostmode.see are switched to this
    	    			// board. The target is put on the team inside the loop, so the target
    	    			// joins the team only when at least one such viewer is online.
    	    			for (Player players : Bukkit.getOnlinePlayers()){
    	    				if(players.hasPermission("Ghost.ghostmode.see")) {
    	    					ghost.addPlayer(target);
    	    					players.setScoreboard(board);
    	    				}
    	    			}
    	    			target.setGameMode(GameMode.ADVENTURE);
    	    			// A duration of Integer.MAX_VALUE ticks keeps the effect on for as long as
    	    			// the server is likely to run. Amplifier 1 is level II, and regeneration
    	    			// amplifier 10 is level XI.
    	    			target.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, Integer.MAX_VALUE, 1));
    	    			target.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, Integer.MAX_VALUE, 10));
    	    		
    	    			// A huge no-damage tick count keeps the target invulnerable until remove
    	    			// resets it to 0.
    	    			target.setNoDamageTicks(Integer.MAX_VALUE);
    	    			target.setAllowFlight(true);
    	    		
    	    			// Added again on every add, so one player can appear several times.
    	    			Main.ghostplayer.add(target);
    	    		
    	    			target.sendMessage(Main.add);
    	    		}
    			}
    		}
    	}
    	
    	//Remove//
    	
    	if(args.length == 2) {
    		if(args[0].equalsIgnoreCase("remove")) {
    			if(p.hasPermission("Ghost.ghostmode.remove")) {
    				
    				final Player target = Bukkit.getPlayer(args[1]);
    				
    				if(target != null && (p != target | p == target)) {
    					
					// A board of its own, so viewers keep the board from add.
					Scoreboard board = Bukkit.getScoreboardManager().getNewScoreboard();
    		    		
    	    			// The new board has no teams, so this always registers a fresh, empty
    	    			// team.
    	    			Team ghost = board.getTeam("team");
    	    		
    	    			if (ghost == null) ghost = board.registerNewTeam("team");
    	    			ghost.setCanSeeFriendlyInvisibles(false);
    	    		
    					//remove
    	    			target.removePotionEffect(PotionEffectType.INVISIBILITY);
    	    			target.removePotionEffect(PotionEffectType.REGENERATION);
    	    			ghost.removePlayer(target);
    	    			// removeIf drops every copy of the target, including duplicates left by
    	    			// repeated adds.
    	    			Main.ghostplayer.removeIf(target::equals);
    	    			
    	    			target.sendMessage(Main.remove);
    	    			
    	    			target.setNoDamageTicks(0);
    	    			target.setAllowFlight(false);
    	    			
    	    			// The target is always put into survival, whatever game mode they had
    	    			// before the add.
    	    			target.setGameMode(GameMode.SURVIVAL);
    				}
    			}
    		}
    	}
    	
    	//Help//
    	
    	if(args.length == 1) {
    		// The lines use section-sign colour codes directly, because they are not read from
    		// config.
    		if(args[0].equalsIgnoreCase("help")) {
    		
    		p.sendMessage("§1======§2§l Ghost Mode §1======");
    		p.sendMessage("§6|§c/ghost add [Playername] §0: §3§l Become a Ghost to a specific player");
    		p.sendMessage("§6|§c/ghost remove [Playername] §0: §3§l Become visible again to a specific player");
    		p.sendMessage("§6|§c/ghost help §0: §3§lList the Help");
    		p.sendMessage("§6|§c/ghostdead [true/false] §0: §3§lSet the Autoghostdead to true or false");
    		p.sendMessage("§6|§c/ghostdead addghostspawn §0: §3§lSet the Ghostdeadspawn!");    		
    		p.sendMessage("§1======§2§l by Spookdev §1======");
    		}
    	}
    	
    	// Returns true even when nothing matched or the sender lacked permission.
    	return true;		
    	}
    }
