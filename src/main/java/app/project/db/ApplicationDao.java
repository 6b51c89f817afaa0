/*
 * Declares blocking reads, flow-based observations and transactional writes of application rows
 * keyed by appUid; ApplicationDaoImpl implements them.
 */
package app.project.db;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import app.entity.ApplicationEntity;

import java.util.ArrayList;

public interface ApplicationDao {
    ArrayList<ApplicationEntity> getAll();
    Flow<List<ApplicationEntity>> observeAll();
    ApplicationEntity getById(String app_uid);
    Flow<ApplicationEntity> observeById(String app_uid);
    void insert(ApplicationEntity app);
    void deleteByUid(String app_uid);
}
