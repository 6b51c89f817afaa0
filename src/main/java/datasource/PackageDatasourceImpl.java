/*
 * Wraps PackageManager and its PackageInstaller to look up, install and uninstall packages, and to
 * abandon install sessions. Install creates a full-install session, streams the file into it with
 * copyToSession, and commits with a broadcast PendingIntent whose request code is the session id.
 * Uninstall likewise asks for a broadcast when it finishes. Both carry the package name in the
 * "app_uid" extra, so results arrive later at the receiver registered for those actions. Each
 * operation catches throwables into a Kotlin Result failure, which findPackage maps to null,
 * installPackage to a logged null, and uninstallPackage to a rethrown runtime exception.
 */
package datasource;

import kotlin.ResultKt;
import kotlin.io.CloseableKt;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.util.Log;

import app.datasource.PackageDatasource;

import kotlin.Result;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class PackageDatasourceImpl implements PackageDatasource {
    public final Context context;
    public final PackageManager packageManager;

    public PackageDatasourceImpl(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        PackageManager packageManager = context.getPackageManager();
        Intrinsics.checkNotNullExpressionValue(packageManager, "context.packageManager");
        this.packageManager = packageManager;
    }

    /**
     * Copies the whole file into a session entry named "package" from offset 0, with -1 meaning
     * unknown length, 16 KiB per read. closeFinally closes each stream, and if closing fails after
     * an earlier throwable it attaches that failure to the original instead of hiding it.
     */
    public static void copyToSession(File file, PackageInstaller.Session session) throws IOException {
        OutputStream out = session.openWrite("package", 0L, -1L);
        Throwable outCause = null;
        try {
            // The file is opened inside the outer try, so the session stream is still closed when
            // the file cannot be opened.
            FileInputStream input = new FileInputStream(file);
            Throwable inputCause = null;
            try {
                byte[] buffer = new byte[16384];
                while (true) {
                    int read = input.read(buffer);
                    // read returns -1 only at end of file, so the loop copies until then; for a
                    // 40000-byte file that is reads of 16384, 16384 and 7232 bytes.
                    if (read < 0) {
                        break;
                    }
                    out.write(buffer, 0, read);
                }
            } catch (Throwable e) {
                inputCause = e;
                throw e;
            } finally {
                CloseableKt.closeFinally(input, inputCause);
            }
        } catch (Throwable e) {
            outCause = e;
            throw e;
        } finally {
            CloseableKt.closeFinally(out, outCause);
        }
    }

    @Override
    public Object findPackage(String packUID) {
        Object result;
        // MATCH_UNINSTALLED_PACKAGES also lists packages removed but with data kept, so a match
        // does not prove the app is currently installed.
        Iterable installedPackages = this.packageManager.getInstalledPackages(PackageManager.MATCH_UNINSTALLED_PACKAGES);
        Intrinsics.checkNotNullExpressionValue(installedPackages, "pm.getInstalledPackages(\u2026TCH_UNINSTALLED_PACKAGES)");
        try {
            Iterator iterator = installedPackages.iterator();
            Object element;
            // Linear scan for the first PackageInfo whose packageName equals packUID; running off
            // the end throws NoSuchElementException, which the catch turns into a failure.
            do {
                if (!iterator.hasNext()) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                element = iterator.next();
            } while (!Intrinsics.areEqual(((PackageInfo) element).packageName, packUID));
            result = (PackageInfo) element;
        } catch (Throwable th) {
            // Any throwable, including no match, becomes a failed Result, which is
            // then returned as null.
            result = ResultKt.createFailure(th);
        }
        // The result is either the matching PackageInfo or null, typed as Object.
        return result instanceof Result.Failure ? null : result;
    }

    @Override
    public Unit uninstallPackage(String packageName) {
        Object result;
        try {
            PackageInstaller packageInstaller = this.packageManager.getPackageInstaller();
            Intrinsics.checkNotNullExpressionValue(packageInstaller, "pm.packageInstaller");
            Intent intent = new Intent("ru.valvomex.byodagent.PACKAGE_REMOVED");
            // The package name travels in "app_uid" so the receiver for this action, which uses
            // installFilter in AppModule, can tell which package the result is for.
            intent.putExtra("app_uid", packageName);
            packageInstaller.uninstall(packageName, PendingIntent.getBroadcast(this.context, 0, intent, PendingIntent.FLAG_MUTABLE).getIntentSender());
            result = Unit.INSTANCE;
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        // IOException is wrapped in RuntimeException and runtime exceptions are rethrown as they
        // are; any other throwable falls through and Unit is returned.
        Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
        if (error != null) {
            if (error instanceof IOException) {
                throw new RuntimeException("Couldn't uninstall package", error);
            }
            if (error instanceof RuntimeException) {
                throw (RuntimeException) error;
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public Unit abandonStaleSession(int sessionId) {
        // getSessionInfo returns null for an unknown or finished session id, and then nothing is
        // abandoned.
        PackageInstaller.SessionInfo siceSession = this.context.getPackageManager().getPackageInstaller().getSessionInfo(sessionId);
        // Logged at error level, printing "null" when there is no session.
        Log.e("SESSION_INFO", String.valueOf(siceSession));
        if (siceSession != null) {
            float progress = siceSession.getProgress();
            // Only sessions below 90% progress are abandoned
            if (progress < 0.9f) {
                this.context.getPackageManager().getPackageInstaller().abandonSession(sessionId);
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public Integer installPackage(String packageName, File file) {
        Integer installedSession = null;
        Integer createdSession = null;
        Object result;
        try {
            PackageInstaller packageInstaller = this.packageManager.getPackageInstaller();
            Intrinsics.checkNotNullExpressionValue(packageInstaller, "pm.packageInstaller");
            PackageInstaller.SessionParams params = new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL);
            params.setAppPackageName(packageName);
            int sessionId = packageInstaller.createSession(params);
            PackageInstaller.Session session = packageInstaller.openSession(sessionId);
            Intrinsics.checkNotNullExpressionValue(session, "packageInstaller.openSession(sessionId)");
            copyToSession(file, session);
            Intent intent = new Intent("ru.valvomex.byodagent.PACKAGE_INSTALLED");
            intent.putExtra("app_uid", packageName);
            // Using the session id as request code gives each install its own PendingIntent;
            // sessions 12 and 13, for example, get distinct senders.
            IntentSender intentSender = PendingIntent.getBroadcast(this.context, sessionId, intent, PendingIntent.FLAG_MUTABLE)
                    .getIntentSender();
            Intrinsics.checkNotNullExpressionValue(intentSender, "pendingIntent.intentSender");
            session.commit(intentSender);
            // Only the local handle is closed here; the committed install continues in the system
            // and reports through the broadcast.
            session.close();
            // Set only after the copy, commit and close all succeed, so any earlier throwable
            // leaves the returned id null.
            createdSession = sessionId;
            result = Unit.INSTANCE;
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        // Every failure path returns null: IOException is logged with a prefix, RuntimeException
        // logs its message ("null" if absent), and other throwables return with no log.
        Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
        if (error != null) {
            String message;
            if (error instanceof IOException) {
                message = "Couldn't install package : " + error.getMessage();
            } else {
                if (!(error instanceof RuntimeException)) {
                    return installedSession;
                }
                message = String.valueOf(error.getMessage());
            }
            Log.e("PackageDatasourceImpl", message);
        } else {
            installedSession = createdSession;
        }
        return installedSession;
    }
}
