/*
 * Single shared instance whose H() returns p_2.a; ButtonState uses it as its default onPress.
 */
package app.project.ui;

import admin.p_2;

public final class NoOpOnPress extends w6.j_2 implements v6.a_2 {
    public static final NoOpOnPress INSTANCE = new NoOpOnPress();

    public NoOpOnPress() {
        super(0);
    }

    @Override
    public final Object H() {
        return p_2.a;
    }
}
