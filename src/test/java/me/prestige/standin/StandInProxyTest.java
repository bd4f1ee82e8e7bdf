package me.prestige.standin;

import static java.util.Arrays.asList;
import static me.prestige.standin.StandInProxy.handle;
import static me.prestige.standin.StandInProxy.received;
import static org.junit.Assert.*;

import java.io.File;
import org.junit.BeforeClass;
import org.junit.Test;

public class StandInProxyTest {

    @BeforeClass
    public static void start() {
        StandInProxy.start(new File("target"));
    }

    @Test
    public void globalChat() {
        handle("ann lobby command.globalchat");
        handle("bob hub command.globalchat");
        handle("cid hub");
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
    }

    @Test
    public void serverConnection() {
        handle("eve lobby network.join");
        handle("gus lobby");
        received.clear();
        handle("fay hub network.join");
        received.removeIf(line -> !line.contains("§4"));
        assertEquals(asList("eve < §f§4fay§b has joined §9hub", "fay < §f§4fay§b has joined §9hub"), received);
        received.clear();
        handle("gus hub");
        assertTrue(received.contains("fay < §f§agus§b has joined §9hub"));
        assertFalse(received.toString().contains("§4"));
    }
}
