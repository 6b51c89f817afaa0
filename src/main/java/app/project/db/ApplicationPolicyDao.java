package app.project.db;

/**
 * DAO for tbl_application_policy; ApplicationPolicyDaoImpl is its Room implementation.
 */
public interface ApplicationPolicyDao {
}
