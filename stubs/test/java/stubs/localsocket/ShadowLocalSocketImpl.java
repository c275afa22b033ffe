// Stand-in for Android's native local-socket layer, which has no shadow under Robolectric (there
// LocalServerSocket and LocalSocket throw "socket not created"): a shadow of
// android.net.LocalSocketImpl over Java's Unix-domain sockets. A test registers it with
// @Config(shadows = ShadowLocalSocketImpl.class).
package stubs.localsocket;

import android.net.LocalSocketAddress;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.StandardProtocolFamily;
import java.net.UnixDomainSocketAddress;
import java.nio.channels.Channels;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.nio.file.Files;
import java.nio.file.Path;

@Implements(className = "android.net.LocalSocketImpl", isInAndroidSdk = false)
public class ShadowLocalSocketImpl {
    private static Path dir;
    private ServerSocketChannel server;
    private SocketChannel channel;
    private Path path;

    /** The socket file that stands for an abstract local name. */
    private static synchronized Path pathOf(LocalSocketAddress address) throws IOException {
        if (dir == null) {
            dir = Files.createTempDirectory("localsocket");
            dir.toFile().deleteOnExit();
        }
        return dir.resolve(Integer.toHexString(address.getName().hashCode()));
    }

    @Implementation
    protected void create(int sockType) {
    }

    @Implementation
    protected void bind(LocalSocketAddress address) throws IOException {
        path = pathOf(address);
        Files.deleteIfExists(path);
        server = ServerSocketChannel.open(StandardProtocolFamily.UNIX);
        server.bind(UnixDomainSocketAddress.of(path));
    }

    @Implementation
    protected void listen(int backlog) {
    }

    @Implementation
    protected void accept(@ClassName("android.net.LocalSocketImpl") Object socket) throws IOException {
        ShadowLocalSocketImpl accepted = Shadow.extract(socket);
        accepted.channel = server.accept();
    }

    @Implementation
    protected void connect(LocalSocketAddress address, int timeout) throws IOException {
        channel = SocketChannel.open(UnixDomainSocketAddress.of(pathOf(address)));
    }

    @Implementation
    protected InputStream getInputStream() {
        return Channels.newInputStream(channel);
    }

    @Implementation
    protected OutputStream getOutputStream() {
        return Channels.newOutputStream(channel);
    }

    @Implementation
    protected void close() throws IOException {
        if (channel != null) channel.close();
        if (server != null) {
            server.close();
            Files.deleteIfExists(path);
            server = null;
        }
    }
}
