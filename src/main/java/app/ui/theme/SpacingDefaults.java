/*
 * One shared b3_2 built from 4.0F, 4.0F and 0 through g_2.a, which ThemedScreens passes to a2_2.a.
 */
package app.ui.theme;

import b0.g_2;

import e0.b3_2;

public final class SpacingDefaults {

    public static final b3_2 defaultSpacing = new b3_2(g_2.a(4.0F), g_2.a(4.0F), g_2.a(0));
}
