/*
 * Step from schema 4 to 5 that drops tbl_web_shortcut. Without IF EXISTS, it expects the table
 * created in the 3-to-4 step to be present.
 */
package app.db.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration4To5 extends Migration {
    public final DeleteWebShortcutSpec shortcutsHelper = new DeleteWebShortcutSpec();

    public Migration4To5() {
        super(4, 5);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        database.execSQL("DROP TABLE `tbl_web_shortcut`");
    }
}
