/*
 * Adapts an ActionBarContextView into an ActionMode. Title, subtitle and custom view calls go to
 * the bar view, and menu events go to the supplied Callback. The menu object is built once in the
 * constructor and kept for the life of the mode. invalidate and the menu-change hook run
 * onPrepareActionMode on that menu, and finish runs onDestroyActionMode only once.
 */
package app.actionmode;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class ContextActionModeImpl extends ActionMode implements androidx.appcompat.view.menu.f_2.a_2 {
    public final ActionBarContextView actionBarView;
    public final Callback callback;
    public boolean finished;
    public final androidx.appcompat.view.menu.f_2 menu;
    public WeakReference<View> customView;
    public final Context context;

    public ContextActionModeImpl(Context context, ActionBarContextView actionBarContextView, Callback callback) {
        this.context = context;
        this.actionBarView = actionBarContextView;
        this.callback = callback;
        // Built on the bar view's context rather than the constructor's context argument, and
        // every getMenu call returns this same object.
        androidx.appcompat.view.menu.f_2 menu = new androidx.appcompat.view.menu.f_2(actionBarContextView.getContext());
        menu.l = 1;
        this.menu = menu;
        this.menu.e = this;
    }

    @Override
    public final boolean a(final androidx.appcompat.view.menu.f_2 menuBuilder, final MenuItem menuItem) {
        // Item events go straight to the callback, and its boolean comes back unchanged.
        return callback.onActionItemClicked(this, menuItem);
    }

    @Override
    public final void b(final androidx.appcompat.view.menu.f_2 menuBuilder) {
        // Runs onPrepareActionMode before the presenter step, so the callback's menu changes come
        // first; the presenter step is skipped when the bar view's d field is null.
        invalidate();
        androidx.appcompat.widget.c_2 presenter = actionBarView.d;
        if (presenter != null) {
            presenter.l();
        }
    }

    @Override
    public void finish() {
        // Makes finish idempotent: later calls return without a second onDestroyActionMode, and
        // nothing resets the flag.
        if (finished) {
            return;
        }
        finished = true;
        callback.onDestroyActionMode(this);
    }

    @Override
    public View getCustomView() {
        Reference reference = customView;
        // Null both when no view was set and when the weakly held view has been collected.
        return reference != null ? (View) reference.get() : null;
    }

    @Override
    public androidx.appcompat.view.menu.f_2 getMenu() {
        return menu;
    }

    @Override
    public MenuInflater getMenuInflater() {
        return new SupportMenuInflater(actionBarView.getContext());
    }

    @Override
    public CharSequence getSubtitle() {
        return actionBarView.getSubtitle();
    }

    @Override
    public CharSequence getTitle() {
        return actionBarView.getTitle();
    }

    @Override
    public void invalidate() {
        androidx.appcompat.view.menu.f_2 menu = this.menu;
        callback.onPrepareActionMode(this, menu);
    }

    @Override
    public boolean isTitleOptional() {
        return actionBarView.x;
    }

    @Override
    public void setCustomView(final View view) {
        actionBarView.setCustomView(view);
        // Only a weak reference is kept, so this mode does not keep the view alive; null clears
        // it.
        this.customView = (view != null) ? new WeakReference<View>(view) : null;
    }

    @Override
    public void setSubtitle(final int resId) {
        // The resource id is resolved with the constructor's context, then passed to the
        // CharSequence overload.
        setSubtitle(context.getString(resId));
    }

    @Override
    public void setSubtitle(final CharSequence charSequence) {
        actionBarView.setSubtitle(charSequence);
    }

    @Override
    public void setTitle(final int resId) {
        // Resolved the same way as setSubtitle(int).
        setTitle(context.getString(resId));
    }

    @Override
    public void setTitle(final CharSequence charSequence) {
        actionBarView.setTitle(charSequence);
    }

    @Override
    public void setTitleOptional(final boolean titleOptional) {
        this.titleOptionalHint = titleOptional;
        actionBarView.setTitleOptional(titleOptional);
    }
}
