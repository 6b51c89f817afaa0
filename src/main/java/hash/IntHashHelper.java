package hash;

/**
 * R8 outline of a data class's hashCode step.
 */
public final class IntHashHelper {
    public static int mixInt(int value, int base, int multiplier) {
        return (base + value) * multiplier;
    }
}
