package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the TinyURL API (the service can't be had here). Point the JVM's HTTP proxy
 * (http.proxyHost / http.proxyPort) at it: it answers /api-create.php?url=U with a short URL of its
 * own making, the same one for the same U and a new one for a new U.
 */
public class TinyUrlServer extends LoopbackServer {
	private final Map<String, String> shortUrls = new HashMap<>();

	public TinyUrlServer(int port) throws IOException {
		super(port, "/api-create.php");
	}

	@Override
	void handle(HttpExchange exchange) throws IOException {
		String url = query(exchange).get("url");
		String shortUrl;
		synchronized (shortUrls) {
			shortUrl = shortUrls.computeIfAbsent(url, u -> "http://tiny.example/" + Integer.toString(shortUrls.size() + 1, 36));
		}
		reply(exchange, shortUrl);
	}
}
