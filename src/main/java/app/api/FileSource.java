/*
 * Declares two suspending File lookups, the second keyed by an application uid string.
 */
package app.api;

import kotlin.coroutines.Continuation;

import java.io.File;

public interface FileSource {
    Object getFile(Continuation<? super File> continuation);
    Object getFileFor(String appUid, Continuation<? super File> continuation);
}
