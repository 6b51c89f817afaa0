// Stand-in for the Keycloak realm the agent signs in with through AppAuth: a plain OpenID Connect
// provider over HTTP on 127.0.0.1, a free port. Discovery document, an authorization endpoint that
// redirects straight back to the app's redirect URI with a code, and a token endpoint for the
// authorization-code (with PKCE) and refresh grants. Tokens are opaque random strings.
package sso;

import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class SignInServer implements AutoCloseable {
    private static final String REALM = "/byod";

    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    /** Authorization code -> the PKCE challenge it was issued for. */
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Set<String> accessTokens = ConcurrentHashMap.newKeySet();
    private final Set<String> refreshTokens = ConcurrentHashMap.newKeySet();
    private final List<String> grants = Collections.synchronizedList(new ArrayList<>());
    /** The lifetime given to new access tokens, in seconds. */
    public volatile int expiresIn = 300;

    public SignInServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(REALM + "/.well-known/openid-configuration", this::discovery);
        server.createContext(REALM + "/auth", this::authorize);
        server.createContext(REALM + "/token", this::token);
        server.start();
    }

    /** The issuer to hand the app (its byod.sso.url setting). */
    public String issuer() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + REALM;
    }

    /** Whether an access token was issued here and not revoked since. */
    public boolean isValid(String accessToken) {
        return accessTokens.contains(accessToken);
    }

    /** Revokes every access token, as a sign-out on the server side does. */
    public void revokeAccessTokens() {
        accessTokens.clear();
    }

    /** The grant types of the token requests received, in order. */
    public List<String> grants() {
        synchronized (grants) {
            return new ArrayList<>(grants);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void discovery(HttpExchange exchange) throws IOException {
        Map<String, Object> document = new HashMap<>();
        document.put("issuer", issuer());
        document.put("authorization_endpoint", issuer() + "/auth");
        document.put("token_endpoint", issuer() + "/token");
        // The discovery document names a /certs key set, but no context serves it, so a request
        // there gets 404, whereas Keycloak publishes the realm's signing keys at its certs
        // endpoint.
        document.put("jwks_uri", issuer() + "/certs");
        document.put("response_types_supported", List.of("code"));
        document.put("subject_types_supported", List.of("public"));
        document.put("id_token_signing_alg_values_supported", List.of("RS256"));
        respond(exchange, 200, document);
    }

    private void authorize(HttpExchange exchange) throws IOException {
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        String code = token();
        codes.put(code, query.getOrDefault("code_challenge", ""));
        // The redirect_uri is used as given, with no check against a registered client, which
        // Keycloak performs before redirecting.
        String location = query.get("redirect_uri") + "?code=" + code + "&state=" + query.get("state");
        exchange.getResponseHeaders().set("Location", location);
        exchange.sendResponseHeaders(302, -1);
        exchange.close();
    }

    private void token(HttpExchange exchange) throws IOException {
        Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String grant = form.get("grant_type");
        grants.add(grant);
        boolean known;
        if ("authorization_code".equals(grant)) {
            String challenge = codes.remove(form.getOrDefault("code", ""));
            known = challenge != null && challenge.equals(s256(form.getOrDefault("code_verifier", "")));
        } else {
            // Each refresh token works only once, as it is removed on use; Keycloak by default
            // accepts a refresh token again unless refresh-token revocation is turned on.
            known = "refresh_token".equals(grant) && refreshTokens.remove(form.getOrDefault("refresh_token", ""));
        }
        if (!known) {
            respond(exchange, 400, Map.of("error", "invalid_grant"));
            return;
        }
        String accessToken = token();
        String refreshToken = token();
        accessTokens.add(accessToken);
        refreshTokens.add(refreshToken);
        // No id_token is returned, unlike Keycloak, which adds one when the openid scope was
        // requested.
        respond(exchange, 200, Map.of("access_token", accessToken, "token_type", "Bearer",
                "expires_in", expiresIn, "refresh_token", refreshToken));
    }

    private String token() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static String s256(String verifier) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(digest);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> form(String text) {
        Map<String, String> values = new HashMap<>();
        if (text != null) {
            for (String pair : text.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    values.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return values;
    }

    private static void respond(HttpExchange exchange, int code, Object json) throws IOException {
        byte[] body = new Moshi.Builder().build().adapter(Object.class).toJson(json).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
