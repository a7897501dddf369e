/*
 * Drives the whole path from typed command to socket reply: piped input feeds "start" to a CLI on
 * its own thread, requests go over TCP as JSON, and after "exit" the port must refuse connections.
 * Each request opens a fresh connection, since the server closes it after one reply.
 */
package com.tormevel.server;

import com.tormevel.algorithm.LRUAlgoCacheImpl;
import com.tormevel.dao.DaoFileImpl;
import com.tormevel.services.CacheUnitController;
import com.tormevel.util.CLI;
import org.junit.Assert;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.net.ConnectException;
import java.net.Socket;

public class CacheUnitServerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static Socket connect() throws Exception {
        // Retries every 100 ms for up to 51 attempts, because the listening socket is opened on
        // another thread after the command is read, so early attempts may find nothing there.
        for (int tries = 0; ; tries++) {
            try {
                return new Socket("localhost", CacheUnitServer.PORT);
            } catch (ConnectException e) {
                if (tries == 50)
                    throw e;
                Thread.sleep(100);
            }
        }
    }

    private static String send(String request) throws Exception {
        try (Socket socket = connect()) {
            // A five-second read timeout makes a missing reply fail the test instead of hanging
            // it.
            socket.setSoTimeout(5000);
            // writeUTF prefixes the text with its two-byte length, and the reply is read back the
            // same way with readUTF.
            new DataOutputStream(socket.getOutputStream()).writeUTF(request);
            DataInputStream reply = new DataInputStream(socket.getInputStream());
            String json = reply.readUTF();
            // the server closes the connection after its reply
            Assert.assertEquals(-1, reply.read());
            return json;
        }
    }

    private static void command(PipedOutputStream commands, String command) throws IOException {
        commands.write((command + "\n").getBytes());
        commands.flush();
    }

    @Test
    public void cliDrivesServerOverSocket() throws Exception {
        CacheUnitController<Object> controller = new CacheUnitController<>(
                new LRUAlgoCacheImpl<>(3), new DaoFileImpl<>(folder.getRoot() + "/store"));
        PipedOutputStream commands = new PipedOutputStream();
        CLI cli = new CLI(new PipedInputStream(commands), new ByteArrayOutputStream());
        cli.addPropertyChangeListener(new CacheUnitServer<>(controller));
        Thread cliThread = new Thread(cli);
        cliThread.start();
        command(commands, "start");

        Assert.assertEquals("true", send("{\"header\":{\"action\":\"UPDATE\"},"
                + "\"body\":[{\"id\":1,\"content\":\"one\"},{\"id\":2,\"content\":\"two\"}]}"));
        Assert.assertEquals("[{\"id\":1,\"content\":\"one\"},{\"id\":2,\"content\":\"two\"}]",
                send("{\"header\":{\"action\":\"GET\"},\"body\":[{\"id\":1},{\"id\":2}]}"));
        Assert.assertEquals("true", send("{\"header\":{\"action\":\"DELETE\"},\"body\":[{\"id\":1}]}"));
        // After the delete, id 1 is in neither the cache nor the file, so its place in the reply
        // array is null while id 2 keeps its place.
        Assert.assertEquals("[null,{\"id\":2,\"content\":\"two\"}]",
                send("{\"header\":{\"action\":\"GET\"},\"body\":[{\"id\":1},{\"id\":2}]}"));

        // Once the CLI thread has ended, nothing may still listen on the port.
        command(commands, "exit");
        cliThread.join();
        Assert.assertThrows(ConnectException.class, () -> new Socket("localhost", CacheUnitServer.PORT));
    }
}
