package app.project.db;

import app.entity.ApplicationEntity;

import java.util.ArrayList;

/**
 * Access to tbl_application rows, looked up and deleted by appUid.
 */
public interface ApplicationDao {
    ArrayList getAll();
    kotlinx.coroutines.flow.f0 observeAll();
    ApplicationEntity getById(String app_uid);
    kotlinx.coroutines.flow.f0 observeById(String app_uid);
    void insert(ApplicationEntity app);
    void deleteByUid(String app_uid);
}
