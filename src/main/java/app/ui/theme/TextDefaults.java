/*
 * One shared m5 text style, built around an x_2 given q_2.f0(16) and o_2.d, which ThemedScreens
 * passes to a2_2.a.
 */
package app.ui.theme;

import a2.q_2;

import e0.m5;

import u1.x_2;

import z1.f_2;
import z1.o_2;

public final class TextDefaults {

    public static final m5 defaultTextStyle = new m5(
            new x_2(0L, q_2.f0(16), o_2.d, null, f_2.a, 0L, null, null, 0L, 262105),
            15871
    );
}
