/*
 * Converts WebManifestIcon objects to and from JSON, requiring "src" and treating "sizes" and
 * "type" as optional. fromJson clears a mask bit for each optional key it reads. Only when both
 * are present does it call the constructor directly. Otherwise it uses a cached reflective
 * default-argument constructor, so absent keys take the class defaults. toJson passes all three
 * values to the writer, including null optional ones.
 */
package ru.valvomex.byodagent.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WebManifestIconJsonAdapter(moshi: Moshi) : JsonAdapter<WebManifestIcon>() {
    private val options: JsonReader.Options = JsonReader.Options.of("src", "sizes", "type")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "src")

    /**
     * This adapter is typed as nullable, so the sizes and type branches keep a null result instead
     * of throwing as the src branch does.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "sizes")

    @Volatile
    private var constructorRef: Constructor<WebManifestIcon>? = null

    /**
     * 37 is the exact length of "GeneratedJsonAdapter(WebManifestIcon)": 21 + 15 + 1.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("WebManifestIcon").append(')')
    }

    override fun fromJson(reader: JsonReader): WebManifestIcon {
        var src: String? = null
        var sizes: String? = null
        var type: String? = null
        // Bit 1 (0x2) tracks sizes and bit 2 (0x4) tracks type; a key given an explicit null still
        // clears its bit, so that null is passed as a value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    src = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("src", "src", reader)
                }
                1 -> {
                    sizes = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x0000_0002.inv())
                }
                2 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x0000_0004.inv())
                }
            }
        }
        reader.endObject()
        // For {"src":"a.png","sizes":"48x48"}, the mask is 0xFFFFFFFD, not 0xFFFFFFF9, so the
        // reflective branch runs and type takes its default.
        return if (mask0 == 0xFFFF_FFF9.toInt()) {
            WebManifestIcon(
                src = src ?: throw Util.missingProperty("src", "src", reader),
                sizes = sizes,
                type = type,
            )
        } else {
            // The constructor is looked up once and stored in the volatile constructorRef; it
            // takes the three strings, the Int mask and the marker type.
            val localConstructor = this.constructorRef ?: WebManifestIcon::class.java
                .getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                .also { this.constructorRef = it }
            localConstructor.newInstance(
                src ?: throw Util.missingProperty("src", "src", reader),
                sizes,
                type,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: WebManifestIcon?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("src")
        stringAdapter.toJson(writer, value_.src)
        writer.name("sizes")
        nullableStringAdapter.toJson(writer, value_.sizes)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
