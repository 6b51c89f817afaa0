/*
 * Composite equality key for two values, compared with null-safe equality on both sides. Enum
 * values hash by ordinal, not by Enum.hashCode, which is identity-based, so the hash depends only
 * on the values.
 */
package app.compose.slots;

import jvminternal.Intrinsics;

public final class JoinedKey {
    public final Object left;
    public final Object right;

    /**
     * The left value is declared as an Integer but is stored as an Object.
     */
    public JoinedKey(Integer left, Object right) {
        this.left = left;
        this.right = right;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof JoinedKey)) {
            return false;
        }

        JoinedKey other = (JoinedKey) obj;
        if (!Intrinsics.areEqual(this.left, other.left)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.right, other.right)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = 0;
        Object obj = this.left;
        if (obj instanceof Enum) {
            hash += ((Enum) obj).ordinal();
        } else if (obj != null) {
            hash += obj.hashCode();
        }
        // For example, left 2 and right null give (0 + 2) * 31 + 0 = 62.
        hash *= 31;

        obj = this.right;
        if (obj instanceof Enum) {
            hash += ((Enum) obj).ordinal();
        } else if (obj != null) {
            hash += obj.hashCode();
        }
        return hash;
    }

    @Override
    public final String toString() {
        return "JoinedKey(left=" + this.left + ", right=" + this.right + ")";
    }
}
