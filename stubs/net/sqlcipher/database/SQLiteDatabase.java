// Stand-in for SQLCipher's SQLiteDatabase: it does no encryption. The real library ships native code
// for Android only, which cannot load on the host JVM, so only getBytes is kept.
package net.sqlcipher.database;

import java.nio.charset.StandardCharsets;

public class SQLiteDatabase {
    public static byte[] getBytes(char[] data) {
        return new String(data).getBytes(StandardCharsets.UTF_8);
    }
}
