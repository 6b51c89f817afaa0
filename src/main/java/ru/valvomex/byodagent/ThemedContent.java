/*
 * Second level of the UI chain built by AppContent. Each run calls r2_2.a with the theme and, as
 * its content, NavHostContent wrapped by d8.n_2.r with a fixed key. As in AppContent, when the
 * masked value equals 2 and composer.r() is true, only composer.v() runs.
 */
package ru.valvomex.byodagent;

import d8.n_2;

import e0.a3_2;
import e0.r2_2;

import app.compose.slots.h_2;

import t3.v_2;

import v6.p_2;

import w6.j_2;

public final class ThemedContent extends j_2 implements p_2 {
    public final a3_2 theme;
    public final v_2 navHost;
    public final MainActivity activity;

    public ThemedContent(a3_2 theme, v_2 navHostController, MainActivity activity) {
        super(2);
        this.theme = theme;
        this.navHost = navHostController;
        this.activity = activity;
    }

    @Override
    public final Object v0(Object first, Object second) {
        h_2 composer = (h_2)first;
        if ((((Number)second).intValue() & 11) != 2 || !composer.r()) {
            a3_2 theme = this.theme;
            r2_2.a(null, theme, null, null, null, null, 0, false, null, false, null, 0.0F, 0L, 0L, 0L, 0L, 0L,
                    n_2.r(composer, 954211661, new NavHostContent(this.navHost, this.activity)), composer, 0, 12582912, 131069);
        }else {
            composer.v();
        }

        return j6.p_2.a;
    }
}
