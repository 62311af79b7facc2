/*
 * Replacement for the three mirror servers that mainactivity checks: a small HTTP server on
 * 127.0.0.1 port 80 serving the files of stubs/mirror/www, 200 with the file and 404 when it is
 * missing. The mirror names reach it through stubs/mirror/hosts (-Djdk.net.hosts.file).
 */
package mirror;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class MirrorServer {
	private static HttpServer server;

	public static void start() throws IOException {
		Path root = Paths.get("stubs/mirror/www").toAbsolutePath();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/", exchange -> {
			Path file = root.resolve(exchange.getRequestURI().getPath().substring(1));
			if (Files.isRegularFile(file)) {
				byte[] body = Files.readAllBytes(file);
				boolean head = exchange.getRequestMethod().equals("HEAD");
				exchange.sendResponseHeaders(200, head ? -1 : body.length);
				if (!head) {
					exchange.getResponseBody().write(body);
				}
			} else {
				exchange.sendResponseHeaders(404, -1);
			}
			exchange.close();
		});
		server.start();
	}

	public static void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}
}
