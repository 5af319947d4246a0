/*
 * Wraps another Iterator and adds nextString, which casts the next element to String; a null
 * wrapped iterator makes it act as an empty one.
 */
package org.telvovia.commons.util;

import java.util.Iterator;

/**
 * 文字列の型に特化した繰り返しクラス。<br>
 */
public class StringIterator implements Iterator {

    /** 繰り返しクラス */
    private Iterator iterator;

    /**
     * StringIteratorクラスの新しいインスタンスを構築します。
     */
    private StringIterator() {
        // Leaves the wrapped iterator null, so hasNext is false and next returns null; being
        // private, only this class can call it.
        super();
    }

    /**
     * StringIteratorクラスの新しいインスタンスを構築します。
     * 
     * @param iterator ラップするIterator
     */
    public StringIterator(Iterator iterator) {
        super();
        this.iterator = iterator;
    }

    /**
     * このIteratorが最後に返した要素を削除します。<br>
     * 
     */
    public void remove() {
        // With no wrapped iterator, remove does nothing.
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
     * このIteratorの次の要素(String)を返します。<br>
     * 
     * @return 繰り返しの次の要素(String)
     */
    public String nextString() {
        // Throws ClassCastException if the next element is not a String.
        return this.iterator == null ? null : (String) this.iterator.next();
    }

}
