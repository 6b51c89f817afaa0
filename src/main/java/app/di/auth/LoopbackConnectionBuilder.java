package app.di.auth;

import android.net.Uri;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import net.openid.appauth.connectivity.ConnectionBuilder;
import net.openid.appauth.connectivity.DefaultConnectionBuilder;

/**
 * AppAuth's connections when the byod.sso.url setting points the app at a sign-in service on this
 * machine: plain http is allowed for the loopback host only; everything else goes through AppAuth's
 * default builder, which takes https only.
 */
public final class LoopbackConnectionBuilder implements ConnectionBuilder {
    public static final LoopbackConnectionBuilder INSTANCE = new LoopbackConnectionBuilder();

    private LoopbackConnectionBuilder() {
    }

    @Override
    public HttpURLConnection openConnection(Uri uri) throws IOException {
        String host = uri.getHost();
        if (!"http".equals(uri.getScheme()) || !("127.0.0.1".equals(host) || "localhost".equals(host))) {
            return DefaultConnectionBuilder.INSTANCE.openConnection(uri);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(10000);
        connection.setInstanceFollowRedirects(false);
        return connection;
    }
}
