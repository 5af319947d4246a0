package org.telvovia.commons.util;

import java.util.HashMap;

/**
 * キー、値ともに文字列のマップを定義します。<br>
 * StringMapList、StringMapIteratorの要素型です。<br>
 */
public class StringMap extends HashMap<String, String> {
}
