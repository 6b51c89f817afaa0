/*
 * Renders content inside a theme whose color scheme depends on darkMode. bitMask carries a change
 * field for each parameter and flags marks defaulted ones, and both are folded into i1. The body
 * is skipped when both fields read as unchanged and composer2.r() is true. Otherwise darkMode is
 * resolved, a scheme is built, and the scheme goes with TextDefaults and SpacingDefaults to
 * a2_2.a. A restart object is then registered that calls this function again.
 */
package app.ui.theme;

import android.content.res.Configuration;

import androidx.compose.ui.platform.w_2;

import e0.a2_2;
import e0.r_2;
import e0.s_2;

import app.compose.slots.h_2;
import app.compose.slots.i_2;
import app.compose.slots.z1_2;

import v6.p_2;

import w6.j_2;

import y0.q_2;

public final class ThemedScreens {

    public static final void ThemedScreen(boolean darkMode, p_2<? super h_2, ? super Integer, j6.p_2> content, h_2 composer, int bitMask, int flags) {
        int i1;
        int i2;
        w6.h_2.f(content, "content");
        i_2 composer2 = composer.p(22794915);
        // Bits 14 hold darkMode's field. When the caller left it at 0, it becomes 4 only if
        // darkMode was passed explicitly and composer2.c returns true; otherwise it becomes 2.
        if ((bitMask & 14) == 0) {
            if ((flags & 1) == 0 && composer2.c(darkMode)) {
                i2 = 4;
            } else {
                i2 = 2;
            }
            i1 = bitMask | i2;
        } else {
            i1 = bitMask;
        }
        if ((flags & 2) != 0) {
            i1 |= 48;
        } else if ((bitMask & 112) == 0) {
            i1 |= composer2.F(content) ? 32 : 16;
        }
        // 91 covers both fields. For example, with flags 0 and bitMask 0, and with c and F both
        // false, i1 = 2|16 = 18, so the body is skipped if composer2.r() is true.
        if ((i1 & 91) == 18 && composer2.r()) {
            composer2.v();
        } else {
            composer2.u0();
            if ((bitMask & 1) == 0 || composer2.X()) {
                if ((flags & 1) != 0) {
                    // Without an explicit value, follow the system night mode.
                    if ((((Configuration) composer2.l(w_2.a_5)).uiMode & 48) == 32) {
                        darkMode = true;
                    } else {
                        darkMode = false;
                    }
                    // -15 is ~14, which clears darkMode's field now that its value came from the
                    // configuration.
                    i1 &= -15;
                }
            } else {
                composer2.v();
                if ((flags & 1) != 0) {
                    i1 &= -15;
                }
            }
            composer2.R();
            r_2 scheme = darkMode
                    ? new r_2(ColorPalette.primaryColor, ColorPalette.tertiaryColor, ColorPalette.secondaryColor, ColorPalette.backgroundColor, a1.c_2.i(4279374354L), a1.c_2.i(4279374354L), a1.c_2.i(4291782265L), q_2.c, q_2.b, q_2.c, q_2.c, q_2.b, false)
                    : s_2.c(ColorPalette.primaryColor, ColorPalette.tertiaryColor, ColorPalette.secondaryColor, ColorPalette.backgroundColor, 4080);

            // Shifting by 6 moves content's field from 112 into 7168. For example, a content flag
            // of 32 gives 2048, so the mask passed is 2048 | 432 = 2480.
            a2_2.a(scheme, TextDefaults.defaultTextStyle, SpacingDefaults.defaultSpacing, content, composer2, (i1 << 6) & 7168 | 432, 0);
        }
        z1_2 scope = composer2.T();
        if (scope != null) {
            // The copy is needed because darkMode is reassigned above and a local class can
            // capture only effectively final locals. It keeps the resolved mode.
            boolean finalDarkMode = darkMode;
            // Re-runs this screen with the same arguments when it is recomposed.
            final class RestartLambda extends j_2 implements p_2 {
                RestartLambda() {
                    super(2);
                }

                @Override
                public final Object v0(Object first, Object second) {
                    h_2 restartComposer = (h_2) first;
                    ((Number) second).intValue();
                    int changed = bitMask | 1;
                    ThemedScreen(finalDarkMode, content, restartComposer, changed, flags);
                    return j6.p_2.a;
                }
            }
            scope.d = new RestartLambda();
        }
    }
}
