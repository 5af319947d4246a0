package org.telvovia.commons.eswing.util;

import java.awt.Font;

import org.telvovia.commons.util.StringUtil;

/**
 * Font Utility - For any Font related conversion
 */
public final class FontUtil{
	private FontUtil(){
		/*Static class*/
	}
	
	/** Create Font from Schema+Size*/
	public static Font createFontFromName(String schema,int fontSize){
		return new Font(schema,Font.PLAIN,fontSize);
	}
	
	/** Create Font from Schema[,Size] (missing Size value means size 0 default)*/
	public static Font createFontFromName(String nameAndSize){
		// Only the first comma splits the name from the size. For example, "Serif,12" gives plain
		// Serif at size 12.
		if(nameAndSize.indexOf(",")>=0){
			return createFontFromName(nameAndSize.substring(0,nameAndSize.indexOf(",")),StringUtil.parsePrimitiveInt(nameAndSize.substring(nameAndSize.indexOf(",")+1)));
		}else return createFontFromName(nameAndSize,0);
	}
}
