/*
 * Stand-in for the dictionary's online service, which cannot be had here. It answers the app's
 * three requests on 127.0.0.1: /buscar looks a word up in its own word list (palabras.txt) and
 * answers a definition page or a not-found page; /reportar and /consultar record reported words
 * and not-found queries, which /registro lists. Each request carries the word in "qc": the UTF-8
 * bytes XOR the key, in Base64.
 * Run: java stubs/service/OnlineService.java [port] [words file] [key]
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OnlineService {
	static final String NOT_FOUND = "<html><body><h2>No se ha encontrado una definicion</h2></body></html>";

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
		String wordsFile = args.length > 1 ? args[1] : "stubs/service/palabras.txt";
		byte[] key = (args.length > 2 ? args[2] : "bravero-diccionario").getBytes(StandardCharsets.UTF_8);
		Map<String, String> words = new HashMap<>();
		for (String line : Files.readAllLines(Paths.get(wordsFile), StandardCharsets.UTF_8)) {
			if (!line.startsWith("#") && line.contains("|")) {
				words.put(line.substring(0, line.indexOf('|')), line.substring(line.indexOf('|') + 1));
			}
		}
		List<String> record = Collections.synchronizedList(new ArrayList<>());
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/buscar", exchange -> {
			String word = word(exchange, key);
			String definition = words.get(word);
			reply(exchange, definition == null ? NOT_FOUND : "<html><head><meta name=\"smartpcx\" content=\"smartpcx\"><title>"
					+ word + "</title></head><body>" + definition + "</body></html>");
		});
		server.createContext("/reportar", exchange -> {
			record.add("reporte " + word(exchange, key));
			reply(exchange, "OK");
		});
		server.createContext("/consultar", exchange -> {
			record.add("consulta " + word(exchange, key));
			reply(exchange, "OK");
		});
		server.createContext("/registro", exchange -> reply(exchange, String.join("\n", record)));
		server.start();
		System.out.println("Online service on http://127.0.0.1:" + port);
	}

	/** The word a request carries in "qc". */
	static String word(HttpExchange exchange, byte[] key) {
		for (String parameter : exchange.getRequestURI().getRawQuery().split("&")) {
			if (parameter.startsWith("qc=")) {
				byte[] data = Base64.getMimeDecoder().decode(URLDecoder.decode(parameter.substring(3), StandardCharsets.UTF_8));
				for (int i = 0; i < data.length; i++) {
					data[i] ^= key[i % key.length];
				}
				return new String(data, StandardCharsets.UTF_8);
			}
		}
		return "";
	}

	static void reply(HttpExchange exchange, String body) throws IOException {
		exchange.getRequestBody().readAllBytes();
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
