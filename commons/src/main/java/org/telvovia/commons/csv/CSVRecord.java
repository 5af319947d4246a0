package org.telvovia.commons.csv;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

/**
 * CSVの1レコードに該当するクラスです。<br>
 */
public final class CSVRecord implements Serializable {

    /** レコードリスト */
    private List list = null;

    /**
     * CSVRecordクラスの新しいインスタンスを構築します。
     */
    public CSVRecord() {
        super();
        // Backed by a LinkedList, so get, set and remove by index walk the list from one end and
        // cost time in proportion to the index.
        this.list = new LinkedList();
    }

    /**
     * 指定のCSVRecordが保持するリストから要素を取得し、その要素を含むCSVRecordクラスの新しいインスタンスを構築します。<br>
     * 
     * @param record
     */
    public CSVRecord(final CSVRecord record) {
        super();
        // Only the list is copied: both records share the same CSVToken objects, so changing a
        // token's value through one record is seen through the other.
        this.list = new LinkedList(record.list);
    }

    /**
     * CSVRecordが保持するリストから要素を取得し、その要素数が0の場合はtrueを、それ以外はfalseを返却します。<br>
     * 
     * @return リストが空の場合、true を返します。
     */
    public boolean isEmpty() {
        return this.list.isEmpty();
    }

    /**
     * 指定されたオブジェクトがCSVRecordが保持するリストに存在する場合はtrueを返却します。<br>
     * 
     * @param o
     * @return 指定されたオブジェクトがこのリストに存在する場合、true を返します。
     */
    public boolean contains(final CSVToken o) {
        return this.list.contains(o);
    }

    /**
     * 指定のCSVRecordが保持するリストの要素全てを、CSVRecordが保持するリストに含むかを判断します。<br>
     * 
     * @param record
     * @return 指定の要素がリストに存在する場合、true を返します。
     */
    public boolean containsAll(final CSVRecord record) {
        return this.list.containsAll(record.list);
    }

    /**
     * CSVRecordが保持するリストのIteratorを返却します。<br>
     * 
     * @return リストの 要素の Iterator を返します。
     */
    public Iterator iterator() {
        return this.list.iterator();
    }

    /**
     * CSVRecordを拡張します。指定の要素数に不足している場合はCSVTokenを登録します。<br>
     * 
     * @param size
     */
    public void expand(final int size) {
        final int listSize = this.list.size();
        // When size is less than or equal to the current size the loop runs zero times, so expand
        // never shrinks the record.
        for (int i = 0; i < (size - listSize); i++) {
            this.list.add(new CSVToken());
        }
    }

    /**
     * CSVRecordのリストを配列に変換します。<br>
     * 
     * @return リストの要素を含む配列を返します。
     */
    public CSVToken[] toArray() {
        return (CSVToken[]) this.list.toArray(new CSVToken[this.list.size()]);
    }

    /**
     * 指定のCSVRecordのリストをCSVRecordのリストに追加します。<br>
     * 
     * @param record
     * @return CSVRecordのリストが変更された場合は、true を返します。
     */
    public boolean addAll(final CSVRecord record) {
        return this.list.addAll(record.list);
    }

    /**
     * 指定のCSVRecordのリストをCSVRecordのリストの指定の位置に挿入します。
     * 
     * @param index
     * @param record
     * @return CSVRecordのリストが変更された場合は、true を返します。
     */
    public boolean addAll(final int index, final CSVRecord record) {
        // The record is padded to exactly index elements first, so inserting at a position past
        // the end succeeds instead of throwing; with 2 tokens and index 5, three empty tokens are
        // added and the inserted tokens start at position 5.
        this.expand(index);
        return this.list.addAll(index, record.list);
    }

    /**
     * 指定のCSVRecordが保持するリストに含まれていない要素をCSVRecordのリストから削除します。<br>
     * 
     * @param record
     * @return CSVRecordのリストが変更された場合は、true を返します。
     */
    public boolean retainAll(final CSVRecord record) {
        return this.list.retainAll(record.list);
    }

    /**
     * CSVRecordのリストをクリアします。<br>
     */
    public void clear() {
        this.list.clear();
    }

    /**
     * CSVRecordのリストの要素数を返却します。<br>
     * 
     * @return 要素数を返します。
     */
    public int size() {
        return this.list.size();
    }

    /**
     * CSVRecordのリストの最後に要素を追加します。<br>
     * 
     * @param o 追加するCSVToken
     */
    public void add(final CSVToken o) {
        this.list.add(o);
    }

    /**
     * CSVRecordのリストの指定の位置に要素を追加します。<br>
     * 
     * @param index 追加先のインデックス
     * @param o 追加するCSVToken
     */
    public void add(final int index, final CSVToken o) {
        // Padding to index elements lets add(index, o) append past the end; adding at 4 on an
        // empty record gives four empty tokens followed by o.
        this.expand(index);
        this.list.add(index, o);
    }

    /**
     * CSVRecordのリストの指定の位置の要素を返却します。<br>
     * 
     * @param index
     * @return 指定の位置に存在するCSVToken。
     */
    public CSVToken get(final int index) {
        // Reading an index past the end grows the record with empty tokens, so get never throws
        // for a large index but does change size(); a negative index still throws from the list.
        this.expand(index + 1);
        return (CSVToken) this.list.get(index);
    }

    /**
     * CSVRecordのリストの指定の位置の要素を指定の要素に置き換えます。<br>
     * 
     * @param index 置き換え位置
     * @param o 指定のCSVToken
     * @return 指定の位置に設定されていたCSVToken
     */
    public CSVToken set(final int index, final CSVToken o) {
        // Set past the end first pads to index + 1 elements, so the replaced token that is
        // returned is a new empty token rather than null.
        this.expand(index + 1);
        return (CSVToken) this.list.set(index, o);
    }

    /**
     * CSVRecordのリストから指定の要素を削除します。
     * 
     * @param o 削除対象のCSVToken
     * @return CSVRecordのリストが変更された場合は、true を返します。
     */
    public boolean remove(final CSVToken o) {
        return this.list.remove(o);
    }

    /**
     * CSVRecordのリストから指定の位置の要素を削除します。<br>
     * 
     * @param index 削除対象の位置
     * @return 削除されたCSVToken
     */
    public CSVToken remove(final int index) {
        // Removing past the end first pads the record and then removes the last padding token, so
        // the size ends one larger than index rather than unchanged.
        this.expand(index + 1);
        return (CSVToken) this.list.remove(index);
    }

    /**
     * CSVRecordのリストから指定のCSVRecordに含まれる要素と一致する全ての要素を削除します。
     * 
     * @param record
     * @return CSVRecordのリストが変更された場合は、true を返します。
     */
    public boolean removeAll(final CSVRecord record) {
        return this.list.removeAll(record.list);
    }

    /**
     * 指定の要素がCSVRecordのリスト上に出現したインデックスを返却します。<br>
     * 
     * @param o
     * @return 指定の要素が出現したインデックス、出現しない場合は-1。
     */
    public int indexOf(final CSVToken o) {
        return this.list.indexOf(o);
    }

    /**
     * 指定の要素がCSVRecordのリスト内で最後に出現するインデックスを返却します。<br>
     * 
     * @param o
     * @return 指定の要素が出現したインデックス、出現しない場合は-1。
     */
    public int lastIndexOf(final CSVToken o) {
        return this.list.lastIndexOf(o);
    }

    /**
     * CSVRecordのリストのListIteratorを返却します。<br>
     * 
     * @return リストの 要素の ListIterator を返します。
     */
    public ListIterator listIterator() {
        return this.list.listIterator();
    }

    /**
     * CSVRecordのリストのListIteratorを返却します。<br>
     * 
     * @param index 開始位置
     * @return リストの 要素の ListIterator を返します。
     */
    public ListIterator listIterator(final int index) {
        // Padding to index elements makes index equal to size, so the iterator starts just after
        // the last element.
        this.expand(index);
        return this.list.listIterator(index);
    }

    /**
     * CSVRecordのリストの指定位置から指定位置の間のリストをCSVRecordに変換します。<br>
     * 
     * @param fromIndex
     * @param toIndex
     * @return 指定範囲の要素を含むCSVRecordを返します。
     */
    public CSVRecord subList(final int fromIndex, final int toIndex) {
        // Both bounds are padded so that a range past the end yields empty tokens; fromIndex
        // greater than toIndex still throws from subList.
        this.expand(fromIndex);
        this.expand(toIndex);
        final List range = this.list.subList(fromIndex, toIndex);
        final CSVRecord result = new CSVRecord();
        // The tokens are copied into a new record instead of returning the sublist view, so later
        // changes to this record's structure do not affect the result; the tokens themselves are
        // still shared.
        for (final Iterator iterator = range.iterator(); iterator.hasNext();) {
            result.add((CSVToken) iterator.next());
        }
        return result;
    }

    /**
     * CSVToken[]のエンコード値を","で結合した値を返却します。<br>
     * 
     * @return CSVToken[]のエンコード値を","で結合した値を返します。
     */
    public String getRecordValue() {
        final StringBuffer buffer = new StringBuffer();
        // Separators go only between tokens: three tokens a, b and c give "a,b,c", and an empty
        // record gives "".
        for (final Iterator iterator = this.list.iterator(); iterator.hasNext();) {
            final CSVToken token = (CSVToken) iterator.next();
            buffer.append(token.getEncodedValue());
            if (iterator.hasNext()) {
                buffer.append(CSVToken.SEPARATOR);
            }
        }
        return buffer.toString();
    }

    /**
     * @see Object#toString()
     */
    public String toString() {
        return this.list.toString();
    }
}
