/*
 * Stand-in for the app's own server (content-server.example and media.example, which stubs/hosts
 * points at this machine), for the tests and the README's start command: a small HTTP server on
 * 127.0.0.1:80, and on 443 over HTTPS with the key in stubs/standin.p12, answering from the data
 * files in stubs/. wallpapers.tsv and categories.tsv hold one row a record under a header of field
 * names; images/ holds the pictures that they name. Resumes, taken only as a form posted over
 * HTTPS, are appended to target/resumes.txt, one line each.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer {
    public static final File RESUMES = new File("target/resumes.txt");
    private static final String[] RESUME_FIELDS = {"name", "mo_no", "email", "address", "city", "dob",
            "qualification", "experience", "description", "gender", "user_id"};
    private static final char[] KEY_PASSWORD = "standin".toCharArray();
    private static HttpServer server;
    private static HttpsServer secureServer;

    private StandInServer() {
    }

    /** Starts the server once; a second call, from this or another class loader, finds port 80 taken by it. */
    public static synchronized void start() throws IOException, GeneralSecurityException {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        } catch (BindException alreadyServing) {
            return;
        }
        secureServer = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("stubs/standin.p12")) {
            keys.load(in, KEY_PASSWORD);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, KEY_PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        secureServer.setHttpsConfigurator(new HttpsConfigurator(tls));
        for (HttpServer listener : new HttpServer[] {server, secureServer}) {
            listener.createContext("/", StandInServer::handle);
            listener.setExecutor(Executors.newCachedThreadPool());
            listener.start();
        }
    }

    /** Stops what start() began in this class loader, as when the device has no network. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            secureServer.stop(0);
            server = null;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
            if ("POST".equals(exchange.getRequestMethod())) {
                params.putAll(parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
            }
            String path = exchange.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            if (path.startsWith("/admin/image/")) {
                File image = new File("stubs/images", name);
                if (image.isFile()) {
                    reply(exchange, 200, "image/png", Files.readAllBytes(image.toPath()));
                } else {
                    reply(exchange, 404, "text/plain", new byte[0]);
                }
                return;
            }
            String json;
            String requestFor = params.get("request_for");
            if (name.equals("getwallpaer.php") && "get_wallpaper".equals(requestFor)) {
                json = records("stubs/wallpapers.tsv", null);
            } else if (name.equals("api_wallpaper.php") && "get_allCategory".equals(requestFor)) {
                json = records("stubs/categories.tsv", null);
            } else if (name.equals("get_relatedWallpaper.php") && "get_related".equals(requestFor)) {
                json = records("stubs/wallpapers.tsv", params.get("cat_id"));
            } else if (name.equals("add_resume.php") && "add_resume".equals(requestFor)
                    && exchange instanceof HttpsExchange && "POST".equals(exchange.getRequestMethod())) {
                json = "{\"id\":\"" + addResume(params) + "\"}";
            } else {
                reply(exchange, 404, "text/plain", new byte[0]);
                return;
            }
            reply(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /** The rows of a data file as one JSON object keyed "1", "2", ...; with catId, only the rows of that cat_id. */
    private static String records(String file, String catId) throws IOException {
        List<String> lines = Files.readAllLines(new File(file).toPath(), StandardCharsets.UTF_8);
        String[] fields = lines.get(0).split("\t");
        StringBuilder json = new StringBuilder("{");
        int key = 0;
        for (String line : lines.subList(1, lines.size())) {
            String[] values = line.split("\t");
            Map<String, String> record = new LinkedHashMap<>();
            for (int i = 0; i < fields.length; i++) {
                record.put(fields[i], values[i]);
            }
            if (catId != null && !catId.equals(record.get("cat_id"))) {
                continue;
            }
            json.append(key == 0 ? "" : ",").append(quote(String.valueOf(++key))).append(":{");
            int field = 0;
            for (Map.Entry<String, String> entry : record.entrySet()) {
                json.append(field++ == 0 ? "" : ",").append(quote(entry.getKey())).append(':').append(quote(entry.getValue()));
            }
            json.append('}');
        }
        return json.append('}').toString();
    }

    /** Appends the resume as one line of name=value fields and returns its number. */
    private static synchronized int addResume(Map<String, String> params) throws IOException {
        int id = RESUMES.isFile() ? Files.readAllLines(RESUMES.toPath(), StandardCharsets.UTF_8).size() + 1 : 1;
        StringBuilder line = new StringBuilder();
        for (String field : RESUME_FIELDS) {
            String value = params.containsKey(field) ? params.get(field) : "";
            line.append(field).append('=').append(value.replaceAll("[\t\r\n]", " ")).append('\t');
        }
        RESUMES.getParentFile().mkdirs();
        try (Writer out = new FileWriter(RESUMES, true)) {
            out.write(line.toString().trim() + "\n");
        }
        return id;
    }

    private static Map<String, String> parse(String form) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        if (form != null && !form.isEmpty()) {
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
        return params;
    }

    private static String quote(String value) {
        return '"' + value.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int read; (read = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, read);
        }
        return bytes.toByteArray();
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
