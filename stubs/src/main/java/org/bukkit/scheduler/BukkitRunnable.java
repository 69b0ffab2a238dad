// Stand-in for the Bukkit API, not the real one (see README.md).
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
    public void runTaskAsynchronously(JavaPlugin plugin) {
        new Thread(this).start();
    }
}
