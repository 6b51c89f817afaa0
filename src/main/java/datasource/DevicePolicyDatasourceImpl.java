/*
 * Supplies a DevicePolicyManager and runs policy changes against it with this app's admin
 * component. The manager and the ComponentName for AdminReceiver are each built lazily, on first
 * read, by an inner initializer that uses the stored application context. dpmCall passes both to
 * the caller's two-argument function. It packs the outcome into a Bundle flag plus the function's
 * return value, so callers check "success" instead of catching exceptions.
 */
package datasource;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import app.datasource.DpmDatasource;

import kotlin.Lazy;
import kotlin.LazyKt;
import admin.DevicePolicyManagerCastException;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ru.valvomex.byodagent.receivers.AdminReceiver;

public final class DevicePolicyDatasourceImpl implements DpmDatasource {
    /**
     * Lazy ComponentName for AdminReceiver, first built during the first dpmCall.
     */
    public final Lazy adminComponent$delegate;
    public final Context context;
    public final Lazy devicePolicyManager$delegate;

    public DevicePolicyDatasourceImpl(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context.getApplicationContext();
        // Neither lazy is evaluated here, so a missing device policy service shows up only on the
        // first getDpm or dpmCall.
        this.devicePolicyManager$delegate = LazyKt.lazy(new DevicePolicyManagerProvider());
        this.adminComponent$delegate = LazyKt.lazy(new AdminComponentProvider());
    }

    @Override
    public DevicePolicyManager getDpm() {
        // The first call may throw DevicePolicyManagerCastException from the initializer; only
        // dpmCall catches it.
        return (DevicePolicyManager) this.devicePolicyManager$delegate.getValue();
    }

    @Override
    public Pair dpmCall(Function2 changePolicy) {
        // A fresh Bundle per call: on success only "success" true, on failure "success" false plus
        // "error" holding the exception message, which may be null.
        Bundle args = new Bundle();
        try {
            // getDpm runs inside the try, so a missing service comes back as a failure Bundle
            // instead of being thrown.
            Object result = changePolicy.invoke(getDpm(), (ComponentName) this.adminComponent$delegate.getValue());
            args.putBoolean("success", true);
            return new Pair<>(args, result);
        } catch (Exception e) {
            Log.e("DevOwner DPMDatasource", " error ", e);
            args.putString("error", e.getMessage());
            args.putBoolean("success", false);
            // A function that succeeds and returns null also yields a null second value, so only
            // the Bundle's flag tells the two cases apart.
            return new Pair<>(args, null);
        }
    }

    final class DevicePolicyManagerProvider extends Lambda implements Function0 {
        DevicePolicyManagerProvider() {
            super(0);
        }

        @Override
        public final Object invoke() {
            Context application = DevicePolicyDatasourceImpl.this.context;
            Intrinsics.checkNotNullExpressionValue(application, "application");
            // "device_policy" is the Context.DEVICE_POLICY_SERVICE name.
            Object systemService = application.getSystemService("device_policy");
            // A null service is turned into a DevicePolicyManagerCastException throw instead of a
            // null manager.
            if (systemService == null) {
                throw new DevicePolicyManagerCastException();
            }
            return (DevicePolicyManager) systemService;
        }
    }

    final class AdminComponentProvider extends Lambda implements Function0 {
        AdminComponentProvider() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return new ComponentName(DevicePolicyDatasourceImpl.this.context, AdminReceiver.class);
        }
    }
}
