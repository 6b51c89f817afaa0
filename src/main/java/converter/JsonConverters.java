package converter;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Types;

import java.util.List;

import app.entity.ProjectEntity;
import app.json.MoshiKt;

/**
 * The Room type converter for tbl_user.projects: the user's projects stored as a JSON array.
 */
public final class JsonConverters {
    public final JsonAdapter<List<ProjectEntity>> converter =
            MoshiKt.moshi.adapter(Types.newParameterizedType(List.class, ProjectEntity.class));
}
