/*
 * Declares a client for device-management operations, grouped as password rules, lock and camera
 * or screen-capture controls, app hiding, suspension, restrictions and permissions, certificates
 * and key pairs, user restrictions, always-on VPN, profile state and data wipe. Every mutating or
 * state-checking call is a compiled suspend function that completes with a Bundle. Plain getters
 * return boxed values synchronously. Most password settings come in pairs, such as
 * setPasswordMinimumLength with getPasswordMinimumLength, so a value written through a setter can
 * be read back through its getter without suspending.
 */
package app.api;

import android.content.IntentFilter;
import android.os.Bundle;

import kotlin.coroutines.Continuation;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.List;

public interface DeviceServiceClient {

    /**
     * This pairs with getPasswordHistoryLength below.
     */
    Object setPasswordHistoryLength(int i, Continuation<? super Bundle> continuation);

    Integer getPasswordMinimumLowerCase();

    Object isUsingUnifiedPassword(Continuation<? super Bundle> continuation);

    Object getStorageEncryptionStatus(Continuation<? super Bundle> continuation);

    Object isProfileOwner(Continuation<? super Bundle> continuation);

    Integer getMaximumFailedPasswordsForWipe();

    Integer getPasswordHistoryLength();

    Object setMaximumFailedPasswordsForWipe(int i, Continuation<? super Bundle> continuation);

    /**
     * The timeout is a long here and comes back as a Long from getPasswordExpirationTimeout.
     */
    Object setPasswordExpirationTimeout(long j, Continuation<? super Bundle> continuation);

    Object setApplicationHidden(String str, boolean z, Continuation<? super Bundle> continuation);

    Object setProfileEnable(Continuation<? super Bundle> continuation);

    Object isManagedProfile(Continuation<? super Bundle> continuation);

    /**
     * This is a synchronous per-package check, unlike setApplicationsSuspended, which acts on a
     * list and suspends.
     */
    Boolean isPackageSuspended(String str);

    Long getPasswordExpirationTimeout();

    /**
     * getUserRestrictions returns a Bundle directly without suspending.
     */
    Bundle getUserRestrictions();

    Object setApplicationRestrictions(String str, Bundle bundle, Continuation<? super Bundle> continuation);

    /**
     * This is the only certificate or key call whose continuation is untyped rather than declared
     * as Bundle.
     */
    Object installKeyPair(PrivateKey privateKey, X509Certificate x509Certificate, String str, Continuation continuation);

    Object setPasswordMinimumLength(int i, Continuation<? super Bundle> continuation);

    Boolean getScreenCaptureDisabled();

    Object setPasswordMinimumNonLetter(int i, Continuation<? super Bundle> continuation);

    Object setPermissionGrantState(String str, String str2, int i, Continuation<? super Bundle> continuation);

    Integer getPasswordMinimumLength();

    Object setPasswordMinimumUpperCase(int i, Continuation<? super Bundle> continuation);

    Object enableSystemApplication(String str, Continuation<? super Bundle> continuation);

    Integer getPasswordQuality();

    Object setScreenCaptureDisabled(boolean z, Continuation<? super Bundle> continuation);

    Object isActivePasswordSufficient(Continuation<? super Bundle> continuation);

    /**
     * The int argument is passed through as given; this interface puts no range on it.
     */
    Object wipeData(int i, Continuation<? super Bundle> continuation);

    Integer getPasswordMinimumLetters();

    Object setCameraDisabled(boolean z, Continuation<? super Bundle> continuation);

    /**
     * This pairs with getMaximumTimeToLock, which returns the same quantity as a Long.
     */
    Object setMaximumTimeToLock(long j, Continuation<? super Bundle> continuation);

    Object addCrossProfileIntentFilter(IntentFilter intentFilter, Continuation<? super Bundle> continuation);

    Integer getPasswordMinimumUpperCase();

    /**
     * It takes one certificate as raw bytes, the same form each entry of getInstalledCaCerts has.
     */
    Object installCaCertificate(byte[] bArr, Continuation<? super Bundle> continuation);

    Object setPasswordMinimumNumeric(int i, Continuation<? super Bundle> continuation);

    /**
     * getInstalledCaCerts returns the installed CA certificates, each as its DER bytes.
     */
    List<byte[]> getInstalledCaCerts();

    /**
     * This undoes addUserRestriction for the same string key; the current set is readable through
     * getUserRestrictions.
     */
    Object clearUserRestriction(String str, Continuation<? super Bundle> continuation);

    /**
     * This pairs with setAlwaysOnVpnPackage, whose extra boolean has no getter here.
     */
    String getAlwaysOnVpnPackage();

    Long getMaximumTimeToLock();

    Integer getPasswordMinimumNumeric();

    Boolean getCameraDisabled();

    Object addUserRestriction(String str, Continuation<? super Bundle> continuation);

    Object isPasswordExpired(Continuation<? super Bundle> continuation);

    Integer getPasswordMinimumNonLetter();

    /**
     * One boolean state is applied to every package name in the list.
     */
    Object setApplicationsSuspended(List<String> list, boolean z, Continuation<? super Bundle> continuation);

    Object setPasswordQuality(int i, Continuation<? super Bundle> continuation);

    Object setAlwaysOnVpnPackage(String str, boolean z, Continuation<? super Bundle> continuation);

    Object setPasswordMinimumSymbols(int i, Continuation<? super Bundle> continuation);

    Object setPasswordMinimumLowerCase(int i, Continuation<? super Bundle> continuation);

    Integer getPasswordMinimumSymbols();

    Object setPasswordMinimumLetters(int i, Continuation<? super Bundle> continuation);

    /**
     * True while MIUI's autostart permission is not granted to this app, so it still has to be
     * asked for.
     */
    boolean checkAutoStartPermission();
}
