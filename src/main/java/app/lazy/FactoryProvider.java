/*
 * Each b call forwards straight to the inherited a with the same context and keeps nothing, unlike
 * SingleInstanceProvider.
 */
package app.lazy;

import m7.k0_2;

import app.lazy.b_2;

public final class FactoryProvider<T> extends b_2<T> {
    public FactoryProvider(pa.a_2<T> definition) {
        super(definition);
    }

    @Override
    public final T b(k0_2 context) throws qa.b_2 {
        return this.a(context);
    }
}
