/*
 * Builds the top level of the UI. Each run creates a navigation controller through a2.p_2.V0,
 * passes a NavigateDeepLinkCoroutine keyed "navigation" to v0_2.d, and provides
 * HostStateLocals.hostState set from theme.b around a ThemedContent, which hosts NavHostContent in
 * turn. When the masked flag is exactly 2 and composer.r() is true, only composer.v() runs.
 */
package ru.valvomex.byodagent;

import android.content.Context;

import androidx.compose.ui.platform.w_2;

import crash.HostStateLocals;

import e0.a3_2;

import app.compose.slots.h_2;
import app.compose.slots.l0_2;
import app.compose.slots.v0_2;
import app.compose.slots.w1_2;

import java.util.Arrays;

import t3.a0_2;
import t3.v_2;

import u3.n_2;
import u3.o_2;

import v6.l_2;
import v6.p_2;

import w6.j_2;

public final class AppContent extends j_2 implements p_2 {
    public final a3_2 theme;
    public final MainActivity activity;

    public AppContent(a3_2 theme, MainActivity activity) {
        super(2);
        this.theme = theme;
        this.activity = activity;
    }

    @Override
    public final Object v0(Object first, Object second) {
        h_2 composer = (h_2)first;
        if ((((Number)second).intValue() & 11) != 2 || !composer.r()) {
            a0_2[] navigators = new a0_2[0];

            composer.e(-312215566);
            Object local = composer.l(w_2.b_4);
            Context context = (Context)local;
            // inputs is an empty copy of navigators. The saver pairs n_2.b with an o_2 built on
            // the current context.
            Object[] inputs = Arrays.copyOf(navigators, navigators.length);
            n_2 save = n_2.b;
            o_2 restore = new o_2(context);
            q0.o_2 defaultSaver = q0.n_2.a_5;
            v_2 navHost = (v_2) a2.p_2.V0(inputs, new q0.o_2((p_2) save, (l_2) restore), new u3.p_2(context), composer, 4);
            composer.D();
            // The coroutine gets the same controller that ThemedContent renders, so the
            // destinations it applies show up in that host.
            v0_2.d("navigation", new NavigateDeepLinkCoroutine(this.activity, navHost, null), composer);
            w1_2[] provided = new w1_2[]{HostStateLocals.hostState.b(this.theme.b)};
            l0_2.a(provided, d8.n_2.r(composer, -934910961, new ThemedContent(this.theme, navHost, this.activity)), composer, 56);
        }else {
            composer.v();
        }

        return j6.p_2.a;
    }
}
