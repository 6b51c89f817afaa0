package app.db.migration;

import androidx.room.migration.AutoMigrationSpec;

/**
 * The auto-migration spec of the 4 to 5 step, which deletes tbl_web_shortcut.
 */
public class DeleteWebShortcutSpec implements AutoMigrationSpec {
}
