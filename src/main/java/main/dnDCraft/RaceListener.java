/*
 * Reapplies a player's permanent race effects when they join and after they respawn, reading the
 * stored race through RaceManager. Players with no stored race are skipped, so joining and
 * respawning leave them unchanged.
 */
package main.dnDCraft;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;

public class RaceListener implements Listener {

    private final RaceManager raceManager;

    public RaceListener(RaceManager raceManager) {
        this.raceManager = raceManager;
    }

    // Checks player join to reapply permanent effects
    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        DnDCraft.Race race = raceManager.getRace(player);
        if (race != null) {
            raceManager.applyRaceEffects(player, race);
        }
    }

    // Reapply permanent effects after they respawn
    @EventHandler
    public void onPlayerRespawn(PlayerRespawnEvent event) {
        Player player = event.getPlayer();
        DnDCraft.Race race = raceManager.getRace(player);
        if (race != null) {
            // Run task 1 tick after respawn to ensure attributes reset properly
            Bukkit.getScheduler().runTask(raceManager.getPlugin(), () -> {
                if (player.isOnline()) {
                    raceManager.applyRaceEffects(player, race);
                }
            });
        }
    }
}
