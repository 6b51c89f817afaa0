/*
 * Persists and loads the device-policy record through Room. The constructor builds an insert
 * adapter that flattens a DevicePolicyEntity, including its nested password and BYOD policies,
 * into the 26 columns of tbl_device_policies. InsertDevicePolicyTask runs that adapter inside a
 * transaction. getPolicies reads back only the row with the highest id through
 * LoadDevicePolicyTask, which rebuilds the nested objects. The column names written here must stay
 * in step with the names LoadDevicePolicyTask looks up.
 */
package app.project.db;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityInsertionAdapter;

import android.os.CancellationSignal;

import app.converter.Converters;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.DevicePolicyEntity;
import ru.valvomex.byodagent.core.model.ByodPolicy;
import ru.valvomex.byodagent.core.model.PasswordPolicy;
import androidx.room.CoroutinesRoom;

public final class DevicePolicyDaoImpl implements DevicePolicyDao {
    /**
     * InsertDevicePolicyTask and LoadDevicePolicyTask read this field to open transactions and run
     * queries.
     */
    public final RoomDatabase database;
    /**
     * One Converters instance lives with the DAO, but the list conversions below call the static
     * Converters methods.
     */
    public final Converters converter;


    /**
     * Built once per DAO in the constructor and read by InsertDevicePolicyTask. Its bind() refers
     * to this DAO's converter field.
     */
    public final EntityInsertionAdapter insertAdapter;

    public DevicePolicyDaoImpl(RoomDatabase database) {
        this.database = database;
        this.converter = new Converters();
        // The anonymous adapter keeps the SQL text and the bind order side by side. A new column
        // needs an entry in the column list, one more placeholder, a bind step, and a matching
        // index lookup in LoadDevicePolicyTask.
        this.insertAdapter = new EntityInsertionAdapter(database) {
            @Override
            public final String createQuery() {
                // There are 26 placeholders in the order of the 26 columns. bind() binds by
                // position: 1–5 are top-level fields, 6–17 the password policy, and 18–26 the BYOD
                // policy.
                return "INSERT OR REPLACE INTO `tbl_device_policies` (`id`,`whitelistedApps`,`fetchDevicePoliciesInterval`,`appsCustomSettings`,`extraApps`,`maxFailedAttempts`,`maxInactivityTimeLock`,`pwQuality`,`pwExpirationTimeout`,`pwHistoryRestr`,`pwMinLength`,`pwMinLetters`,`pwMinLowerCase`,`pwMinNonLetter`,`pwMinNumeric`,`pwMinSymbols`,`pwMinUpperCase`,`allowCamera`,`allowScreenCapture`,`disallowConfigVPN`,`vpnPackage`,`resetPasswordToken`,`offlineTimeout`,`allowDebug`,`disallowPrinting`,`webShortcuts`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object value) {
                DevicePolicyEntity policy = (DevicePolicyEntity) value;

                statement.bindLong(1, (long) policy.id);

                // Calling getClass() on converter throws NullPointerException if the field is
                // null. Otherwise it has no effect before the static conversion runs.
                converter.getClass();
                // Converters.fromStringList turns the whitelisted app list into one string stored
                // in a single text column. LoadDevicePolicyTask reverses this with toStringList.
                String whitelistJson = Converters.fromStringList(policy.whitelistedApps);
                statement.bindString(2, whitelistJson);

                statement.bindLong(3, (long) policy.fetchDevicePoliciesInterval);

                String settingsJson = policy.appsCustomSettings;
                if (settingsJson == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, settingsJson);
                }

                converter.getClass();
                String extraAppsJson = Converters.fromStringList(policy.extraApps);
                statement.bindString(5, extraAppsJson);


                // When a password policy is present, positions 6–17 take its twelve numbers.
                // maxInactivityTimeLock and pwExpirationTimeout come from long getters, and the
                // other ten are widened from int.
                PasswordPolicy pwPolicy = policy.passwordPolicy;
                if (pwPolicy != null) {
                    statement.bindLong(6, (long) pwPolicy.getMaxFailedAttempts());
                    statement.bindLong(7, pwPolicy.getMaxInactivityTimeLock());
                    statement.bindLong(8, (long) pwPolicy.getPwQuality());
                    statement.bindLong(9, pwPolicy.getPwExpirationTimeout());
                    statement.bindLong(10, (long) pwPolicy.getPwHistoryRestr());
                    statement.bindLong(11, (long) pwPolicy.getPwMinLength());
                    statement.bindLong(12, (long) pwPolicy.getPwMinLetters());
                    statement.bindLong(13, (long) pwPolicy.getPwMinLowerCase());
                    statement.bindLong(14, (long) pwPolicy.getPwMinNonLetter());
                    statement.bindLong(15, (long) pwPolicy.getPwMinNumeric());
                    statement.bindLong(16, (long) pwPolicy.getPwMinSymbols());
                    statement.bindLong(17, (long) pwPolicy.getPwMinUpperCase());
                } else {
                    // With no password policy, all twelve password columns are NULL.
                    // LoadDevicePolicyTask still builds a PasswordPolicy for every row it finds,
                    // whatever these columns hold.
                    statement.bindNull(6);
                    statement.bindNull(7);
                    statement.bindNull(8);
                    statement.bindNull(9);
                    statement.bindNull(10);
                    statement.bindNull(11);
                    statement.bindNull(12);
                    statement.bindNull(13);
                    statement.bindNull(14);
                    statement.bindNull(15);
                    statement.bindNull(16);
                    statement.bindNull(17);
                }

                // The BYOD block fills positions 18–26. LoadDevicePolicyTask recreates a
                // ByodPolicy only when at least one of these nine columns is non-null.
                ByodPolicy byodPolicy = policy.byodPolicy;
                if (byodPolicy != null) {

                    Boolean allowCamera = byodPolicy.getAllowCamera();
                    // A nullable Boolean becomes a nullable integer: TRUE gives 1, FALSE gives 0,
                    // and null stays null so the column gets SQL NULL. For example, allowCamera
                    // FALSE binds 0 at position 18, and reading 0 back gives FALSE.
                    Integer allowCameraInt = (allowCamera == null) ? null : (allowCamera != false ? 1 : 0);
                    if (allowCameraInt == null) {
                        statement.bindNull(18);
                    } else {
                        statement.bindLong(18, (long) allowCameraInt.intValue());
                    }

                    // allowScreenCapture (Int, nullable)
                    Boolean allowScreenCapture = byodPolicy.getAllowScreenCapture();
                    Integer allowScreenCaptureInt = (allowScreenCapture == null) ? null : (allowScreenCapture != false ? 1 : 0);
                    if (allowScreenCaptureInt == null) {
                        statement.bindNull(19);
                    } else {
                        statement.bindLong(19, (long) allowScreenCaptureInt.intValue());
                    }

                    // disallowConfigVPN (Int, nullable)
                    Boolean disallowVPN = byodPolicy.getDisallowConfigVPN();
                    Integer disallowVPNInt = (disallowVPN == null) ? null : (disallowVPN != false ? 1 : 0);
                    if (disallowVPNInt == null) {
                        statement.bindNull(20);
                    } else {
                        statement.bindLong(20, (long) disallowVPNInt.intValue());
                    }

                    // vpnPackage (String?)
                    String vpnPackage = byodPolicy.getVpnPackage();
                    // The three string settings at positions 21–23 bind NULL for null and are
                    // otherwise stored unchanged.
                    if (vpnPackage == null) {
                        statement.bindNull(21);
                    } else {
                        statement.bindString(21, vpnPackage);
                    }

                    // resetPasswordToken (String?)
                    String resetToken = byodPolicy.getResetPasswordToken();
                    if (resetToken == null) {
                        statement.bindNull(22);
                    } else {
                        statement.bindString(22, resetToken);
                    }

                    // offlineTimeout (String?)
                    String offlineTimeout = byodPolicy.getOfflineTimeout();
                    if (offlineTimeout == null) {
                        statement.bindNull(23);
                    } else {
                        statement.bindString(23, offlineTimeout);
                    }

                    // allowDebug (Int, nullable)
                    Boolean allowDebug = byodPolicy.getAllowDebug();
                    Integer allowDebugInt = (allowDebug == null) ? null : (allowDebug != false ? 1 : 0);
                    if (allowDebugInt == null) {
                        statement.bindNull(24);
                    } else {
                        statement.bindLong(24, (long) allowDebugInt.intValue());
                    }

                    // disallowPrinting (Int, nullable)
                    Boolean disallowPrinting = byodPolicy.getDisallowPrinting();
                    Integer disallowPrintingInt = (disallowPrinting == null) ? null : (disallowPrinting != false ? 1 : 0);
                    if (disallowPrintingInt == null) {
                        statement.bindNull(25);
                    } else {
                        statement.bindLong(25, (long) disallowPrintingInt.intValue());
                    }

                    // webShortcuts goes through the same list converter as the other two lists,
                    // but only inside the BYOD branch. With no BYOD policy, position 26 is NULL.
                    String webShortcuts = Converters.fromStringList(byodPolicy.getWebShortcuts());
                    statement.bindString(26, webShortcuts);
                } else {
                    // Все 9 полей являются null
                    statement.bindNull(18);
                    statement.bindNull(19);
                    statement.bindNull(20);
                    statement.bindNull(21);
                    statement.bindNull(22);
                    statement.bindNull(23);
                    statement.bindNull(24);
                    statement.bindNull(25);
                    statement.bindNull(26);
                }
            }
        };
        new DeleteAllDevicePolicies(database);
    }

    /**
     * Returns only the newest record: ordering by id descending with LIMIT 1 picks the largest id.
     * After inserts with ids 1 and 2 the row with id 2 comes back, and an empty table yields null.
     */
    @Override
    public Object getPolicies(Continuation<? super DevicePolicyEntity> continuation) {
        String sql = "SELECT * FROM tbl_device_policies ORDER BY id DESC LIMIT 1";
        // The bind-argument count is zero because the query has no placeholders.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        CancellationSignal cancellationSignal = new CancellationSignal();
        // The false flag runs this read outside Room's transaction path. The result, an entity or
        // null, comes from LoadDevicePolicyTask.call().
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new LoadDevicePolicyTask(this, statement), continuation);
    }

    @Override
    public Object insertPolicies(DevicePolicyEntity entity, Continuation<? super Unit> continuation) {
        // Passing true makes Room treat the call as a transaction, and InsertDevicePolicyTask also
        // opens its own transaction around the insert. The raw cast lets the Unit continuation fit
        // the Object-typed callable.
        return CoroutinesRoom.execute(database, true, new InsertDevicePolicyTask(this, entity), (Continuation) continuation);
    }

}
