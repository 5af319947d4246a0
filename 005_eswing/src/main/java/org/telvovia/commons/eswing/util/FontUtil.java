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
	public static Font createFontFromName(String nameStyle){
		// Only the first comma splits the name from the size. For example, "Serif,12" gives plain
		// Serif at size 12.
		if(nameStyle.indexOf(",")>=0){
			return createFontFromName(nameStyle.substring(0,nameStyle.indexOf(",")),StringUtil.parsePrimitiveInt(nameStyle.substring(nameStyle.indexOf(",")+1)));
		}else return createFontFromName(nameStyle,0);
	}
}
