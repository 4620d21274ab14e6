/*
 * Stand-in for the game's cash server, which is not rebuilt. It serves POST /cash/event/callback
 * on 127.0.0.1 at a free port, checks the sign (MD5 of secret + timestamp + body + nonce) against
 * the form's body with the secret it was started with, and answers code 1 and keeps the body, or
 * code 2 when the sign is wrong.
 */
package stubs;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CashServer {
    public final List<String> bodies = new CopyOnWriteArrayList<>();
    private final String secret;
    private final HttpServer server;

    public CashServer(String secret) throws IOException {
        this.secret = secret;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/cash/event/callback", this::callback);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void callback(HttpExchange exchange) throws IOException {
        String body = "";
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String field : form.split("&")) {
            if (field.startsWith("body=")) {
                body = URLDecoder.decode(field.substring(5), StandardCharsets.UTF_8);
            }
        }
        Headers headers = exchange.getRequestHeaders();
        boolean signed = md5(secret + headers.getFirst("timestamp") + body + headers.getFirst("nonce"))
                .equals(headers.getFirst("sign"));
        if (signed) {
            bodies.add(body);
        }
        byte[] answer = (signed ? "{\"code\":1,\"msg\":\"ok\"}" : "{\"code\":2,\"msg\":\"bad sign\"}")
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(exchange.getRequestMethod().equals("POST") ? 200 : 405, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
