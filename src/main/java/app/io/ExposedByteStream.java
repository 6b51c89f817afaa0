package app.io;

import java.io.ByteArrayOutputStream;

import kotlin.jvm.internal.Intrinsics;

public final class ExposedByteStream extends ByteArrayOutputStream {
    public ExposedByteStream() {
        super(8193);
    }

    // Custom method to get the internal buffer without copying
    public final byte[] getBuffer() {
        // Only the first size() bytes are written data; a later write may replace this array.
        byte[] buffer = this.buf;
        Intrinsics.checkNotNullExpressionValue(buffer, "buf");
        return buffer;
    }
}
