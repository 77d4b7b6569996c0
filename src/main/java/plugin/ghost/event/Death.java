package plugin.ghost.event;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

import plugin.ghost.Main;

/**
 * Handles respawns for players with the alive permission while auto ghost death is on.
 */
public class Death implements Listener {
	
    Scoreboard board;
    Team ghost;

   private Main plugin;
  
   public Death(Main main) {
   plugin = main;
   }

    /**
     * Turns a respawning player into a ghost and moves them to the ghost spawn
     * while auto ghost death is active
     * @param e
     */
    @SuppressWarnings("deprecation")
	@EventHandler
    public void onDeath(PlayerRespawnEvent e) {	
    	Player p = e.getPlayer();

    	// Set by /ghostdead true and reset to false on every enable.
    	if(Main.isGhostModeDeathActive)
    	{
    		if(p.hasPermission("Ghost.ghostmode.ghostdead.alive"))
    		{
    			// Only checks that the file exists on disk, not that GhostDead keys were saved.
    			if(Main.fileLocations.exists())
    			{
    				Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable(){
    					public void run()
    					{
    						//create a new scoreboard
    			            board = Bukkit.getScoreboardManager().getNewScoreboard();
    				
    			            //assign a new team to the scoreboard
    			            ghost = board.getTeam("team");
    			            
    			            // A fresh scoreboard has no teams, so this registers one each time.
    			            if (ghost == null) ghost = board.registerNewTeam("team");
    			            //set the team to be able to see invisible teammates
    					    ghost.setCanSeeFriendlyInvisibles(true);
    				
    					    // Every online player joins the team and switches to this new board,
    					    // replacing the board they had.
    					    for (Player players : Bukkit.getOnlinePlayers()){
    				            //add all the online players to the team
    					        ghost.addPlayer(players);
    					        //set the online players scoreboards to the created scoreboard
    					        players.setScoreboard(board);
    					    }
    					    
    				        //set dead player gamemode to adventure
    					    p.setGameMode(GameMode.ADVENTURE);
    					    // Amplifier 1 is level II. Integer.MAX_VALUE ticks lasts until
    					    // removed.
    					    p.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, Integer.MAX_VALUE, 1));
    					    // Amplifier 10 is level XI.
    					    p.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, Integer.MAX_VALUE, 10));
    				        
    				        //set player's NoDamageTicks so they take no damage
    					    p.setNoDamageTicks(Integer.MAX_VALUE);
    					    p.setAllowFlight(true);
    				
    					    Main.ghostplayer.add(p);
    				
    					    //apply the invisible potion effect
    					    p.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, Integer.MAX_VALUE, 1));
    					    
    					    //send player a dead message
    					    p.sendMessage(Main.death);
    	    		        String world = Main.fileConfigLocations.getString("GhostDead.world");
    	    		        // Missing keys read as 0.0.
    	    		        double x = Main.fileConfigLocations.getDouble("GhostDead.x");
    	    		        double y = Main.fileConfigLocations.getDouble("GhostDead.y");
    	    		        double z = Main.fileConfigLocations.getDouble("GhostDead.z");
    	    		        double yaw = Main.fileConfigLocations.getDouble("GhostDead.yaw");
    	    		        double pitch = Main.fileConfigLocations.getDouble("GhostDead.pitch");
    	    		        		        
    	    		        // This constructor leaves yaw and pitch at 0, so they are set
    	    		        // separately. Stored doubles are cast back to float.
    	    		        Location GhostDead = new Location(Bukkit.getWorld(world), x, y, z);
    	    		        GhostDead.setYaw((float) yaw);
    	    		        GhostDead.setPitch((float) pitch);	
    	    		        p.teleport(GhostDead);
    					}
    				}, 1L);//delay it so that it happens after the player actually respawns
    			
    			}else p.sendMessage(Main.fileNot);
    		}
    	}
    }
}
