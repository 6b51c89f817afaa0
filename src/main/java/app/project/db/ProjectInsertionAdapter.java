/*
 * Supplies Room's EntityInsertionAdapter with the SQL and the parameter binding for writing a
 * ProjectEntity into tbl_project; both insert tasks run their rows through it.
 */
package app.project.db;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;
import app.entity.ProjectEntity;

public final class ProjectInsertionAdapter extends EntityInsertionAdapter {
    public ProjectInsertionAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        // OR REPLACE makes a key conflict delete the old row and insert the new one, so inserting
        // a project again updates it.
        return "INSERT OR REPLACE INTO `tbl_project` (`projectId`,`ldapGroup`,`description`,`name`,`selected`) VALUES (?,?,?,?,?)";
    }

    /**
     * Bind positions 1 to 5 follow the column list in createQuery(), so reordering either one means
     * reordering both.
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        ProjectEntity entity = (ProjectEntity) o;
        String projectId = entity.projectId;
        // Null strings are bound as SQL NULL rather than skipped, so all five placeholders are set
        // on every bind.
        if (projectId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, projectId);
        }
        String ldapGroup = entity.ldapGroup;
        if (ldapGroup == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, ldapGroup);
        }
        String description = entity.description;
        if (description == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, description);
        }
        String name = entity.name;
        if (name == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, name);
        }
        // The boolean is stored as 1 or 0, which getSelectedProject matches with selected == 1.
        statement.bindLong(5, entity.selected ? 1 : 0);
    }
}
