package app.converter;

/**
 * The Room type converter of tbl_application_policy.policies (a Map stored as text).
 */
public final class Converters {
}
