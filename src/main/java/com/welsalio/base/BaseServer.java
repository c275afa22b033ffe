/*
 * Base class for a server on an Android local socket named by prefix plus suffix, whose subclasses
 * answer each request through processRequest. Two nullable fields hold the lifecycle: a null
 * serverSocket means destroyed and a null acceptor means paused. The constructor calls resume,
 * which opens the socket if needed and starts an AcceptLoop on a new thread. pause shuts that loop
 * down, and destroy pauses and then closes the socket. Log texts are format strings from the
 * STRINGS table, picked by index.
 */
package com.welsalio.base;

import android.net.LocalServerSocket;
import android.support.annotation.NonNull;
import android.util.Log;

import java.io.Closeable;
import java.io.IOException;

@SuppressWarnings("WeakerAccess,unused")
public abstract class BaseServer {

    private static final String[] STRINGS;

    static {
        String[] encoded = {"", "", "", "", "", ""};
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            // Each character is unmasked by XOR with a repeating five-value key; an empty string
            // passes as it is
            int j = 0;
            while (j < chars.length) {
                int k = j % 5;
                chars[j] ^= k == 0 ? 18 : k == 1 ? 66 : k == 2 ? 112 : k == 3 ? 75 : 121;
                j++;
            }
            encoded[n] = new String(chars).intern();
        }
        STRINGS = encoded;
    }

    private LocalServerSocket serverSocket;
    @NonNull private final String nameSuffix;
    @NonNull private final String namePrefix;
    @NonNull private final String tag;
    private AcceptLoop acceptor;

    protected BaseServer(@NonNull String nameSuffix, @NonNull String namePrefix,
                         @NonNull String tag) {
        this.nameSuffix = nameSuffix;
        this.namePrefix = namePrefix;
        this.tag = tag;
        // Because the constructor calls resume, a new server is listening and accepting as soon as
        // it is constructed.
        resume();
    }

    static String getTag(BaseServer server) {
        return server.tag;
    }

    static LocalServerSocket getServerSocket(BaseServer server) {
        return server.serverSocket;
    }

    static void closeAll(Closeable[] closeables) {
        closeQuietly(closeables);
    }

    /**
     * If opening fails, serverSocket stays null, so the server still counts as destroyed and a
     * later resume tries to open it again.
     */
    @SuppressWarnings("TryFinallyCanBeTryWithResources")
    private void openSocket() {
        String name = namePrefix + nameSuffix;
        try {
            serverSocket = new LocalServerSocket(name);
            if(Log.isLoggable(tag, Log.INFO))
                Log.i(tag, String.format(STRINGS[1], tag, name));
        } catch (IOException e) {
            Log.e(tag, String.format(STRINGS[0], nameSuffix, nameSuffix), e);
        }
    }

    @NonNull
    protected abstract byte[] processRequest(@NonNull byte[] payload);

    /**
     * Each close is tried on its own, null entries are skipped and IOExceptions ignored, so one
     * failure does not keep the rest open.
     */
    private static void closeQuietly(@NonNull Closeable... closeable) {
        for(Closeable c : closeable)
            try { if(c != null) c.close(); } catch (IOException ignored) {}
    }

    private void startAcceptor() {
        try {
            acceptor = new AcceptLoop(this, null);
            new Thread(acceptor).start();
        } catch (Throwable e) {
            Log.e(tag, String.format(STRINGS[5], tag), e);
        }
    }

    /**
     * pause runs first so the accept loop is shut down while the socket still exists; pause skips
     * that step if the socket is already gone.
     */
    public void destroy() {
        pause();
        if(!isDestroyed()) try {
            serverSocket.close();
            serverSocket = null;
            Log.i(tag, String.format(STRINGS[3], tag));
        } catch (IOException e) {
            Log.e(tag, String.format(STRINGS[2], tag), e);
        }
    }

    public boolean isDestroyed() {
        return serverSocket == null;
    }

    public boolean isPaused() {
        return acceptor == null;
    }

    public void pause() {
        if(isDestroyed()) {
            Log.i(tag, String.format(STRINGS[4], tag));
            return;
        }
        if(isPaused()) return;
        acceptor.shutdown();
        acceptor = null;
    }

    public void resume() {
        // A failed open leaves the socket null, yet the acceptor below is still started.
        if(isDestroyed()) openSocket();
        if(!isPaused()) return;
        startAcceptor();
    }
}
