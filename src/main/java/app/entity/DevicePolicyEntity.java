/*
 * Immutable set of device policy values: a numeric id, allowed app identifiers, password and BYOD
 * policy objects, a fetch interval, extra apps and a custom-settings string. All fields are set
 * once by the constructor and take part in equals, hashCode and toString, so two policies with the
 * same field values are equal and hash alike.
 */
package app.entity;

import hash.IntHashHelper;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import ru.valvomex.byodagent.core.model.ByodPolicy;
import ru.valvomex.byodagent.core.model.PasswordPolicy;
import app.util.HelperFunctions;

public final class DevicePolicyEntity {
    public final int id;
    public final List<String> whitelistedApps;
    public final PasswordPolicy passwordPolicy;
    public final int fetchDevicePoliciesInterval;
    /**
     * The only reference field that may be null; equals uses Intrinsics.areEqual and hashCode
     * substitutes 0, so both tolerate it.
     */
    public final ByodPolicy byodPolicy;
    public final String appsCustomSettings;
    public final List<String> extraApps;

    /**
     * Takes extraApps before appsCustomSettings, the reverse of the field order, so positional
     * callers must follow this parameter list; both lists, appsCustomSettings and passwordPolicy
     * are null-checked, byodPolicy is not.
     */
    public DevicePolicyEntity(int id, List<String> whitelistedApps, PasswordPolicy passwordPolicy,
                              int fetchDevicePoliciesInterval, ByodPolicy byodPolicy, List<String> extraApps,
                              String appsCustomSettings) {
        Intrinsics.checkNotNullParameter(whitelistedApps, "whitelistedApps");
        Intrinsics.checkNotNullParameter(passwordPolicy, "passwordPolicy");
        Intrinsics.checkNotNullParameter(appsCustomSettings, "appsCustomSettings");
        Intrinsics.checkNotNullParameter(extraApps, "extraApps");
        this.id = id;
        this.whitelistedApps = whitelistedApps;
        this.passwordPolicy = passwordPolicy;
        this.fetchDevicePoliciesInterval = fetchDevicePoliciesInterval;
        this.byodPolicy = byodPolicy;
        this.appsCustomSettings = appsCustomSettings;
        this.extraApps = extraApps;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DevicePolicyEntity)) return false;
        DevicePolicyEntity that = (DevicePolicyEntity) other;
        if (this.id != that.id) return false;
        // List equality is element-wise and order-sensitive under the java.util.List contract, so
        // the same apps listed in another order make two policies unequal.
        if (!Intrinsics.areEqual(this.whitelistedApps, that.whitelistedApps)) return false;
        if (!Intrinsics.areEqual(this.passwordPolicy, that.passwordPolicy)) return false;
        if (this.fetchDevicePoliciesInterval != that.fetchDevicePoliciesInterval) return false;
        if (!Intrinsics.areEqual(this.byodPolicy, that.byodPolicy)) return false;
        if (!Intrinsics.areEqual(this.appsCustomSettings, that.appsCustomSettings)) return false;
        if (!Intrinsics.areEqual(this.extraApps, that.extraApps)) return false;
        return true;
    }

    /**
     * Fields are folded in declaration order with a multiplier of 31; a null byodPolicy adds 0,
     * and extraApps is added last without a further multiply. List.hashCode is order-sensitive
     * too, so it agrees with the list comparison in equals.
     */
    public final int hashCode() {
        int result = Integer.hashCode(this.id) * 31;
        result = (result + this.whitelistedApps.hashCode()) * 31;
        result = (result + this.passwordPolicy.hashCode()) * 31;
        result = IntHashHelper.mixInt(this.fetchDevicePoliciesInterval, result, 31);
        ByodPolicy policy = this.byodPolicy;
        result += (policy == null ? 0 : policy.hashCode());
        result = HelperFunctions.mixHash(this.appsCustomSettings, result * 31, 31);
        return result + this.extraApps.hashCode();
    }

    public final String toString() {
        return "DevicePolicyEntity(id=" + this.id +
                ", whitelistedApps=" + this.whitelistedApps +
                ", passwordPolicy=" + this.passwordPolicy +
                ", fetchDevicePoliciesInterval=" + this.fetchDevicePoliciesInterval +
                ", byodPolicy=" + this.byodPolicy +
                ", appsCustomSettings=" + this.appsCustomSettings +
                ", extraApps=" + this.extraApps + ")";
    }
}
