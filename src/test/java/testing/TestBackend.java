package testing;

import backend.BackendServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;

/** The backend stand-in of the tests: started once, at the port of the app.baseUrl setting that surefire passes. */
public final class TestBackend {
    private static BackendServer server;

    private TestBackend() {
    }

    public static synchronized BackendServer get() {
        if (server == null) {
            try {
                server = BackendServer.start(URI.create(System.getProperty("app.baseUrl")).getPort());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return server;
    }
}
