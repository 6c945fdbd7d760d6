package com.eltatia.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in of the app's own server, which can't be had here: answers the app's HTTPS calls to
 * https://api.fieldsales.example/api/... (URLConstants.BASE_URL), its files under
 * https://api.fieldsales.example/ (logoUrl), and the payment gateway's order call
 * (https://api.razorpay.com/v1/orders), from its own store (Store, seeded from
 * stubs/server/seed.json). It listens on 127.0.0.1:443 with the certificate that
 * build/stub-cert.sh makes in target/stub/; the client JVM is pointed at it with
 * -Djdk.net.hosts.file=target/stub/hosts and the trust store target/stub/trust.p12.
 *
 * Paths are matched without regard to case, with repeated slashes collapsed and a trailing slash
 * dropped; path segments after a known endpoint reach it as Call.tail.
 */
public class StubServer {
    /** What an endpoint does with a call: a JsonElement is sent as JSON, a String as text. */
    interface Endpoint {
        Object answer(Call call) throws Exception;
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static StubServer running;

    final Store store;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final HttpsServer https;
    private final ExecutorService executor;

    /** The stand-in started by another class loader (a Robolectric sandbox) that this one stands for. */
    private final Object other;

    private StubServer(Object other) {
        this.other = other;
        this.store = null;
        this.https = null;
        this.executor = null;
    }

    private StubServer(Store store, HttpsServer https, ExecutorService executor) {
        this.other = null;
        this.store = store;
        this.https = https;
        this.executor = executor;
        StartEndpoints.register(this);
        AreaEndpoints.register(this);
        OrderEndpoints.register(this);
        ActivityEndpoints.register(this);
        ClientEndpoints.register(this);
        ReportEndpoints.register(this);
    }

    void on(String path, Endpoint endpoint) {
        endpoints.put(normalize(path), endpoint);
    }

    /** Starts the stand-in on 127.0.0.1:443 (once: a second call while it runs returns it). */
    public static synchronized StubServer start() throws Exception {
        if (running != null) {
            return running;
        }
        Object started = System.getProperties().get(StubServer.class.getName());
        if (started != null) {
            // started under another class loader in this JVM: the same server, reached through it
            running = new StubServer(started);
            return running;
        }
        File base = new File(System.getProperty("stubserver.base", "."));
        File keystore = new File(base, "target/stub/server.p12");
        if (!keystore.isFile()) {
            Process p = new ProcessBuilder("bash", "build/stub-cert.sh").directory(base).inheritIO().start();
            if (p.waitFor() != 0 || !keystore.isFile()) {
                throw new IllegalStateException("build/stub-cert.sh did not make " + keystore);
            }
        }
        String seed = System.getProperty("stubserver.seed", new File(base, "stubs/server/seed.json").getPath());
        String save = System.getProperty("stubserver.save", "");
        Store store = new Store(new File(seed), save.isEmpty() ? null : new File(save));

        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            ks.load(in, "stubserver".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "stubserver".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        warmUpTls(ssl);

        int port = Integer.getInteger("stubserver.port", 443);
        HttpsServer https;
        try {
            https = HttpsServer.create(new InetSocketAddress(InetAddress.getByAddress(new byte[]{127, 0, 0, 1}), port), 64);
        } catch (BindException e) {
            throw new IllegalStateException("port " + port + " is taken (another stand-in running?)", e);
        }
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        ExecutorService executor = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        StubServer server = new StubServer(store, https, executor);
        https.createContext("/", server::handle);
        https.setExecutor(executor);
        https.start();
        running = server;
        System.getProperties().put(StubServer.class.getName(), server);
        return server;
    }

    /**
     * The JDK's TLS reads its elliptic-curve groups once, from the first provider offering them.
     * Inside a Robolectric sandbox that is Conscrypt, which the JDK can't use for them (its
     * server then fails every handshake), so they are read here with Conscrypt set aside.
     */
    private static void warmUpTls(SSLContext ssl) {
        java.security.Provider[] providers = java.security.Security.getProviders();
        Map<Integer, java.security.Provider> aside = new java.util.TreeMap<>();
        for (int i = 0; i < providers.length; i++) {
            if (providers[i].getClass().getName().startsWith("org.conscrypt.")) {
                aside.put(i + 1, providers[i]);
                java.security.Security.removeProvider(providers[i].getName());
            }
        }
        try {
            ssl.createSSLEngine();
        } finally {
            aside.forEach((position, provider) -> java.security.Security.insertProviderAt(provider, position));
        }
    }

    public void stop() {
        synchronized (StubServer.class) {
            if (running == this) {
                running = null;
            }
            if (other != null) {
                return;
            }
            System.getProperties().remove(StubServer.class.getName());
            https.stop(0);
            executor.shutdownNow();
        }
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stubserver: listening on 127.0.0.1:" + Integer.getInteger("stubserver.port", 443));
        Thread.currentThread().join();
    }

    /** The text of the last SMS the app had sent to this mobile number (the OTP), or null. */
    public String lastMessageTo(String mobile) {
        if (other != null) {
            try {
                return (String) other.getClass().getMethod("lastMessageTo", String.class).invoke(other, mobile);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        List<JsonObject> sent = store.where("SentSMS", "Mobile", mobile);
        return sent.isEmpty() ? null : Store.s(sent.get(sent.size() - 1), "Message");
    }

    /** The last row kept in a table (what the app last posted there) as JSON text, or null. */
    public String lastKept(String table) {
        if (other != null) {
            try {
                return (String) other.getClass().getMethod("lastKept", String.class).invoke(other, table);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        synchronized (store) {
            List<JsonObject> rows = store.rows(table);
            return rows.isEmpty() ? null : GSON.toJson(rows.get(rows.size() - 1));
        }
    }

    static String normalize(String path) {
        String p = path.replaceAll("/+", "/").toLowerCase(Locale.ROOT);
        p = p.replaceAll("^/", "").replaceAll("/$", "");
        return p.startsWith("api/") ? p.substring(4) : p;
    }

    private void handle(HttpExchange ex) {
        try {
            String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).toLowerCase(Locale.ROOT).replaceAll(":\\d+$", "");
            String rawPath = ex.getRequestURI().getRawPath().replaceAll("/+", "/");
            String body = readBody(ex);
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (host.equals("api.razorpay.com")) {
                Call call = new Call(store, ex.getRequestMethod(), rawPath.replaceAll("^/|/$", ""), ex.getRequestURI().getRawQuery(),
                        ex.getRequestHeaders().getFirst("Content-Type"), body, auth);
                send(ex, 200, AreaEndpoints.razorpay(call));
                return;
            }
            if (host.equals("planogram.example")) {
                Call call = new Call(store, ex.getRequestMethod(), rawPath.replaceAll("^/|/$", ""), ex.getRequestURI().getRawQuery(),
                        ex.getRequestHeaders().getFirst("Content-Type"), body, auth);
                Object answer = planogram(call);
                send(ex, answer instanceof Status ? ((Status) answer).code : 200, answer instanceof Status ? ((Status) answer).body : answer);
                return;
            }
            if (!rawPath.toLowerCase(Locale.ROOT).startsWith("/api/")) {
                sendFile(ex, rawPath);
                return;
            }
            String path = java.net.URLDecoder.decode(rawPath.substring(5), StandardCharsets.UTF_8).replaceAll("^/|/$", "");
            String[] parts = path.split("/");
            Endpoint endpoint = null;
            String tail = "";
            for (int n = parts.length; n > 0 && endpoint == null; n--) {
                endpoint = endpoints.get(normalize(String.join("/", java.util.Arrays.copyOfRange(parts, 0, n))));
                if (endpoint != null) {
                    tail = String.join("/", java.util.Arrays.copyOfRange(parts, n, parts.length));
                    path = String.join("/", java.util.Arrays.copyOfRange(parts, 0, n));
                }
            }
            if (endpoint == null) {
                send(ex, 404, Store.obj("Message", "No HTTP resource was found that matches the request URI '" + ex.getRequestURI() + "'."));
                return;
            }
            Call call = new Call(store, ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(),
                    ex.getRequestHeaders().getFirst("Content-Type"), body, auth);
            call.tail = tail;
            Object answer;
            synchronized (store) {
                answer = endpoint.answer(call);
            }
            send(ex, answer instanceof Status ? ((Status) answer).code : 200, answer instanceof Status ? ((Status) answer).body : answer);
        } catch (Throwable t) {
            t.printStackTrace();
            try {
                send(ex, 500, Store.obj("Message", "An error has occurred.", "ExceptionMessage", String.valueOf(t)));
            } catch (Exception ignored) {
                // the client went away
            }
        } finally {
            ex.close();
        }
    }

    /**
     * A plain stand-in for the image-recognition service (POST
     * https://planogram.example/Prod/skuplanogram, from CRMAqueryWay.checkImageValidation with
     * {"body": {"choice", "image"}}): it recognizes nothing and answers {"image": body.image}, the
     * posted picture unannotated.
     */
    static Object planogram(Call c) {
        if (!c.method.equalsIgnoreCase("POST") || !c.path.equalsIgnoreCase("Prod/skuplanogram")) {
            return new Status(404, Store.obj("message", "Not Found"));
        }
        JsonElement posted = Store.get(c.body(), "body");
        return Store.obj("image", posted != null && posted.isJsonObject() ? Store.s(posted.getAsJsonObject(), "image") : "");
    }

    /** An answer with an HTTP status other than 200. */
    static class Status {
        final int code;
        final Object body;

        Status(int code, Object body) {
            this.code = code;
            this.body = body;
        }
    }

    private static String readBody(HttpExchange ex) throws Exception {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            in.transferTo(buf);
        }
        return buf.toString(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int code, Object answer) throws Exception {
        byte[] bytes;
        if (answer instanceof JsonElement) {
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            bytes = GSON.toJson((JsonElement) answer).getBytes(StandardCharsets.UTF_8);
        } else {
            ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            bytes = String.valueOf(answer).getBytes(StandardCharsets.UTF_8);
        }
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    /** Files kept by the upload endpoints (table File), served by their name under any folder. */
    private void sendFile(HttpExchange ex, String rawPath) throws Exception {
        String name = java.net.URLDecoder.decode(rawPath.substring(rawPath.lastIndexOf('/') + 1), StandardCharsets.UTF_8);
        JsonObject file;
        synchronized (store) {
            file = store.first("File", "File_Name", name);
        }
        if (file == null) {
            send(ex, 404, "");
            return;
        }
        byte[] bytes = Base64.getMimeDecoder().decode(Store.s(file, "Content"));
        String lower = name.toLowerCase(Locale.ROOT);
        ex.getResponseHeaders().set("Content-Type", lower.endsWith(".pdf") ? "application/pdf"
                : lower.endsWith(".png") ? "image/png" : lower.endsWith(".mp4") ? "video/mp4" : "image/jpeg");
        ex.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }
}
