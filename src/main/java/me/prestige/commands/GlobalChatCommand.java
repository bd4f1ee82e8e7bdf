/*
 * Relays a player's message to every online player who holds the command's permission, whichever
 * backend server they are on. The arguments are joined with single spaces, '&' colour codes become
 * formatting, and each line is prefixed with the sender's current server name and player name.
 */
package me.prestige.commands;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class GlobalChatCommand extends Command {

    public GlobalChatCommand() {
        // The second argument is the permission that gates both running the command and receiving
        // its messages, read back below through getPermission().
        super("globalchat", "command.globalchat", new String[] {"gc", "global", "globalstaffchat", "gsc"});
    }


    public void execute(CommandSender sender, String[] args) {

        if(!(sender instanceof ProxiedPlayer)) {
            sender.sendMessage(new TextComponent(ChatColor.RED + "Only players can use this command."));
            return;
        }
        ProxiedPlayer p = (ProxiedPlayer) sender;

        if(args.length < 1) {
            sender.sendMessage(new TextComponent(ChatColor.YELLOW + "Usage: /globalchat <message...>"));
            return;
        }

        for(ProxiedPlayer pl : ProxyServer.getInstance().getPlayers()) {
            if(pl.hasPermission(getPermission())) {
                StringBuilder builder = new StringBuilder();
                // Rebuilt for each recipient; e.g. args ["hi", "&cthere"] become "hi &cthere "
                // and, after trim and translation, "hi there" with "there" in red.
                for (int i = 0; i < args.length; i++) {
                    builder.append(args[i]).append(" ");
                }
                String message = ChatColor.translateAlternateColorCodes('&', builder.toString().trim());

                pl.sendMessage(new TextComponent(ChatColor.GRAY + "[" + ChatColor.RED + p.getServer().getInfo().getName() + ChatColor.GRAY + "]" + " " + ChatColor.AQUA + p.getName() + ChatColor.GRAY + ": " + ChatColor.AQUA + message));

            }
        }
    }
}
