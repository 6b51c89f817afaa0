/*
 * Third level of the UI chain; ThemedContent hands it to r2_2.a. Each run reads the activity's
 * AppViewModel and calls NavGraphKt.AppNavHost with the shared controller. When changed masked by
 * 81 equals 16 and composer.r() is true, it skips to composer.v().
 */
package ru.valvomex.byodagent;

import app.compose.slots.h_2;

import admin.p_2;

import navigation.AppViewModel;
import app.navigation.NavGraphKt;

import t3.v_2;

import v6.q_2;

import w6.j_2;

import x.u0_2;

public final class NavHostContent extends j_2 implements q_2 {
    public final v_2 navHost;
    public final MainActivity activity;

    public NavHostContent(v_2 navHostController, MainActivity activity) {
        super(3);
        this.navHost = navHostController;
        this.activity = activity;
    }

    @Override
    public final Object S(Object first, Object second, Object third) {
        u0_2 it = (u0_2)first;
        h_2 composer = (h_2)second;
        int changed = ((Number)third).intValue();
        w6.h_2.f(it, "it");
        if ((changed & 81) != 16 || !composer.r()) {
            // getValue is called on every pass; the view model is not kept in a field.
            AppViewModel viewModel = (AppViewModel) this.activity.viewModel.getValue();
            NavGraphKt.AppNavHost(this.navHost, viewModel, composer, 72);
        }else {
            composer.v();
        }

        return p_2.a;
    }
}
