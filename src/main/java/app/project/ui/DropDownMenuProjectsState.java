/*
 * Immutable state for a project drop-down menu: a title, the list of Project items it offers and
 * whether it is enabled, compared and hashed by all three values.
 */
package app.project.ui;

import java.util.List;

import ru.valvomex.byodagent.core.model.Project;

import w6.h_2;

public final class DropDownMenuProjectsState {
    public final boolean enabled;
    /**
     * The constructor takes a raw List and stores it as given, so the element type is not checked
     * on entry.
     */
    public final List<Project> list;
    public final String title;

    public DropDownMenuProjectsState(String title, List list, boolean enabled) {
        h_2.f(title, "title");
        h_2.f(list, "list");
        this.enabled = enabled;
        this.title = title;
        this.list = list;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof DropDownMenuProjectsState)) {
            return false;
        }
        DropDownMenuProjectsState typedObject = (DropDownMenuProjectsState) object;
        // The flags are compared first, so differing enabled values return false before title and
        // list are compared.
        return this.enabled == typedObject.enabled &&
                h_2.a(this.title, typedObject.title) &&
                h_2.a(this.list, typedObject.list);
    }

    @Override
    public final int hashCode() {
        int enabledHash = this.enabled ? 1 : 0;
        return list.hashCode() + g.a_2.a(this.title, enabledHash * 31, 31);
    }

    @Override
    public final String toString() {
        return "DropDownMenuProjectsState(enabled=" + this.enabled + ", title=" + this.title + ", list=" + this.list + ")";
    }
}
