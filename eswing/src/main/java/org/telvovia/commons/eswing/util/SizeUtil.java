package org.telvovia.commons.eswing.util;

import java.awt.Dimension;

import javax.swing.Icon;

import org.telvovia.commons.util.StringUtil;

/**
 * ESwing Size Property Utility
 */
public final class SizeUtil{
	private SizeUtil(){
		/*Static class*/
	}
	
	/** Simple Icon to Dimension conversion, taken directly from an Icon
	*/
	public static Dimension getDimension(Icon icon){
		if(icon==null) return new Dimension(0,0);
		return new Dimension(icon.getIconWidth(),icon.getIconHeight());
	}
	
	/** Parses a Dimension from a String.
	@param value Syntax: Width[,Height] (missing Height means 0, null means 0x0)
	*/
	public static Dimension getDimension(String value){
		// A null string gives 0x0 and does not reach the parser.
		if(value==null) return new Dimension(0,0);
		if(value.indexOf(",")<0)
			return new Dimension(StringUtil.parsePrimitiveInt(value),0);
		// The string is split at the first comma. For example, "30,40" gives a width of 30 and a
		// height of 40.
		return new Dimension(StringUtil.parsePrimitiveInt(value.substring(0,value.indexOf(","))),StringUtil.parsePrimitiveInt(value.substring(value.indexOf(",")+1)));
	}
}
