package org.telvovia.commons.csv;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

/**
 * CSVのレコードリストに該当するクラスです。<br>
 */
public final class CSVRecordList implements Serializable {

    /** レコードリスト */
    private List list = null;

    /**
     * CSVRecordListクラスの新しいインスタンスを構築します。
     */
    public CSVRecordList() {
        super();
        // Backed by a LinkedList, so access by index costs time in proportion to the index.
        this.list = new LinkedList();
    }

    /**
     * 指定のCSVRecordListが保持するリストから要素を取得し、その要素を含むCSVRecordListクラスの新しいインスタンスを構築します。<br>
     * 
     * @param list
     */
    public CSVRecordList(final CSVRecordList list) {
        super();
        // The records themselves are shared with the source list; only the list structure is
        // copied.
        this.list = new LinkedList(list.list);
    }

    /**
     * CSVRecordListが保持するリストから要素を取得し、その要素数が0の場合はtrueを、それ以外はfalseを返却します。<br>
     * 
     * @return リストが空の場合、true を返します。
     */
    public boolean isEmpty() {
        return this.list.isEmpty();
    }

    /**
     * 指定されたオブジェクトがCSVRecordListが保持するリストに存在する場合はtrueを返却します。<br>
     * 
     * @param o
     * @return 指定されたオブジェクトがこのリストに存在する場合、true を返します。
     */
    public boolean contains(final CSVRecord o) {
        return this.list.contains(o);
    }

    /**
     * 指定のCSVRecordListが保持するリストの要素全てを、CSVRecordListが保持するリストに含むかを判断します。<br>
     * 
     * @param list
     * @return 指定の要素がリストに存在する場合、true を返します。
     */
    public boolean containsAll(final CSVRecordList list) {
        return this.list.containsAll(list.list);
    }

    /**
     * CSVRecordListが保持するリストのIteratorを返します。<br>
     * 
     * @return リストの 要素の Iterator を返します。
     */
    public Iterator iterator() {
        return this.list.iterator();
    }

    /**
     * CSVRecordListのリストを配列に変換します。<br>
     * 
     * @return リストの要素を含む配列を返します。
     */
    public CSVRecord[] toArray() {
        return (CSVRecord[]) this.list.toArray(new CSVRecord[this.list.size()]);
    }

    /**
     * 指定のCSVRecordListのリストをCSVRecordListのリストに追加します。<br>
     * 
     * @param list
     * @return CSVRecordListのリストが変更された場合は、true を返します。
     */
    public boolean addAll(final CSVRecordList list) {
        return this.list.addAll(list.list);
    }

    /**
     * 指定のCSVRecordListのリストをCSVRecordListのリストの指定の位置に挿入します。
     * 
     * @param index
     * @param list
     * @return CSVRecordListのリストが変更された場合は、true を返します。
     */
    public boolean addAll(final int index, final CSVRecordList list) {
        // The list is padded to index records first, so inserting past the end appends after empty
        // records instead of throwing.
        this.expand(index);
        return this.list.addAll(index, list.list);
    }

    /**
     * 指定のCSVRecordListが保持するリストに含まれていない要素をCSVRecordListのリストから削除します。<br>
     * 
     * @param list
     * @return CSVRecordListのリストが変更された場合は、true を返します。
     */
    public boolean retainAll(final CSVRecordList list) {
        return this.list.retainAll(list.list);
    }

    /**
     * CSVRecordListのリストをクリアします。<br>
     */
    public void clear() {
        this.list.clear();
    }

    /**
     * CSVで使う要素数を取得します。
     * 
     * @return 要素数を返します。
     */
    public int size() {
        return this.list.size();
    }

    /**
     * CSVで使う要素を拡張します。指定の要素数に不足している場合はCSVRecordを登録します。
     * 
     * @param size
     */
    public void expand(final int size) {
        final int listSize = this.list.size();
        // A size at or below the current size adds nothing; the list is never shrunk.
        for (int i = 0; i < (size - listSize); i++) {
            this.list.add(new CSVRecord());
        }
    }

    /**
     * CSVで使う要素を追加します。(最後尾に追加します)
     * 
     * @param o 追加するCSVRecord
     */
    public void add(final CSVRecord o) {
        this.list.add(o);
    }

    /**
     * CSVで使う要素を追加します。
     * 
     * @param index 追加先のインデックス
     * @param o 追加するCSVRecord
     */
    public void add(final int index, final CSVRecord o) {
        // With 1 record and index 3, two empty records are added and o lands at position 3.
        this.expand(index);
        this.list.add(index, o);
    }

    /**
     * CSVで使う要素を取得します。
     * 
     * @param index 取得要素のインデックス
     * @return 指定の位置に存在するCSVRecord。
     */
    public CSVRecord get(final int index) {
        // Reading past the end creates empty records and increases size(), so callers iterating by
        // size after a get may see extra rows.
        this.expand(index + 1);
        return (CSVRecord) this.list.get(index);
    }

    /**
     * CSVで使う要素を置き換えます。
     * 
     * @param index 置き換え位置
     * @param o 指定のCSVRecord
     * @return 指定の位置に設定されていたCSVRecord
     */
    public CSVRecord set(final int index, final CSVRecord o) {
        // Padding to index + 1 means the returned previous record is a new empty record when index
        // was past the end.
        this.expand(index + 1);
        return (CSVRecord) this.list.set(index, o);
    }

    /**
     * CSVで使う要素を削除します。
     * 
     * @param o 削除対象のCSVRecord
     * @return 指定の要素がリストから削除された場合は、true を返します。
     */
    public boolean remove(final CSVRecord o) {
        return this.list.remove(o);
    }

    /**
     * 指定の位置のCSVで使う要素を削除します。
     * 
     * @param index 削除対象の位置
     * @return 削除されたCSVRecord
     */
    public CSVRecord remove(final int index) {
        // An index past the end pads first, so the removed record is a fresh empty record and the
        // size ends at index.
        this.expand(index + 1);
        return (CSVRecord) this.list.remove(index);
    }

    /**
     * 指定のリストに含まれているCSVで使う要素と一致するもの、全てを削除します。
     * 
     * @param list 削除対象のリスト
     * @return 指定の要素がリストから削除された場合は、true を返します。
     */
    public boolean removeAll(final CSVRecordList list) {
        return this.list.removeAll(list.list);
    }

    /**
     * 指定のCSVRecordがCSVRecordListの中に存在する位置を返却します。
     * 
     * @param o 位置を取得したい要素
     * @return 指定の位置 (要素がこのリストにない場合、-1)
     */
    public int indexOf(final CSVRecord o) {
        return this.list.indexOf(o);
    }

    /**
     * 指定のCSVRecordがCSVRecordListの中に存在する最後の位置を返却します。
     * 
     * @param o 位置を取得したい要素
     * @return 指定の位置 (要素がこのリストにない場合、-1)
     */
    public int lastIndexOf(final CSVRecord o) {
        return this.list.lastIndexOf(o);
    }

    /**
     * リストの 要素の ListIterator を返します。<br>
     * 
     * @return リストの 要素の ListIterator を返します。
     */
    public ListIterator listIterator() {
        return this.list.listIterator();
    }

    /**
     * 指定の位置から開始するリストの 要素の ListIterator を返します。
     * 
     * @param index 開始位置
     * @return リストの 要素の ListIterator を返します。
     */
    public ListIterator listIterator(final int index) {
        // Padding makes the start position valid even when it is beyond the current size.
        this.expand(index);
        return this.list.listIterator(index);
    }

    /**
     * 指定範囲の要素を含むCSVRecordListを返します。<br>
     * 
     * @param fromIndex
     * @param toIndex
     * @return 指定範囲の要素を含むCSVRecordListを返します。
     */
    public CSVRecordList subList(final int fromIndex, final int toIndex) {
        // Out-of-range bounds are padded with empty records; fromIndex greater than toIndex still
        // throws.
        this.expand(fromIndex);
        this.expand(toIndex);
        final List range = this.list.subList(fromIndex, toIndex);
        final CSVRecordList result = new CSVRecordList();
        // The result is a separate list holding the same record objects, not a view of this list.
        for (final Iterator iterator = range.iterator(); iterator.hasNext();) {
            result.add((CSVRecord) iterator.next());
        }
        return result;
    }

    /**
     * @see Object#toString()
     */
    public String toString() {
        return this.list.toString();
    }
}
