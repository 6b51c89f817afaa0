/*
 * Moves the shared controller to one route taken from a pair whose a is a Route and whose b is an
 * x_2 of options. m turns the route into a deep-link Uri, finds the matching destination in the
 * controller's graph c_4, and merges the match's arguments. It then attaches an Intent carrying
 * the Uri and calls controller.h with the destination, arguments and options.
 */
package ru.valvomex.byodagent;

import a2.q_2;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import admin.h_2;

import app.navigation.Route;

import p6.e_2;
import p6.i_2;

import t3.o_2;
import t3.s_2;
import t3.v_2;
import t3.x_2;

import v6.p_2;

@e_2(
        c = "ru.valvomex.byodagent.MainActivity$onCreate$1$1$1$1",
        f = "MainActivity.kt",
        l = {},
        m = "invokeSuspend"
)
public final class NavigateToDestinationCoroutine extends i_2 implements p_2 {
    public Object result;
    public final v_2 navHost;

    public NavigateToDestinationCoroutine(v_2 navHostController, n6.d_2<? super NavigateToDestinationCoroutine> completion) {
        super(2, (n6.d_2) completion);
        this.navHost = navHostController;
    }

    @Override
    public final n6.d_2<j6.p_2> j(Object value, n6.d_2<?> completion) {
        NavigateToDestinationCoroutine coroutine = new NavigateToDestinationCoroutine(this.navHost, (n6.d_2) completion);
        coroutine.result = value;
        return (n6.d_2) coroutine;
    }

    @Override
    public final Object m(Object result) {
        q_2.v1(result);
        h_2 pair = (h_2)this.result;
        String rout = ((Route)pair.a).getRoute();
        x_2 navOptions = (x_2)pair.b;
        v_2 controller = navHost;
        int i;
        x_2 options = navOptions;

        t3.i_2 base = controller;
        base.getClass();
        w6.h_2.f(rout, "route");
        i = t3.q_2.j;
        Uri uri;
        uri = Uri.parse("android-app://androidx.navigation/" + rout);
        w6.h_2.b(uri, "Uri.parse(this)");
        o_2 request = new o_2(uri, null, null);
        s_2 graph = controller.c_4;
        w6.h_2.c(graph);
        t3.q_2.b_2 match = graph.h(request);
        // A route with no matching destination in the graph raises IllegalArgumentException
        // instead of navigating.
        if (match == null) {
            throw new IllegalArgumentException("Navigation destination that matches request " + request + " cannot be found in the navigation graph " + controller.c_4);
        } else {
            t3.q_2 destination = match.a;
            Bundle matchArgs = match.b;
            Bundle matchingArgs = destination.d(matchArgs);
            Bundle args;
            // When destination.d returns null, an empty Bundle is used so the intent can still be
            // attached.
            if (matchingArgs == null) {
                args = new Bundle();
            } else {
                args = matchingArgs;
            }
            Intent intent = new Intent();
            intent.setDataAndType(uri, null);
            intent.setAction(null);
            // The Intent carries only the Uri, with no type or action, and is stored under a fixed
            // key in the arguments given to controller.h.
            args.putParcelable("android-support-nav:controller:deepLinkIntent", intent);
            controller.h(destination, args, options, null);
            return j6.p_2.a;
        }
    }

    @Override
    public final Object v0(Object first, Object second) {
        return ((NavigateToDestinationCoroutine) (Object) this.j((h_2)first, (n6.d_2)second)).m(j6.p_2.a);
    }
}
