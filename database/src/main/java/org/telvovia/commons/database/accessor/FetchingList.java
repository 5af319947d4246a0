package org.telvovia.commons.database.accessor;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * List backed by a TreeMap from Integer index to element, so slots never set stay absent and read
 * back as null. The logical size lives in count, not the map size, which lets a list be sized up
 * front and filled lazily.
 */
public class FetchingList implements List
{
    /**
     * Keys are kept in ascending index order by the TreeMap, which indexOf and lastIndexOf rely on
     * to find the first and last match.
     */
    private Map map = new TreeMap();
    private int count = 0;

    public FetchingList()
    {
        super();
    }

    /**
     * @param count
     */
    public FetchingList(int count)
    {
        super();
        // Presizes the list with count empty slots; get on any of them returns null until set is
        // called. For example, new FetchingList(5) reports size 5 while the map is still empty.
        this.count = count;
    }

    /**
     * Shifts every stored key from index up by one to open a gap at index. It walks downward from
     * the top so a moved entry never lands on a key that has not been moved yet.
     */
    private void incrementIndex(int index)
    {
        for (int i = (this.count - 1); i >= index; i--) {
            Integer key = new Integer(i);
            if (this.map.containsKey(key)) {
                Object object = this.map.get(key);
                this.map.remove(key);
                this.map.put(new Integer(key.intValue() + 1), object);
            }
        }
    }

    /**
     * Shifts every stored key from index up to count - 1 down by one. Callers remove the entry at
     * index - 1 first, so the walk upward never overwrites a live key.
     */
    private void decrementIndex(int index)
    {
        for (int i = index; i <= (this.count - 1); i++) {
            Integer key = new Integer(i);
            if (this.map.containsKey(key)) {
                Object object = this.map.get(key);
                this.map.remove(key);
                this.map.put(new Integer(key.intValue() - 1), object);
            }
        }
    }

    /**
     * Walks the indexes, so every element is cast to ResultRow; only STATIC rows are cleared and
     * empty slots are skipped. A cleared slot is emptied in place, so the size and the indexes of
     * the other rows stay in step with the result set.
     */
    public void clearStaticRecords()
    {
        for (int i = 0; i <= this.count - 1; i++) {
            ResultRow resultRow = (ResultRow)this.get(i);
            if (resultRow != null && resultRow.getState().equals(ResultAccessorState.STATIC)) {
                this.set(i, null);
            }
        }
    }

    /**
     * @see java.util.List#add(java.lang.Object)
     */
    public boolean add(Object o)
    {
        // Stores at the old count and then bumps it, so with count 3 the element goes to key 3 and
        // size becomes 4.
        map.put(new Integer(++this.count - 1), o);
        return true;
    }

    /**
     * @see java.util.List#add(int, java.lang.Object)
     */
    public void add(int index, Object element)
    {
        // An index past the end grows the list to that index and appends, leaving the skipped
        // slots empty. For example, add(7, x) on a size-3 list puts x at 7 and makes the size 8.
        if (this.count - 1 < index) {
            this.count = index;
            this.add(element);
        } else {
            // Shifting must happen before the put, or the new element would be moved up along with
            // the others.
            this.incrementIndex(index);
            this.map.put(new Integer(index), element);
            this.count++;
        }
    }

    /**
     * @see java.util.List#addAll(java.util.Collection)
     */
    public boolean addAll(Collection c)
    {
        if (c == null || c.size() == 0) {
            return false;
        }

        Iterator iterator = c.iterator();
        while (iterator.hasNext()) {
            this.add(iterator.next());
        }
        return true;
    }

    /**
     * @see java.util.List#addAll(int, java.util.Collection)
     */
    public boolean addAll(int index, Collection c)
    {
        if (c == null || c.size() == 0) {
            return false;
        }

        // Each element goes to index, index + 1 and so on, keeping the collection's order.
        int offset = 0;
        Iterator iterator = c.iterator();
        while (iterator.hasNext()) {
            this.add(index + offset++, iterator.next());
        }
        return true;
    }

    /**
     * @see java.util.List#clear()
     */
    public void clear()
    {
        this.map.clear();
        this.count = 0;
    }

    /**
     * @see java.util.List#contains(java.lang.Object)
     */
    public boolean contains(Object o)
    {
        // This checks only stored values, so the null placeholder of an empty slot is not matched
        // unless null was stored explicitly.
        return map.containsValue(o);
    }

    /**
     * @see java.util.List#containsAll(java.util.Collection)
     */
    public boolean containsAll(Collection c)
    {
        if (c == null || c.size() == 0) {
            return true;
        }

        Iterator iterator = c.iterator();
        while (iterator.hasNext()) {
            if (!this.contains(iterator.next())) {
                return false;
            }
        }
        return true;
    }

    /**
     * @see java.util.List#get(int)
     */
    public Object get(int index)
    {
        return this.map.get(new Integer(index));
    }

    /**
     * @see java.util.List#indexOf(java.lang.Object)
     */
    public int indexOf(Object o)
    {
        if (!map.containsValue(o)) {
            return -1;
        }

        // Because TreeMap iterates keys in ascending order, the first match found is the lowest
        // index.
        for (Iterator iterator = this.map.entrySet().iterator(); iterator.hasNext();) {
            Map.Entry entry = (Map.Entry)iterator.next();
            if (o == null && entry.getValue() == null) {
                Integer key = (Integer)entry.getKey();
                return key.intValue();
            }
            if (o != null && o.equals(entry.getValue())) {
                Integer key = (Integer)entry.getKey();
                return key.intValue();
            }
        }

        return -1;
    }

    /**
     * @see java.util.List#isEmpty()
     */
    public boolean isEmpty()
    {
        // Empty means a logical size of zero, so a presized list with no stored elements is not
        // empty.
        return (this.count == 0);
    }

    /**
     * @see java.util.List#iterator()
     */
    public Iterator iterator()
    {
        return new FetchingListIterator();
    }

    /**
     * @see java.util.List#lastIndexOf(java.lang.Object)
     */
    public int lastIndexOf(Object o)
    {
        if (!map.containsValue(o)) {
            return -1;
        }

        int result = -1;
        // Goes through every entry and keeps overwriting result, so the highest matching key is
        // the one returned.
        for (Iterator iterator = this.map.entrySet().iterator(); iterator.hasNext();) {
            Map.Entry entry = (Map.Entry)iterator.next();
            if (o == null && entry.getValue() == null) {
                Integer key = (Integer)entry.getKey();
                result = key.intValue();
                continue;
            }
            if (o != null && o.equals(entry.getValue())) {
                Integer key = (Integer)entry.getKey();
                result = key.intValue();
                continue;
            }
        }

        return result;
    }

    /**
     * @see java.util.List#listIterator()
     */
    public ListIterator listIterator()
    {
        return new FetchingListListIterator();
    }

    /**
     * @see java.util.List#listIterator(int)
     */
    public ListIterator listIterator(int index)
    {
        return new FetchingListListIterator(index);
    }

    /**
     * @see java.util.List#remove(int)
     */
    public Object remove(int index)
    {
        Object object = this.get(index);
        // Out-of-range indexes leave the list unchanged and give back whatever get returns for
        // them, normally null.
        if (index >= 0 && index <= this.count - 1) {
            this.map.remove(new Integer(index));
            // Entries above the removed one move down by one so indexes stay contiguous; the count
            // drops afterwards because decrementIndex reads it.
            this.decrementIndex(index + 1);
            this.count--;
        }
        return object;
    }

    /**
     * @see java.util.List#remove(java.lang.Object)
     */
    public boolean remove(Object o)
    {
        if (!this.contains(o)) {
            return false;
        }
        int index = this.indexOf(o);
        this.remove(index);
        return true;
    }

    /**
     * @see java.util.List#removeAll(java.util.Collection)
     */
    public boolean removeAll(Collection c)
    {
        if (c == null || c.size() == 0) {
            return false;
        }

        boolean result = false;
        for (Iterator iterator = c.iterator(); iterator.hasNext();) {
            Object object = iterator.next();
            // Every copy of the element is removed, not only the first one.
            while (this.remove(object)) {
                result = true;
            }
        }

        return result;
    }

    /**
     * @see java.util.List#retainAll(java.util.Collection)
     */
    public boolean retainAll(Collection c)
    {
        // An empty collection is not skipped, because retaining none of it empties the list.
        if (c == null) {
            return false;
        }

        boolean result = false;
        for (Iterator iterator = this.iterator(); iterator.hasNext();) {
            Object object = iterator.next();
            if (!c.contains(object)) {
                result = true;
                iterator.remove();
            }
        }

        return result;
    }

    /**
     * @see java.util.List#set(int, java.lang.Object)
     */
    public Object set(int index, Object element)
    {
        Object object = this.get(index);
        // Setting past the end grows the logical size to index + 1 and leaves the gap empty.
        if (this.count - 1 < index) { this.count = index + 1; }
        this.map.put(new Integer(index), element);
        return object;
    }

    /**
     * @see java.util.List#size()
     */
    public int size()
    {
        return this.count;
    }

    public List subList(int fromIndex, int toIndex)
    {
        List list = new LinkedList();
        // The end bound is excluded, so subList(1, 3) gives two elements. The result is a fresh
        // LinkedList and does not write through to this list.
        for (int i = fromIndex; i <= toIndex - 1; i++) {
            list.add(this.get(i));
        }
        return list;
    }

    /**
     * @see java.util.List#toArray()
     */
    public Object[] toArray()
    {
        Object[] objects = new Object[this.count];
        for (int i = 0; i <= (this.count - 1); i++) {
            objects[i] = this.get(i);
        }
        return objects;
    }

    /**
     * @see java.util.List#toArray(java.lang.Object[])
     */
    public Object[] toArray(Object[] a)
    {
        // The given array is filled in place if it holds size elements; otherwise a new array of
        // the same component type and of length size is filled instead.
        if (a.length < this.count) {
            a = (Object[])Array.newInstance(a.getClass().getComponentType(), this.count);
        }
        for (int i = 0; i <= (this.count - 1); i++) {
            a[i] = this.get(i);
        }
        return a;
    }

    /**
     * Walks indexes 0 to count - 1 and returns null for any slot that was never filled.
     */
    private class FetchingListIterator implements Iterator
    {
        private int index = 0;

        public FetchingListIterator()
        {
            super();
        }

        /**
         * @see java.util.Iterator#hasNext()
         */
        public boolean hasNext()
        {
            // Reads the live count on each call, so appending during iteration extends the walk.
            return (this.index <= (FetchingList.this.count - 1));
        }

        /**
         * @see java.util.Iterator#next()
         */
        public Object next()
        {
            return FetchingList.this.get(this.index++);
        }

        /**
         * @see java.util.Iterator#remove()
         */
        public void remove()
        {
            // The element last returned by next sits just below the cursor.
            FetchingList.this.remove(--this.index);
        }
    }

    private class FetchingListListIterator implements ListIterator
    {
        private int index = 0;
        /** Index of the element last returned by next or previous, which set and remove act on. */
        private int lastIndex = -1;

        public FetchingListListIterator()
        {
            super();
        }

        /**
         * @param index
         */
        public FetchingListListIterator(int index)
        {
            super();
            this.index = index;
        }

        /**
         * @see java.util.ListIterator#add(java.lang.Object)
         */
        public void add(Object o)
        {
            // Inserts at the cursor and moves the cursor past the new element, so the next call to
            // next returns the same element it would have returned before.
            FetchingList.this.add(this.index++, o);
        }

        /**
         * @see java.util.ListIterator#hasNext()
         */
        public boolean hasNext()
        {
            return (this.index <= (FetchingList.this.count - 1));
        }

        /**
         * @see java.util.ListIterator#hasPrevious()
         */
        public boolean hasPrevious()
        {
            return (this.index > 0);
        }

        /**
         * @see java.util.ListIterator#next()
         */
        public Object next()
        {
            this.lastIndex = this.index++;
            return FetchingList.this.get(this.lastIndex);
        }

        /**
         * @see java.util.ListIterator#nextIndex()
         */
        public int nextIndex()
        {
            return this.index;
        }

        /**
         * @see java.util.ListIterator#previous()
         */
        public Object previous()
        {
            this.lastIndex = --this.index;
            return FetchingList.this.get(this.lastIndex);
        }

        /**
         * @see java.util.ListIterator#previousIndex()
         */
        public int previousIndex()
        {
            return this.index - 1;
        }

        /**
         * @see java.util.ListIterator#remove()
         */
        public void remove()
        {
            FetchingList.this.remove(this.lastIndex);
            // After next the cursor stood above the removed element, so it moves down with the rest.
            if (this.lastIndex < this.index) {
                this.index--;
            }
        }

        /**
         * @see java.util.ListIterator#set(java.lang.Object)
         */
        public void set(Object o)
        {
            FetchingList.this.set(this.lastIndex, o);
        }
    }
}
