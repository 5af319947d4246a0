/*
 * Wraps another Iterator and adds nextRecord, which casts the next element to StringMap; a null
 * wrapped iterator makes it act as an empty one. StringMapList.recordIterator builds one over its
 * inner list.
 */
package org.telvovia.commons.util;

import java.util.Iterator;

/**
 * 文字列マップの型に特化した繰り返しクラス。<br>
 */
public class StringMapIterator implements Iterator {

    /** 繰り返しクラス */
    private Iterator iterator;

    /**
     * StringMapIteratorクラスの新しいインスタンスを構築します。
     */
    private StringMapIterator() {
        // Leaves the wrapped iterator null, so hasNext is false, next returns null and remove does
        // nothing.
        super();
    }

    /**
     * StringMapIteratorクラスの新しいインスタンスを構築します。
     * 
     * @param iterator ラップするIterator
     */
    public StringMapIterator(Iterator iterator) {
        super();
        this.iterator = iterator;
    }

    /**
     * このIteratorが最後に返した要素を削除します。<br>
     * 
     */
    public void remove() {
        if (this.iterator != null) {
            this.iterator.remove();
        }
    }

    /**
     * このIteratorに次の要素が存在するかを判定します。<br>
     * 
     * @return 繰り返しにまだ要素が含まれている場合はtrue
     */
    public boolean hasNext() {
        return this.iterator == null ? false : this.iterator.hasNext();
    }

    /**
     * このIteratorの次の要素を返します。<br>
     * 
     * @return 繰り返しの次の要素
     */
    public Object next() {
        return this.iterator == null ? null : this.iterator.next();
    }

    /**
     * このIteratorの次の要素(StringMap)を返します。<br>
     * 
     * @return 繰り返しの次の要素(StringMap)
     */
    public StringMap nextRecord() {
        // Throws ClassCastException if the next element is not a StringMap.
        return this.iterator == null ? null : (StringMap) this.iterator.next();
    }

}
