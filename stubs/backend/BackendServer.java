// Stand-in for the app's backend web service: answers the app's GET paths on this machine, reading
// Request and Keydata and writing the reply Body in the app's AES scheme (crypto/AesCipher).
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Runs a JDK HttpServer on the loopback address that passes each request path to Backend.route
 * and, when a route exists, to Backend.call with the decrypted Request and Keydata query values. A
 * route that exists gets a JSON reply holding the status and the AES-encrypted body under both
 * capitalised and lowercase keys, and a path with no route gets a plain 404. A Backend.Fail
 * message becomes a FAILURE body, and any other runtime error becomes a fixed message. With port 0
 * the socket binds a free port, which port() reports.
 */
public class BackendServer {

    private final HttpServer http;
    private final Backend backend = new Backend();
    private final byte[] key = new byte[16];

    private BackendServer(int port) throws IOException {
        // Same derivation as the app: the key text's UTF-8 bytes in 16 zero bytes, also the IV
        byte[] text = System.getProperty("backend.aesKey", "YOUR_AES_KEY").getBytes(StandardCharsets.UTF_8);
        System.arraycopy(text, 0, key, 0, Math.min(text.length, key.length));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS the server "sent" to a mobile number (login, beneficiary and refund OTPs, passwords). */
    public String lastSms(String mobile) {
        return backend.lastSms(mobile);
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer server = start(Integer.getInteger("backend.port", 8085));
        System.out.println("Backend stand-in on http://localhost:" + server.port() + "/");
        Thread.currentThread().join();
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int at = pair.indexOf('=');
            if (at > 0) {
                query.put(pair.substring(0, at), URLDecoder.decode(pair.substring(at + 1), StandardCharsets.UTF_8));
            }
        }
        int code = 200;
        String reply;
        Backend.Route route = backend.route(path);
        if (route == null) {
            code = 404;
            reply = "Not Found";
        } else {
            String status = "SUCCESS";
            String text;
            try {
                text = backend.call(route, decrypt(query.get("Request")), decrypt(query.get("Keydata")));
            } catch (Backend.Fail f) {
                status = "FAILURE";
                text = f.getMessage();
            } catch (RuntimeException e) {
                e.printStackTrace();
                status = "FAILURE";
                text = "Request could not be processed";
            }
            String body = encrypt(text);
            JsonObject envelope = new JsonObject();
            envelope.addProperty("Status", status);
            envelope.addProperty("Body", body);
            envelope.addProperty("status", status);
            envelope.addProperty("body", body);
            reply = envelope.toString();
        }
        byte[] out = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
        return cipher;
    }

    private String encrypt(String text) {
        try {
            return Base64.getEncoder().encodeToString(
                    cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Empty or absent parameters stay null; values carry line breaks and maybe spaces for '+'. */
    private String decrypt(String value) throws Backend.Fail {
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        try {
            byte[] data = Base64.getMimeDecoder().decode(value.replace(' ', '+'));
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(data), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new Backend.Fail("Invalid Request");
        }
    }
}
