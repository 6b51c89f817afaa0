/*
 * Step from schema 3 to 4. It adds a nullable webShortcuts column, left NULL on existing rows, and
 * creates tbl_web_shortcut keyed by url, where IF NOT EXISTS leaves an existing table untouched.
 */
package app.db.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration3To4 extends Migration {
    public Migration3To4() {
        super(3, 4);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `tbl_device_policies` ADD COLUMN `webShortcuts` TEXT DEFAULT NULL");
        database.execSQL("CREATE TABLE IF NOT EXISTS `tbl_web_shortcut` (`url` TEXT NOT NULL, `iconPath` TEXT NOT NULL, `title` TEXT NOT NULL, `enable` INTEGER NOT NULL, PRIMARY KEY(`url`))");
    }
}
