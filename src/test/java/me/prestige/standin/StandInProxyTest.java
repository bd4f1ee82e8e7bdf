package me.prestige.standin;

import static java.util.Arrays.asList;
import static me.prestige.standin.StandInProxy.handle;
import static me.prestige.standin.StandInProxy.received;
import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import java.io.File;
import net.md_5.bungee.api.*;
import net.md_5.bungee.api.chat.TextComponent;
import org.junit.BeforeClass;
import org.junit.Test;

public class StandInProxyTest {

    @BeforeClass
    public static void start() {
        // Plugins are found in the target folder once, before any test runs.
        StandInProxy.start(new File("target"));
    }

    @Test
    public void globalChat() {
        handle("ann lobby command.globalchat");
        handle("bob hub command.globalchat");
        // cid joins without command.globalchat, so cid neither gets global chat nor may send it.
        handle("cid hub");
        // The &c typed by ann turns into §c, and the double space is kept.
        String chat = "§f§7[§clobby§7] §bann§7: §b§chello  world";
        for (String name : new String[] {"globalchat", "gc", "global", "globalstaffchat", "gsc"}) {
            received.clear();
            handle("ann /" + name + " &chello  world");
            assertEquals(asList("ann < " + chat, "bob < " + chat), received);
        }
        received.clear();
        handle("ann /gc");
        handle("cid /gc hi");
        assertEquals(asList("ann < §f§eUsage: /globalchat <message...>", "cid < no_permission"), received);
        CommandSender console = mock(CommandSender.class);
        when(console.hasPermission(anyString())).thenReturn(true);
        StandInProxy.pluginManager.dispatchCommand(console, "gc hi");
        verify(console).sendMessage(new TextComponent("§cOnly players can use this command."));
    }

    @Test
    public void serverConnection() {
        handle("eve lobby network.join");
        handle("gus lobby");
        received.clear();
        handle("fay hub network.join");
        // Keeps only lines with §4, the colour the expected join message gives a network.join
        // player's name.
        received.removeIf(line -> !line.contains("§4"));
        assertEquals(asList("eve < §f§4fay§b has joined §9hub", "fay < §f§4fay§b has joined §9hub"), received);
        received.clear();
        handle("gus hub");
        assertTrue(received.contains("fay < §f§agus§b has joined §9hub"));
        // gus lacks network.join, so his join line uses §a and nothing with §4 is sent.
        assertFalse(received.toString().contains("§4"));
    }
}
