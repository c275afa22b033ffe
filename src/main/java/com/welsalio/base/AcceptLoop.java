package com.welsalio.base;

import android.net.LocalServerSocket;
import android.net.LocalSocket;
import android.support.annotation.Nullable;
import android.util.Log;

import java.io.IOException;

/**
 * BaseServer's accept loop: hands each client of the server's socket to a ConnectionHandler until
 * shutdown() or until the socket closes.
 */
class AcceptLoop implements Runnable {
    private final BaseServer server;
    @Nullable private final Runnable onExit;
    private volatile boolean running = true;

    /** onExit, when given, runs once the loop has ended. */
    AcceptLoop(BaseServer server, @Nullable Runnable onExit) {
        this.server = server;
        this.onExit = onExit;
    }

    @Override public void run() {
        LocalServerSocket serverSocket = BaseServer.getServerSocket(server);
        try {
            // accept() can't be interrupted, so a loop shut down while waiting takes one more
            // client: served if the server has resumed meanwhile, else closed unserved.
            do {
                LocalSocket socket = serverSocket.accept();
                if (running || !server.isPaused()) {
                    new ConnectionHandler(server, socket).start();
                } else {
                    socket.close();
                }
            } while (running);
        } catch (IOException e) {
            if (running) Log.e(BaseServer.getTag(server), "accept", e);
        } finally {
            if (onExit != null) onExit.run();
        }
    }

    /** Stops accepting: the next client is closed unserved unless the server resumes first. */
    void shutdown() {
        running = false;
    }
}
