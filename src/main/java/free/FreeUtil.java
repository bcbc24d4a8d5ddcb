package free;

import com.obriren.bb2.gui.ClientConst;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.FreeFontStyleFactory;
import com.obriren.bb2.gui.IFreeFontStyle;
import com.obriren.bb2.gui.conf.MainTreeHelper;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.io.File;
import java.util.List;

import javax.swing.ImageIcon;

import org.w3c.dom.Node;

/**
 * Look of the free version: its colours, sizes and fonts, its images (under /free/images/, blank
 * placeholders when missing) and the client properties of its preferences.
 */
public class FreeUtil {
	public static final String IMAGE_PATH = "/free/images/";

	public static final Color ALL_UI_BACKGROUD_COLOR = new Color(243, 247, 251);
	public static final Color TABLE_ODD_ROW_COLOR = new Color(232, 241, 250);
	public static final Color TABLE_ODD_ROW_TEXT_COLOR = new Color(51, 51, 51);
	public static final Color TABLE_HEADER_BACKGROUND_COLOR = new Color(214, 228, 242);

	/**
	 * Height of the text fields, combo boxes and buttons.
	 */
	public static final int PREFER_HEIGHT = 28;

	/**
	 * Client property keys: the chosen font, whether a page opens on its quick access view and
	 * whether the main window keeps the system's window border.
	 */
	public static final String CustomFreeFontName = "CustomFreeFontName";
	public static final String SHOW_QUICK_ACCESS_FIRST = "ShowQuickAccessFirst";
	public static final String USE_NATIVE_WINDOW_BORDER = "UseNativeWindowBorder";

	/**
	 * The modules shown in the outlook pane and the menu bar of the main window, by name (also the
	 * keys of the MyFreeBB2 properties).
	 */
	public static final List<String> OutlookMainNodes = MainTreeHelper.getModuleNames();

	/**
	 * The custom font name and the time of the client property file it was read from.
	 */
	private static String customFontName = null;
	private static long customFontFileTime = -1;

	public static ImageIcon getImageIcon(String name) {
		return ClientUtil.getImageIcon(IMAGE_PATH + name);
	}

	public static Image getImage(String name) {
		return getImageIcon(name).getImage();
	}

	/**
	 * The font family: the one chosen in the preferences, else the default of the language.
	 */
	public static synchronized String getFontName() {
		File file = new File(ClientConst.getClientPropertyFile());
		// The property file is read again only when its modification time changes, so a font
		// picked in the preferences shows without a restart. A missing file gives a time of 0,
		// which differs from the starting -1, so the first call always reads it.
		if (file.lastModified() != customFontFileTime) {
			customFontFileTime = file.lastModified();
			customFontName = ClientUtil.getClientProperty(CustomFreeFontName);
		}
		// A blank name counts as not set and falls back to the default font of the language's font
		// set.
		if (customFontName != null && customFontName.trim().length() > 0) {
			return customFontName;
		}
		return getFontStyle().getEnDefaultFontName();
	}

	/**
	 * The font set of the client's language; the English one for other languages or when only
	 * English fonts are wanted.
	 */
	private static IFreeFontStyle getFontStyle() {
		IFreeFontStyle style = null;
		// The language's own set is asked for only when English fonts are not forced. A null
		// result from the factory falls back to the "en" set.
		if (!ClientContext.isEnglishFontOnly()) {
			style = FreeFontStyleFactory.getInstance(ClientContext.getLanguageCode());
		}
		return style == null ? FreeFontStyleFactory.getInstance("en") : style;
	}

	public static Font getFont12Plain() {
		return getFontStyle().getFont12Plain();
	}

	public static Font getFont13Bold() {
		return getFontStyle().getFont13Bold();
	}

	public static Font getFont14Plain() {
		return getFontStyle().getFont14Plain();
	}

	/**
	 * Sizes 25 and 30 are built from the font name instead of taken from the font set, so they
	 * follow a custom font choice.
	 */
	public static Font getFont25Plain() {
		return new Font(getFontName(), Font.PLAIN, 25);
	}

	public static Font getFont30Plain() {
		return new Font(getFontName(), Font.PLAIN, 30);
	}

	/**
	 * The value of the node's attribute, null when the node has no such attribute.
	 */
	public static String getStringAttribute(Node node, String name) {
		if (node == null || node.getAttributes() == null) {
			return null;
		}
		Node attribute = node.getAttributes().getNamedItem(name);
		return attribute == null ? null : attribute.getNodeValue();
	}

	/**
	 * The text without its HTML tags ("<html><b>Sales</b></html>" gives "Sales").
	 */
	public static String removeHtmlString(String text) {
		if (text == null) {
			return null;
		}
		// Tags are removed first, then each &nbsp; becomes a plain space, and the trim drops the
		// spaces left at the ends. A lone '<' without a closing '>' stays in the text.
		return text.replaceAll("<[^>]*>", "").replace("&nbsp;", " ").trim();
	}

	/**
	 * Wraps a text longer than the given length in HTML lines: words are put together while a
	 * line stays within the length, a longer word is cut into pieces of the length. Shorter texts
	 * and HTML texts are returned as they are.
	 */
	public static String getWrapStringForLongString(String text, int length) {
		// A text already in HTML is returned as it is, so one html tag is never nested in another.
		// A length of zero or less returns the text too, since no word could ever fit on a line.
		if (text == null || length <= 0 || text.length() <= length || text.startsWith("<html>")) {
			return text;
		}
		StringBuilder html = new StringBuilder("<html><center>");
		StringBuilder line = new StringBuilder();
		String[] words = text.trim().split("\\s+");
		for (int i = 0; i < words.length; i++) {
			String word = words[i];
			// The 1 is the space that joins the word to the line. With length 10, "order entry
			// form" gives "order<br>entry form".
			if (line.length() > 0 && line.length() + 1 + word.length() > length) {
				html.append(line).append("<br>");
				line.setLength(0);
			}
			// A word longer than the length goes out in pieces of exactly that length, and the
			// rest starts the next line. With length 4, "abcdefghij" gives "abcd<br>efgh<br>" and
			// "ij" remains on the line.
			while (word.length() > length) {
				if (line.length() > 0) {
					html.append(line).append("<br>");
					line.setLength(0);
				}
				html.append(word.substring(0, length)).append("<br>");
				word = word.substring(length);
			}
			if (line.length() > 0) {
				line.append(' ');
			}
			line.append(word);
		}
		html.append(line).append("</center></html>");
		return html.toString();
	}

	/**
	 * Whether the pages open on their quick access view (false, the module view, when not set).
	 */
	public static boolean isShowQuickAccessFirst() {
		return "true".equalsIgnoreCase(ClientUtil.getClientProperty(SHOW_QUICK_ACCESS_FIRST));
	}

	/**
	 * Whether the main window keeps the system's window border (true when not set).
	 */
	public static boolean isUseNativeWindowBorder() {
		String value = ClientUtil.getClientProperty(USE_NATIVE_WINDOW_BORDER);
		// Unlike the quick access setting, an unset value means true here: only a value other than
		// "true" turns the native border off.
		return value == null || "true".equalsIgnoreCase(value);
	}
}
