package org.telvovia.commons.csv;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

/**
 * This class represents a list of records in a CSV file.
 */
public final class CSVRecordList implements Serializable {

	// The list containing the records.
	private List list = null;

	/**
	 * Create a new empty CSVRecordList.
	 */
	public CSVRecordList() {
		// Records are kept in order; nulls and duplicates are accepted.
		list = new LinkedList();
	}

	/**
	 * Create a new CSVRecordList as a copy of another one
	 * @param list The CSVRecordList to use to create a copy.
	 */
	public CSVRecordList(CSVRecordList list) {
		// Shallow copy: the new list holds the same CSVRecord objects, so changes to a record's
		// tokens show in both lists.
		this.list = new LinkedList(list.list);
	}

	/**
	 * Test to see if the list is empty
	 * @return <i>true</i> if the list is empty, <i>false</i> otherwise.
	 */
	public boolean isEmpty() {
		return list.isEmpty();
	}

	/**
	 * Test to see if the list contains a specific element
	 * @param item The object to search for
	 * @return <i>true</i> if the element is present, <i>false</i>
	 * otherwise.
	 */
	public boolean contains(CSVRecord item) {
		return list.contains(item);
	}

	/**
	 * Test to see if the list contains every element in another list
	 * @param list The list to check against
	 * @return <i>true</i> if the list contains all the items, <i>false</i> otherwise
	 */
	public boolean containsAll(CSVRecordList list) {
		return this.list.containsAll(list.list);
	}

	/**
	 * Get an iterator for the list
	 * @return The list iterator
	 */
	public Iterator iterator() {
		return list.iterator();
	}

	/**
	 * Return a array representation of the list
	 * @return The array
	 */
	public CSVRecord[] toArray() {
		// Returns a new typed array; a null element stays null in it.
		return (CSVRecord[]) list.toArray(new CSVRecord[list.size()]);
	}

	/**
	 * Add all the items from a list to the list
	 * @param list The list to add
	 * @return <i>true</i>
	 */
	public boolean addAll(CSVRecordList list) {
		return this.list.addAll(list.list);
	}

	/**
	 * Add a list in the middle of the list. If the
	 * list is not big enough, the list is expanded.
	 * @param index The index to add the list at
	 * @param list The list to add
	 * @return <i>true</i>
	 */
	public boolean addAll(int index, CSVRecordList list) {
		// Padding to exactly index records makes index equal to the size, so the insert becomes an
		// append instead of throwing. Example: with 1 record, addAll(3, l) first adds 2 empty
		// records.
		expand(index);
		return this.list.addAll(index, list.list);
	}

	/**
	 * Retains the items of this list which are
	 * contained the specified list
	 * @param list The list to search for items
	 * @return <i>true</i>
	 */
	public boolean retainAll(CSVRecordList list) {
		return this.list.retainAll(list.list);
	}

	/**
	 * Clear the list.
	 */
	public void clear() {
		list.clear();
	}

	/**
	 * Get the size of the list
	 * @return The number of items in the list
	 */
	public int size() {
		return list.size();
	}

	/**
	 * Expand the list. If the current list has less items
	 * than the new size, new items are added to the list.
	 * @param size The new size
	 */
	public void expand(int size) {
		int listSize = list.size();
		// The loop runs only while size is larger than the current count, so expand never removes
		// records. Example: size 4 with 1 record adds three empty records.
		for (int i = 0; i < (size - listSize); i++) {
			list.add(new CSVRecord());
		}
	}

	/**
	 * Add an item to the list.
	 * @param item The item to add
	 */
	public void add(CSVRecord item) {
		list.add(item);
	}

	/**
	 * Add an item in the middle of the list. If the
	 * list is not big enough, the list is expanded.
	 * @param index The index to add the item at
	 * @param item The item to add
	 */
	public void add(int index, CSVRecord item) {
		// Padding to index records lets an insert beyond the end succeed; the gap is filled with
		// empty records.
		expand(index);
		list.add(index, item);
	}

	/**
	 * Get the item at a specific index
	 * @param index The index
	 * @return The item, <i>null</i> if not found.
	 */
	public CSVRecord get(int index) {
		// Only the upper bound is checked; a negative index still throws from LinkedList.get.
		if (index > list.size() - 1) {
			return null;
		}
		return (CSVRecord) list.get(index);
	}

	/**
	 * Set the item at a specific index
	 * @param index The index to set the item at
	 * @param item The item to use
	 * @return The replaced item
	 */
	public CSVRecord set(int index, CSVRecord item) {
		// Padding to index + 1 creates the target slot when needed; the returned previous value is
		// then a freshly made empty record.
		expand(index + 1);
		return (CSVRecord) list.set(index, item);
	}
	/**
	 * Remove the first instance of the item
	 * @param item The item to remove
	 * @return <i>true</i> if an item was removed
	 * <i>false</i> otherwise
	 */
	public boolean remove(CSVRecord item) {
		return list.remove(item);
	}

	/**
	 * Remove an item at a specific index.
	 * @param index The index to remove
	 * @return The removed item or <i>null</i> if the item was not found.
	 */
	public CSVRecord remove(int index) {
		// A too large index returns null, while a negative index still throws.
		if (index > list.size() - 1) {
			return null;
		}
		return (CSVRecord) list.remove(index);
	}

	/**
	 * Remove all the items in the list provided
	 * @param list The list to remove items found in it from this list
	 * @return <i>true</i> if the list was affected
	 */
	public boolean removeAll(CSVRecordList list) {
		return this.list.removeAll(list.list);
	}

	/**
	 * Get the index of a specific item.
	 * @param item The item to search for
	 * @return <i>-1</i> if the item was not found.
	 */
	public int indexOf(CSVRecord item) {
		return list.indexOf(item);
	}

	/**
	 * Get the last index of a specific item.
	 * @param item The item to search for
	 * @return <i>-1</i> if the item was not found.
	 */
	public int lastIndexOf(CSVRecord item) {
		return list.lastIndexOf(item);
	}

	/**
	 * Get a list iterator for ths list.
	 * @return The list iterator
	 */
	public ListIterator listIterator() {
		return list.listIterator();
	}

	/**
	 * Get a list iterator to iterate over from a specific item.
	 * @param index The index to start iterating from
	 * @return The list iterator
	 */
	public ListIterator listIterator(int index) {
		// No clamping here, unlike CSVRecord.listIterator: an index above the size throws
		// IndexOutOfBoundsException.
		return list.listIterator(index);
	}

	/**
	 * Return a sublist of this list
	 * @param from The first index to include
	 * @param to The first index to exclude
	 * @return The sublist
	 */
	public CSVRecordList subList(int from, int to) {
		// No clamping here, unlike CSVRecord.subList: out of range bounds throw from
		// LinkedList.subList.
		List records = list.subList(from, to);
		// Records are copied into a new list, so the result can change its structure on its own;
		// the record objects are shared.
		CSVRecordList result = new CSVRecordList();
		Iterator iter = records.iterator();
		while (iter.hasNext()) {
			result.add((CSVRecord) iter.next());
		}
		return result;
	}

	/**
	 * @see Object#toString()
	 */
	public String toString() {
		return list.toString();
	}

}
