package app.project.db;

/**
 * DAO for tbl_application_policy; ApplicationPolicyDao2 is its Room implementation.
 */
public interface ApplicationPolicyDao {
}
