/*
 * Stores key/value entries in a doubly linked list in insertion order, with a linear key search
 * that a subclass may replace. Each iterator() call registers its iterator in a weak set of
 * removal listeners. remove notifies them before unlinking, so a live iterator can move off the
 * removed node while its links are still intact. equals, hashCode and toString all walk the list
 * through iterator(), so each of them registers an iterator too.
 */
package collections.linkedmap;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class LinkedMap<K, D> implements Iterable<Map.Entry<K, D>> {
    /**
     * First and last entries. Both are null exactly when the map is empty, and put and remove
     * update them together.
     */
    public Entry<K, D> head;
    public Entry<K, D> tail;
    // Live iterators that are told when an entry is removed
    public final WeakHashMap<RemovalListener<K, D>, Boolean> iterators = new WeakHashMap<>();
    public int size = 0;

    /**
     * Compares each key with key.equals from head onward, so cost grows with list length. Returns
     * null when nothing matches or the map is empty.
     */
    public Entry<K, D> findEntry(K k) {
        Entry<K, D> entry = this.head;
        while (entry != null && !entry.key.equals(k)) {
            entry = entry.next;
        }
        return entry;
    }

    /**
     * Appends at the tail only when the key is absent. An existing key keeps its first value,
     * which is returned. For example, put("a", 1) then put("a", 2) returns 1 and the map still
     * holds a=1, while a new key returns null.
     */
    public D put(K k, D d) {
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
        return null;
    }

    /**
     * Returns the removed value. When the key is absent it returns null and leaves size and
     * listeners untouched.
     */
    public D remove(K k) {
        Entry<K, D> findEntry = findEntry(k);
        if (findEntry == null) {
            return null;
        }
        this.size--;
        // Listeners are told before the links are rewired because iterators step to the removed
        // entry's prev or next, and both are cleared at the end of this method.
        if (!this.iterators.isEmpty()) {
            Iterator<RemovalListener<K, D>> it = this.iterators.keySet().iterator();
            while (it.hasNext()) {
                it.next().onEntryRemoved(findEntry);
            }
        }
        Entry<K, D> entry = findEntry.prev;
        Entry<K, D> entry2 = findEntry.next;
        if (entry != null) {
            entry.next = entry2;
        } else {
            this.head = entry2;
        }
        if (entry2 != null) {
            entry2.prev = entry;
        } else {
            this.tail = entry;
        }
        findEntry.next = null;
        findEntry.prev = null;
        return findEntry.value;
    }

    /**
     * Order-sensitive: two maps are equal only with the same size and entries that match pairwise
     * in list order, so {a=1, b=2} and {b=2, a=1} differ.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LinkedMap)) {
            return false;
        }
        LinkedMap linkedMap = (LinkedMap) obj;
        if (this.size != linkedMap.size) {
            return false;
        }
        Iterator<Map.Entry<K, D>> it = iterator();
        Iterator<Map.Entry<K, D>> it2 = linkedMap.iterator();
        while (it.hasNext() && it2.hasNext()) {
            Map.Entry<K, D> next = it.next();
            Map.Entry<K, D> next2 = it2.next();
            if ((next == null && next2 != null) || (next != null && !next.equals(next2))) {
                return false;
            }
        }
        return !it.hasNext() && !it2.hasNext();
    }

    /**
     * Sums key.hashCode() ^ value.hashCode() over all entries. The sum does not depend on order,
     * which stays consistent with equals because equal maps hold the same entries.
     */
    @Override
    public final int hashCode() {
        Iterator<Map.Entry<K, D>> it = iterator();
        int i = 0;
        while (it.hasNext()) {
            i += it.next().hashCode();
        }
        return i;
    }

    /**
     * Walks from head to tail, in insertion order, because the cursor starts at head and next()
     * follows next links. The registration lets removals made during the walk adjust this
     * iterator.
     */
    @Override
    public final Iterator<Map.Entry<K, D>> iterator() {
        ReverseEntryIterator reverseEntryIterator = new ReverseEntryIterator(this.head, this.tail);
        this.iterators.put(reverseEntryIterator, Boolean.FALSE);
        return reverseEntryIterator;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("[");
        Iterator<Map.Entry<K, D>> it = iterator();
        while (it.hasNext()) {
            sb.append(it.next().toString());
            if (it.hasNext()) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }

    /**
     * Immutable key/value pair that also carries the list links. setValue always throws, so a
     * value changes only by removing the key and putting it again.
     */
    public static final class Entry<K, D> implements Map.Entry<K, D> {
        public final K key;
        public Entry<K, D> next;
        public Entry<K, D> prev;
        public final D value;

        public Entry(K k, D d) {
            this.key = k;
            this.value = d;
        }

        @Override // java.util.Map.Entry
        public final K getKey() {
            return this.key;
        }

        @Override // java.util.Map.Entry
        public final D getValue() {
            return this.value;
        }

        @Override
        public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Entry)) {
                return false;
            }
            Entry entry = (Entry) obj;
            return this.key.equals(entry.key) && this.value.equals(entry.value);
        }

        @Override
        public final int hashCode() {
            return this.key.hashCode() ^ this.value.hashCode();
        }

        @Override
        public final String toString() {
            return this.key + "=" + this.value;
        }

        @Override // java.util.Map.Entry
        public final D setValue(D d) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }
    }

    public interface RemovalListener<K, D> {
        void onEntryRemoved(Entry<K, D> entry);
    }

    /**
     * next() advances with stepBackward, which here follows next links. stepForward, used only to
     * pull the end marker back, follows prev links.
     */
    public static final class ReverseEntryIterator<K, D> extends EntryIterator<K, D> {
        public ReverseEntryIterator(Entry<K, D> entry, Entry<K, D> entry2) {
            super(entry, entry2);
        }

        @Override // collections.linkedmap.LinkedMap.EntryIterator
        public final Entry<K, D> stepBackward(Entry<K, D> entry) {
            return entry.next;
        }

        @Override // collections.linkedmap.LinkedMap.EntryIterator
        public final Entry<K, D> stepForward(Entry<K, D> entry) {
            return entry.prev;
        }
    }

    public static final class ForwardEntryIterator<K, D> extends EntryIterator<K, D> {
        public ForwardEntryIterator(Entry<K, D> entry, Entry<K, D> entry2) {
            super(entry, entry2);
        }

        @Override // collections.linkedmap.LinkedMap.EntryIterator
        public final Entry<K, D> stepBackward(Entry<K, D> entry) {
            return entry.prev;
        }

        @Override // collections.linkedmap.LinkedMap.EntryIterator
        public final Entry<K, D> stepForward(Entry<K, D> entry) {
            return entry.next;
        }
    }

    // Iterates from the cursor entry up to the last entry, staying valid while entries are removed
    public abstract static class EntryIterator<K, D> implements Iterator<Map.Entry<K, D>>, RemovalListener<K, D> {
        /**
         * cursor is the entry next() returns, or null once the walk is over. last is the final
         * entry to return, after which cursor becomes null.
         */
        public Entry<K, D> cursor;
        public Entry<K, D> last;

        public EntryIterator(Entry<K, D> entry, Entry<K, D> entry2) {
            this.last = entry2;
            this.cursor = entry;
        }

        public abstract Entry<K, D> stepBackward(Entry<K, D> entry);

        public abstract Entry<K, D> stepForward(Entry<K, D> entry);

        /**
         * If the removed entry is both cursor and last, the walk ends. If it is only last, last
         * retreats one step. If it is the cursor, the cursor moves to its successor, or the walk
         * ends when it was last. Example: walking a,b,c with the cursor at b, removing b moves the
         * cursor to c.
         */
        @Override // collections.linkedmap.LinkedMap.RemovalListener
        public final void onEntryRemoved(Entry<K, D> entry) {
            if (this.last == entry && entry == this.cursor) {
                this.cursor = null;
                this.last = null;
            }
            if (this.last == entry) {
                this.last = stepForward(entry);
            }
            if (this.cursor == entry) {
                Entry<K, D> entry2 = this.cursor;
                this.cursor = (entry2 == this.last || this.last == null) ? null : stepBackward(entry2);
            }
        }

        @Override // java.util.Iterator
        public final boolean hasNext() {
            return this.cursor != null;
        }

        /**
         * Returns the current cursor, then advances it. Reaching last, or having no last, ends the
         * walk by nulling the cursor.
         */
        @Override // java.util.Iterator
        public final Map.Entry<K, D> next() {
            Map.Entry<K, D> entry = (Map.Entry<K, D>) this.cursor;
            Entry<K, D> entry2 = this.cursor;
            this.cursor = (entry2 == this.last || this.last == null) ? null : stepBackward(entry2);
            return entry;
        }
    }

    /**
     * Remembers the last returned entry and reads its next link only when asked, so entries
     * appended later are still visited. Before the first next() it starts from the map's current
     * head.
     */
    public final class HeadIterator implements Iterator<Map.Entry<K, D>>, RemovalListener<K, D> {
        public Entry<K, D> nextEntry;
        public boolean atStart = true;

        public HeadIterator() {
        }

        /**
         * If the last returned entry is removed, this falls back to its predecessor so the
         * following call yields the removed entry's successor. With no predecessor it returns to
         * the start and yields the new head.
         */
        @Override // collections.linkedmap.LinkedMap.RemovalListener
        public final void onEntryRemoved(Entry<K, D> entry) {
            if (entry == this.nextEntry) {
                Entry<K, D> entry2 = this.nextEntry.prev;
                this.nextEntry = entry2;
                this.atStart = entry2 == null;
            }
        }

        @Override // java.util.Iterator
        public final boolean hasNext() {
            if (this.atStart) {
                return LinkedMap.this.head != null;
            }
            Entry<K, D> entry = this.nextEntry;
            return (entry == null || entry.next == null) ? false : true;
        }

        @Override // java.util.Iterator
        public final Map.Entry<K, D> next() {
            Entry<K, D> entry;
            if (this.atStart) {
                this.atStart = false;
                entry = LinkedMap.this.head;
            } else {
                entry = this.nextEntry;
                entry = entry != null ? entry.next : null;
            }
            this.nextEntry = entry;
            return entry;
        }
    }
}
