/*
 * Converts WebManifest objects to and from JSON objects with seven keys, all read as nullable
 * values. fromJson walks the keys through the options table and records in a bit mask which keys
 * appeared. It then builds the object with the plain constructor when all seven appeared.
 * Otherwise it uses a cached reflective constructor that applies WebManifest's own defaults for
 * the missing keys. toJson writes the seven keys in a fixed order.
 */
package ru.valvomex.byodagent.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class WebManifestJsonAdapter(moshi: Moshi) : JsonAdapter<WebManifest>() {
  /**
   * Indexes here are what selectName returns, so their order must match the branches in fromJson.
   */
  private val options: Options = Options.of(
      "name",
      "short_name",
      "start_url",
      "display",
      "background_color",
      "description",
      "icons",
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "name")

  private val iconsAdapter: JsonAdapter<List<WebManifestIcon>> = moshi.adapter<List<WebManifestIcon>>(
      Types.newParameterizedType(List::class.java, WebManifestIcon::class.java), emptySet(), "icons")

  /**
   * Looked up on the first partial object and reused afterwards; two threads racing may each look
   * it up, which only repeats the work.
   */
  @Volatile
  private var constructorRef: Constructor<WebManifest>? = null

  override fun fromJson(reader: JsonReader): WebManifest {
    var result: WebManifest? = null
    // Starts with every bit set, and reading key i clears bit i. A key given as explicit JSON null
    // still clears its bit, so the null overrides the default.
    var mask0 = -1
    var name: String? = null
    var shortName: String? = null
    var startUrl: String? = null
    var display: String? = null
    var backgroundColor: String? = null
    var description: String? = null
    var icons: List<WebManifestIcon>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = stringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          shortName = stringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          startUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          display = stringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          backgroundColor = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          description = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          icons = iconsAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -128 has exactly the low seven bits clear, meaning every key was seen. Example: JSON with
    // only "name" leaves mask0 at -2, so the reflective path runs with bits 1 to 6 still set.
    if (mask0 == -128) {
      result = WebManifest(
          name = name,
          shortName = shortName,
          startUrl = startUrl,
          display = display,
          backgroundColor = backgroundColor,
          description = description,
          icons = icons,
      )
    } else {
      // This constructor takes the seven values, then the mask, then a trailing marker argument
      // passed as null. Set bits in the mask tell it which arguments to replace with their
      // declared defaults.
      @Suppress("UNCHECKED_CAST")
      val localConstructor =
          this.constructorRef ?: WebManifest::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      result = localConstructor.newInstance(
          name,
          shortName,
          startUrl,
          display,
          backgroundColor,
          description,
          icons,
          mask0,
          null,
      )
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value: WebManifest?) {
    // Rejects null instead of writing JSON null; callers that need null support wrap the adapter
    // with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("short_name")
    stringAdapter.toJson(writer, value.shortName)
    writer.name("start_url")
    stringAdapter.toJson(writer, value.startUrl)
    writer.name("display")
    stringAdapter.toJson(writer, value.display)
    writer.name("background_color")
    stringAdapter.toJson(writer, value.backgroundColor)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("icons")
    iconsAdapter.toJson(writer, value.icons)
    writer.endObject()
  }

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("WebManifest").append(')') }
}
