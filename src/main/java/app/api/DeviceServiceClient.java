package app.api;

import android.content.IntentFilter;
import android.os.Bundle;

import kotlin.coroutines.Continuation;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.List;

/**
 * Suspending calls here complete with a Bundle; their Object result may be the suspension marker
 * instead.
 */
public interface DeviceServiceClient {

    Object getStatusById(int i, Continuation<? super Bundle> continuation);

    /**
     * Getters return boxed types, so a null result throws when unboxed into a primitive.
     */
    Integer getVersionCode();

    Object getSettings(Continuation<? super Bundle> continuation);

    Object getDeviceInfo(Continuation<? super Bundle> continuation);

    Object getSecurityInfo(Continuation<? super Bundle> continuation);

    Integer getBatteryLevel();

    Integer getStorageLevel();

    Object getPolicyById(int i, Continuation<? super Bundle> continuation);

    Object getTimestampInfo(long j, Continuation<? super Bundle> continuation);

    Object setPreference(String str, boolean z, Continuation<? super Bundle> continuation);

    Object getLastSync(Continuation<? super Bundle> continuation);

    Object isManagedProfile(Continuation<? super Bundle> continuation);

    /**
     * Boolean results may also be null; compare with Boolean.TRUE rather than unboxing.
     */
    Boolean isPackageSuspended(String str);

    Long getUptime();

    /**
     * getState returns a Bundle directly without suspending.
     */
    Bundle getState();

    Object sendMessage(String str, Bundle bundle, Continuation<? super Bundle> continuation);

    /**
     * Unlike the others, installKeyPair takes a raw Continuation, so its result type is not fixed
     * here.
     */
    Object installKeyPair(PrivateKey privateKey, X509Certificate x509Certificate, String str, Continuation continuation);

    Object getAppStatus(int i, Continuation<? super Bundle> continuation);

    Boolean isEnrolled();

    Object setPasswordMinimumNonLetter(int i, Continuation<? super Bundle> continuation);

    Object requestToken(String str, String str2, int i, Continuation<? super Bundle> continuation);

    Integer getProtocolVersion();

    Object getWifiInfo(int i, Continuation<? super Bundle> continuation);

    Object getProperty(String str, Continuation<? super Bundle> continuation);

    Integer getSdkVersion();

    Object setEnabled(boolean z, Continuation<? super Bundle> continuation);

    Object clearState(Continuation<? super Bundle> continuation);

    Object deleteEntry(int i, Continuation<? super Bundle> continuation);

    Integer getErrorCode();

    Object setLocked(boolean z, Continuation<? super Bundle> continuation);

    Object scheduleTask(long j, Continuation<? super Bundle> continuation);

    Object registerReceiver(IntentFilter intentFilter, Continuation<? super Bundle> continuation);

    Integer getMode();

    Object writeData(byte[] bArr, Continuation<? super Bundle> continuation);

    Object removeItem(int i, Continuation<? super Bundle> continuation);

    /**
     * listItems returns the installed CA certificates, each as its DER bytes.
     */
    List<byte[]> listItems();

    Object readValue(String str, Continuation<? super Bundle> continuation);

    String getDeviceName();

    Long getTimeMillis();

    Integer getCount();

    Boolean isRunning();

    Object lookup(String str, Continuation<? super Bundle> continuation);

    Object refresh(Continuation<? super Bundle> continuation);

    Integer getPriority();

    Object setApplicationsSuspended(List<String> list, boolean z, Continuation<? super Bundle> continuation);

    Object getAttempts(int i, Continuation<? super Bundle> continuation);

    Object updateSetting(String str, boolean z, Continuation<? super Bundle> continuation);

    Object getRetryDelay(int i, Continuation<? super Bundle> continuation);

    Object cancelTask(int i, Continuation<? super Bundle> continuation);

    Integer getLimit();

    Object getPage(int i, Continuation<? super Bundle> continuation);

    /**
     * True while MIUI's autostart permission is not granted to this app, so it still has to be
     * asked for.
     */
    boolean checkAutoStartPermission();
}
