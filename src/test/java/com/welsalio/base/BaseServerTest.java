/*
 * Runs a BaseServer subclass on a local socket that ShadowLocalSocketImpl provides under
 * Robolectric. request follows the wire order the tests expect: an eight-byte header, an int
 * reply, then a length-prefixed payload whose same-sized answer ends the stream. A correct header
 * gets reply 6 and the upper-cased payload. A wrong header, or a paused server, closes the
 * connection before replying, and resume restores service.
 */
package com.welsalio.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.LocalSocket;
import android.net.LocalSocketAddress;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import stubs.localsocket.ShadowLocalSocketImpl;

/** A BaseServer subclass serves sized requests on its local socket. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLocalSocketImpl.class)
public class BaseServerTest {
    /**
     * Every request meant to be served begins with this long; HEADER + 1 is the wrong header.
     */
    private static final long HEADER = 215861493890L;

    /** Answers each payload upper-cased. */
    static class UpperServer extends BaseServer {
        UpperServer() {
            // The client connects to "test.upper", which is the second argument followed by the
            // first.
            super("upper", "test.", "UpperServer");
        }

        @Override
        protected byte[] processRequest(byte[] payload) {
            // Upper-casing keeps the byte length for these ASCII texts, which request relies on
            // when it sizes the answer buffer to the payload.
            return new String(payload, StandardCharsets.UTF_8).toUpperCase().getBytes(StandardCharsets.UTF_8);
        }
    }

    private final UpperServer server = new UpperServer();

    @After
    public void tearDown() {
        // Destroys the server after each test, including after pauseResumeAndDestroy, which has
        // already destroyed it.
        server.destroy();
    }

    /** Sends header and payload; returns the int reply and the answer, or null when the server closed at once (seen on the header's write or on the reply's read). */
    private static String request(long header, String text) throws IOException {
        LocalSocket socket = new LocalSocket();
        socket.connect(new LocalSocketAddress("test.upper"));
        try {
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            DataInputStream in = new DataInputStream(socket.getInputStream());
            int reply;
            try {
                out.writeLong(header);
                reply = in.readInt();
            } catch (IOException closed) {
                return null;
            }
            byte[] payload = text.getBytes(StandardCharsets.UTF_8);
            out.writeInt(payload.length);
            out.write(payload);
            // readFully fails if fewer bytes than the payload length arrive; the -1 read next
            // shows the server sent nothing more and closed the stream.
            byte[] answer = new byte[payload.length];
            in.readFully(answer);
            assertEquals(-1, in.read());
            return reply + ":" + new String(answer, StandardCharsets.UTF_8);
        } finally {
            socket.close();
        }
    }

    @Test
    public void headerThenPayloadGetsSixAndTheAnswer() throws IOException {
        assertFalse(server.isDestroyed());
        assertEquals("6:HELLO PARENTS", request(HEADER, "hello parents"));
    }

    @Test
    public void wrongHeaderGetsNothing() throws IOException {
        // A header that is off by one gets no reply at all.
        assertEquals(null, request(HEADER + 1, "x"));
    }

    @Test
    public void pauseResumeAndDestroy() throws IOException {
        server.pause();
        assertTrue(server.isPaused());
        // A paused server refuses like a wrong header; after resume the same socket name serves
        // again with reply 6.
        assertEquals(null, request(HEADER, "while paused"));
        server.resume();
        assertEquals("6:AGAIN", request(HEADER, "again"));
        server.destroy();
        assertTrue(server.isDestroyed());
    }
}
