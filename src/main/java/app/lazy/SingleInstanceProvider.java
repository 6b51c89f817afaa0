/*
 * Wraps a definition so that b yields one shared value. The first call creates it under this
 * object's lock and stores it in instance, and later calls return the stored value. a reuses
 * instance when it is set and otherwise creates a new value through the parent.
 */
package app.lazy;

import admin.p_2;

import m7.k0_2;

import app.lazy.b_2;

import w6.h_2;

public final class SingleInstanceProvider<T> extends b_2<T> {

    public T instance;

    public SingleInstanceProvider(pa.a_2<T> definition) {
        super(definition);
    }

    @Override
    public final T a(k0_2 context) throws qa.b_2 {
        h_2.f(context, "context");

        T value;
        if (this.instance == null) {
            value = super.a(context);
        }else {
            value = instance;
            if (instance == null) {
                throw new IllegalStateException("Single instance created couldn't return value".toString());
            }
        }

        return value;
    }

    @Override
    public final T b(k0_2 context) throws qa.b_2 {
        synchronized(this) {
            if (this.instance == null) {
                this.instance = this.a(context);
            }

            p_2 unit = p_2.a;
        }

        T i = this.instance;
        // If the definition produced null, instance stays null, so every later b call retries
        // creation and then fails here.
        if (i == null) {
            throw new IllegalStateException("Single instance created couldn't return value".toString());
        }else {
            T result = i;
            return result;
        }
    }
}
