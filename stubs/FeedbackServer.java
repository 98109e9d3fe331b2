/*
 * Stand-in for the app's PHP web service, which can't be had here: a small working replacement
 * that keeps restaurants and feedback in memory while it runs. JDK alone:
 *   java stubs/FeedbackServer.java [port]      (port 8080 by default, on loopback)
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedbackServer {

    /** rest_id to the restaurant's form fields. */
    static final Map<String, Map<String, String>> RESTAURANTS = new HashMap<>();

    /** rest_id to the feedback forms its visitors sent. */
    static final Map<String, List<Map<String, String>>> FEEDBACK = new HashMap<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/addRestuarant.php", exchange -> answer(exchange, addRestaurant(form(exchange))));
        server.createContext("/restuarantLogin.php", exchange -> answer(exchange, login(form(exchange))));
        server.createContext("/addVisitorFeedback.php", exchange -> answer(exchange, addFeedback(form(exchange))));
        server.start();
        System.out.println("Feedback web service on http://localhost:" + port + "/");
    }

    static synchronized String addRestaurant(Map<String, String> form) {
        for (String key : new String[] {"rest_name", "rest_id", "rest_mobile", "rest_password"}) {
            if (form.getOrDefault(key, "").isEmpty()) {
                return json(1, key + " is empty");
            }
        }
        if (RESTAURANTS.containsKey(form.get("rest_id"))) {
            return json(1, "Restaurant id " + form.get("rest_id") + " is already taken");
        }
        RESTAURANTS.put(form.get("rest_id"), form);
        System.out.println("restaurant stored: " + form);
        return json(0, "Restaurant added");
    }

    static synchronized String login(Map<String, String> form) {
        Map<String, String> restaurant = RESTAURANTS.get(form.get("rest_id"));
        if (restaurant == null) {
            return json(1, "Unknown restaurant id");
        }
        if (!restaurant.get("rest_password").equals(form.get("password"))) {
            return json(1, "Wrong password");
        }
        return json(0, "Welcome, " + restaurant.get("rest_name"));
    }

    static synchronized String addFeedback(Map<String, String> form) {
        Map<String, String> restaurant = RESTAURANTS.get(form.get("rest_id"));
        if (restaurant == null) {
            return json(1, "Unknown restaurant id");
        }
        if (form.getOrDefault("user_name", "").isEmpty()) {
            return json(1, "Please enter your name");
        }
        FEEDBACK.computeIfAbsent(form.get("rest_id"), id -> new ArrayList<>()).add(form);
        System.out.println("feedback stored for " + form.get("rest_id") + ": " + form);
        return json(0, "Thank you for your feedback on " + restaurant.get("rest_name"));
    }

    /** The form-encoded fields of a POST body. */
    static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2) {
                form.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
                        URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    static String json(int success, String message) {
        return "{\"success\": " + success + ", \"message\": \""
                + message.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}";
    }

    static void answer(HttpExchange exchange, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
