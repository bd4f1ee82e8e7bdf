// Stand-in for the BungeeCord proxy: the API's PluginManager on a mock ProxyServer, with mock players.
package me.prestige.standin;

import static org.mockito.Mockito.mock;

import java.io.*;
import java.util.*;

import net.md_5.bungee.api.*;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.connection.*;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.event.ServerConnectedEvent;
import net.md_5.bungee.api.plugin.PluginManager;

public class StandInProxy {

    public static final List<String> received = new ArrayList<>();
    private static final Map<String, ProxiedPlayer> players = new LinkedHashMap<>();
    private static final Map<String, Server> servers = new HashMap<>();
    static PluginManager pluginManager;

    public static void start(File folder) {
        ProxyServer.setInstance(mock(ProxyServer.class, call -> {
            switch (call.getMethod().getName()) {
                case "getLogger": return java.util.logging.Logger.getLogger("StandInProxy");
                case "getPluginManager": return pluginManager;
                case "getPlayers": return players.values();
                case "broadcast":
                    players.values().forEach(p -> p.sendMessage((BaseComponent) call.getArgument(0)));
                    return null;
                // Returns the translation key itself, unlike BungeeCord, which looks up a
                // localized message, so tests see keys such as no_permission.
                case "getTranslation": return call.getArgument(0);
                // No command is disabled here, whereas BungeeCord takes this set from its
                // configuration.
                case "getDisabledCommands": return Collections.emptySet();
                case "getConfig": return mock(ProxyConfig.class);
            }
            // Any other proxy call throws here, where BungeeCord would answer it.
            throw new UnsupportedOperationException(call.getMethod().toString());
        }));
        pluginManager = new PluginManager(ProxyServer.getInstance());
        pluginManager.detectPlugins(folder);
        pluginManager.loadPlugins();
        pluginManager.enablePlugins();
    }

    public static void handle(String line) {
        String[] words = line.split(" ");
        if (words[1].startsWith("/")) {
            pluginManager.dispatchCommand(players.get(words[0]), line.substring(words[0].length() + 2));
            return;
        }
        List<String> permissions = Arrays.asList(words).subList(2, words.length);
        ProxiedPlayer player = players.computeIfAbsent(words[0], name -> mock(ProxiedPlayer.class, call -> {
            switch (call.getMethod().getName()) {
                case "getName": case "toString": return name;
                case "hasPermission": return permissions.contains(call.getArgument(0));
                case "getServer": return servers.get(name);
                case "sendMessage":
                    Object message = call.getArgument(0);
                    received.add(name + " < " + (message instanceof BaseComponent ? ((BaseComponent) message).toLegacyText() : message));
                    System.out.println(received.get(received.size() - 1));
                    return null;
            }
            throw new UnsupportedOperationException(call.getMethod().toString());
        }));
        ServerInfo info = mock(ServerInfo.class, call -> words[1]);
        servers.put(words[0], mock(Server.class, call -> info));
        pluginManager.callEvent(new ServerConnectedEvent(player, servers.get(words[0])));
    }

    public static void main(String[] args) {
        start(new File("plugins"));
        new BufferedReader(new InputStreamReader(System.in)).lines().forEach(StandInProxy::handle);
    }
}
