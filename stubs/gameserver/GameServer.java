// Stand-in for the game's server (games/onekey, games/rights and its codes): a small HTTP server on
// this machine (127.0.0.1, a free port) with plain state, started by the tests and the example.
package gameserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Each request is logged in requests, then answered under the server's lock: answer picks a case
 * by method and path, reads the form body, and finds the account by the authorization header.
 * Every reply is HTTP 200 with JSON whose status is 1 or 0, plus data or message. A onekey PATCH
 * with a token makes an account through signIn, keyed by the token's hash in hex plus a random
 * long. A captcha POST sets a six-digit code on the account and in lastCode, and a DELETE with
 * that code removes the account. The system picks the port at construction, and nothing is served
 * until start.
 */
public class GameServer {

    /** A signed-in account: its rights, its phone number and the last code sent to it. */
    static class Account {
        final List<String> rights = new ArrayList<>(Arrays.asList("月卡会员", "金币 100"));
        String phone;
        String code;
    }

    /** One request as it arrived. */
    public static class Request {
        public final String method;
        public final String path;
        public final Headers headers;

        Request(String method, String path, Headers headers) {
            this.method = method;
            this.path = path;
            this.headers = headers;
        }
    }

    /** Every request, oldest first. */
    public final List<Request> requests = new CopyOnWriteArrayList<>();
    /** The last code sent, as the account's owner reads it from the message. */
    public volatile String lastCode;

    private final Map<String, Account> accounts = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;
    private int signIns;

    public GameServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
    }

    /** Starts serving and returns the base URL. */
    public String start() {
        server.start();
        return url();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Signs in the holder of a sign-in token: a new account, named by the authorization returned. */
    public synchronized String signIn(String token) {
        String authorization = Integer.toHexString(token.hashCode()) + Long.toHexString(random.nextLong());
        Account account = new Account();
        account.phone = String.format("138%08d", ++signIns);
        accounts.put(authorization, account);
        return authorization;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        requests.add(new Request(method, path, exchange.getRequestHeaders()));
        Map<String, Object> answer;
        synchronized (this) {
            answer = answer(method + " " + path, exchange.getRequestHeaders().getFirst("authorization"),
                    form(exchange.getRequestBody()));
        }
        byte[] body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Map<String, Object> answer(String route, String authorization, Map<String, String> form) {
        Account account = authorization == null ? null : accounts.get(authorization);
        switch (route) {
            case "PATCH /games/onekey":
                String token = form.get("token");
                if (token == null || token.isEmpty()) return answer(0, "message", "登录失败");
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("authorization", signIn(token));
                data.put("expired_at", LocalDateTime.now().plusDays(30)
                        .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
                data.put("switch", Collections.singletonMap("market", false));
                return answer(1, "data", data);
            case "GET /games/rights":
                return account == null ? answer(0, "message", "请先登录") : answer(1, "data", account.rights);
            case "POST /games/rights/captcha.text":
            case "POST /games/rights/captcha.voice":
                if (account == null) return answer(0, "message", "请先登录");
                account.code = lastCode = String.format("%06d", random.nextInt(1000000));
                return answer(1, "data", account.phone.substring(0, 3) + "****" + account.phone.substring(7));
            case "DELETE /games/rights":
                if (account == null) return answer(0, "message", "请先登录");
                if (account.code == null || !account.code.equals(form.get("captcha"))) {
                    return answer(0, "message", "验证码错误");
                }
                accounts.remove(authorization);
                return answer(1, null, null);
            default:
                return answer(0, "message", "不支持的请求");
        }
    }

    private static Map<String, Object> answer(int status, String key, Object value) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", status);
        if (key != null) answer.put(key, value);
        return answer;
    }

    /** Decodes an application/x-www-form-urlencoded body. */
    private static Map<String, String> form(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
        Map<String, String> form = new HashMap<>();
        for (String pair : bytes.toString("UTF-8").split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            form.put(URLDecoder.decode(name, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return form;
    }
}
