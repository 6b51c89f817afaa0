/*
 * Converts Project objects to and from JSON objects with four required string keys and a boolean
 * "selected". fromJson records in a bit mask whether "selected" appeared. If it did, Project is
 * built directly. If not, the Kotlin default-argument constructor is found by reflection and
 * cached in constructorRef, so the class default for selected is used. toJson writes all five keys
 * in a fixed order.
 */
package ru.valvomex.byodagent.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProjectJsonAdapter(moshi: Moshi) : JsonAdapter<Project>() {
  /**
   * The position of each name is the index that selectName returns, so it must match the when
   * branches 0 to 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("projectId", "ldapGroup",
      "description", "name", "selected")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "projectId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "selected")

  /**
   * Volatile, so a constructor stored by one thread is seen by others; concurrent first calls may
   * each look it up.
   */
  @Volatile
  private var constructorRef: Constructor<Project>? = null

  /**
   * 29 is the exact length of "GeneratedJsonAdapter(Project)": 21 + 7 + 1.
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Project").append(')') }

  override fun fromJson(reader: JsonReader): Project {
    var projectId: String? = null
    var ldapGroup: String? = null
    var description: String? = null
    var name: String? = null
    var selected: Boolean? = false
    // All 32 bits start set, and bit 4 (0x10) is cleared only when "selected" is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null throws here, while an absent key is caught after the loop by
        // missingProperty; a repeated key overwrites the earlier value.
        0 -> projectId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("projectId",
            "projectId", reader)
        1 -> ldapGroup = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ldapGroup",
            "ldapGroup", reader)
        2 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "description", reader)
        3 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        4 -> {
          selected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selected",
              "selected", reader)
          mask0 = mask0 and 0x00000010.inv()
        }
      }
    }
    reader.endObject()
    // With "selected" present, -1 with 0x10 cleared gives 0xFFFFFFEF, so Project is built directly
    // and selected!! cannot fail; if "selected" is absent, mask0 stays -1.
    return if (mask0 == 0xFFFF_FFEF.toInt()) {
      Project(
        projectId = projectId ?: throw Util.missingProperty("projectId", "projectId", reader),
        ldapGroup = ldapGroup ?: throw Util.missingProperty("ldapGroup", "ldapGroup", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        selected = selected!!
      )
    } else {
      // The constructor takes the four strings, the boolean, the Int mask and the marker type; bit
      // 4 set tells it to ignore the false placeholder and apply the default for selected.
      val localConstructor = this.constructorRef ?: Project::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java, String::class.java,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          projectId ?: throw Util.missingProperty("projectId", "projectId", reader),
          ldapGroup ?: throw Util.missingProperty("ldapGroup", "ldapGroup", reader),
          description ?: throw Util.missingProperty("description", "description", reader),
          name ?: throw Util.missingProperty("name", "name", reader),
          selected,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Project?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("projectId")
    stringAdapter.toJson(writer, value_.projectId)
    writer.name("ldapGroup")
    stringAdapter.toJson(writer, value_.ldapGroup)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("selected")
    booleanAdapter.toJson(writer, value_.selected)
    writer.endObject()
  }
}
