/*
 * Implements the app's Room database over seven tables: applications, users, projects, device
 * policies, device commands, events and per-application policies. createOpenHelper gives
 * RoomOpenHelper a delegate at schema version 5. The delegate creates, drops and validates those
 * tables, and it attaches each opened connection to this instance and its invalidation tracker.
 * The seven DAO getters each build their implementation on first use and cache it in a volatile
 * field. Each DAO receives this database, so all of them share one connection. The table names,
 * column definitions and identity hash are repeated across several methods and must be changed
 * together.
 */
package ru.valvomex.byodagent.core.database;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.util.TableInfo;

import app.db.migration.Migration1To2;
import app.db.migration.Migration2To3;
import app.db.migration.Migration3To4;
import app.db.migration.Migration4To5;

import app.project.db.ApplicationDao;
import app.project.db.ApplicationDaoImpl;
import app.project.db.ApplicationPolicyDao;
import app.project.db.ApplicationPolicyDaoImpl;
import app.project.db.DeviceCommandDao;
import app.project.db.DeviceCommandDaoImpl;
import app.project.db.DevicePolicyDao;
import app.project.db.DevicePolicyDaoImpl;
import app.project.db.EventDao;
import app.project.db.EventDaoImpl;
import app.project.db.ProjectDao;
import app.project.db.ProjectDaoImpl;
import app.project.db.UserDao;
import app.project.db.UserDaoImpl;
import androidx.room.util.DBUtil;


@SuppressWarnings({"unchecked", "deprecation"})
public final class ByodAgentDatabase_Impl extends ByodAgentDatabase {
  // Cached DAO, null until applicationDao first runs. It is volatile so that a thread reading it
  // outside the lock sees a fully built object once another thread has assigned it. The other six
  // DAO fields follow the same rule through their own getters.
  public volatile ApplicationDaoImpl applicationDaoImpl;

  public volatile UserDaoImpl userDaoImpl;

  public volatile ProjectDaoImpl projectDaoImpl;

  public volatile DevicePolicyDaoImpl devicePolicyDaoImpl;

  public volatile DeviceCommandDaoImpl deviceCommandDaoImpl;

  public volatile EventDaoImpl eventDaoImpl;

  public volatile ApplicationPolicyDaoImpl applicationPolicyDaoImpl;

  // The tracker is built here, but it only starts working once onOpen calls
  // internalInitInvalidationTracker on a live connection.
  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: no table here has an FTS shadow table, and no database view is
    // declared, so no view needs mapping to its base tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Exactly the seven tables created in createAllTables are observed. A table added to the
    // schema must also be listed here, or observers of that table get no change notifications.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tbl_application","tbl_user","tbl_project","tbl_device_policies","tbl_device_command","tbl_event","tbl_application_policy");
  }

  // Wraps the schema logic in a RoomOpenHelper callback and hands it to the helper factory from
  // config. RoomOpenHelper drives the delegate. On a new file it calls createAllTables and then
  // onCreate. On a version change it calls onPreMigrate, runs migrations, checks the result with
  // onValidateSchema and calls onPostMigrate. On every open it compares the stored identity hash
  // before calling onOpen.
  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The 5 is the schema version, so a file at a lower version goes through the migration path
    // before use. Of the two strings after the delegate, the first must equal the hash written
    // into room_master_table by createAllTables. The second is a further hash RoomOpenHelper also
    // accepts when checking an existing file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(5) {
      @Override
      public final void createAllTables(final SupportSQLiteDatabase db) {
        // Each column's type, NOT NULL and DEFAULT here must match the TableInfo built for the
        // same table in onValidateSchema. Any mismatch makes validation report the table as
        // invalid.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_application` (`appUid` TEXT NOT NULL, `versionCode` INTEGER NOT NULL, `versionName` TEXT NOT NULL, `appName` TEXT NOT NULL, `appDescription` TEXT NOT NULL, `needDelete` INTEGER NOT NULL, `install` INTEGER NOT NULL, `uninstall` INTEGER NOT NULL, `download` INTEGER NOT NULL, `process` INTEGER NOT NULL, `fail` INTEGER NOT NULL, `done` INTEGER NOT NULL, `canUpdate` INTEGER NOT NULL, `progress` INTEGER NOT NULL, `isSystem` INTEGER NOT NULL, PRIMARY KEY(`appUid`))");
        // accessToken defaults to the empty string, so an insert that omits it still satisfies NOT
        // NULL. The same pattern is used for description, appsCustomSettings and extraApps.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_user` (`login` TEXT NOT NULL, `accessToken` TEXT NOT NULL DEFAULT '', `udid` TEXT NOT NULL, `deviceId` INTEGER NOT NULL, `projects` TEXT NOT NULL, `groups` TEXT NOT NULL, PRIMARY KEY(`login`))");
        // The default for selected is written as the bare word false. The TableInfo for this
        // column carries the same text "false", and the two must stay identical.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_project` (`projectId` TEXT NOT NULL, `ldapGroup` TEXT NOT NULL, `description` TEXT NOT NULL DEFAULT '', `name` TEXT NOT NULL, `selected` INTEGER NOT NULL DEFAULT false, PRIMARY KEY(`projectId`))");
        // id is the single primary key. The last nine columns, from allowCamera to webShortcuts,
        // have no NOT NULL and so accept null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_device_policies` (`id` INTEGER NOT NULL, `whitelistedApps` TEXT NOT NULL, `fetchDevicePoliciesInterval` INTEGER NOT NULL, `appsCustomSettings` TEXT NOT NULL DEFAULT '', `extraApps` TEXT NOT NULL DEFAULT '', `maxFailedAttempts` INTEGER NOT NULL, `maxInactivityTimeLock` INTEGER NOT NULL, `pwQuality` INTEGER NOT NULL, `pwExpirationTimeout` INTEGER NOT NULL, `pwHistoryRestr` INTEGER NOT NULL, `pwMinLength` INTEGER NOT NULL, `pwMinLetters` INTEGER NOT NULL, `pwMinLowerCase` INTEGER NOT NULL, `pwMinNonLetter` INTEGER NOT NULL, `pwMinNumeric` INTEGER NOT NULL, `pwMinSymbols` INTEGER NOT NULL, `pwMinUpperCase` INTEGER NOT NULL, `allowCamera` INTEGER, `allowScreenCapture` INTEGER, `disallowConfigVPN` INTEGER, `vpnPackage` TEXT, `resetPasswordToken` TEXT, `offlineTimeout` TEXT, `allowDebug` INTEGER, `disallowPrinting` INTEGER, `webShortcuts` TEXT, PRIMARY KEY(`id`))");
        // status becomes 'new' when an insert omits it. data is the only nullable column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_device_command` (`id` TEXT NOT NULL, `tag` TEXT NOT NULL, `data` TEXT, `status` TEXT NOT NULL DEFAULT 'new', `reported` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // eventTime is the primary key, so two events with the same eventTime value cannot both be
        // stored. What happens on such an insert depends on the conflict strategy of the DAO
        // method doing it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_event` (`eventTime` INTEGER NOT NULL, `eventCode` TEXT NOT NULL, `message` TEXT NOT NULL, `packageName` TEXT, `versionCode` INTEGER, `isSending` INTEGER NOT NULL, PRIMARY KEY(`eventTime`))");
        // Keyed by appUid like tbl_application, but no foreign key joins the two tables. A policy
        // row can therefore exist without a matching application row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_application_policy` (`appUid` TEXT NOT NULL, `policies` TEXT NOT NULL, PRIMARY KEY(`appUid`))");
        // room_master_table holds the identity hash that RoomOpenHelper compares on every open.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed primary key keeps a single row, so running creation again
        // overwrites the hash instead of adding a second row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bb5a6526aa10f460efe46bdb6c9e5f77')");
      }

      // Drops each entity table but leaves room_master_table, whose row createAllTables
      // overwrites. The foreign key sets in onValidateSchema are all empty, so the drop order does
      // not matter.
      @Override
      public final void dropAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `tbl_application`");
        db.execSQL("DROP TABLE IF EXISTS `tbl_user`");
        db.execSQL("DROP TABLE IF EXISTS `tbl_project`");
        db.execSQL("DROP TABLE IF EXISTS `tbl_device_policies`");
        db.execSQL("DROP TABLE IF EXISTS `tbl_device_command`");
        db.execSQL("DROP TABLE IF EXISTS `tbl_event`");
        db.execSQL("DROP TABLE IF EXISTS `tbl_application_policy`");
        final List<?> _callbacks = ByodAgentDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          final int _size = _callbacks.size();
          for (int i = 0; i < _size; i++) {
            // the callbacks do no work for this event; each entry is only null-checked
            ByodAgentDatabase_Impl.this.mCallbacks.get(i).getClass();
          }
        }
      }

      // Runs only after createAllTables on a newly created database, not on later opens.
      @Override
      public final void onCreate(final SupportSQLiteDatabase db) {
        final List<?> _callbacks = ByodAgentDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          final int _size = _callbacks.size();
          for (int i = 0; i < _size; i++) {
            // the callbacks do no work for this event; each entry is only null-checked
            ByodAgentDatabase_Impl.this.mCallbacks.get(i).getClass();
          }
        }
      }

      // Runs on every open, after the schema has been created, or migrated and validated.
      @Override
      public final void onOpen(final SupportSQLiteDatabase db) {
        // Stores the live connection on this instance first. The tracker setup and the registered
        // callbacks all run after it, so they see the same connection the DAOs will use.
        ByodAgentDatabase_Impl.this.mDatabase = db;
        // The tracker is set up before any callback's onOpen runs, so it is ready by the time a
        // callback or DAO touches the database.
        ByodAgentDatabase_Impl.this.internalInitInvalidationTracker(db);
        final List<?> _callbacks = ByodAgentDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          final int _size = _callbacks.size();
          for (int i = 0; i < _size; i++) {
            // Unlike onCreate and dropAllTables, each registered callback really receives onOpen
            // together with the open database.
            ByodAgentDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
          }
        }
      }

      // Left empty. onValidateSchema runs before this point, so any mismatch has already been
      // reported.
      @Override
      public final void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public final void onPreMigrate(final SupportSQLiteDatabase db) {
        // Drops any FTS sync triggers left in the file before migrations run. None of the CREATE
        // statements in createAllTables declares an FTS table.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Builds the expected TableInfo for each table, reads the actual one from the file, and
      // compares them in createAllTables order. The first mismatch returns an invalid result whose
      // message shows both descriptions, and Room then refuses the database. Only when all seven
      // tables match is a valid result returned.
      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // The initial capacity equals the column count, 15. It only sizes the map.
        final HashMap<String, TableInfo.Column> _columnsTblApplication = new HashMap<String, TableInfo.Column>(15);
        // The arguments are column name, SQL type, not-null flag, primary key position and default
        // expression. appUid is key position 1, and every other column here is 0 because the key
        // has a single column.
        _columnsTblApplication.put("appUid", new TableInfo.Column("appUid", "TEXT", true, 1, null, 1));
        _columnsTblApplication.put("versionCode", new TableInfo.Column("versionCode", "INTEGER", true, 0, null, 1));
        _columnsTblApplication.put("versionName", new TableInfo.Column("versionName", "TEXT", true, 0, null, 1));
        _columnsTblApplication.put("appName", new TableInfo.Column("appName", "TEXT", true, 0, null, 1));
        _columnsTblApplication.put("appDescription", new TableInfo.Column("appDescription", "TEXT", true, 0, null, 1));
        _columnsTblApplication.put("needDelete", new TableInfo.Column("needDelete", "INTEGER", true, 0, null, 1));
        _columnsTblApplication.put("install", new TableInfo.Column("install", "INTEGER", true, 0, null, 1));
        _columnsTblApplication.put("uninstall", new TableInfo.Column("uninstall", "INTEGER", true, 0, null, 1));
        _columnsTblApplication.put("download", new TableInfo.Column("download", "INTEGER", true, 0, null, 1));
        _columnsTblApplication.put("process", new TableInfo.Column("process", "INTEGER", true, 0, null, 1));
        _columnsTblApplication.put("fail", new TableInfo.Column("fail", "INTEGER", true, 0, null, 1));
        _columnsTblApplication.put("done", new TableInfo.Column("done", "INTEGER", true, 0, null, 1));
        _columnsTblApplication.put("canUpdate", new TableInfo.Column("canUpdate", "INTEGER", true, 0, null, 1));
        _columnsTblApplication.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, 1));
        _columnsTblApplication.put("isSystem", new TableInfo.Column("isSystem", "INTEGER", true, 0, null, 1));
        // Empty because the table declares no foreign keys. A foreign key found in the file would
        // make the comparison fail.
        final HashSet _foreignKeysTblApplication = new HashSet(0);
        // Empty because the table declares no indices. The same rule applies to an index found in
        // the file.
        final HashSet _indicesTblApplication = new HashSet(0);
        final TableInfo _infoTblApplication = new TableInfo("tbl_application", _columnsTblApplication, _foreignKeysTblApplication, _indicesTblApplication);
        final TableInfo _existingTblApplication = TableInfo.read(db, "tbl_application");
        if (!_infoTblApplication.equals(_existingTblApplication)) {
          // The message names the table and the entity class it maps to, then prints the expected
          // and found descriptions one after the other.
          return new RoomOpenHelper.ValidationResult(false, "tbl_application(ru.valvomex.byodagent.core.database.model.ApplicationEntity).\n"
                  + " Expected:\n" + _infoTblApplication + "\n"
                  + " Found:\n" + _existingTblApplication);
        }
        final HashMap<String, TableInfo.Column> _columnsTblUser = new HashMap<String, TableInfo.Column>(6);
        _columnsTblUser.put("login", new TableInfo.Column("login", "TEXT", true, 1, null, 1));
        // The default is given as SQL text exactly as it appears after DEFAULT. For example,
        // DEFAULT '' for accessToken becomes "''" here, quotes included.
        _columnsTblUser.put("accessToken", new TableInfo.Column("accessToken", "TEXT", true, 0, "''", 1));
        _columnsTblUser.put("udid", new TableInfo.Column("udid", "TEXT", true, 0, null, 1));
        _columnsTblUser.put("deviceId", new TableInfo.Column("deviceId", "INTEGER", true, 0, null, 1));
        _columnsTblUser.put("projects", new TableInfo.Column("projects", "TEXT", true, 0, null, 1));
        _columnsTblUser.put("groups", new TableInfo.Column("groups", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysTblUser = new HashSet(0);
        final HashSet _indicesTblUser = new HashSet(0);
        final TableInfo _infoTblUser = new TableInfo("tbl_user", _columnsTblUser, _foreignKeysTblUser, _indicesTblUser);
        final TableInfo _existingTblUser = TableInfo.read(db, "tbl_user");
        if (!_infoTblUser.equals(_existingTblUser)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_user(ru.valvomex.byodagent.core.database.model.UserEntity).\n"
                  + " Expected:\n" + _infoTblUser + "\n"
                  + " Found:\n" + _existingTblUser);
        }
        final HashMap<String, TableInfo.Column> _columnsTblProject = new HashMap<String, TableInfo.Column>(5);
        _columnsTblProject.put("projectId", new TableInfo.Column("projectId", "TEXT", true, 1, null, 1));
        _columnsTblProject.put("ldapGroup", new TableInfo.Column("ldapGroup", "TEXT", true, 0, null, 1));
        // Same empty-string default as accessToken, mirroring DEFAULT '' on description.
        _columnsTblProject.put("description", new TableInfo.Column("description", "TEXT", true, 0, "''", 1));
        _columnsTblProject.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        // "false" must stay the same text as DEFAULT false in the CREATE statement for
        // tbl_project.
        _columnsTblProject.put("selected", new TableInfo.Column("selected", "INTEGER", true, 0, "false", 1));
        final HashSet _foreignKeysTblProject = new HashSet(0);
        final HashSet _indicesTblProject = new HashSet(0);
        final TableInfo _infoTblProject = new TableInfo("tbl_project", _columnsTblProject, _foreignKeysTblProject, _indicesTblProject);
        final TableInfo _existingTblProject = TableInfo.read(db, "tbl_project");
        if (!_infoTblProject.equals(_existingTblProject)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_project(ru.valvomex.byodagent.core.database.model.ProjectEntity).\n"
                  + " Expected:\n" + _infoTblProject + "\n"
                  + " Found:\n" + _existingTblProject);
        }
        // 26 entries, one for each column of the tbl_device_policies CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsTblDevicePolicies = new HashMap<String, TableInfo.Column>(26);
        _columnsTblDevicePolicies.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTblDevicePolicies.put("whitelistedApps", new TableInfo.Column("whitelistedApps", "TEXT", true, 0, null, 1));
        _columnsTblDevicePolicies.put("fetchDevicePoliciesInterval", new TableInfo.Column("fetchDevicePoliciesInterval", "INTEGER", true, 0, null, 1));
        // Both appsCustomSettings and extraApps carry the "''" default, matching their DEFAULT ''
        // clauses.
        _columnsTblDevicePolicies.put("appsCustomSettings", new TableInfo.Column("appsCustomSettings", "TEXT", true, 0, "''", 1));
        _columnsTblDevicePolicies.put("extraApps", new TableInfo.Column("extraApps", "TEXT", true, 0, "''", 1));
        _columnsTblDevicePolicies.put("maxFailedAttempts", new TableInfo.Column("maxFailedAttempts", "INTEGER", true, 0, null, 1));
        _columnsTblDevicePolicies.put("maxInactivityTimeLock", new TableInfo.Column("maxInactivityTimeLock", "INTEGER", true, 0, null, 1));
        _columnsTblDevicePolicies.put("pwQuality", new TableInfo.Column("pwQuality", "INTEGER", true, 0, null, 1));
        _columnsTblDevicePolicies.put("pwExpirationTimeout", new TableInfo.Column("pwExpirationTimeout", "INTEGER", true, 0, null, 1));
        _columnsTblDevicePolicies.put("pwHistoryRestr", new TableInfo.Column("pwHistoryRestr", "INTEGER", true, 0, null, 1));
        _columnsTblDevicePolicies.put("pwMinLength", new TableInfo.Column("pwMinLength", "INTEGER", true, 0, null, 1));
        _columnsTblDevicePolicies.put("pwMinLetters", new TableInfo.Column("pwMinLetters", "INTEGER", true, 0, null, 1));
        _columnsTblDevicePolicies.put("pwMinLowerCase", new TableInfo.Column("pwMinLowerCase", "INTEGER", true, 0, null, 1));
        _columnsTblDevicePolicies.put("pwMinNonLetter", new TableInfo.Column("pwMinNonLetter", "INTEGER", true, 0, null, 1));
        _columnsTblDevicePolicies.put("pwMinNumeric", new TableInfo.Column("pwMinNumeric", "INTEGER", true, 0, null, 1));
        _columnsTblDevicePolicies.put("pwMinSymbols", new TableInfo.Column("pwMinSymbols", "INTEGER", true, 0, null, 1));
        _columnsTblDevicePolicies.put("pwMinUpperCase", new TableInfo.Column("pwMinUpperCase", "INTEGER", true, 0, null, 1));
        // From here on notNull is false. These nine columns accept null, matching the absence of
        // NOT NULL on them in createAllTables. Flipping one to true here without changing the
        // table fails validation.
        _columnsTblDevicePolicies.put("allowCamera", new TableInfo.Column("allowCamera", "INTEGER", false, 0, null, 1));
        _columnsTblDevicePolicies.put("allowScreenCapture", new TableInfo.Column("allowScreenCapture", "INTEGER", false, 0, null, 1));
        _columnsTblDevicePolicies.put("disallowConfigVPN", new TableInfo.Column("disallowConfigVPN", "INTEGER", false, 0, null, 1));
        _columnsTblDevicePolicies.put("vpnPackage", new TableInfo.Column("vpnPackage", "TEXT", false, 0, null, 1));
        _columnsTblDevicePolicies.put("resetPasswordToken", new TableInfo.Column("resetPasswordToken", "TEXT", false, 0, null, 1));
        _columnsTblDevicePolicies.put("offlineTimeout", new TableInfo.Column("offlineTimeout", "TEXT", false, 0, null, 1));
        _columnsTblDevicePolicies.put("allowDebug", new TableInfo.Column("allowDebug", "INTEGER", false, 0, null, 1));
        _columnsTblDevicePolicies.put("disallowPrinting", new TableInfo.Column("disallowPrinting", "INTEGER", false, 0, null, 1));
        _columnsTblDevicePolicies.put("webShortcuts", new TableInfo.Column("webShortcuts", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysTblDevicePolicies = new HashSet(0);
        final HashSet _indicesTblDevicePolicies = new HashSet(0);
        final TableInfo _infoTblDevicePolicies = new TableInfo("tbl_device_policies", _columnsTblDevicePolicies, _foreignKeysTblDevicePolicies, _indicesTblDevicePolicies);
        final TableInfo _existingTblDevicePolicies = TableInfo.read(db, "tbl_device_policies");
        if (!_infoTblDevicePolicies.equals(_existingTblDevicePolicies)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_device_policies(ru.valvomex.byodagent.core.database.model.DevicePolicyEntity).\n"
                  + " Expected:\n" + _infoTblDevicePolicies + "\n"
                  + " Found:\n" + _existingTblDevicePolicies);
        }
        final HashMap<String, TableInfo.Column> _columnsTblDeviceCommand = new HashMap<String, TableInfo.Column>(5);
        _columnsTblDeviceCommand.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsTblDeviceCommand.put("tag", new TableInfo.Column("tag", "TEXT", true, 0, null, 1));
        _columnsTblDeviceCommand.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, 1));
        // "'new'" keeps its inner quotes because the default is compared as the SQL literal, not
        // the bare word.
        _columnsTblDeviceCommand.put("status", new TableInfo.Column("status", "TEXT", true, 0, "'new'", 1));
        _columnsTblDeviceCommand.put("reported", new TableInfo.Column("reported", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysTblDeviceCommand = new HashSet(0);
        final HashSet _indicesTblDeviceCommand = new HashSet(0);
        final TableInfo _infoTblDeviceCommand = new TableInfo("tbl_device_command", _columnsTblDeviceCommand, _foreignKeysTblDeviceCommand, _indicesTblDeviceCommand);
        final TableInfo _existingTblDeviceCommand = TableInfo.read(db, "tbl_device_command");
        if (!_infoTblDeviceCommand.equals(_existingTblDeviceCommand)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_device_command(ru.valvomex.byodagent.core.database.model.DeviceCommandEntity).\n"
                  + " Expected:\n" + _infoTblDeviceCommand + "\n"
                  + " Found:\n" + _existingTblDeviceCommand);
        }
        final HashMap<String, TableInfo.Column> _columnsTblEvent = new HashMap<String, TableInfo.Column>(6);
        // eventTime is a key position 1 INTEGER column, matching PRIMARY KEY(`eventTime`).
        _columnsTblEvent.put("eventTime", new TableInfo.Column("eventTime", "INTEGER", true, 1, null, 1));
        _columnsTblEvent.put("eventCode", new TableInfo.Column("eventCode", "TEXT", true, 0, null, 1));
        _columnsTblEvent.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, 1));
        // packageName and versionCode are the nullable columns of tbl_event. isSending is not
        // nullable.
        _columnsTblEvent.put("packageName", new TableInfo.Column("packageName", "TEXT", false, 0, null, 1));
        _columnsTblEvent.put("versionCode", new TableInfo.Column("versionCode", "INTEGER", false, 0, null, 1));
        _columnsTblEvent.put("isSending", new TableInfo.Column("isSending", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysTblEvent = new HashSet(0);
        final HashSet _indicesTblEvent = new HashSet(0);
        final TableInfo _infoTblEvent = new TableInfo("tbl_event", _columnsTblEvent, _foreignKeysTblEvent, _indicesTblEvent);
        final TableInfo _existingTblEvent = TableInfo.read(db, "tbl_event");
        if (!_infoTblEvent.equals(_existingTblEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_event(ru.valvomex.byodagent.core.database.model.EventEntity).\n"
                  + " Expected:\n" + _infoTblEvent + "\n"
                  + " Found:\n" + _existingTblEvent);
        }
        final HashMap<String, TableInfo.Column> _columnsTblApplicationPolicy = new HashMap<String, TableInfo.Column>(2);
        // Same key column name and type as in tbl_application, but checked independently; no link
        // between the two tables is validated.
        _columnsTblApplicationPolicy.put("appUid", new TableInfo.Column("appUid", "TEXT", true, 1, null, 1));
        _columnsTblApplicationPolicy.put("policies", new TableInfo.Column("policies", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysTblApplicationPolicy = new HashSet(0);
        final HashSet _indicesTblApplicationPolicy = new HashSet(0);
        final TableInfo _infoTblApplicationPolicy = new TableInfo("tbl_application_policy", _columnsTblApplicationPolicy, _foreignKeysTblApplicationPolicy, _indicesTblApplicationPolicy);
        final TableInfo _existingTblApplicationPolicy = TableInfo.read(db, "tbl_application_policy");
        if (!_infoTblApplicationPolicy.equals(_existingTblApplicationPolicy)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_application_policy(ru.valvomex.byodagent.core.database.model.ApplicationPolicyEntity).\n"
                  + " Expected:\n" + _infoTblApplicationPolicy + "\n"
                  + " Found:\n" + _existingTblApplicationPolicy);
        }
        // Reached only after all seven comparisons pass. The null message signals there is nothing
        // to report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "bb5a6526aa10f460efe46bdb6c9e5f77", "a3d2930982a1036ff3c504aab468ce92");
    // The callback above travels to the helper through this configuration, together with the
    // context and database name taken from config.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false, false);
    // The factory from config decides which helper implementation is used. Creating the helper
    // does not yet open the file.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Returns four migration objects in a fixed list. Room picks which ones to run from the start
  // and end versions each object declares.
  @Override
  public final List getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList(new Migration1To2(),
        new Migration2To3(),
        new Migration3To4(),
        new Migration4To5());
  }

  // Empty set: the builder need not supply any auto-migration spec instance.
  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Each of the seven DAO interfaces maps to an empty list, so Room requires no type converter
  // instance for any of them.
  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ApplicationDao.class, Collections.emptyList());
    _typeConvertersMap.put(UserDao.class, Collections.emptyList());
    _typeConvertersMap.put(ProjectDao.class, Collections.emptyList());
    _typeConvertersMap.put(DevicePolicyDao.class, Collections.emptyList());
    _typeConvertersMap.put(DeviceCommandDao.class, Collections.emptyList());
    _typeConvertersMap.put(EventDao.class, Collections.emptyList());
    _typeConvertersMap.put(ApplicationPolicyDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  // Double-checked locking. The unlocked read returns the cached DAO on the fast path. The
  // synchronized block repeats the null test, so two threads arriving together build only one
  // instance.
  @Override
  public final ApplicationDao applicationDao() {
    if (applicationDaoImpl != null) {
      return applicationDaoImpl;
    } else {
      // Locks on this database object, the same monitor the other six getters use. Building one
      // DAO therefore briefly blocks first calls to the others.
      synchronized(this) {
        if(applicationDaoImpl == null) {
          // The DAO receives this database, so its queries run on this instance's connection.
          applicationDaoImpl = new ApplicationDaoImpl(this);
        }
        return applicationDaoImpl;
      }
    }
  }

  @Override
  public final ApplicationPolicyDao applicationPolicyDao() {
    // The applicationPolicyDaoImpl field holds an ApplicationPolicyDaoImpl, and that is what this
    // returns. It is built once under the same locking as in applicationDao.
    if (applicationPolicyDaoImpl != null) {
      return applicationPolicyDaoImpl;
    } else {
      synchronized(this) {
        if(applicationPolicyDaoImpl == null) {
          applicationPolicyDaoImpl = new ApplicationPolicyDaoImpl(this);
        }
        return applicationPolicyDaoImpl;
      }
    }
  }

  // Same lazy, locked construction as applicationDao, holding a DeviceCommandDaoImpl in
  // deviceCommandDaoImpl.
  @Override
  public final DeviceCommandDao deviceCommandDao() {
    if (deviceCommandDaoImpl != null) {
      return deviceCommandDaoImpl;
    } else {
      synchronized(this) {
        if(deviceCommandDaoImpl == null) {
          deviceCommandDaoImpl = new DeviceCommandDaoImpl(this);
        }
        return deviceCommandDaoImpl;
      }
    }
  }

  @Override
  public final DevicePolicyDao devicePolicyDao() {
    if (devicePolicyDaoImpl != null) {
      return devicePolicyDaoImpl;
    } else {
      synchronized(this) {
        if(devicePolicyDaoImpl == null) {
          devicePolicyDaoImpl = new DevicePolicyDaoImpl(this);
        }
        return devicePolicyDaoImpl;
      }
    }
  }

  // Same pattern: one EventDaoImpl per database instance, built on first call.
  @Override
  public final EventDao eventDao() {
    if (eventDaoImpl != null) {
      return eventDaoImpl;
    } else {
      synchronized(this) {
        if(eventDaoImpl == null) {
          eventDaoImpl = new EventDaoImpl(this);
        }
        return eventDaoImpl;
      }
    }
  }

  @Override
  public final ProjectDao projectDao() {
    if (projectDaoImpl != null) {
      return projectDaoImpl;
    } else {
      synchronized(this) {
        if(projectDaoImpl == null) {
          projectDaoImpl = new ProjectDaoImpl(this);
        }
        return projectDaoImpl;
      }
    }
  }

  // Same pattern for UserDaoImpl; after the first call every caller gets the identical object.
  @Override
  public final UserDao userDao() {
    if (userDaoImpl != null) {
      return userDaoImpl;
    } else {
      synchronized(this) {
        if(userDaoImpl == null) {
          userDaoImpl = new UserDaoImpl(this);
        }
        return userDaoImpl;
      }
    }
  }

  // Removes every row from all seven tables but keeps the schema and room_master_table, so no
  // migration or hash check is affected.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    // Obtaining the writable database opens the file if needed, which runs the helper's create or
    // migrate steps before any delete.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The seven DELETE statements share one transaction. A failure part way leaves every table
      // as it was.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `tbl_application`");
      _db.execSQL("DELETE FROM `tbl_user`");
      _db.execSQL("DELETE FROM `tbl_project`");
      _db.execSQL("DELETE FROM `tbl_device_policies`");
      _db.execSQL("DELETE FROM `tbl_device_command`");
      _db.execSQL("DELETE FROM `tbl_event`");
      _db.execSQL("DELETE FROM `tbl_application_policy`");
      // Marks the transaction for commit only after all seven deletes succeed.
      super.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure. If setTransactionSuccessful was not reached, ending the
      // transaction rolls the deletes back.
      super.endTransaction();
      // Forces the write-ahead log into the main file before compaction. The returned cursor is
      // closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it is skipped when the caller already had
      // an outer transaction open. In that case the deletes become permanent only when that outer
      // transaction ends.
      if (!_db.inTransaction()) {
        // Rebuilds the file so that pages freed by the deletes are returned and the file shrinks.
        _db.execSQL("VACUUM");
      }
    }
  }
}
