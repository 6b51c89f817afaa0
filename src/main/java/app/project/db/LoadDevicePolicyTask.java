/*
 * Loads at most one DevicePolicyEntity from the query built by DevicePolicyDaoImpl.getPolicies,
 * reversing the flattening done by that DAO's insert adapter. It resolves all 26 column indexes by
 * name and reads only the first row. It rebuilds the string lists through Converters.toStringList
 * and reassembles the nested PasswordPolicy and ByodPolicy. With no row it returns null, and the
 * cursor and query are freed on every path.
 */
package app.project.db;

import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import app.entity.DevicePolicyEntity;

import java.util.List;
import java.util.concurrent.Callable;

import ru.valvomex.byodagent.core.model.ByodPolicy;
import ru.valvomex.byodagent.core.model.PasswordPolicy;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.converter.Converters;

public final class LoadDevicePolicyTask implements Callable<DevicePolicyEntity> {

    public final DevicePolicyDaoImpl dao;
    /**
     * Acquired by getPolicies and owned by this task from then on.
     */
    public final RoomSQLiteQuery query;

    public LoadDevicePolicyTask(DevicePolicyDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public DevicePolicyEntity call() {

        Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);

        try {
            // Every index is looked up before the row check, so a table missing any of these
            // columns throws even when it holds no rows.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int whitelistedAppsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "whitelistedApps");
            int fetchDevicePoliciesIntervalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fetchDevicePoliciesInterval");
            int appsCustomSettingsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "appsCustomSettings");
            int extraAppsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "extraApps");
            int maxFailedAttemptsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "maxFailedAttempts");
            int maxInactivityTimeLockIndex = CursorUtil.getColumnIndexOrThrow(cursor, "maxInactivityTimeLock");
            int pwQualityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pwQuality");
            int pwExpirationTimeoutIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pwExpirationTimeout");
            int pwHistoryRestrIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pwHistoryRestr");
            int pwMinLengthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pwMinLength");
            int pwMinLettersIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pwMinLetters");
            int pwMinLowerCaseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pwMinLowerCase");
            int pwMinNonLetterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pwMinNonLetter");
            int pwMinNumericIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pwMinNumeric");
            int pwMinSymbolsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pwMinSymbols");
            int pwMinUpperCaseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pwMinUpperCase");
            int allowCameraIndex = CursorUtil.getColumnIndexOrThrow(cursor, "allowCamera");
            int allowScreenCaptureIndex = CursorUtil.getColumnIndexOrThrow(cursor, "allowScreenCapture");
            int disallowConfigVPNIndex = CursorUtil.getColumnIndexOrThrow(cursor, "disallowConfigVPN");
            int vpnPackageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vpnPackage");
            int resetPasswordTokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "resetPasswordToken");
            int offlineTimeoutIndex = CursorUtil.getColumnIndexOrThrow(cursor, "offlineTimeout");
            int allowDebugIndex = CursorUtil.getColumnIndexOrThrow(cursor, "allowDebug");
            int disallowPrintingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "disallowPrinting");
            int webShortcutsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "webShortcuts");

            DevicePolicyEntity entity;

            // The query ends in LIMIT 1, so moveToFirst is the only move needed. A false result
            // means the table is empty.
            if (cursor.moveToFirst()) {
                // id is read with getInt, matching the int that the adapter widened to long when
                // binding.
                int id = cursor.getInt(idIndex);
                // Null text goes straight to Converters.toStringList, so what an absent list turns
                // into depends on that converter.
                String whitelistedApps = cursor.isNull(whitelistedAppsIndex) ? null : cursor.getString(whitelistedAppsIndex);
                List<String> whitelistedAppsList = Converters.toStringList(whitelistedApps);
                int fetchInterval = cursor.getInt(fetchDevicePoliciesIntervalIndex);
                // appsCustomSettings stays a plain nullable string, mirroring how it was written.
                String appsCustomSettings = cursor.isNull(appsCustomSettingsIndex) ? null : cursor.getString(appsCustomSettingsIndex);
                String extraApps = cursor.isNull(extraAppsIndex) ? null : cursor.getString(extraAppsIndex);
                List<String> extraAppsList = Converters.toStringList(extraApps);
                // A PasswordPolicy is built for every row, even when its twelve columns were
                // written as NULL. Arguments follow column order, with maxInactivityTimeLock and
                // pwExpirationTimeout read as long and the rest as int.
                PasswordPolicy passwordPolicy = new PasswordPolicy(
                        cursor.getInt(maxFailedAttemptsIndex),
                        cursor.getLong(maxInactivityTimeLockIndex),
                        cursor.getInt(pwQualityIndex),
                        cursor.getLong(pwExpirationTimeoutIndex),
                        cursor.getInt(pwHistoryRestrIndex),
                        cursor.getInt(pwMinLengthIndex),
                        cursor.getInt(pwMinLettersIndex),
                        cursor.getInt(pwMinLowerCaseIndex),
                        cursor.getInt(pwMinNonLetterIndex),
                        cursor.getInt(pwMinNumericIndex),
                        cursor.getInt(pwMinSymbolsIndex),
                        cursor.getInt(pwMinUpperCaseIndex)
                );
                // The BYOD policy is rebuilt only if at least one of its nine columns is non-null.
                // A row saved without a BYOD policy has all nine NULL and loads with devicePolicy
                // null. A row with only vpnPackage set yields a ByodPolicy whose Boolean fields
                // are null.
                ByodPolicy devicePolicy = null;
                if (!cursor.isNull(allowCameraIndex) || !cursor.isNull(allowScreenCaptureIndex) ||
                        !cursor.isNull(disallowConfigVPNIndex) || !cursor.isNull(vpnPackageIndex) ||
                        !cursor.isNull(resetPasswordTokenIndex) || !cursor.isNull(offlineTimeoutIndex) ||
                        !cursor.isNull(allowDebugIndex) || !cursor.isNull(disallowPrintingIndex) ||
                        !cursor.isNull(webShortcutsIndex)) {
                    // Each flag is NULL-aware: NULL gives null, 0 gives FALSE, and any other
                    // integer gives TRUE, matching the 1/0/NULL encoding used on insert.
                    Boolean allowCamera = cursor.isNull(allowCameraIndex) ? null : cursor.getInt(allowCameraIndex) != 0;
                    Boolean allowScreenCapture = cursor.isNull(allowScreenCaptureIndex) ? null : cursor.getInt(allowScreenCaptureIndex) != 0;
                    Boolean disallowConfigVPN = cursor.isNull(disallowConfigVPNIndex) ? null : cursor.getInt(disallowConfigVPNIndex) != 0;
                    String vpnPackage = cursor.isNull(vpnPackageIndex) ? null : cursor.getString(vpnPackageIndex);
                    String resetPasswordToken = cursor.isNull(resetPasswordTokenIndex) ? null : cursor.getString(resetPasswordTokenIndex);
                    String offlineTimeout = cursor.isNull(offlineTimeoutIndex) ? null : cursor.getString(offlineTimeoutIndex);
                    Boolean allowDebug = cursor.isNull(allowDebugIndex) ? null : cursor.getInt(allowDebugIndex) != 0;
                    Boolean disallowPrinting = cursor.isNull(disallowPrintingIndex) ? null : cursor.getInt(disallowPrintingIndex) != 0;
                    String webShortcuts = cursor.isNull(webShortcutsIndex) ? null : cursor.getString(webShortcutsIndex);
                    // webShortcuts goes through the same list converter as the other two list
                    // columns.
                    List<String> webShortcutsList = Converters.toStringList(webShortcuts);
                    devicePolicy = new ByodPolicy(allowCamera, allowScreenCapture, disallowConfigVPN, vpnPackage, resetPasswordToken, offlineTimeout, allowDebug, disallowPrinting, webShortcutsList);
                }
                // Constructor order differs from column order: the password policy comes before
                // fetchInterval, and extraApps and appsCustomSettings come last, so the arguments
                // cannot be matched by column position.
                entity = new DevicePolicyEntity(
                        id,
                        whitelistedAppsList,
                        passwordPolicy,
                        fetchInterval,
                        devicePolicy,
                        extraAppsList,
                        appsCustomSettings
                );
            } else {
                // With no row, no policy is stored, and callers of getPolicies receive null.
                entity = null;
            }

            return entity;
        } finally {
            // Runs on every path. Because release() is called on the query here, getPolicies builds
            // a new statement for each call.
            cursor.close();
            this.query.release();
        }
    }
}
