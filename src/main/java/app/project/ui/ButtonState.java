/*
 * Immutable UI state for a button, holding its label, press action and enabled flag, with equality
 * and hashing over all three.
 */
package app.project.ui;

import admin.p_2;
import w6.h_2;

public final class ButtonState {
    public final boolean enabled;
    public final v6.a_2<p_2> onPress;
    public final String text;

    public ButtonState() {
        // 7 sets bits 2 and 4, so the default button gets empty text, the NoOpOnPress action and
        // enabled false.
        this(7);
    }

    // Bit 2 selects the empty default text, bit 4 the no-op default action.
    public ButtonState(int i) {
        // This constructor always passes enabled as false; bit 1 is ignored, and a cleared bit
        // passes null for that argument.
        this((i & 2) != 0 ? "" : null, (i & 4) != 0 ? NoOpOnPress.INSTANCE : null, false);
    }

    public ButtonState(String text, v6.a_2 onPress, boolean enabled) {
        h_2.f(text, "text");
        h_2.f(onPress, "onPress");
        this.enabled = enabled;
        this.text = text;
        this.onPress = onPress;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ButtonState)) {
            return false;
        }
        // Fields are compared in the order enabled, text, onPress, returning false at the first
        // mismatch.
        if (enabled != ((ButtonState) other).enabled) {
            return false;
        }
        if (!h_2.a(this.text, ((ButtonState) other).text)) {
            return false;
        }
        if (h_2.a(this.onPress, ((ButtonState) other).onPress)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int enabledHash = enabled ? 1 : 0;
        return this.onPress.hashCode() + g.a_2.a(text, enabledHash * 31, 31);
    }

    @Override
    public final String toString() {
        return "ButtonState(enable=" + enabled + ", text=" + this.text + ", onPress=" + this.onPress + ")";
    }
}
