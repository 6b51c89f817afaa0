/*
 * Runs one device-policy insert as the Callable that DevicePolicyDaoImpl.insertPolicies hands to
 * CoroutinesRoom, through the DAO's database and its anonymous insert adapter.
 */
package app.project.db;

import kotlin.Unit;

import androidx.room.RoomDatabase;

import app.entity.DevicePolicyEntity;

import java.util.concurrent.Callable;

/**
 * Writes one policy row. setTransactionSuccessful() is reached only when the insert returns
 * normally, and endTransaction() always runs.
 */
public final class InsertDevicePolicyTask implements Callable<Object> {
    public final DevicePolicyDaoImpl dao;
    public final DevicePolicyEntity policy;

    public InsertDevicePolicyTask(DevicePolicyDaoImpl dao, DevicePolicyEntity policy) {
        this.dao = dao;
        this.policy = policy;
    }

    @Override
    public Object call() {
        RoomDatabase db = this.dao.database;
        db.beginTransaction();
        try {
            // The adapter binds all 26 columns with the nested policies flattened. A conflicting
            // row is replaced, so repeated saves overwrite instead of failing.
            this.dao.insertAdapter.insert(this.policy);
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            db.endTransaction();
        }
    }
}
