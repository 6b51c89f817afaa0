/*
 * Immutable record of a device command: identifier, tag, optional data payload, status text and
 * whether it has been reported. copyWithReported builds a new instance that differs only in the
 * reported flag and leaves the original untouched. equals and hashCode compare all five fields.
 */
package app.entity;

import kotlin.jvm.internal.Intrinsics;
import app.util.HelperFunctions;

public final class DeviceCommandEntity {
    public final String id;
    public final String tag;
    public final String data;
    public final String status;
    public final boolean reported;

    /**
     * id, tag and status must be non-null; data may be null and is stored as given.
     */
    public DeviceCommandEntity(String id, String tag, String data, String status, boolean reported) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(status, "status");
        this.id = id;
        this.tag = tag;
        this.data = data;
        this.status = status;
        this.reported = reported;
    }

    /**
     * Reads each field from the given command and re-checks id, tag and status for null before
     * building the copy; data is passed through even when null. For example, copying a command
     * whose reported is false with reported=true gives one that differs from the original only in
     * that flag, so the two are not equal.
     */
    public static DeviceCommandEntity copyWithReported(DeviceCommandEntity command, boolean reported) {
        String nextData = command.data;
        String nextId = command.id;
        Intrinsics.checkNotNullParameter(nextId, "id");
        String nextTag = command.tag;
        Intrinsics.checkNotNullParameter(nextTag, "tag");
        String nextStatus = command.status;
        Intrinsics.checkNotNullParameter(nextStatus, "status");
        return new DeviceCommandEntity(nextId, nextTag, nextData, nextStatus, reported);
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DeviceCommandEntity)) return false;
        DeviceCommandEntity that = (DeviceCommandEntity) other;
        if (!Intrinsics.areEqual(this.id, that.id)) return false;
        if (!Intrinsics.areEqual(this.tag, that.tag)) return false;
        if (!Intrinsics.areEqual(this.data, that.data)) return false;
        if (!Intrinsics.areEqual(this.status, that.status)) return false;
        return this.reported == that.reported;
    }

    /**
     * A null data contributes 0 instead of being dereferenced, and reported adds 1 or 0 at the
     * end; the other fields are folded in declaration order with multiplier 31.
     */
    public final int hashCode() {
        int result = this.id.hashCode() * 31;
        result = HelperFunctions.mixHash(this.tag, result, 31);
        String dataValue = this.data;
        result += (dataValue == null ? 0 : dataValue.hashCode());
        result = HelperFunctions.mixHash(this.status, result * 31, 31);
        int shifted = this.reported ? 1 : 0;
        return result + (shifted != 0 ? 1 : shifted);
    }

    public final String toString() {
        return "DeviceCommandEntity(id=" + this.id +
                ", tag=" + this.tag +
                ", data=" + this.data +
                ", status=" + this.status +
                ", reported=" + this.reported + ')';
    }
}
