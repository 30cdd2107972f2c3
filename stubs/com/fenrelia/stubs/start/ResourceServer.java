/*
 * STAND-IN: the server of the resource update files, which cannot be had. A plain HTTP server on
 * loopback that serves a folder (the game's assets) as it is, and res.ver built from it: the
 * version it is given on the first line, then the resource id of every file under the folder's
 * res/, one a line, as logic/login's ResourceUpdater reads it.
 */
package com.fenrelia.stubs.start;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class ResourceServer {
	private final HttpServer _http;

	public ResourceServer(int port, final File root, final String version) throws IOException {
		// Without it each small reply waits on the network's delayed acknowledgement.
		System.setProperty("sun.net.httpserver.nodelay", "true");
		_http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		_http.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String resId = exchange.getRequestURI().getPath().substring(1);
				File file = new File(root, resId);
				byte[] body = null;
				if (resId.equals("res.ver")) {
					body = listing(root, version).getBytes(StandardCharsets.UTF_8);
				} else if (file.isFile() && !resId.contains("../")) {
					body = Files.readAllBytes(file.toPath());
				}
				if (body == null) {
					exchange.sendResponseHeaders(404, -1);
				} else {
					exchange.sendResponseHeaders(200, body.length);
					OutputStream out = exchange.getResponseBody();
					out.write(body);
					out.close();
				}
				exchange.close();
			}
		});
		_http.start();
	}

	public void stop() {
		_http.stop(0);
	}

	private static String listing(File root, String version) throws IOException {
		final Path base = root.toPath();
		try (Stream<Path> files = Files.walk(base.resolve("res"))) {
			return version + "\n" + files.filter(Files::isRegularFile)
					.map(p -> base.relativize(p).toString().replace(File.separatorChar, '/'))
					.sorted().collect(Collectors.joining("\n")) + "\n";
		}
	}
}
