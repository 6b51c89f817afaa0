package a2;

import java.io.Closeable;

import kotlin.ResultKt;
import kotlin.io.CloseableKt;

/**
 * R8-merged helpers; only the members the code calls, each handing on to its library function.
 */
public final class CoroutineUtils {
    /** ResultKt.createFailure: the failed kotlin.Result value for the throwable. */
    public static Object failure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    /** CloseableKt.closeFinally: closes after a use block, keeping the block's throwable first. */
    public static void closeFinally(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
