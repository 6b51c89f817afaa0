/*
 * Immutable project value with an identifier, LDAP group name, description, display name and a
 * selected flag; all four strings are required non-null, and equals and hashCode cover all five
 * fields in declaration order.
 */
package app.entity;

import kotlin.jvm.internal.Intrinsics;
import app.util.HelperFunctions;

public final class ProjectEntity {
    public final String projectId;
    public final String ldapGroup;
    public final String description;
    public final String name;
    /**
     * Takes part in equality, so the same project selected and unselected compares unequal.
     */
    public final boolean selected;

    public ProjectEntity(String projectId, String ldapGroup, String description, String name, boolean selected) {
        Intrinsics.checkNotNullParameter(projectId, "projectId");
        Intrinsics.checkNotNullParameter(ldapGroup, "ldapGroup");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(name, "name");
        this.projectId = projectId;
        this.ldapGroup = ldapGroup;
        this.description = description;
        this.name = name;
        this.selected = selected;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ProjectEntity)) return false;
        ProjectEntity that = (ProjectEntity) other;
        if (!Intrinsics.areEqual(this.projectId, that.projectId)) return false;
        if (!Intrinsics.areEqual(this.ldapGroup, that.ldapGroup)) return false;
        if (!Intrinsics.areEqual(this.description, that.description)) return false;
        if (!Intrinsics.areEqual(this.name, that.name)) return false;
        return this.selected == that.selected;
    }

    /**
     * projectId is hashed directly, the other three strings go through mixHash with multiplier 31,
     * and selected adds 1 or 0 at the end; every string is dereferenced here, which the
     * constructor's null checks allow.
     */
    public final int hashCode() {
        int result = this.projectId.hashCode() * 31;
        result = HelperFunctions.mixHash(this.ldapGroup, result, 31);
        result = HelperFunctions.mixHash(this.description, result, 31);
        result = HelperFunctions.mixHash(this.name, result, 31);
        int shifted = this.selected ? 1 : 0;
        return result + (shifted != 0 ? 1 : shifted);
    }

    public final String toString() {
        return "ProjectEntity(projectId=" + this.projectId +
                ", ldapGroup=" + this.ldapGroup +
                ", description=" + this.description +
                ", name=" + this.name +
                ", selected=" + this.selected + ')';
    }
}
