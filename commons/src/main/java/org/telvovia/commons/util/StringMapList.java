package org.telvovia.commons.util;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

/**
 * StringMap要素のリストを定義します。
 */
public class StringMapList implements Collection {

    /** リスト情報 */
    private List list = null;

    /**
     * StringMapListクラスの新しいインスタンスを構築します。
     */
    public StringMapList() {
        super();
        // Backed by a LinkedList, so get and set by index cost time in proportion to the index.
        this.list = new LinkedList();
    }

    /**
     * StringMapListクラスの指定のインスタンスを元にした新しいインスタンスを構築します。
     * 
     * @param c
     */
    public StringMapList(StringMapList c) {
        super();
        // The new list shares its StringMap elements with the source; only the list structure is
        // copied.
        this.list = new LinkedList(c.list);
    }

    /**
     * StringMapListクラスの指定のListインスタンスを元にした新しいインスタンスを構築します。
     * 
     * @param c
     */
    private StringMapList(List c) {
        super();
        // Copies the range, so subList returns an independent list rather than a view.
        this.list = new LinkedList(c);
    }

    /**
     * このリストの指定された位置に、指定されたStringMap要素を挿入します。
     * 
     * @param index 指定された要素が挿入される位置を表すインデックス。
     * @param element 挿入する要素
     */
    public void add(int index, StringMap element) {
        // Unlike the CSV lists, an index past the end throws instead of padding.
        this.list.add(index, element);
    }

    /**
     * このリストの末尾に、指定の要素を追加します。
     * 
     * @param o 追加する要素
     * @return 追加の成否を表す値
     */
    public boolean add(StringMap o) {
        return this.list.add(o);
    }

    /**
     * このリストの末尾に、指定されたコレクションのすべての要素を追加します。
     * 
     * @param c 追加するStringMapList
     * @return 追加の成否を表す値
     */
    public boolean addAll(StringMapList c) {
        return this.list.addAll(c.list);
    }

    /**
     * このリストの指定の位置以降に(つまり、指定の要素を次の要素に順次移動した後)、指定されたコレクションのすべての要素を挿入します。
     * 
     * @param index 指定のインデックス
     * @param c 挿入するStringMapList
     * @return 追加の成否を表す値
     */
    public boolean addAll(int index, StringMapList c) {
        return this.list.addAll(index, c.list);
    }

    /**
     * リストから全ての要素を削除します。
     * 
     */
    public void clear() {
        this.list.clear();
    }

    /**
     * このリストに、指定の要素が含まれているかを判定します。
     * 
     * @param o 検査する要素
     * @return 要素の有無のチェック値
     */
    public boolean contains(StringMap o) {
        return this.list.contains(o);
    }

    /**
     * 指定のコレクションのすべての要素がこのリストに含まれているかどうかを判定します。
     * 
     * @param c 検査する要素
     * @return 要素の有無のチェック値
     */
    public boolean containsAll(StringMapList c) {
        return this.list.containsAll(c.list);
    }

    /**
     * 内部のリストと、指定のオブジェクトが等しいかを判定します。
     * 
     * @param o 比較対象のオブジェクト
     * @return 等しい場合、true
     */
    public boolean equals(Object o) {
        // Two StringMapList objects are equal when their inner lists are equal, which agrees with
        // hashCode.
        return this == o || (o instanceof StringMapList && this.list.equals(((StringMapList) o).list));
    }

    /**
     * このリストの指定の位置にある要素を返します。
     * 
     * @param index 取得する要素の位置を示すインデックス
     * @return 指定の位置にある要素
     */
    public StringMap get(int index) {
        return (StringMap) this.list.get(index);
    }

    /**
     * このリストのハッシュ値を返します。
     * 
     * @return 現在のリストのハッシュ値
     */
    public int hashCode() {
        return this.list.hashCode();
    }

    /**
     * 指定された要素が、このリストに出現した最初の位置のインデックスを返します。
     * 
     * @param o 出現位置を取得する要素
     * @return 指定された要素が、このリストに出現した最初の位置のインデックス
     */
    public int indexOf(StringMap o) {
        return this.list.indexOf(o);
    }

    /**
     * このリストに要素が含まれていないかを判定します。
     * 
     * @return リストが空の場合、true
     */
    public boolean isEmpty() {
        return this.list.isEmpty();
    }

    /**
     * このリストの反復子を返します。
     * 
     * @return このリストの要素を反復処理する反復子
     */
    public Iterator iterator() {
        return this.list.iterator();
    }

    /**
     * このリストのStringMap用反復子を返します。
     * 
     * @return このリストの要素を反復処理する反復子
     */
    public StringMapIterator recordIterator() {
        return new StringMapIterator(this.list.iterator());
    }

    /**
     * 指定されたオブジェクトがこのリスト内に出現する末尾のインデックスを返します。
     * 
     * @param o 出現位置を取得する要素
     * @return 指定されたオブジェクトがこのリスト内に出現する末尾のインデックス
     */
    public int lastIndexOf(StringMap o) {
        return this.list.lastIndexOf(o);
    }

    /**
     * このリストの要素を反復処理する双方向反復子を返します。
     * <p>
     * <i>このメソッドを呼び出すことは、{@link #listIterator(int) listIterator(0)}を呼び出すことに等しいです。</i>
     * 
     * @return このリストの要素を反復処理する双方向反復子
     */
    public ListIterator listIterator() {
        return this.list.listIterator();
    }

    /**
     * このリストの要素を、指定されたインデックスから開始して反復処理する双方向反復子を返します。<br>
     * 
     * @param index 最初の{@link ListIterator#next next}の呼出し時に返される要素のインデックス
     * @return このリスト内の要素を反復処理する双方向反復子
     */
    public ListIterator listIterator(int index) {
        return this.list.listIterator(index);
    }

    /**
     * このリストから、指定された位置にある要素を削除します。
     * 
     * @param index 削除する要素のインデックス。
     * @return 削除された要素。
     */
    public StringMap remove(int index) {
        return (StringMap) this.list.remove(index);
    }

    /**
     * このリストから指定の要素を削除します。
     * 
     * @param o 削除する要素
     * @return 指定の要素がこのリストに存在して削除された場合は、true
     */
    public boolean remove(StringMap o) {
        return this.list.remove(o);
    }

    /**
     * このリストから、指定のコレクションに含まれるすべての要素を削除します。
     * 
     * @param c 削除する要素
     * @return このリスト内の要素が削除された場合は、true
     */
    public boolean removeAll(StringMapList c) {
        return this.list.removeAll(c.list);
    }

    /**
     * このStringMapListに、StringMapListで保持しているStringMap群に含まれる指定のコレクションの要素群のみを保持します。
     * 
     * @param c 保持するセットのStringMap群が含まれる StringMapList
     * @return このリストが変更された場合、 true
     */
    public boolean retainAll(StringMapList c) {
        return this.list.retainAll(c.list);
    }

    /**
     * このリスト内の指定の位置の要素を指定の要素で置き換えます。
     * 
     * @param index 置き換え対象の要素のインデックス。
     * @param element 指定位置に設定する要素。
     * @return 置き換え前に指定位置に存在していた要素。
     */
    public StringMap set(int index, StringMap element) {
        return (StringMap) this.list.set(index, element);
    }

    /**
     * このリスト内の要素数を返します。
     * 
     * @return このリストの要素数
     */
    public int size() {
        return this.list.size();
    }

    /**
     * このリストの、指定したfromIndex(このインデックスを含む)からtoIndex(このインデックスは含まない)までの要素を含む新しいリストを返します。
     * 
     * @param fromIndex この部分の開始位置を示す低位エンドポイント
     * @param toIndex この部分の終了位置を示す高位エンドポイント
     * @return 指定された範囲の要素を含むStringMapList
     */
    public StringMapList subList(int fromIndex, int toIndex) {
        // The range is copied into a new list, so changes to the result do not touch this list.
        return new StringMapList(this.list.subList(fromIndex, toIndex));
    }

    /**
     * このリスト内のすべての要素を含む (順番どおりの) 配列を返します。<br>
     * 
     * @return リストの要素を含むStringMap配列。
     */
    public StringMap[] toStringMapArray() {
        return (StringMap[]) this.list.toArray(new StringMap[this.list.size()]);
    }

    /**
     * このリスト内のすべての要素を含む (順番どおりの) 配列を返します。<br>
     * 返される配列の型は、指定された配列の型と同じです。<br>
     * 
     * @param a このリストの要素を格納するのに十分な長さを持つ配列
     * @return 指定された配列。
     */
    public StringMap[] toStringMapArray(StringMap[] a) {
        // If a is too short, a new array is returned, so use the return value rather than a.
        return (StringMap[]) this.list.toArray(a);
    }

    // 以下のCollectionのObject型メソッドはサポートせず、常にfalseまたはnullを返します。

    public boolean add(Object o) {
        // The Object overloads are chosen whenever the argument's static type is Object, for
        // example through a Collection reference; they change nothing and report false.
        return false;
    }

    /**
     * contains called through a Collection reference is always false, even when the element is
     * present.
     */
    public boolean contains(Object o) {
        return false;
    }

    public boolean remove(Object o) {
        return false;
    }

    /**
     * Passing a StringMapList through a Collection-typed variable lands here and adds nothing.
     */
    public boolean addAll(Collection c) {
        return false;
    }

    public boolean containsAll(Collection c) {
        return false;
    }

    public boolean removeAll(Collection c) {
        return false;
    }

    public boolean retainAll(Collection c) {
        return false;
    }

    /**
     * Returns null, so generic code that calls toArray on a Collection will get a
     * NullPointerException when it uses the result.
     */
    public Object[] toArray(Object[] a) {
        return null;
    }

    public Object[] toArray() {
        return null;
    }

}
