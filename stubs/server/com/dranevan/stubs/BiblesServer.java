// Stand-in for the Bibles server (bibles.example): serves the files of one folder (by default
// stubs/bibles: bibles.xml and the sample KJV.bib) under /static/ over HTTP on 127.0.0.1. The app
// keeps its own URL; setting http.proxyHost/http.proxyPort to this server routes it here.
package com.dranevan.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class BiblesServer {
    private final HttpServer server;

    private BiblesServer(final File root) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/static/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                // Through a proxy the request line holds the whole URL; only its path counts.
                String name = new File(exchange.getRequestURI().getPath()).getName();
                File file = new File(root, name);
                if (!file.isFile()) {
                    exchange.sendResponseHeaders(404, -1);
                } else {
                    byte[] body = Files.readAllBytes(file.toPath());
                    exchange.sendResponseHeaders(200, body.length);
                    OutputStream out = exchange.getResponseBody();
                    out.write(body);
                    out.close();
                }
                exchange.close();
            }
        });
        server.start();
    }

    /** Starts serving root and points the JVM's HTTP proxy settings at this server. */
    public static BiblesServer start(File root) throws IOException {
        BiblesServer s = new BiblesServer(root);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(s.server.getAddress().getPort()));
        return s;
    }

    public void stop() {
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }
}
