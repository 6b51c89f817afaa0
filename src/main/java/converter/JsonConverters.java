/*
 * Converts a user's project list to and from JSON text. It uses a Moshi adapter for
 * List<ProjectEntity>, built once per converter from the shared Moshi instance.
 */
package converter;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;

import app.entity.ProjectEntity;
import app.json.MoshiKt;

/**
 * The Room type converter for tbl_user.projects: the user's projects stored as a JSON array.
 */
public final class JsonConverters {
    public final ProjectListConverter converter = new ProjectListConverter();

    public static final class ProjectListConverter {
        private final JsonAdapter<List<ProjectEntity>> adapter =
                MoshiKt.moshi.adapter(Types.newParameterizedType(List.class, ProjectEntity.class));

        public String fromProjectList(List<ProjectEntity> projects) {
            return adapter.toJson(projects);
        }

        public List<ProjectEntity> toProjectList(String json) {
            try {
                // Moshi returns null for the JSON literal null. Any IOException it throws, such as
                // for malformed text, is rethrown unchecked because the method declares no checked
                // exceptions.
                return adapter.fromJson(json);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }
}
