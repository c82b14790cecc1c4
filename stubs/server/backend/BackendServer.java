// Stand-in for the app's HTTP backend, which can't be had: a small server on the JDK's
// com.sun.net.httpserver, http on 127.0.0.1:80 and https on 127.0.0.1:443. Every request posts a
// JSON object with an "action" key as the form field "para", encoded as the app's AES class
// encodes it; the reply is encoded the same way. State lives in memory, seeded from
// stubs/server/data.json; the actions themselves are in Actions. A request without "para" gets the file
// uploaded through the Qiniu stand-in under that key (the pictures' host, Constants.QINIU_PATH), or 404.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class BackendServer implements HttpHandler {

    private static final String KEY = "YingChuangAES128";
    private static final String IV = "YingChuangIV0001";
    private static BackendServer running;

    public final Actions actions;

    public BackendServer(Actions actions) {
        this.actions = actions;
    }

    /** Starts the server once per JVM, with the seed file and the keystore the build made. */
    public static synchronized BackendServer start() throws Exception {
        if (running != null) {
            return running;
        }
        BackendServer server = new BackendServer(new Actions(System.getProperty("backend.data", "stubs/server/data.json")));
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("backend.http", 80)), 0);
        http.createContext("/", server);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        String keystore = System.getProperty("backend.keystore", "target/stub-server.p12");
        if (new java.io.File(keystore).exists()) {
            char[] pass = "changeit".toCharArray();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(keystore)) {
                ks.load(in, pass);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pass);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("backend.https", 443)), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            https.createContext("/", server);
            https.setExecutor(Executors.newCachedThreadPool());
            https.start();
        } else {
            System.out.println("[backend] no keystore at " + keystore + ": https is off");
        }
        running = server;
        return server;
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("[backend] listening on 127.0.0.1:80 (http) and :443 (https)");
    }

    @Override
    public void handle(HttpExchange exchange) {
        try {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = exchange.getRequestBody();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            Map<String, String> form = parseForm(body.toString("UTF-8"));
            String query = exchange.getRequestURI().getRawQuery();
            if (query != null) {
                form.putAll(parseForm(query));
            }
            String para = form.get("para");
            if (para == null) {
                java.io.File stored = uploaded(exchange.getRequestURI().getPath());
                byte[] file = stored == null ? null : java.nio.file.Files.readAllBytes(stored.toPath());
                exchange.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
                if (file != null) {
                    try (OutputStream os = exchange.getResponseBody()) {
                        os.write(file);
                    }
                }
                return;
            }
            boolean encoded = para != null && !para.trim().startsWith("{");
            JsonObject request = new JsonParser().parse(encoded ? decrypt(para) : para).getAsJsonObject();
            String action = request.has("action") ? request.get("action").getAsString() : "";
            JsonObject reply = actions.handle(action, request);
            byte[] out = (encoded ? encrypt(reply.toString()) : reply.toString()).getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                exchange.sendResponseHeaders(500, -1);
            } catch (Exception ignored) {
            }
        } finally {
            exchange.close();
        }
    }

    /** A file the Qiniu stand-in keeps (java.io.tmpdir/qiniu/<bucket>/<key>), at /<key> of its domain (Constants.QINIU_PATH) or /media/<key>. */
    private static java.io.File uploaded(String path) {
        String key = path.substring(path.startsWith("/media/") ? 7 : 1);
        java.io.File[] buckets = new java.io.File(System.getProperty("java.io.tmpdir"), "qiniu").listFiles();
        for (java.io.File bucket : buckets == null || key.isEmpty() || key.contains("..") ? new java.io.File[0] : buckets) {
            if (new java.io.File(bucket, key).isFile()) {
                return new java.io.File(bucket, key);
            }
        }
        return null;
    }

    private static Map<String, String> parseForm(String text) throws Exception {
        Map<String, String> map = new HashMap<>();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }

    static String encrypt(String text) throws Exception {
        return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes("UTF-8")));
    }

    static String decrypt(String text) throws Exception {
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(text.trim())), "UTF-8");
    }

    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(KEY.getBytes("UTF-8"), "AES"), new IvParameterSpec(IV.getBytes("UTF-8")));
        return cipher;
    }
}
