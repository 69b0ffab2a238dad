// Stand-in for the Bukkit API, not the real one (see README.md).
package org.bukkit.plugin.java;

import java.io.File;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;

public abstract class JavaPlugin {
    private Server server;
    private String name;
    private Logger logger;
    private Map<String, PluginCommand> commands = Map.of();

    /**
     * Called by the server that loads the plug-in, before onEnable.
     */
    public void init(Server server, String name, Map<String, PluginCommand> commands) {
        this.server = server;
        this.name = name;
        this.logger = Logger.getLogger(name);
        this.commands = commands;
    }

    public void onEnable() {
    }

    public Server getServer() {
        return server;
    }

    public Logger getLogger() {
        return logger;
    }

    public File getDataFolder() {
        return new File("plugins", name);
    }

    /**
     * The command declared in plugin.yml, else null.
     */
    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }
}
