// Stand-in for the game server and its console.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {

    private static Bukkit server;

    private final Map<String, Player> players = new LinkedHashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final List<String> ops;
    private final JavaPlugin plugin;

    public Bukkit(String... ops) throws Exception {
        this.ops = Arrays.asList(ops);
        server = this;
        Map<String, String> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName(description.get("main")).getConstructor().newInstance();
        plugin.onEnable();
    }

    public static Bukkit getServer() {
        return server;
    }

    public static Collection<Player> getOnlinePlayers() {
        return server.players.values();
    }

    /**
     * Returns the server itself, whereas Bukkit returns a separate PluginManager.
     */
    public Bukkit getPluginManager() {
        return this;
    }

    /**
     * The owner is ignored here, unlike Bukkit, which ties each listener to its plugin.
     */
    public void registerEvents(Listener listener, JavaPlugin owner) {
        listeners.add(listener);
    }

    public void play(String line) throws Exception {
        String[] words = line.split(" ", 2);
        String text = words.length > 1 ? words[1] : "";
        CommandSender sender = words[0].equals("CONSOLE") ? new CommandSender()
                : players.computeIfAbsent(words[0], name -> new Player(name, ops.contains(name)));
        if (text.startsWith("/")) {
            String[] args = text.substring(1).split(" ");
            // Every slash line goes to the plugin, whereas Bukkit passes on only commands its
            // plugin.yml declares.
            plugin.onCommand(sender, new Command(args[0]), args[0], Arrays.copyOfRange(args, 1, args.length));
        } else if (sender instanceof Player player) {
            AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, text);
            for (Listener listener : listeners) {
                for (Method method : listener.getClass().getMethods()) {
                    if (method.isAnnotationPresent(EventHandler.class)) {
                        method.invoke(listener, event);
                    }
                }
            }
            if (!event.isCancelled()) {
                for (Player receiver : players.values()) {
                    receiver.sendMessage("<" + player.getName() + "> " + text);
                }
            }
        }
    }

    public static void main(String[] ops) throws Exception {
        Bukkit server = new Bukkit(ops);
        for (Scanner in = new Scanner(System.in); in.hasNextLine();) {
            server.play(in.nextLine());
        }
    }

}
