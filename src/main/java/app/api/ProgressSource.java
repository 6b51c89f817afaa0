/*
 * Declares one non-suspending flow for an int level and a path string.
 */
package app.api;

import kotlinx.coroutines.flow.f_2;

public interface ProgressSource {
    f_2 observeProgress(int itemLevel, String parentPath);
}
