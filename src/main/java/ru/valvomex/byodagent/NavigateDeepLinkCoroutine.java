/*
 * Coroutine body started from AppContent. v0 makes a copy through j that stores the b0_2 scope
 * argument in result, then runs m on that copy. m takes the AppViewModel's navigations flow, pairs
 * it with a NavigateToDestinationCoroutine bound to the same controller, and passes the resulting
 * x_2 together with the scope to q_2.w0.
 */
package ru.valvomex.byodagent;

import a2.q_2;

import kotlinx.coroutines.flow.d0_2;
import kotlinx.coroutines.flow.x_2;

import m9.b0_2;

import navigation.AppViewModel;

import p6.e_2;
import p6.i_2;

import t3.v_2;

import v6.p_2;

@e_2(
        c = "ru.valvomex.byodagent.MainActivity$onCreate$1$1$1",
        f = "MainActivity.kt",
        l = {},
        m = "invokeSuspend"
)
public final class NavigateDeepLinkCoroutine extends i_2 implements p_2 {
    public Object result;
    public final v_2 navHost;
    public final MainActivity activity;

    public NavigateDeepLinkCoroutine(MainActivity activity, v_2 navHostController, n6.d_2<? super NavigateDeepLinkCoroutine> completion) {
        super(2, (n6.d_2) completion);
        this.activity = activity;
        this.navHost = navHostController;
    }

    @Override
    public final n6.d_2<j6.p_2> j(Object value, n6.d_2<?> completion) {
        // Each call makes a fresh instance that reuses the same activity and controller while
        // holding its own scope.
        NavigateDeepLinkCoroutine coroutine = new NavigateDeepLinkCoroutine(this.activity, this.navHost, (n6.d_2) completion);
        coroutine.result = value;
        return (n6.d_2) coroutine;
    }

    @Override
    public final Object m(Object result) {
        q_2.v1(result);
        // The field result holds the scope set in j. The parameter of the same name only receives
        // j6.p_2.a from v0.
        b0_2 scope = (b0_2)this.result;
        d0_2 flow = ((AppViewModel) activity.viewModel.getValue()).navigations;
        NavigateToDestinationCoroutine destinationCoroutine = new NavigateToDestinationCoroutine(navHost, null);
        q_2.w0(new x_2(flow, destinationCoroutine), scope);
        return j6.p_2.a;
    }

    @Override
    public final Object v0(Object first, Object second) {
        return ((NavigateDeepLinkCoroutine) (Object) this.j((b0_2)first, (n6.d_2)second)).m(j6.p_2.a);
    }
}
