/*
 * Room migration from schema 1 to 2 that adds appsCustomSettings to tbl_device_policies. The
 * empty-string default lets SQLite add a NOT NULL column to existing rows.
 */
package app.db.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration1To2 extends Migration {
    public Migration1To2() {
        super(1, 2);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `tbl_device_policies` ADD COLUMN `appsCustomSettings` TEXT NOT NULL DEFAULT ''");
    }
}
