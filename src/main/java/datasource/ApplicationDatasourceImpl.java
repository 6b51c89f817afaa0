/*
 * Adapts the application context into an ApplicationDatasource that logs activity lifecycle events
 * and opens raw resources. It keeps the application-level context, never the one it is given.
 * Every lifecycle callback checks that its arguments are non-null, then writes one info line with
 * the activity's class name, and keeps no state. openRawResource reads through the stored
 * context's resources and turns any failure into a logged error and a null stream.
 */
package datasource;

import kotlinx.coroutines.CoroutineScopeKt;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import app.datasource.ApplicationDatasource;

import kotlin.LazyKt;

import java.io.InputStream;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ApplicationDatasourceImpl implements ApplicationDatasource {
    /**
     * Holds getApplicationContext() rather than the passed context, so an Activity handed to the
     * constructor is not kept reachable by this object.
     */
    public final Context context;

    public ApplicationDatasourceImpl(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Context appContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(appContext, "context.applicationContext");
        this.context = appContext;
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
        // The package name is read only to assert that it is non-null, and the value is discarded.
        Intrinsics.checkNotNullExpressionValue(this.context.getPackageName(), "applicationContext.packageName");
        // The lazy package manager holder is created but not kept
        LazyKt.lazy(new PackageManagerProvider());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Each callback below follows this pattern: a null activity throws before logging,
        // otherwise the line reads like "onActivityStarted: com.example.MainActivity" under the
        // class-name tag.
        Log.i("ApplicationDatasourceImpl", "onActivityCreated: " + activity.getClass().getName());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Log.i("ApplicationDatasourceImpl", "onActivityStarted: " + activity.getClass().getName());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Log.i("ApplicationDatasourceImpl", "onActivityResumed: " + activity.getClass().getName());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Log.i("ApplicationDatasourceImpl", "onActivityPaused: " + activity.getClass().getName());
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Log.i("ApplicationDatasourceImpl", "onActivityStopped: " + activity.getClass().getName());
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // outState is also required to be non-null, so a null Bundle throws before the log line is
        // written.
        Intrinsics.checkNotNullParameter(outState, "outState");
        Log.i("ApplicationDatasourceImpl", "onActivitySaveInstanceState: " + activity.getClass().getName());
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Log.i("ApplicationDatasourceImpl", "onActivityDestroyed: " + activity.getClass().getName());
    }

    @Override
    public Context getContext() {
        return this.context;
    }

    @Override
    public InputStream openRawResource(int resId) {
        // Starts as null so that a failed open returns null instead of throwing, and callers must
        // check for it.
        InputStream inputStream = null;
        try {
            Context context = this.context;
            Intrinsics.checkNotNullParameter(context, "<this>");
            inputStream = context.getResources().openRawResource(resId);
            Intrinsics.checkNotNullExpressionValue(inputStream, "this.resources.openRawResource(id)");
        } catch (Exception e) {
            // Any exception, such as Resources.NotFoundException for an unknown resource id, is
            // logged here and swallowed.
            Log.e("ApplicationDatasourceImpl", "Exception while trying", e);
        }
        return inputStream;
    }

    /**
     * Lazy initializer that returns the outer instance's package manager when first read; as an
     * inner class it holds a reference to that instance.
     */
    final class PackageManagerProvider extends Lambda implements Function0 {
        PackageManagerProvider() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return ApplicationDatasourceImpl.this.context.getPackageManager();
        }
    }
}
