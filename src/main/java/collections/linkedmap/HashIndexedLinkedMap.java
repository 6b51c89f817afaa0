/*
 * Keeps the insertion-ordered linked list of LinkedMap and also records every added entry in a
 * HashMap from key to entry. Key lookups, and the put and remove calls that go through them, read
 * that map instead of scanning the list.
 */
package collections.linkedmap;

import java.util.HashMap;

// Linked map that also keeps a hash index from key to entry for fast lookup
public final class HashIndexedLinkedMap<K, D> extends LinkedMap<K, D> {
    public final HashMap<K, Entry<K, D>> index = new HashMap<>();

    @Override
    public final Entry<K, D> findEntry(K k) {
        return index.get(k);
    }

    @Override
    public final D put(K k, D d) {
        Entry<K, D> findEntry = findEntry(k);
        if (findEntry != null) {
            return findEntry.value;
        }
        Entry<K, D> entry = new Entry<>(k, d);
        this.size++;
        Entry<K, D> entry2 = this.tail;
        if (entry2 == null) {
            this.head = entry;
        } else {
            entry2.next = entry;
            entry.prev = entry2;
        }
        this.tail = entry;
        this.index.put(k, entry);
        return null;
    }

    @Override
    public final D remove(K k) {
        D d = (D) super.remove(k);
        // Runs after super.remove because the parent finds the entry through findEntry, which
        // reads this index. Dropping the key first would make the parent's removal find nothing.
        this.index.remove(k);
        return d;
    }
}
