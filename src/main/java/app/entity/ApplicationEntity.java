/*
 * Immutable value holding one application's identity, version, display text, status and deletion
 * flag, with field-by-field equality, a matching hash and a readable string form. All seven fields
 * are set once in the constructor. They are compared and hashed in declaration order, so two
 * instances with equal fields behave as the same key in maps and sets.
 */
package app.entity;

import hash.IntHashHelper;
import kotlin.jvm.internal.Intrinsics;
import app.util.HelperFunctions;

public final class ApplicationEntity {
    public final String appUid;
    public final int versionCode;
    public final String versionName;
    public final String appName;
    public final String appDescription;
    public final ApplicationStatusEntity status;
    public final boolean needDelete;

    /**
     * Rejects a null appUid, versionName, appName or appDescription with the Kotlin null-check
     * exception before any field is assigned; status and needDelete are stored as given.
     */
    public ApplicationEntity(String appUid, int versionCode, String versionName, String appName,
                             String appDescription, ApplicationStatusEntity status, boolean needDelete) {
        Intrinsics.checkNotNullParameter(appUid, "appUid");
        Intrinsics.checkNotNullParameter(versionName, "versionName");
        Intrinsics.checkNotNullParameter(appName, "appName");
        Intrinsics.checkNotNullParameter(appDescription, "appDescription");
        this.appUid = appUid;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.appName = appName;
        this.appDescription = appDescription;
        this.status = status;
        this.needDelete = needDelete;
    }

    /**
     * Compares every field in constructor order; Intrinsics.areEqual handles the strings and the
     * status, so status equality comes from ApplicationStatusEntity.equals.
     */
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ApplicationEntity)) return false;
        ApplicationEntity that = (ApplicationEntity) other;
        if (!Intrinsics.areEqual(this.appUid, that.appUid)) return false;
        if (this.versionCode != that.versionCode) return false;
        if (!Intrinsics.areEqual(this.versionName, that.versionName)) return false;
        if (!Intrinsics.areEqual(this.appName, that.appName)) return false;
        if (!Intrinsics.areEqual(this.appDescription, that.appDescription)) return false;
        if (!Intrinsics.areEqual(this.status, that.status)) return false;
        return this.needDelete == that.needDelete;
    }

    /**
     * Each field feeds the running value in declaration order with a multiplier of 31, so a field
     * added to or removed from equals must be changed here too to keep equal instances hashing
     * alike; needDelete adds 1 when true and 0 when false.
     */
    public final int hashCode() {
        int result = this.appUid.hashCode() * 31;
        result = IntHashHelper.mixInt(this.versionCode, result, 31);
        result = HelperFunctions.mixHash(this.versionName, result, 31);
        result = HelperFunctions.mixHash(this.appName, result, 31);
        result = HelperFunctions.mixHash(this.appDescription, result, 31);
        result = (result + this.status.hashCode()) * 31;
        int shifted = this.needDelete ? 1 : 0;
        return result + (shifted != 0 ? 1 : shifted);
    }

    public final String toString() {
        return "ApplicationEntity(appUid=" + this.appUid +
                ", versionCode=" + this.versionCode +
                ", versionName=" + this.versionName +
                ", appName=" + this.appName +
                ", appDescription=" + this.appDescription +
                ", status=" + this.status +
                ", needDelete=" + this.needDelete + ')';
    }
}
