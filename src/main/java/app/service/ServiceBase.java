/*
 * Declares a single check, isEquivalent, comparing two Key values; ServiceContract extends it.
 */
package app.service;

public interface ServiceBase {
    boolean isEquivalent(Key first, Key second);
}
