/*
 * Moves the schema from 2 to 3 by adding extraApps to tbl_device_policies. Existing rows get the
 * empty-string default, which NOT NULL requires.
 */
package app.db.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration2To3 extends Migration {
    public Migration2To3() {
        super(2, 3);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `tbl_device_policies` ADD COLUMN `extraApps` TEXT NOT NULL DEFAULT ''");
    }
}
