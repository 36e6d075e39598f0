/*
 * Stand-in for the app's backend, which cannot be had here: the news, user, comment, collection,
 * deputies, suggestion, duty, file and platform APIs, the river-event REST API and file centre,
 * article and detail pages, images, files and the update package. It is a small local
 * replacement, not the real service. It runs as an HTTP proxy on 127.0.0.1: plain http requests
 * come with absolute URIs, https comes through CONNECT and the TLS is ended here with the
 * self-signed key that build/keystore.sh makes. Every placeholder host is answered by path
 * (see Api). State lives in memory, seeded from standin/seed.json.
 */
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class BackendServer {

    static final String PASSWORD = "standin";

    private final File keyStore;
    private final SSLSocketFactory tls;
    private final ServerSocket server;
    private final ExecutorService pool;
    private final Set<Socket> open = ConcurrentHashMap.newKeySet();
    private final Api api = new Api();

    /** Starts the server on 127.0.0.1; port 0 takes a free port. */
    public static BackendServer start(int port) throws Exception {
        return new BackendServer(port);
    }

    private BackendServer(int port) throws Exception {
        keyStore = new File(System.getProperty("standin.keystore", "target/standin.jks")).getAbsoluteFile();
        KeyStore ks = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(keyStore)) {
            ks.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        tls = context.getSocketFactory();
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin");
            t.setDaemon(true);
            return t;
        });
        pool.execute(this::acceptLoop);
    }

    public int getPort() {
        return server.getLocalPort();
    }

    public void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
        for (Socket s : open) close(s);
        pool.shutdownNow();
    }

    /** Points this JVM's http and https proxies at the server and trusts its key. */
    public void configureJvm() {
        String port = String.valueOf(getPort());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", port);
        System.setProperty("javax.net.ssl.trustStore", keyStore.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "JKS");
    }

    public static void main(String[] args) throws Exception {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8888);
        System.out.println("standin backend listening on 127.0.0.1:" + s.getPort());
        Thread.currentThread().join();
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                open.add(s);
                pool.execute(() -> {
                    try {
                        serve(s, null);
                    } catch (Exception ignored) {
                        // the client went away or sent something unreadable
                    } finally {
                        close(s);
                    }
                });
            } catch (IOException e) {
                // closed by stop()
            }
        }
    }

    private void close(Socket s) {
        open.remove(s);
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }

    /** Serves requests on one connection; tunnelHost is the CONNECT host inside a TLS tunnel. */
    private void serve(Socket s, String tunnelHost) throws IOException {
        s.setSoTimeout(120000);
        InputStream in = new BufferedInputStream(s.getInputStream());
        OutputStream out = new BufferedOutputStream(s.getOutputStream());
        while (true) {
            String line = readLine(in);
            if (line == null) return;
            if (line.isEmpty()) continue;
            String[] rl = line.split(" ");
            Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (String h; (h = readLine(in)) != null && !h.isEmpty(); ) {
                int c = h.indexOf(':');
                headers.put(h.substring(0, c).trim(), h.substring(c + 1).trim());
            }
            // Unlike a forwarding proxy, which opens a connection to the CONNECT host and relays
            // bytes both ways, this answers the tunnel itself. The port named in CONNECT is
            // dropped, and every request inside the tunnel is served by Api under that host name.
            if (rl[0].equals("CONNECT")) {
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(ISO_8859_1));
                out.flush();
                // The client sends nothing before this answer, so no TLS bytes sit in the buffer.
                // Under Robolectric the provider is Conscrypt, hence this plain form of layering.
                String host = rl[1].substring(0, rl[1].lastIndexOf(':'));
                SSLSocket ssl = (SSLSocket) tls.createSocket(s, host, s.getPort(), true);
                ssl.setUseClientMode(false);
                serve(ssl, host);
                return;
            }
            String target = rl[1];
            String host = tunnelHost != null ? tunnelHost : headers.getOrDefault("Host", "localhost");
            int scheme = target.indexOf("://");
            if (scheme > 0) {
                int slash = target.indexOf('/', scheme + 3);
                host = target.substring(scheme + 3, slash < 0 ? target.length() : slash);
                target = slash < 0 ? "/" : target.substring(slash);
            }
            host = host.replaceAll(":\\d+$", "");
            if ("100-continue".equalsIgnoreCase(headers.get("Expect"))) {
                out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(ISO_8859_1));
                out.flush();
            }
            byte[] body = "chunked".equalsIgnoreCase(headers.get("Transfer-Encoding")) ? readChunked(in)
                    : in.readNBytes(Integer.parseInt(headers.getOrDefault("Content-Length", "0")));
            Res res;
            try {
                res = api.handle(new Req(rl[0], host, target, headers.get("Content-Type"), body));
            } catch (Exception e) {
                e.printStackTrace();
                res = new Res(500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(UTF_8));
            }
            System.out.println("[standin] " + rl[0] + " " + (tunnelHost != null ? "https://" : "http://")
                    + host + target + " -> " + res.status());
            boolean close = "close".equalsIgnoreCase(headers.get("Connection"))
                    || "close".equalsIgnoreCase(headers.get("Proxy-Connection")) || "HTTP/1.0".equals(rl[2]);
            // The reason phrase is OK for status 200 and Error for every other status, unlike an
            // HTTP server, which sends the standard phrase for each code, such as Not Found for
            // 404.
            out.write(("HTTP/1.1 " + res.status() + (res.status() == 200 ? " OK" : " Error")
                    + "\r\nContent-Type: " + res.type() + "\r\nContent-Length: " + res.body().length
                    + "\r\nConnection: " + (close ? "close" : "keep-alive") + "\r\n\r\n").getBytes(ISO_8859_1));
            if (!rl[0].equals("HEAD")) out.write(res.body());
            out.flush();
            if (close) return;
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int c; (c = in.read()) != '\n'; ) {
            if (c < 0) return b.size() == 0 ? null : b.toString(ISO_8859_1);
            if (c != '\r') b.write(c);
        }
        return b.toString(ISO_8859_1);
    }

    private static byte[] readChunked(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int n; (n = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0; readLine(in)) {
            b.write(in.readNBytes(n));
        }
        while (!readLine(in).isEmpty()) {
            // trailers
        }
        return b.toByteArray();
    }

    /** One uploaded file: the part's field name, its file name and bytes. */
    record Part(String field, String name, byte[] data) {
    }

    record Res(int status, String type, byte[] body) {
    }

    /** A decoded request: query, form and multipart text fields in p (names case-insensitive). */
    static final class Req {
        final String method, host, path;
        final Map<String, String> p = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        final List<Part> files = new ArrayList<>();
        JsonObject json;

        Req(String method, String host, String target, String type, byte[] body) {
            this.method = method;
            this.host = host;
            int q = target.indexOf('?');
            path = URLDecoder.decode((q < 0 ? target : target.substring(0, q)).replace("+", "%2B"), UTF_8);
            if (q >= 0) form(target.substring(q + 1));
            String t = type == null ? "" : type.toLowerCase();
            if (t.startsWith("application/x-www-form-urlencoded")) {
                form(new String(body, UTF_8));
            } else if (t.startsWith("multipart/")) {
                Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
                if (m.find()) multipart(body, ("--" + m.group(1)).getBytes(ISO_8859_1));
            } else if (t.contains("json") && body.length > 0) {
                json = JsonParser.parseString(new String(body, UTF_8)).getAsJsonObject();
            }
        }

        private void form(String s) {
            for (String kv : s.split("&")) {
                if (kv.isEmpty()) continue;
                int e = kv.indexOf('=');
                p.put(URLDecoder.decode(e < 0 ? kv : kv.substring(0, e), UTF_8),
                        e < 0 ? "" : URLDecoder.decode(kv.substring(e + 1), UTF_8));
            }
        }

        private void multipart(byte[] body, byte[] delim) {
            int pos = indexOf(body, delim, 0);
            while (pos >= 0 && pos + delim.length + 1 < body.length && body[pos + delim.length] != '-') {
                int start = pos + delim.length + 2;
                int next = indexOf(body, delim, start);
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(ISO_8859_1), start);
                if (next < 0 || headEnd < 0) return;
                String head = new String(body, start, headEnd - start, UTF_8);
                byte[] data = Arrays.copyOfRange(body, headEnd + 4, next - 2);
                String name = attr(head, "name"), file = attr(head, "filename");
                if (file != null) files.add(new Part(name, file, data));
                else p.put(name, new String(data, UTF_8));
                pos = next;
            }
        }

        private static String attr(String head, String key) {
            Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] a, byte[] b, int from) {
            outer:
            for (int i = from; i <= a.length - b.length; i++) {
                for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
                return i;
            }
            return -1;
        }
    }
}
