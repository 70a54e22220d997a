// Stand-in for the server's command sender; on its own, the console.
package org.bukkit.command;

/**
 * A printing class; Bukkit's is an interface.
 */
public class CommandSender {

    public void sendMessage(String message) {
        System.out.println(message);
    }

}
