// Stand-in for the server's plug-in base class.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {

    private final FileConfiguration config = new FileConfiguration();

    public Bukkit getServer() {
        return Bukkit.getServer();
    }

    public FileConfiguration getConfig() {
        return config;
    }

    /**
     * Empty here; Bukkit writes the config to config.yml.
     */
    public void saveConfig() {
    }

    public void onEnable() {
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        return false;
    }

}
