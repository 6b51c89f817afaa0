/*
 * Serves view models to a ViewModelProvider by handing the stored params to scope.a; modelClass is
 * not consulted.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import d7.d_2;

import q1.b_2;

import va.a_2;

import w6.h_2;

public final class ViewModelFactory<T extends ViewModel> implements ViewModelProvider.Factory {

    public final xa.a_2 scope;
    public final b_2 params;

    public ViewModelFactory(xa.a_2 scope, b_2 params) {
        h_2.f(scope, "scope");
        this.scope = scope;
        this.params = params;
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        // params.c and params.d are cast to the types scope.a accepts.
        return (T) scope.a(params.b, (d_2) params.c, (a_2) params.d);
    }
}
