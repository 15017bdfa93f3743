package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Stand-in for the app's backend behind BuildConfig.ApiKey: getdata.php, install.php and click.php take a form
 * POST with the email and answer the user's values and the app settings as JSON. Users are kept in memory and
 * made on first sight from the data file, where a key that starts with an email and a dot is that user's own.
 * Run: java stubs/backend/Backend.java PORT [data file]
 */
public class Backend {
    private final Properties data = new Properties();
    public final Map<String, Map<String, String>> users = new HashMap<>();
    private final HttpServer server;

    public Backend(int port, String dataFile) throws IOException {
        try (Reader in = new FileReader(dataFile, StandardCharsets.UTF_8)) {
            data.load(in);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length < 2 ? "" : URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        String email = form.getOrDefault("email", "");
        Map<String, String> user = users.computeIfAbsent(email, this::newUser);
        String path = exchange.getRequestURI().getPath();
        if (path.endsWith("/install.php")) {
            credit(user, "installBonus");
            user.put("install", String.valueOf(Integer.parseInt(user.get("install")) + 1));
        } else if (path.endsWith("/click.php")) {
            credit(user, "clickBonus");
        } else if (!path.endsWith("/getdata.php")) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        StringBuilder json = new StringBuilder();
        user.forEach((key, value) -> json.append(json.length() == 0 ? "{" : ",").append(quote(key)).append(':').append(quote(value)));
        byte[] body = json.append('}').toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private Map<String, String> newUser(String email) {
        Map<String, String> user = new HashMap<>();
        for (String key : data.stringPropertyNames()) {
            if (!key.contains("@")) {
                user.put(key, data.getProperty(email + "." + key, data.getProperty(key)));
            }
        }
        return user;
    }

    private void credit(Map<String, String> user, String bonus) {
        user.put("wallet", String.valueOf(Integer.parseInt(user.get("wallet")) + Integer.parseInt(user.get(bonus))));
        user.put("done", "yes");
    }

    private static String quote(String value) {
        return '"' + value.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }

    public static void main(String[] args) throws IOException {
        new Backend(Integer.parseInt(args[0]), args.length > 1 ? args[1] : "stubs/backend/data.properties");
        System.out.println("Backend on http://127.0.0.1:" + args[0] + "/wingamer/");
    }
}
