package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the TinyURL API (the service can't be had here). Point the JVM's HTTP proxy
 * (http.proxyHost / http.proxyPort) at it: it answers /api-create.php?url=U with a short URL of its
 * own making, the same one for the same U and a new one for a new U.
 */
public class TinyUrlServer {
	private final HttpServer server;
	private final Map<String, String> shortUrls = new HashMap<>();

	public TinyUrlServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/api-create.php", this::handle);
	}

	public int start() {
		server.start();
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String url = GameServer.query(exchange.getRequestURI().getRawQuery()).get("url");
		byte[] body;
		synchronized (shortUrls) {
			body = shortUrls.computeIfAbsent(url, u -> "http://tiny.example/" + Integer.toString(shortUrls.size() + 1, 36))
					.getBytes(StandardCharsets.UTF_8);
		}
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
