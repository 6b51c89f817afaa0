package app.project.db;

import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import app.entity.DevicePolicyEntity;

import java.util.List;
import java.util.concurrent.Callable;

import ru.valvomex.byodagent.core.model.ByodPolicy;
import ru.valvomex.byodagent.core.model.PasswordPolicy;

/**
 * Loads the single row chosen by getPolicies, or returns null when the table is empty.
 */
public final class LoadDevicePolicyTask implements Callable<DevicePolicyEntity> {

    public final DevicePolicyDaoImpl dao;
    public final RoomSQLiteQuery query;

    public LoadDevicePolicyTask(DevicePolicyDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public DevicePolicyEntity call() {

        Cursor cursor = c2.a_2.y(this.dao.database, this.query);

        try {
            // Indices are resolved by column name, so the physical column order of the table does
            // not matter.
            int idIndex = a2.p_2.a0(cursor, "id");
            int whitelistedAppsIndex = a2.p_2.a0(cursor, "whitelistedApps");
            int fetchDevicePoliciesIntervalIndex = a2.p_2.a0(cursor, "fetchDevicePoliciesInterval");
            int appsCustomSettingsIndex = a2.p_2.a0(cursor, "appsCustomSettings");
            int extraAppsIndex = a2.p_2.a0(cursor, "extraApps");
            int maxFailedAttemptsIndex = a2.p_2.a0(cursor, "maxFailedAttempts");
            int maxInactivityTimeLockIndex = a2.p_2.a0(cursor, "maxInactivityTimeLock");
            int pwQualityIndex = a2.p_2.a0(cursor, "pwQuality");
            int pwExpirationTimeoutIndex = a2.p_2.a0(cursor, "pwExpirationTimeout");
            int pwHistoryRestrIndex = a2.p_2.a0(cursor, "pwHistoryRestr");
            int pwMinLengthIndex = a2.p_2.a0(cursor, "pwMinLength");
            int pwMinLettersIndex = a2.p_2.a0(cursor, "pwMinLetters");
            int pwMinLowerCaseIndex = a2.p_2.a0(cursor, "pwMinLowerCase");
            int pwMinNonLetterIndex = a2.p_2.a0(cursor, "pwMinNonLetter");
            int pwMinNumericIndex = a2.p_2.a0(cursor, "pwMinNumeric");
            int pwMinSymbolsIndex = a2.p_2.a0(cursor, "pwMinSymbols");
            int pwMinUpperCaseIndex = a2.p_2.a0(cursor, "pwMinUpperCase");
            int allowCameraIndex = a2.p_2.a0(cursor, "allowCamera");
            int allowScreenCaptureIndex = a2.p_2.a0(cursor, "allowScreenCapture");
            int disallowConfigVPNIndex = a2.p_2.a0(cursor, "disallowConfigVPN");
            int vpnPackageIndex = a2.p_2.a0(cursor, "vpnPackage");
            int resetPasswordTokenIndex = a2.p_2.a0(cursor, "resetPasswordToken");
            int offlineTimeoutIndex = a2.p_2.a0(cursor, "offlineTimeout");
            int allowDebugIndex = a2.p_2.a0(cursor, "allowDebug");
            int disallowPrintingIndex = a2.p_2.a0(cursor, "disallowPrinting");
            int webShortcutsIndex = a2.p_2.a0(cursor, "webShortcuts");

            DevicePolicyEntity entity;

            // Only the first row is read. The query's LIMIT 1 means no second row can appear.
            if (cursor.moveToFirst()) {
                int id = cursor.getInt(idIndex);
                String whitelistedApps = cursor.isNull(whitelistedAppsIndex) ? null : cursor.getString(whitelistedAppsIndex);
                List<String> whitelistedAppsList = this.dao.converter.D(whitelistedApps);
                int fetchInterval = cursor.getInt(fetchDevicePoliciesIntervalIndex);
                String appsCustomSettings = cursor.isNull(appsCustomSettingsIndex) ? null : cursor.getString(appsCustomSettingsIndex);
                String extraApps = cursor.isNull(extraAppsIndex) ? null : cursor.getString(extraAppsIndex);
                List<String> extraAppsList = this.dao.converter.D(extraApps);
                // Built every time, even when columns 6–17 hold NULL. The two long fields use
                // getLong, matching how they were written.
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
                ByodPolicy devicePolicy = null;
                // ByodPolicy stays null only when all nine columns 18–26 are NULL. A single
                // non-NULL column is enough to create it, and any NULL columns become null fields.
                if (!cursor.isNull(allowCameraIndex) || !cursor.isNull(allowScreenCaptureIndex) ||
                        !cursor.isNull(disallowConfigVPNIndex) || !cursor.isNull(vpnPackageIndex) ||
                        !cursor.isNull(resetPasswordTokenIndex) || !cursor.isNull(offlineTimeoutIndex) ||
                        !cursor.isNull(allowDebugIndex) || !cursor.isNull(disallowPrintingIndex) ||
                        !cursor.isNull(webShortcutsIndex)) {
                    // A stored 0 gives false, any non-zero value gives true, and NULL gives null.
                    // This reverses the write-side mapping.
                    Boolean allowCamera = cursor.isNull(allowCameraIndex) ? null : cursor.getInt(allowCameraIndex) != 0;
                    Boolean allowScreenCapture = cursor.isNull(allowScreenCaptureIndex) ? null : cursor.getInt(allowScreenCaptureIndex) != 0;
                    Boolean disallowConfigVPN = cursor.isNull(disallowConfigVPNIndex) ? null : cursor.getInt(disallowConfigVPNIndex) != 0;
                    String vpnPackage = cursor.isNull(vpnPackageIndex) ? null : cursor.getString(vpnPackageIndex);
                    String resetPasswordToken = cursor.isNull(resetPasswordTokenIndex) ? null : cursor.getString(resetPasswordTokenIndex);
                    String offlineTimeout = cursor.isNull(offlineTimeoutIndex) ? null : cursor.getString(offlineTimeoutIndex);
                    Boolean allowDebug = cursor.isNull(allowDebugIndex) ? null : cursor.getInt(allowDebugIndex) != 0;
                    Boolean disallowPrinting = cursor.isNull(disallowPrintingIndex) ? null : cursor.getInt(disallowPrintingIndex) != 0;
                    String webShortcuts = cursor.isNull(webShortcutsIndex) ? null : cursor.getString(webShortcutsIndex);
                    List<String> webShortcutsList = this.dao.converter.D(webShortcuts);
                    devicePolicy = new ByodPolicy(allowCamera, allowScreenCapture, disallowConfigVPN, vpnPackage, resetPasswordToken, offlineTimeout, allowDebug, disallowPrinting, webShortcutsList);
                }
                // The constructor argument order differs from the column order: fetchInterval
                // comes after passwordPolicy, and appsCustomSettings comes last.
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
                entity = null;
            }

            return entity;
        } finally {
            // Runs on every path. Because l() is called on the query here, getPolicies builds a
            // new statement for each call.
            cursor.close();
            this.query.release();
        }
    }
}
