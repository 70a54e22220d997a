/*
 * Lets players choose a chat nickname, clear it and look up who holds one. The plugin config
 * stores each nickname under the player's login name. The command handler writes that config and
 * saves it after each change. The chat listener reads it on every message and re-broadcasts chat
 * under the nickname. The listener only fires because onEnable registers it.
 */
package de.ixrabex.nick;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

    /**
     * Put in front of every reply the plugin sends for its commands, but not in front of
     * re-broadcast chat.
     */
    private String prefix = ChatColor.GRAY + "[" + ChatColor.BLUE + "Nick" + ChatColor.GRAY + "] ";

    @Override
    public void onEnable() {

        // Without this registration nicknames are still stored, but chat keeps showing real names.
        getServer().getPluginManager().registerEvents(this, this);

    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // This check runs before the command name is looked at, so the console is turned away from
        // both commands.
        if (!(sender instanceof Player)) {

            sender.sendMessage(prefix + ChatColor.RED + "Dieser Befehl kann nur als Spieler verwendet werden!");
            return true;

        }

        Player p = (Player) sender;

        if (cmd.getName().equalsIgnoreCase("nick")) {

            if (p.hasPermission("nick.use")) {

                if (args.length == 0) {

                    p.sendMessage(prefix + ChatColor.RED + "Gebruik: /nick <Nickname>");
                    return true;

                }

                // Matching "off" case-insensitively makes "off", "OFF" and similar words
                // impossible to take as a nickname. Setting the path to null removes the player's
                // key.
                if (args[0].equalsIgnoreCase("off")) {

                    getConfig().set(p.getName(), null);
                    saveConfig();

                    p.sendMessage(prefix + ChatColor.GOLD + "Nickname wurde deaktiviert!");

                    return true;

                }

                // The config maps player names to nicknames; a nickname may only be taken once
                for (String key : getConfig().getKeys(false)) {

                    // Compares case-sensitively, so "Bob" and "bob" can both be taken. Asking for
                    // the nickname you already hold is allowed.
                    if(!key.equals(p.getName()) && getConfig().getString(key).equals(args[0])) {

                        p.sendMessage(prefix + ChatColor.RED + "Eine andere Person hat diesen Spitznamen bereits!");
                        return true;

                    }

                }

                // Only the first argument is used, so "/nick a b" stores "a".
                getConfig().set(p.getName(), args[0]);
                saveConfig();

                p.sendMessage(prefix + ChatColor.GOLD + "Spitzname ge\u00e4ndert!");


            } else {

                p.sendMessage(prefix + ChatColor.RED + "Sie sind nicht berechtigt, diesen Befehl zu verwenden!");
                return true;

            }

        }

        if (cmd.getName().equalsIgnoreCase("realname")) {

            if (p.hasPermission("nick.realname")) {

                if(args.length == 0) {

                    p.sendMessage(prefix + ChatColor.RED + "Realname: /realname <Nickname>");
                    return true;
                }

                // Only online players are searched, so an offline player's nickname reports "not
                // found" even though it is still in the config. The nickname must match
                // case-sensitively.
                for (Player owner : Bukkit.getOnlinePlayers()) {

                    if (getConfig().contains(owner.getName())) {

                        if (getConfig().getString(owner.getName()).equals(args[0])) {

                            p.sendMessage(prefix + ChatColor.GOLD + args[0] + "'s echte naam is " + ChatColor.DARK_AQUA + owner.getName());
                            return true;

                        }

                    }

                }

                p.sendMessage(prefix + ChatColor.RED + "Niemand met die nickname gevonden!");
                return true;

            } else {

                p.sendMessage(prefix + ChatColor.RED + "Sie sind nicht berechtigt, diesen Befehl zu verwenden!");
                return true;

            }

        }

        // The successful /nick path also ends here. Returning true stops Bukkit from printing the
        // command's usage text.
        return true;

    }

    @EventHandler
    public void onPlayerChat(AsyncPlayerChatEvent e) {

        // A player without an entry gets null here, and their chat is left as it is.
        String nick = getConfig().getString(e.getPlayer().getName());
        if (nick != null) {

            // The original message is cancelled and sent again as plain "<nick> message" text, so
            // the server's normal chat format is not used.
            e.setCancelled(true);

            for (Player p : Bukkit.getOnlinePlayers()) {

                // Every online player gets the message, ignoring any recipients other listeners
                // removed, with the nickname read once above.
                p.sendMessage("<" + nick + "> " + e.getMessage());
            }

        }

    }

}
