/*
 * Immutable snapshot of an application's install, uninstall, download, processing, failure and
 * completion flags, plus update availability, an integer progress and a system flag. A flag-mask
 * constructor lets callers supply only some values: each set bit resets the matching argument to
 * false or 0 before delegating to the plain constructor. equals and hashCode both cover all nine
 * fields, so instances act as value keys.
 */
package app.entity;

import hash.IntHashHelper;

public final class ApplicationStatusEntity {
    public final boolean install;
    public final boolean uninstall;
    public final boolean download;
    public final boolean process;
    public final boolean fail;
    public final boolean done;
    public final boolean canUpdate;
    public final int progress;
    public final boolean isSystem;

    /**
     * 511 is 1+2+4+8+16+32+64+128+256, all nine mask bits set, so every argument is replaced by
     * its default and the result has all flags false and progress 0.
     */
    public ApplicationStatusEntity() {
        this(false, false, false, false, false, false, false, 0, false, 511);
    }

    public ApplicationStatusEntity(boolean install, boolean uninstall, boolean download, boolean process,
                                   boolean fail, boolean done, boolean canUpdate, int progress, boolean isSystem) {
        this.install = install;
        this.uninstall = uninstall;
        this.download = download;
        this.process = process;
        this.fail = fail;
        this.done = done;
        this.canUpdate = canUpdate;
        this.progress = progress;
        this.isSystem = isSystem;
    }

    // Each set bit in flags replaces the matching argument with its default value.
    public ApplicationStatusEntity(boolean install, boolean uninstall, boolean download, boolean process,
                                   boolean fail, boolean done, boolean canUpdate, int progress, boolean isSystem, int flags) {
        // Bits map to parameters in order: 1 install, 2 uninstall, 4 download, 8 process, 16 fail,
        // 32 done, 64 canUpdate, 128 progress, 256 isSystem. For example, flags 130 (128+2) keeps
        // every argument as passed except uninstall, forced to false, and progress, forced to 0.
        this((flags & 1) != 0 ? false : install,
                (flags & 2) != 0 ? false : uninstall,
                (flags & 4) != 0 ? false : download,
                (flags & 8) != 0 ? false : process,
                (flags & 16) != 0 ? false : fail,
                (flags & 32) != 0 ? false : done,
                (flags & 64) != 0 ? false : canUpdate,
                (flags & 128) != 0 ? 0 : progress,
                (flags & 256) != 0 ? false : isSystem);
    }

    /**
     * Plain primitive comparison of all nine fields in declaration order; a new field must be
     * checked here and mixed into hashCode as well.
     */
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ApplicationStatusEntity)) return false;
        ApplicationStatusEntity that = (ApplicationStatusEntity) other;
        if (this.install != that.install) return false;
        if (this.uninstall != that.uninstall) return false;
        if (this.download != that.download) return false;
        if (this.process != that.process) return false;
        if (this.fail != that.fail) return false;
        if (this.done != that.done) return false;
        if (this.canUpdate != that.canUpdate) return false;
        if (this.progress != that.progress) return false;
        return this.isSystem == that.isSystem;
    }

    /**
     * Starts from install as 0 or 1, then for each following boolean multiplies by 31 and adds 0
     * or 1, so all seven false gives 0 at this point. progress goes through mixInt after one more
     * multiply by 31, and isSystem is added last without a further multiply.
     */
    public final int hashCode() {
        int active = this.install ? 1 : 0;
        int result = active != 0 ? 1 : active;
        active = this.uninstall ? 1 : 0;
        result = (result * 31) + (active != 0 ? 1 : active);
        active = this.download ? 1 : 0;
        result = (result * 31) + (active != 0 ? 1 : active);
        active = this.process ? 1 : 0;
        result = (result * 31) + (active != 0 ? 1 : active);
        active = this.fail ? 1 : 0;
        result = (result * 31) + (active != 0 ? 1 : active);
        active = this.done ? 1 : 0;
        result = (result * 31) + (active != 0 ? 1 : active);
        active = this.canUpdate ? 1 : 0;
        result = (result * 31) + (active != 0 ? 1 : active);
        result = IntHashHelper.mixInt(this.progress, result * 31, 31);
        active = this.isSystem ? 1 : 0;
        return result + (active != 0 ? 1 : active);
    }

    public final String toString() {
        return "ApplicationStatusEntity(install=" + this.install +
                ", uninstall=" + this.uninstall +
                ", download=" + this.download +
                ", process=" + this.process +
                ", fail=" + this.fail +
                ", done=" + this.done +
                ", canUpdate=" + this.canUpdate +
                ", progress=" + this.progress +
                ", isSystem=" + this.isSystem + ')';
    }
}
