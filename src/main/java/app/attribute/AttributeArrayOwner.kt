/*
 * Gives each attribute owner a shared empty map as its initial attributes.
 */
package app.attribute

internal abstract class AttributeArrayOwner<K : Any, T> : ArrayMapOwner<K, T>() {
    @Suppress("UNCHECKED_CAST")
    final override var attributes: ArrayMap<T> = EmptyArrayMap as ArrayMap<T>
}
