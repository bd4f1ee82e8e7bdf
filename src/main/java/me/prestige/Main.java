/*
 * Proxy plugin entry point: when the proxy enables it, it registers one chat command and one
 * server-connection listener with the proxy's plugin manager, commands first.
 */
package me.prestige;

import me.prestige.commands.GlobalChatCommand;
import me.prestige.listeners.JoinListener;

import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.api.plugin.PluginManager;

public class Main extends Plugin {

    @Override
    public void onEnable() {

        registerCommands();
        registerListeners();
    }

    //Method for register commands.
    private void registerCommands(){
        // Each helper looks up the manager itself, so neither relies on state from the other.
        PluginManager pm = ProxyServer.getInstance().getPluginManager();
        pm.registerCommand(this, new GlobalChatCommand());
    }

    //Method for registering listeners.
    private void registerListeners() {
        PluginManager pm = ProxyServer.getInstance().getPluginManager();
        pm.registerListener(this, new JoinListener());
    }
}
