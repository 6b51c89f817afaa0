/*
 * Immutable user value holding login, access token, udid, numeric deviceId, a list of
 * ProjectEntity values and group names. Every field takes part in equality, hashing and the string
 * form. Project lists are compared element by element through ProjectEntity.equals.
 */
package app.entity;

import hash.IntHashHelper;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import app.util.HelperFunctions;

public final class UserEntity {
    public final String login;
    public final String accessToken;
    public final String udid;
    public final int deviceId;
    /**
     * May be null, unlike groups; equals treats two null project lists as equal.
     */
    public final List<ProjectEntity> projects;
    public final List<String> groups;

    /**
     * login, accessToken, udid and groups are null-checked; projects is stored as given, null
     * allowed.
     */
    public UserEntity(String login, String accessToken, String udid, int deviceId, List<ProjectEntity> projects,
                      List<String> groups) {
        Intrinsics.checkNotNullParameter(login, "login");
        Intrinsics.checkNotNullParameter(accessToken, "accessToken");
        Intrinsics.checkNotNullParameter(udid, "udid");
        Intrinsics.checkNotNullParameter(groups, "groups");
        this.login = login;
        this.accessToken = accessToken;
        this.udid = udid;
        this.deviceId = deviceId;
        this.projects = projects;
        this.groups = groups;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UserEntity)) return false;
        UserEntity that = (UserEntity) other;
        if (!Intrinsics.areEqual(this.login, that.login)) return false;
        if (!Intrinsics.areEqual(this.accessToken, that.accessToken)) return false;
        if (!Intrinsics.areEqual(this.udid, that.udid)) return false;
        if (this.deviceId != that.deviceId) return false;
        // Compares the project lists element by element, so a change in any project's selected
        // flag makes two users unequal.
        if (!Intrinsics.areEqual(this.projects, that.projects)) return false;
        return Intrinsics.areEqual(this.groups, that.groups);
    }

    /**
     * Mixes the four scalar fields first, then adds the list hashes (0 for no projects), which agree
     * with the list equality used in equals.
     */
    public final int hashCode() {
        int result = this.login.hashCode() * 31;
        result = HelperFunctions.mixHash(this.accessToken, result, 31);
        result = HelperFunctions.mixHash(this.udid, result, 31);
        result = IntHashHelper.mixInt(this.deviceId, result, 31);
        result = (result + (this.projects == null ? 0 : this.projects.hashCode())) * 31;
        return result + this.groups.hashCode();
    }

    public final String toString() {
        return "UserEntity(login=" + this.login +
                ", accessToken=" + this.accessToken +
                ", udid=" + this.udid +
                ", deviceId=" + this.deviceId +
                ", projects=" + this.projects +
                ", groups=" + this.groups + ")";
    }
}
