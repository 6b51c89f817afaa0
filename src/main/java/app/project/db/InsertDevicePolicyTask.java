package app.project.db;

import app.entity.DevicePolicyEntity;

import java.util.concurrent.Callable;

/**
 * Writes one policy row. o() is reached only when the insert returns normally, and k() always
 * runs.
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
        y3.r_2 db = this.dao.database;
        db.c();
        try {
            this.dao.insertAdapter.e(this.policy);
            db.o();
            return j6.p_2.a;
        } finally {
            db.k();
        }
    }
}
