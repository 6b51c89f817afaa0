/*
 * Converts WebShortcut objects to and from JSON. title, url and enabled are required, so a missing
 * key or an explicit null fails the read. image is optional and maps to iconPath. A bit mask
 * records whether image was seen, which chooses between the plain constructor and a cached
 * reflective one that fills in iconPath's default.
 */
package ru.valvomex.byodagent.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class WebShortcutJsonAdapter(moshi: Moshi) : JsonAdapter<WebShortcut>() {
  /**
   * This order fixes the index selectName returns for each key in fromJson.
   */
  private val options: Options = Options.of("title", "url", "image", "enabled")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "title")

  private val iconPathAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "iconPath")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "enabled")

  @Volatile
  private var constructorRef: Constructor<WebShortcut>? = null

  override fun fromJson(reader: JsonReader): WebShortcut {
    var result: WebShortcut? = null
    // Only bit 2 is ever cleared, by the image key; the required fields are tracked by their null
    // locals instead.
    var mask0 = -1
    var title: String? = null
    var url: String? = null
    var iconPath: String? = null
    var enabled: Boolean? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null here throws at once rather than reaching the missing-property
        // check.
        0 -> {
          // title is marked non-null but is null
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
        }
        1 -> {
          // url is marked non-null but is null
          url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        }
        2 -> {
          iconPath = iconPathAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          // enabled is marked non-null but is null
          enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled",
              "enabled", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -5 is -1 with bit 2 cleared, meaning "image" was present. Without it mask0 stays -1, and the
    // reflective constructor substitutes iconPath's default of null.
    if (mask0 == -5) {
      // Required fields are checked on both paths, so a missing title, url or enabled throws
      // before any constructor runs.
      result = WebShortcut(
          title = title ?: throw Util.missingProperty("title", "title", reader),
          url = url ?: throw Util.missingProperty("url", "url", reader),
          iconPath = iconPath,
          enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader),
      )
    } else {
      // enabled is passed as a primitive boolean, followed by the mask and a null marker argument.
      // The resolved constructor is cached in constructorRef.
      @Suppress("UNCHECKED_CAST")
      val localConstructor =
          this.constructorRef ?: WebShortcut::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      result = localConstructor.newInstance(
          title ?: throw Util.missingProperty("title", "title", reader),
          url ?: throw Util.missingProperty("url", "url", reader),
          iconPath,
          enabled ?: throw Util.missingProperty("enabled", "enabled", reader),
          mask0,
          null,
      )
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value: WebShortcut?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    // iconPath is written back under the key "image", matching the key fromJson reads it from.
    writer.name("image")
    iconPathAdapter.toJson(writer, value.iconPath)
    writer.name("enabled")
    booleanAdapter.toJson(writer, value.enabled)
    writer.endObject()
  }

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("WebShortcut").append(')') }
}
