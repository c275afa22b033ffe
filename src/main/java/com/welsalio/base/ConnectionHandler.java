/*
 * Serves one client connection of a BaseServer on its own thread. run reads an 8-byte header. If
 * it equals the fixed value, run replies with the int 6, reads a 4-byte length and that many
 * payload bytes, and writes back processRequest's result with no length prefix. Any other header
 * is logged in hex and the connection closed without a reply. Streams and socket are closed in
 * finally blocks whatever the outcome.
 */
package com.welsalio.base;

import android.net.LocalSocket;
import android.support.annotation.NonNull;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;

class ConnectionHandler extends Thread {
    private static final String[] STRINGS;

    static {
        String[] encoded = {"", ""};
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            // Each character is unmasked by XOR with a repeating five-value key; an empty string
            // passes as it is
            int j = 0;
            while (j < chars.length) {
                int k = j % 5;
                chars[j] ^= k == 0 ? 95 : k == 1 ? 89 : k == 2 ? 122 : k == 3 ? 77 : 36;
                j++;
            }
            encoded[n] = new String(chars).intern();
        }
        STRINGS = encoded;
    }

    private final BaseServer server;
    @NonNull private final LocalSocket socket;

    ConnectionHandler(BaseServer server,LocalSocket socket){
        super();this.server=server;this.socket=socket;
    }

    @Override public void run(){
        DataInputStream input;
        DataOutputStream output;
        try{
            input=new DataInputStream(socket.getInputStream());
            output=new DataOutputStream(socket.getOutputStream());
            try{
                // The client opens with a fixed header; only then is a sized payload exchanged
                long expected=215861493890L;
                long header=input.readLong();
                if(header==expected){
                    output.writeInt(6);
                    int size=input.readInt();
                    byte[]payload=readPayload(input,size);
                    output.write(server.processRequest(payload));
                }else{
                    Log.w(BaseServer.getTag(server),String.format(STRINGS[0],Long.toHexString(header)));
                }
            }finally{
                // Streams are closed here and the socket in the outer finally, whether the
                // exchange succeeds, the header mismatches or reading fails; an EOFException from
                // a client that hangs up early is dropped without logging.
                BaseServer.closeAll(new Closeable[]{input,output});
            }
        }catch(EOFException ignored){
        }catch(IOException e){
            Log.e(BaseServer.getTag(server),STRINGS[1],e);
        }finally{
            try{socket.close();}catch(IOException ignored){}
        }
    }

    /**
     * A negative size is rejected and 0 yields an empty array. Initial capacity is capped at 8192
     * so a large claimed size is not allocated up front. Reads take at most 8192 bytes each, so
     * 20000 arrives as 8192, 8192 and 3616 when every read fills its request.
     */
    private static byte[] readPayload(DataInputStream input,int size) throws IOException{
        if(size<0) throw new IOException("Invalid payload size: "+size);
        byte[]buffer=new byte[8192];
        ByteArrayOutputStream payload=new ByteArrayOutputStream(Math.min(size,buffer.length));
        int remaining=size;
        while(remaining>0){
            int n=input.read(buffer,0,Math.min(buffer.length,remaining));
            // End of stream before size bytes arrive raises EOFException, which run drops without
            // logging.
            if(n<0) throw new EOFException();
            payload.write(buffer,0,n);
            remaining-=n;
        }
        return payload.toByteArray();
    }
}
