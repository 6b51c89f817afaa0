/*
 * Immutable event record with a timestamp, event code, message, an optional app identifier and
 * version, and a flag for whether it is being sent. copyWithSending returns a new event that
 * differs only in that flag, and equals, hashCode and toString cover all six fields.
 */
package app.entity;

import kotlin.jvm.internal.Intrinsics;
import app.util.HelperFunctions;

public final class EventEntity {
    public final long eventTime;
    public final String eventCode;
    public final String message;
    public final String appUid;
    /**
     * Boxed so an event can carry no version; Intrinsics.areEqual in equals treats two nulls as
     * equal.
     */
    public final Integer versionCode;
    public final boolean isSending;

    /**
     * eventCode and message must be non-null; appUid and versionCode may be null.
     */
    public EventEntity(long eventTime, String eventCode, String message, String appUid, Integer versionCode, boolean isSending) {
        Intrinsics.checkNotNullParameter(eventCode, "eventCode");
        Intrinsics.checkNotNullParameter(message, "message");
        this.eventTime = eventTime;
        this.eventCode = eventCode;
        this.message = message;
        this.appUid = appUid;
        this.versionCode = versionCode;
        this.isSending = isSending;
    }

    /**
     * Copies time, appUid and version as they are, re-checks eventCode and message, and replaces
     * only isSending. For example, copyWithSending(e, true) on an event whose isSending is false
     * gives an event unequal to e in that flag alone.
     */
    public static EventEntity copyWithSending(EventEntity event, boolean sending) {
        long time = event.eventTime;
        String appUid = event.appUid;
        Integer version = event.versionCode;
        String eventCode = event.eventCode;
        Intrinsics.checkNotNullParameter(eventCode, "eventCode");
        String message = event.message;
        Intrinsics.checkNotNullParameter(message, "message");
        return new EventEntity(time, eventCode, message, appUid, version, sending);
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof EventEntity)) return false;
        EventEntity that = (EventEntity) other;
        if (this.eventTime != that.eventTime) return false;
        if (!Intrinsics.areEqual(this.eventCode, that.eventCode)) return false;
        if (!Intrinsics.areEqual(this.message, that.message)) return false;
        if (!Intrinsics.areEqual(this.appUid, that.appUid)) return false;
        if (!Intrinsics.areEqual(this.versionCode, that.versionCode)) return false;
        return this.isSending == that.isSending;
    }

    /**
     * A missing appUid or versionCode contributes 0, and each term is followed by a multiply by
     * 31; isSending adds 1 or 0 last.
     */
    public final int hashCode() {
        int result = Long.hashCode(this.eventTime) * 31;
        result = HelperFunctions.mixHash(this.eventCode, result, 31);
        result = HelperFunctions.mixHash(this.message, result, 31);
        String app = this.appUid;
        result += (app == null ? 0 : app.hashCode());
        result *= 31;
        Integer version = this.versionCode;
        result += (version == null ? 0 : version.hashCode());
        result *= 31;
        int shifted = this.isSending ? 1 : 0;
        return result + (shifted != 0 ? 1 : shifted);
    }

    public final String toString() {
        return "EventEntity(eventTime=" + this.eventTime +
                ", eventCode=" + this.eventCode +
                ", message=" + this.message +
                ", appUid=" + this.appUid +
                ", versionCode=" + this.versionCode +
                ", isSending=" + this.isSending + ')';
    }
}
