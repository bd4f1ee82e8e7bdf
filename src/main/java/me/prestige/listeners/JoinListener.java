/*
 * Announces a player's arrival on a backend server each time the proxy connects them to one. Every
 * player gets a public notice first; if the joining player holds the join permission, every online
 * holder of that permission also gets a second copy, with the name in dark red.
 */
package me.prestige.listeners;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.event.ServerConnectedEvent;
import net.md_5.bungee.api.plugin.Listener;
import net.md_5.bungee.event.EventHandler;

public class JoinListener implements Listener {

    /**
     * Decides both whose arrival triggers the extra alert and who receives it.
     */
    private static final String BROADCAST_JOIN_PERMISSION = "network.join";

    @EventHandler
    public void onPlayerJoin(ServerConnectedEvent event) {
        // send public message
        ProxyServer.getInstance().broadcast(
                new TextComponent(ChatColor.GREEN.toString() + event.getPlayer() + ChatColor.AQUA + " has joined " + ChatColor.BLUE + event.getServer().getInfo().getName()));
        // check if player has join alert permission
        if (!event.getPlayer().hasPermission(BROADCAST_JOIN_PERMISSION)) {
            return;
        }
        for(ProxiedPlayer pl : ProxyServer.getInstance().getPlayers()) {
            if(pl.hasPermission(BROADCAST_JOIN_PERMISSION)) {
                pl.sendMessage(new TextComponent(ChatColor.DARK_RED.toString() + event.getPlayer() + ChatColor.AQUA + " has joined " + ChatColor.BLUE + event.getServer().getInfo().getName()));
            }
        }
    }
}
