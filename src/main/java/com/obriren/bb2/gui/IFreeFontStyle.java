/*
 * Declares a font style: bold and plain fonts at six fixed point sizes, the family name they use,
 * and default family names for English and Chinese text.
 */
package com.obriren.bb2.gui;

import java.awt.Font;

public interface IFreeFontStyle {
	public Font getFont10Bold();
	public Font getFont10Plain();
	public Font getFont11Bold();
	public Font getFont11Plain();
	public Font getFont12Bold();
	public Font getFont12Plain();
	public Font getFont13Bold();
	public Font getFont13Plain();
	public Font getFont14Bold();
	public Font getFont14Plain();
	public Font getFont20Bold();
	public Font getFont20Plain();
	public String getEnDefaultFontName();
	public String getCnDefaultFontName();
	public String getFontName();
}
