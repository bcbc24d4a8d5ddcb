/*
 * Creates every font once, during class initialization. Static fields initialize in declaration
 * order, so the four base fonts are built before the Font constants that use them; moving a Font
 * above its BaseFont would pass null to it. A standard font that cannot be created makes class
 * initialization fail. A missing or unloadable Chinese font only falls back to Helvetica.
 */
package com.obriren.bb2.gui.print;

import com.lowagie.text.Font;
import com.lowagie.text.pdf.BaseFont;

import java.awt.Color;
import java.io.File;

import org.apache.log4j.Logger;

/**
 * Fonts of the printed documents. BASE_FONT is a font of the system that also holds Chinese
 * characters when one is installed, else Helvetica; the "_EN" fonts are the PDF standard fonts.
 */
public class PrintConstant {
	/**
	 * Records candidate fonts that exist on disk but fail to load.
	 */
	private static final Logger logger = Logger.getLogger(PrintConstant.class);

	/** Fonts with Chinese characters that systems commonly have; ",0" picks the first of a collection. */
	private static final String[] UNICODE_FONTS = { "C:/Windows/Fonts/simsun.ttc,0", "C:/Windows/Fonts/msyh.ttc,0",
			"/usr/share/fonts/truetype/wqy/wqy-microhei.ttc,0", "/usr/share/fonts/wqy-microhei/wqy-microhei.ttc,0",
			"/usr/share/fonts/opentype/noto/NotoSansCJK-Regular.ttc,0", "/System/Library/Fonts/STHeiti Light.ttc,0",
			"/Library/Fonts/Arial Unicode.ttf" };

	/**
	 * createFont turns any failure into IllegalStateException, which here surfaces as an
	 * ExceptionInInitializerError of this class.
	 */
	public static final BaseFont BASE_FONT_EN = createFont(BaseFont.HELVETICA, BaseFont.CP1252);
	public static final BaseFont BLOD_BASE_FONT_EN = createFont(BaseFont.HELVETICA_BOLD, BaseFont.CP1252);
	public static final BaseFont BASE_FONT_COURIER_EN = createFont(BaseFont.COURIER, BaseFont.CP1252);
	/**
	 * Must stay after the three standard fonts, because its fallback calls createFont as well.
	 */
	public static final BaseFont BASE_FONT = createUnicodeFont();

	public static final Font TITLE_FONT = new Font(BASE_FONT, 14, Font.BOLD);
	public static final Font TITLE_FONT_7 = new Font(BASE_FONT, 7, Font.BOLD);
	public static final Font TITLE_FONT_8 = new Font(BASE_FONT, 8, Font.BOLD);
	public static final Font TITLE_FONT_12 = new Font(BASE_FONT, 12, Font.BOLD);
	public static final Font TITLE_FONT_15 = new Font(BASE_FONT, 15, Font.BOLD);
	public static final Font TITLE_FONT_20 = new Font(BASE_FONT, 20, Font.BOLD);
	/**
	 * The style is NORMAL, but the text still prints bold because the base font is Helvetica Bold.
	 */
	public static final Font TITLE_FONT_EN_12 = new Font(BLOD_BASE_FONT_EN, 12, Font.NORMAL);
	public static final Font TITLE_WHITEFONT = new Font(BASE_FONT, 10, Font.BOLD, Color.WHITE);
	public static final Font COLUMN_FONT = new Font(BASE_FONT, 9, Font.BOLD);
	public static final Font VALUE_FONT = new Font(BASE_FONT, 9, Font.NORMAL);
	public static final Font VALUE_FONT_6 = new Font(BASE_FONT, 6, Font.NORMAL);
	public static final Font VALUE_FONT_8 = new Font(BASE_FONT, 8, Font.NORMAL);
	public static final Font ITALIC_FONT_6_CN = new Font(BASE_FONT, 6, Font.ITALIC);
	public static final Font VALUE_FONT_COURIER_EN_12 = new Font(BASE_FONT_COURIER_EN, 12, Font.NORMAL);

	private static BaseFont createFont(String name, String encoding) {
		try {
			return BaseFont.createFont(name, encoding, BaseFont.NOT_EMBEDDED);
		} catch (Exception ex) {
			throw new IllegalStateException("Cannot create the font " + name, ex);
		}
	}

	private static BaseFont createUnicodeFont() {
		for (String font : UNICODE_FONTS) {
			// The ",0" collection index is stripped to get the path to test. For example,
			// "C:/Windows/Fonts/simsun.ttc,0" is tested as "C:/Windows/Fonts/simsun.ttc", while
			// the .ttf entry has no index and is tested as it stands.
			String file = font.indexOf(".ttc,") > 0 ? font.substring(0, font.lastIndexOf(',')) : font;
			if (new File(file).exists()) {
				try {
					// With Identity-H any glyph of the font can be written. Embedding puts the
					// font in the PDF, so readers without it still show the text.
					return BaseFont.createFont(font, BaseFont.IDENTITY_H, BaseFont.EMBEDDED);
				} catch (Exception ex) {
					// A broken font is logged and the next candidate is tried, instead of failing
					// class initialization.
					logger.warn("Cannot load the font " + font, ex);
				}
			}
		}
		// The same font as BASE_FONT_EN. Its CP1252 encoding cannot show Chinese characters.
		return createFont(BaseFont.HELVETICA, BaseFont.CP1252);
	}
}
