/*
 * Feeds scripted lines, each a sender name then chat text or a slash command, through the
 * org.bukkit server and checks the plugin's printed replies for nicknames, chat display, real-name
 * lookup and refusals.
 */
package de.ixrabex.nick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.Bukkit;
import org.junit.Test;

public class MainTest {

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Bukkit server;

    /**
     * Resetting the buffer and redirecting System.out first leaves only this line's output in the
     * result.
     */
    private String play(String line) throws Exception {
        out.reset();
        System.setOut(new PrintStream(out));
        server.play(line);
        return out.toString();
    }

    private void expect(String line, String message) throws Exception {
        assertTrue(play(line).contains(message));
    }

    @Test
    public void jobs() throws Exception {
        server = new Bukkit("Alice", "Bob");
        expect("Alice /nick Ally", "ge\u00e4ndert!");
        expect("Alice /nick Ally", "ge\u00e4ndert!");
        expect("Bob /nick Ally", "andere Person");
        // Each player receives the chat line, prefixed with its own name, in join order.
        assertEquals("[Alice] <Ally> hi\n[Bob] <Ally> hi\n", play("Alice hi"));
        expect("Bob /realname Ally", "Alice");
        play("Alice /nick off");
        assertEquals("[Alice] <Alice> hi\n[Bob] <Alice> hi\n", play("Alice hi"));
        expect("Bob /realname Ally", "Niemand");
    }

    @Test
    public void guards() throws Exception {
        server = new Bukkit("Alice");
        expect("Alice /nick", "Gebruik");
        expect("Alice /realname", "Realname:");
        // Carol is not an operator, so her permission checks fail.
        expect("Carol /nick Caro", "nicht berechtigt");
        expect("Carol /realname Ally", "nicht berechtigt");
        expect("CONSOLE /nick X", "nur als Spieler");
    }

}
