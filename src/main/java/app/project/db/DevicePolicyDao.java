/*
 * Declares suspend-style calls to load the stored device policy entity and to insert one.
 */
package app.project.db;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import app.entity.DevicePolicyEntity;

public interface DevicePolicyDao {
    Object getPolicies(Continuation<? super DevicePolicyEntity> continuation);

    Object insertPolicies(DevicePolicyEntity entity, Continuation<? super Unit> continuation);
}
