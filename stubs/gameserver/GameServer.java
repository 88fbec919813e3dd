// Stand-in for the game's server: the login auth and the reports that the SDK sends it, on 127.0.0.1.
// Run it with: java stubs/gameserver/GameServer.java PORT
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers every form post with JSON {"code":0 or 1,"msg":...}: the Facebook auth (thirdUserId and
 * thirdToken) and the guest login (deviceId) get an account id of their own per user or device,
 * and a request that lacks them is refused with code 1. Every request is recorded as "path?form".
 */
public class GameServer {

    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, String> accounts = new HashMap<>();
    private final HttpServer server;

    public GameServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        requests.add(path + "?" + URLDecoder.decode(body, StandardCharsets.UTF_8));
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] keyValue = pair.split("=", 2);
            form.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
                    keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
        }
        String answer;
        if (path.equals("/v3/pay/facebook/loginX")) {
            answer = login("facebook", form.get("thirdUserId"), form.get("thirdToken"));
        } else if (path.equals("/v3/user/guest/login")) {
            answer = login("guest", form.get("deviceId"), "device");
        } else {
            answer = "{\"code\":0,\"msg\":\"recorded\"}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized String login(String kind, String userId, String token) {
        if (userId == null || userId.isEmpty() || token == null || token.isEmpty()) {
            return "{\"code\":1,\"msg\":\"" + kind + " login lacks its user id or token\"}";
        }
        String accountId = accounts.computeIfAbsent(kind + ":" + userId, key -> String.valueOf(10001 + accounts.size()));
        return "{\"code\":0,\"msg\":\"success\",\"accountId\":\"" + accountId + "\"}";
    }

    public static void main(String[] args) throws IOException {
        new GameServer(Integer.parseInt(args[0]));
        System.out.println("game server stand-in on 127.0.0.1:" + args[0]);
    }
}
