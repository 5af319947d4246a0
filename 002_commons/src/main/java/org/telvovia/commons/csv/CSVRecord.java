package org.telvovia.commons.csv;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

/**
 * This class represents a record in a CSV file.
 * A CSV record is by itself a list of tokens.
 */
public final class CSVRecord implements Serializable {

	// The list containing the tokens.
	private List list = null;

	/**
	 * Create a new empty CSVRecord.
	 */
	public CSVRecord() {
		// Tokens are kept in insertion order; the list may hold nulls and duplicates because add
		// and set never check.
		list = new LinkedList();
	}

	/**
	 * Create a new CSVRecord as a copy of another one
	 * @param record The CSVRecord to use to create a copy.
	 */
	public CSVRecord(CSVRecord record) {
		// The copy is shallow: both records share the same CSVToken objects, so changing a token's
		// value shows in both.
		list = new LinkedList(record.list);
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
	public boolean contains(CSVToken item) {
		return list.contains(item);
	}

	/**
	 * Test to see if the list contains every element in another list
	 * @param list The list to check against
	 * @return <i>true</i> if the list contains all the items, <i>false</i> otherwise
	 */
	public boolean containsAll(CSVRecord list) {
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
	 * Expand the list. If the current list has less items
	 * than the new size, new items are added to the list.
	 * @param size The new size
	 */
	public void expand(int size) {
		int listSize = list.size();
		// When size is not larger than the current size the loop runs zero times, so expand never
		// shrinks the list. Example: size 3 with 5 tokens adds nothing; size 5 with 3 tokens adds
		// two empty tokens.
		for (int i = 0; i < (size - listSize); i++) {
			list.add(new CSVToken());
		}
	}

	/**
	 * Return a array representation of the list
	 * @return The array
	 */
	public CSVToken[] toArray() {
		// The typed array lets callers index tokens directly; a null element stays null in the
		// array.
		return (CSVToken[]) list.toArray(new CSVToken[list.size()]);
	}

	/**
	 * Add all the items from a list to the list
	 * @param list The list to add
	 * @return <i>true</i>
	 */
	public boolean addAll(CSVRecord list) {
		return this.list.addAll(list.list);
	}

	/**
	 * Add a list in the middle of the list. If the
	 * list is not big enough, the list is expanded.
	 * @param index The index to add the list at
	 * @param list The list to add
	 * @return <i>true</i>
	 */
	public boolean addAll(int index, CSVRecord list) {
		// Padding to exactly index tokens makes index equal to the size, which LinkedList.addAll
		// accepts as an append position. Example: with 2 tokens, addAll(4, r) first adds 2 empty
		// tokens, then inserts r at position 4.
		expand(index);
		return this.list.addAll(index, list.list);
	}

	/**
	 * Retains the items of this list which are
	 * contained the specified list
	 * @param list The list to search for items
	 * @return <i>true</i>
	 */
	public boolean retainAll(CSVRecord list) {
		return this.list.retainAll(list.list);
	}

	/**
	 * Clear the record.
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
	 * Add an item to the list.
	 * @param item The item to add
	 */
	public void add(CSVToken item) {
		list.add(item);
	}

	/**
	 * Add an item in the middle of the list. If the
	 * list is not big enough, the list is expanded.
	 * @param index The index to add the item at
	 * @param item The item to add
	 */
	public void add(int index, CSVToken item) {
		// Padding to index tokens lets an insert past the end succeed instead of throwing.
		// Example: add(3, t) on an empty record gives three empty tokens followed by t.
		expand(index);
		list.add(index, item);
	}

	/**
	 * Get the item at a specific index
	 * @param index The index
	 * @return The item, <i>null</i> if not found.
	 */
	public CSVToken get(int index) {
		// Only the upper bound is checked; a negative index still reaches LinkedList.get and
		// throws IndexOutOfBoundsException.
		if (index > list.size() - 1) {
			return null;
		}
		return (CSVToken) list.get(index);
	}

	/**
	 * Set the item at a specific index
	 * @param index The index to set the item at
	 * @param item The item to use
	 * @return The replaced item
	 */
	public CSVToken set(int index, CSVToken item) {
		// Padding to index + 1 guarantees the slot exists, so set never fails for a large index;
		// the replaced value is an empty filler token when the slot was just created.
		expand(index + 1);
		return (CSVToken) list.set(index, item);
	}

	/**
	 * Remove the first instance of the item
	 * @param item The item to remove
	 * @return <i>true</i> if an item was removed
	 * <i>false</i> otherwise
	 */
	public boolean remove(CSVToken item) {
		return list.remove(item);
	}

	/**
	 * Remove an item at a specific index.
	 * @param index The index to remove
	 * @return The removed item or <i>null</i> if the item was not found.
	 */
	public CSVToken remove(int index) {
		// As in get, a too large index returns null but a negative index throws.
		if (index > list.size() - 1) {
			return null;
		}
		return (CSVToken) list.remove(index);
	}

	/**
	 * Remove all the items in the list provided
	 * @param list The list to remove items found in it from this list
	 * @return <i>true</i> if the list was affected
	 */
	public boolean removeAll(CSVRecord list) {
		return this.list.removeAll(list.list);
	}

	/**
	 * Get the index of a specific item.
	 * @param item The item to search for
	 * @return <i>-1</i> if the item was not found.
	 */
	public int indexOf(CSVToken item) {
		return list.indexOf(item);
	}

	/**
	 * Get the last index of a specific item.
	 * @param item The item to search for
	 * @return <i>-1</i> if the item was not found.
	 */
	public int lastIndexOf(CSVToken item) {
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
		// An index at or past the size is clamped to the last element. On an empty record this
		// gives -1, which LinkedList.listIterator rejects with IndexOutOfBoundsException.
		index = (index > list.size() - 1 ? list.size() - 1 : index);
		return list.listIterator(index);
	}

	/**
	 * Return a sublist of this list
	 * @param from The first index to include
	 * @param to The first index to exclude
	 * @return The sublist
	 */
	public CSVRecord subList(int from, int to) {
		// Both bounds are clamped to the size so the call does not throw for large values; from
		// greater than to, or a negative bound, still throws.
		from = (from > list.size() ? list.size() : from);
		to = (to > list.size() ? list.size() : to);
		List records = list.subList(from, to);
		// The tokens are copied into a new record, so structural changes to the result do not
		// affect this record, though the token objects are shared.
		CSVRecord result = new CSVRecord();
		Iterator iter = records.iterator();
		while (iter.hasNext()) {
			result.add((CSVToken) iter.next());
		}
		return result;
	}

	/**
	 * Return a String representation of this CSV record. It
	 * returns a encoded representation of this record adhering
	 * to the CSV specification.
	 * @return The encoded value of the record
	 */
	public String getRecordValue() {
		StringBuffer buffer = new StringBuffer();
		Iterator iter = list.iterator();
		while (iter.hasNext()) {
			CSVToken item = (CSVToken) iter.next();
			// Each token is encoded on its own, so commas, quotes and newlines inside a value are
			// quoted and cannot be read as separators.
			buffer.append(item.getEncodedValue());
			// A separator is written only between tokens, so an empty record gives "" and one
			// token gives no trailing comma.
			if (iter.hasNext()) {
				buffer.append(CSVToken.SEPARATOR);
			}
		}
		return buffer.toString();
	}

	/**
	 * @see Object#toString()
	 */
	public String toString() {
		return list.toString();
	}

}
