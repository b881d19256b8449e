// Stand-in for the Paper API: whoever gives a command (the console, or a player); its messages
// print as plain text.
package org.bukkit.command;

import net.kyori.adventure.text.Component;

import org.bukkit.Bukkit;
import org.bukkit.Server;

public class CommandSender {
    private final String name;
    private boolean op;

    public CommandSender(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public void sendMessage(String message) {
        Bukkit.getServer().print("[to " + getName() + "] " + Server.plain(message));
    }

    public void sendMessage(Component message) {
        Bukkit.getServer().print("[to " + getName() + "] " + Server.plain(message));
    }
}
