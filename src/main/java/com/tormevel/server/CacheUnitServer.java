/*
 * Reacts to property changes: "start" opens a socket only when none is open and runs the accept
 * loop on its own thread, so the caller returns at once; "stop" closes the socket, which makes the
 * blocked accept throw and ends the loop.
 */
package com.tormevel.server;

import com.tormevel.services.CacheUnitController;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.net.ServerSocket;

/**
 * Listens on PORT between the CLI's "start" and "stop", and hands each connection to a
 * HandleRequest thread.
 */
public class CacheUnitServer<T> implements PropertyChangeListener {

    public static final int PORT = 12345;

    private CacheUnitController<T> controller;
    private ServerSocket serverSocket;

    public CacheUnitServer(CacheUnitController<T> controller) {
        this.controller = controller;
    }

    @Override
    public synchronized void propertyChange(PropertyChangeEvent evt) {
        try {
            if (evt.getNewValue().equals("start") && (serverSocket == null || serverSocket.isClosed())) {
                ServerSocket listening = new ServerSocket(PORT);
                // The thread gets this local socket rather than the field, so each loop keeps to
                // the socket it was started with.
                serverSocket = listening;
                new Thread(() -> accept(listening)).start();
            } else if (evt.getNewValue().equals("stop") && serverSocket != null) {
                serverSocket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // ends when "stop" closes the socket
    private void accept(ServerSocket listening) {
        try {
            // One thread per connection keeps accept free for the next client.
            while (true)
                new Thread(new HandleRequest<T>(listening.accept(), controller)).start();
        } catch (IOException e) {
            System.out.println("server stopped");
        }
    }
}
