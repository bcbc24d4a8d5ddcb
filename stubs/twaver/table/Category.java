// Stand-in for the twaver widget kit (twaver.table.Category), written from this project's callers.
package twaver.table;

import java.util.HashMap;
import java.util.Map;

/**
 * The display names of the categories that group attributes in a property sheet.
 */
public final class Category {

	private static final Map DISPLAY_NAMES = new HashMap();

	private Category() {
	}

	public static void registerCategory(String name, String displayName) {
		DISPLAY_NAMES.put(name, displayName);
	}

	/** The registered display name, else the name itself. */
	public static String getCategoryDisplayName(String name) {
		String displayName = (String) DISPLAY_NAMES.get(name);
		return displayName == null ? name : displayName;
	}
}
