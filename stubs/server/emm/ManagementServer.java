// Stand-in for the management (EMM) server the agent talks to through Retrofit: plain HTTP on
// 127.0.0.1, a free port. It serves the paths app.network's API interfaces declare from data.json,
// keeps what the app sends (readable through received()), signs the client certificate requests
// with a CA made at start, and serves a small generated file as the APK of each application data.json
// lists (in two halves a moment apart, as a slow download; 404 for any other application).
package emm;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.spongycastle.asn1.x500.X500Name;
import org.spongycastle.asn1.x509.BasicConstraints;
import org.spongycastle.asn1.x509.Extension;
import org.spongycastle.cert.jcajce.JcaX509CertificateConverter;
import org.spongycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.spongycastle.openssl.PEMParser;
import org.spongycastle.openssl.jcajce.JcaPEMWriter;
import org.spongycastle.operator.jcajce.JcaContentSignerBuilder;
import org.spongycastle.pkcs.PKCS10CertificationRequest;
import org.spongycastle.pkcs.jcajce.JcaPKCS10CertificationRequest;

public final class ManagementServer implements AutoCloseable {
    /** The API root the app's Retrofit base URL names. */
    public static final String ROOT = "/byod/emm/mobile/api/rest/version/1/";

    /** One request as the server received it. */
    public record Received(String method, String path, String query, Map<String, List<String>> headers, byte[] body) {
        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    private static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class);

    private final Map<String, Object> data;
    private final Predicate<String> tokenCheck;
    private final List<Received> received = Collections.synchronizedList(new ArrayList<>());
    private final KeyPair caKeys;
    private final X509Certificate caCertificate;
    private final HttpServer server;
    private final java.util.Set<String> failing = java.util.concurrent.ConcurrentHashMap.newKeySet();
    private volatile boolean withoutLength;

    /** Serves data.json beside this file; every call must carry a bearer token tokenCheck accepts. */
    public ManagementServer(Predicate<String> tokenCheck) throws Exception {
        this(Path.of("stubs/server/emm/data.json"), tokenCheck);
    }

    @SuppressWarnings("unchecked")
    public ManagementServer(Path dataFile, Predicate<String> tokenCheck) throws Exception {
        this.data = (Map<String, Object>) JSON.fromJson(Files.readString(dataFile));
        this.tokenCheck = tokenCheck;
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        caKeys = generator.generateKeyPair();
        X500Name ca = new X500Name("C=VA, O=MyVPS, CN=Stand-in CA");
        caCertificate = sign(ca, caKeys.getPublic(), true);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(ROOT, this::handle);
        server.start();
    }

    /** The base URL to hand the app (its byod.emm.url setting). */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + ROOT;
    }

    public List<Received> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /** Replaces one part of data.json (e.g. "devicePolicy") with the given JSON, as an administrator would. */
    public void put(String key, String json) throws IOException {
        data.put(key, JSON.fromJson(json));
    }

    /** From now on the path (as answer() names it, e.g. "authenticate") fails with 500, as a broken server would. */
    public void fail(String path) {
        failing.add(path);
    }

    /** From now on the APKs come without a Content-Length (chunked), as a streaming server sends them. */
    public void sendWithoutLength() {
        withoutLength = true;
    }

    public X509Certificate caCertificate() {
        return caCertificate;
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(ROOT.length());
        byte[] body = exchange.getRequestBody().readAllBytes();
        received.add(new Received(exchange.getRequestMethod(), path, exchange.getRequestURI().getQuery(),
                exchange.getRequestHeaders(), body));
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization == null || !authorization.startsWith("Bearer ")
                || !tokenCheck.test(authorization.substring("Bearer ".length()))) {
            respond(exchange, 401, null);
            return;
        }
        try {
            if (path.endsWith("application/download")) {
                streamInHalves(exchange, apk(exchange.getRequestURI().getQuery()));
                return;
            }
            respond(exchange, 200, answer(exchange.getRequestMethod(), path, exchange.getRequestURI().getQuery(), body));
        } catch (IllegalArgumentException e) {
            respond(exchange, 404, null);
        } catch (Exception e) {
            respond(exchange, 500, null);
        }
    }

    /** What a path returns: data.json's part for reads, nothing for what the app sends. */
    private byte[] answer(String method, String path, String query, byte[] body) throws Exception {
        if (path.startsWith("device/")) {
            path = path.substring(path.indexOf('/', "device/".length()) + 1);
        }
        if (failing.contains(path)) {
            throw new IllegalStateException("failing: " + path);
        }
        switch (method + " " + path) {
            case "POST authenticate": return json(data.get("user"));
            case "GET applications": return json(data.get("applications"));
            case "GET applicationPolicies": return json(data.get("applicationPolicies"));
            case "GET policy": return json(Map.of("policy", data.get("devicePolicy")));
            case "GET commands": return json(data.get("commands"));
            case "GET certificate/ca": return pem(caCertificate);
            case "POST certificate/certificate": return signRequest((String) JSON.fromJson(new String(body, StandardCharsets.UTF_8)));
            default:
                if (method.equals("POST")) {
                    return new byte[0];
                }
                throw new IllegalArgumentException(path);
        }
    }

    private static byte[] json(Object value) {
        return JSON.toJson(value).getBytes(StandardCharsets.UTF_8);
    }

    /** A small zip standing for the APK of the application version the query names. */
    @SuppressWarnings("unchecked")
    private byte[] apk(String query) throws IOException {
        String appUid = query == null ? "" : query.replaceAll("(^|.*&)appUid=([^&]*).*", "$2");
        if (((List<Map<String, Object>>) data.get("applications")).stream().noneMatch(app -> appUid.equals(app.get("appUid")))) {
            throw new IllegalArgumentException(appUid);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(("stand-in APK for " + query).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    /** The client certificate for a PEM certificate request, signed by the stand-in CA. */
    private byte[] signRequest(String csrPem) throws Exception {
        try (PEMParser parser = new PEMParser(new StringReader(csrPem))) {
            JcaPKCS10CertificationRequest request = new JcaPKCS10CertificationRequest((PKCS10CertificationRequest) parser.readObject());
            return pem(sign(request.getSubject(), request.getPublicKey(), false));
        }
    }

    private X509Certificate sign(X500Name subject, java.security.PublicKey key, boolean ca) throws Exception {
        long now = System.currentTimeMillis();
        X500Name issuer = caCertificate == null ? subject : X500Name.getInstance(caCertificate.getSubjectX500Principal().getEncoded());
        JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(issuer, BigInteger.valueOf(now),
                new Date(now - 60_000), new Date(now + 365L * 24 * 3600 * 1000), subject, key);
        builder.addExtension(Extension.basicConstraints, true, new BasicConstraints(ca));
        return new JcaX509CertificateConverter().getCertificate(
                builder.build(new JcaContentSignerBuilder("SHA256withRSA").build(caKeys.getPrivate())));
    }

    private static byte[] pem(X509Certificate certificate) throws IOException {
        StringWriter text = new StringWriter();
        try (JcaPEMWriter writer = new JcaPEMWriter(text)) {
            writer.writeObject(certificate);
        }
        return text.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** The body with its length, half of it first and the rest 300 ms later. */
    private void streamInHalves(HttpExchange exchange, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(200, withoutLength ? 0 : body.length);
        exchange.getResponseBody().write(body, 0, body.length / 2);
        exchange.getResponseBody().flush();
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        exchange.getResponseBody().write(body, body.length / 2, body.length - body.length / 2);
        exchange.close();
    }

    private static void respond(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, body == null || body.length == 0 ? -1 : body.length);
        if (body != null && body.length > 0) {
            exchange.getResponseBody().write(body);
        }
        exchange.close();
    }
}
