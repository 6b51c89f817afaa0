/*
 * Converts User objects to and from JSON using one adapter per value type: strings, an Int, a list
 * of Project and a list of strings, each obtained from Moshi once at construction. fromJson fills
 * nullable locals in any key order and then requires all six keys, so there is no mask and no
 * reflection. toJson writes the six keys in declaration order.
 */
package ru.valvomex.byodagent.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UserJsonAdapter(moshi: Moshi) : JsonAdapter<User>() {
  /**
   * The position of each name is the index that selectName returns, and it must match the when
   * branches 0 to 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("login", "accessToken", "udid",
      "deviceId", "projects", "groups")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "login")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "deviceId")

  /**
   * Types.newParameterizedType builds the List<Project> type, so Moshi can choose the element
   * adapter for Project and apply it to each array item.
   */
  private val projectListAdapter: JsonAdapter<List<Project>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Project::class.java), emptySet(),
      "projects")

  private val stringListAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "groups")

  /**
   * 26 is the exact length of "GeneratedJsonAdapter(User)": 21 + 4 + 1.
   */
  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("User").append(')') }

  override fun fromJson(reader: JsonReader): User {
    var login: String? = null
    var accessToken: String? = null
    var udid: String? = null
    var deviceId: Int? = null
    var projects: List<Project>? = null
    var groups: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit null for any key throws unexpectedNull at once, and a duplicate key
        // overwrites the earlier value.
        0 -> login = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("login", "login",
            reader)
        1 -> accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken",
            "accessToken", reader)
        2 -> udid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("udid", "udid",
            reader)
        3 -> deviceId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId",
            "deviceId", reader)
        4 -> projects = projectListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("projects",
            "projects", reader)
        5 -> groups = stringListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groups",
            "groups", reader)
      }
    }
    reader.endObject()
    // Named arguments are evaluated in source order, so for the input {"login":"a"} the first
    // missingProperty error names accessToken.
    return User(
        login = login ?: throw Util.missingProperty("login", "login", reader),
        accessToken = accessToken ?: throw Util.missingProperty("accessToken", "accessToken",
            reader),
        udid = udid ?: throw Util.missingProperty("udid", "udid", reader),
        deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
        projects = projects ?: throw Util.missingProperty("projects", "projects", reader),
        groups = groups ?: throw Util.missingProperty("groups", "groups", reader)
    )
  }

  /**
   * A null User is rejected here rather than written, and the message points callers to the
   * nullSafe wrapper.
   */
  override fun toJson(writer: JsonWriter, value_: User?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("login")
    stringAdapter.toJson(writer, value_.login)
    writer.name("accessToken")
    stringAdapter.toJson(writer, value_.accessToken)
    writer.name("udid")
    stringAdapter.toJson(writer, value_.udid)
    writer.name("deviceId")
    intAdapter.toJson(writer, value_.deviceId)
    writer.name("projects")
    projectListAdapter.toJson(writer, value_.projects)
    writer.name("groups")
    stringListAdapter.toJson(writer, value_.groups)
    writer.endObject()
  }
}
