package app.util2;

import android.net.Uri;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Helps build request URLs: one method adds a query parameter only when the value is non-null, and
 * the other joins a map into an encoded query string.
 */
public final class UrlUtils {
    public static void appendParam(Uri.Builder builder, String str, Object obj) {
        // Null values are skipped, so the parameter is left out rather than sent empty.
        if (obj != null && obj.toString() != null) {
            builder.appendQueryParameter(str, obj.toString());
        }
    }

    /**
     * Keys are appended raw, and only values are form-encoded as UTF-8. Example: {scope: "openid
     * profile"} gives "scope=openid+profile". Pairs follow HashMap iteration order, and an empty
     * map yields "".
     */
    public static String buildQuery(HashMap map) {
        ArrayList arrayList = new ArrayList();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            StringBuilder sb = new StringBuilder();
            sb.append((String) entry.getKey());
            sb.append("=");
            String str = (String) entry.getValue();
            try {
                str = URLEncoder.encode(str, "utf-8");
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException("Unable to encode using UTF-8");
            }
            sb.append(str);
            arrayList.add(sb.toString());
        }
        return TextUtils.join("&", arrayList);
    }
}
