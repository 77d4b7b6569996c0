// Stand-in for the Bukkit API and server, which no registry here serves.
package org.bukkit.potion;

public record PotionEffect(PotionEffectType type, int duration, int amplifier) {
}
