// Stand-in for the Minecraft server, not the real one (see README.md): it loads the plug-in jars in
// plugins/ and turns the lines typed on standard input into events and commands.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.server.BroadcastMessageEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Implements only getConsoleSender and getPluginManager, a small part of Bukkit's Server
 * interface.
 */
public class ConsoleServer implements Server {
    private final PluginManager pluginManager = new PluginManager();
    private final ConsoleCommandSender console = System.out::println;
    private final Map<String, PluginCommand> commands = new HashMap<>();

    public static void main(String[] args) throws Exception {
        ConsoleServer server = new ConsoleServer();
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        URL[] urls = new URL[jars == null ? 0 : jars.length];
        for (int i = 0; i < urls.length; i++) {
            urls[i] = jars[i].toURI().toURL();
        }
        // One class loader for all plug-ins, so that one can call another's classes.
        ClassLoader loader = new URLClassLoader(urls, ConsoleServer.class.getClassLoader());
        for (URL url : urls) {
            server.load(loader, new URL("jar:" + url + "!/plugin.yml"));
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.equals("stop");) {
            server.run(server.console, line);
        }
    }

    /**
     * Reads the plugin.yml, registers its commands, creates its main class and enables it.
     */
    @SuppressWarnings("unchecked")
    public JavaPlugin load(ClassLoader loader, URL pluginYml) throws Exception {
        Map<String, Object> description;
        try (InputStream in = pluginYml.openStream()) {
            description = new Yaml().load(in);
        }
        Map<String, PluginCommand> declared = new HashMap<>();
        ((Map<String, Map<String, String>>) description.getOrDefault("commands", Map.of()))
                .forEach((name, command) -> declared.put(name, new PluginCommand(command.get("usage"))));
        commands.putAll(declared);
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main"))
                .getDeclaredConstructor().newInstance();
        plugin.init(this, (String) description.get("name"), declared);
        // Enables the plug-in straight after init and never calls onLoad, unlike Bukkit, which
        // calls onLoad before onEnable.
        plugin.onEnable();
        return plugin;
    }

    /**
     * Runs one typed line: an event of the game, else a command of the sender.
     */
    public void run(CommandSender sender, String line) {
        String[] words = line.split(" ");
        String rest = line.substring(Math.min(line.length(), words[0].length() + 1));
        String name = words.length > 1 ? words[1] : "";
        String said = rest.substring(Math.min(rest.length(), name.length() + 1));
        switch (words[0]) {
            case "say" -> announce(new BroadcastMessageEvent(rest), rest);
            // Fires the chat event on the calling thread, whereas Bukkit usually fires
            // AsyncPlayerChatEvent for player chat off the main server thread.
            case "chat" -> announce(new AsyncPlayerChatEvent(new Player(name), said), "<" + name + "> " + said);
            case "death" -> announce(new PlayerDeathEvent(rest), rest);
            case "join" -> announce(new PlayerJoinEvent(name + " joined the game"), name + " joined the game");
            case "quit" -> announce(new PlayerQuitEvent(name + " left the game"), name + " left the game");
            default -> {
                PluginCommand command = commands.get(words[0]);
                if (command == null) {
                    sender.sendMessage("Unknown command: " + words[0]);
                } else {
                    command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
                }
            }
        }
    }

    private void announce(Event event, String message) {
        pluginManager.callEvent(event);
        if (!(event instanceof Cancellable cancellable && cancellable.isCancelled())) {
            console.sendMessage(message);
        }
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }
}
