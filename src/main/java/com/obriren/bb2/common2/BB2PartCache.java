/*
 * Caches part descriptions per system in three static maps. cache holds each part's engineering
 * description, lcache indexes descriptions by language then part, and pcache indexes them by part
 * then language. addPartEngineeringDesc stores the engineering text and seeds the English and
 * Chinese entries without replacing existing ones, while the public addPartDesc overwrites one
 * language. Every add first normalizes the part's source and type, so that the uppercase
 * comparison in getPartDesc matches stored parts. removePartDesc touches only the two language
 * indexes, while clear drops a system from all three maps.
 */
package com.obriren.bb2.common2;

import com.obriren.bb2.common.BB2DoubleString;
import com.obriren.bb2.common.BB2Part;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;

/**
 * 物料描述的缓存类。
 * 
 */
public final class BB2PartCache implements Serializable {

	private static HashMap<String, HashMap<String, HashMap<BB2Part, BB2DoubleString>>> lcache = new HashMap<String, HashMap<String, HashMap<BB2Part, BB2DoubleString>>>();

	private static HashMap<String, HashMap<BB2Part, HashMap<String, BB2DoubleString>>> pcache = new HashMap<String, HashMap<BB2Part, HashMap<String, BB2DoubleString>>>();

	private static HashMap<String, HashMap<BB2Part, BB2DoubleString>> cache = new HashMap<String, HashMap<BB2Part, BB2DoubleString>>();

	/**
	 * 获取物料的多语言描述的缓存
	 * 
	 */
	@SuppressWarnings("unused")
	private static HashMap<BB2Part, BB2DoubleString> getPartCaches(String system, String language) {
		// Returns a new map filled from the cache, so callers may change it without touching
		// lcache; the descriptions themselves are shared. An unknown system or language gives an
		// empty map.
		HashMap<BB2Part, BB2DoubleString> res = new HashMap<BB2Part, BB2DoubleString>();
		HashMap<String, HashMap<BB2Part, BB2DoubleString>> t = lcache.get(system);
		if (t != null) {
			HashMap<BB2Part, BB2DoubleString> t1 = t.get(language);
			if (t1 != null) {
				res.putAll(t1);
			}
		}
		return res;
	}

	/**
	 * 获取单个物料的缓存
	 * 
	 */
	@SuppressWarnings("unused")
	private static HashMap<String, BB2DoubleString> getPartCaches(String system, BB2Part part) {
		HashMap<String, BB2DoubleString> res = new HashMap<String, BB2DoubleString>();
		HashMap<BB2Part, HashMap<String, BB2DoubleString>> t = pcache.get(system);
		if (t != null) {
			HashMap<String, BB2DoubleString> t1 = t.get(part);
			if (t1 != null) {
				res.putAll(t1);
			}
		}
		return res;
	}

	/**
	 * 根据物料和语言获取物料描述
	 * 
	 */
	@SuppressWarnings("unused")
	private static BB2DoubleString getPartCache(String system, String language, BB2Part part) {
		// Requires both the system and the language to be present already; a missing level makes
		// the chained get throw NullPointerException instead of returning null.
		return lcache.get(system).get(language).get(part);
	}

	/**
	 * 添加实体物料描述
	 * 
	 */
	public static void addPartEngineeringDesc(String system, BB2Part part, BB2DoubleString value) {
		// A blank source defaults to INVENTORY and a blank type to P/A, both stored uppercase; the
		// type is set through the part's PartPK.
		if (part.getPartFrom() == null || "".equals(part.getPartFrom().trim())) {
			part.setPartFrom("INVENTORY");
		}
		part.setPartFrom(part.getPartFrom().trim().toUpperCase());

		// PartType
		if (part.getPartType() == null || "".equals(part.getPartType().trim())) {
			part.getPartPk().setPartType("P/A");
		}
		part.getPartPk().setPartType(part.getPartType().trim().toUpperCase());

		// 工程描述缓存
		if (!cache.containsKey(system)) {
			cache.put(system, new HashMap<BB2Part, BB2DoubleString>());
		}
		HashMap<BB2Part, BB2DoubleString> m = cache.get(system);
		// This put replaces any earlier engineering description. The en and cn calls that follow
		// pass overwrite false, so a translation already added for this part survives while a new
		// part gets the engineering text in both languages.
		m.put(part, value);

		// 英文
		addPartDesc(system, "en", part, value, false);

		// 中文
		addPartDesc(system, "cn", part, value, false);

	}

	/**
	 * 添加物料描述
	 * 
	 */
	public static void addPartDesc(String system, String language, BB2Part part, BB2DoubleString value) {
		// Public adds always overwrite the entry for this language.
		addPartDesc(system, language, part, value, true);
	}

	/**
	 * 添加物料描述
	 * 
	 */
	@SuppressWarnings("unused")
	private static void addPartDesc(String system, String language, BB2Part part, BB2DoubleString value, boolean overwrite) {

		// 语言
		if (language == null || "".equals(language.trim())) {
			// A null or blank language returns before the part is normalized or any map is
			// touched; otherwise the code is trimmed and lowercased, so " EN" is stored as "en".
			return;
		}
		language = language.trim().toLowerCase();

		// partFrom
		if (part.getPartFrom() == null || "".equals(part.getPartFrom().trim())) {
			part.setPartFrom("INVENTORY");
		}
		part.setPartFrom(part.getPartFrom().trim().toUpperCase());

		// PartType
		if (part.getPartType() == null || "".equals(part.getPartType().trim())) {
			part.getPartPk().setPartType("P/A");
		}
		part.getPartPk().setPartType(part.getPartType().trim().toUpperCase());

		// 维护L缓存
		if (!lcache.containsKey(system)) {
			lcache.put(system, new HashMap<String, HashMap<BB2Part, BB2DoubleString>>());
		}
		HashMap<String, HashMap<BB2Part, BB2DoubleString>> l = lcache.get(system);

		if (!l.containsKey(language)) {
			l.put(language, new HashMap<BB2Part, BB2DoubleString>());
		}
		HashMap<BB2Part, BB2DoubleString> m = l.get(language);

		// With overwrite false an existing value wins; with overwrite true the new value replaces it.
		if (overwrite || !m.containsKey(part)) {
			m.put(part, value);
		}

		// 维护P缓存
		if (!pcache.containsKey(system)) {
			pcache.put(system, new HashMap<BB2Part, HashMap<String, BB2DoubleString>>());
		}
		HashMap<BB2Part, HashMap<String, BB2DoubleString>> p = pcache.get(system);

		if (!p.containsKey(part)) {
			p.put(part, new HashMap<String, BB2DoubleString>());
		}

		HashMap<String, BB2DoubleString> h = p.get(part);
		// The same overwrite rule is applied to pcache, so both indexes hold the same description
		// for this part and language.
		if (overwrite || !h.containsKey(language)) {
			h.put(language, value);
		}

	}

	/**
	 * 删除物料描述
	 * 
	 */
	@SuppressWarnings("unused")
	public static void removePartDesc(String system, String language, BB2Part part) {
		// The language is used as given, so it must already be in the trimmed lowercase form
		// addPartDesc stores; emptied inner maps are left in place and the engineering cache is
		// untouched.
		if (lcache.containsKey(system)) {
			HashMap<String, HashMap<BB2Part, BB2DoubleString>> l = lcache.get(system);
			if (l.containsKey(language)) {
				HashMap<BB2Part, BB2DoubleString> m = l.get(language);
				m.remove(part);
			}
		}

		if (pcache.containsKey(system)) {
			HashMap<BB2Part, HashMap<String, BB2DoubleString>> p = pcache.get(system);
			if (p.containsKey(part)) {
				HashMap<String, BB2DoubleString> h = p.get(part);
				h.remove(language);
			}
		}
	}

	/**
	 * 物料描述查询
	 * 
	 */
	@SuppressWarnings({ "unchecked", "unused" })
	private static List<BB2DoubleString> getPartDesc(String system, String language, String partType, String partFrom) {

		List<BB2DoubleString> res = new ArrayList<BB2DoubleString>();

		// Null or blank filters default to P/A, INVENTORY and en, so getPartDesc(system) returns
		// the English INVENTORY descriptions of P/A parts.
		partType = ((partType == null) || "".equals(partType.trim())) ? "P/A" : partType.trim()
		        .toUpperCase();
		partFrom = ((partFrom == null) || "".equals(partFrom.trim())) ? "INVENTORY" : partFrom
		        .trim().toUpperCase();
		language = ((language == null) || "".equals(language.trim())) ? "en" : language.trim().toLowerCase();

		HashMap<String, HashMap<BB2Part, BB2DoubleString>> t = lcache.get(system);
		if (t != null) {
			HashMap<BB2Part, BB2DoubleString> t1 = t.get(language);
			if (t1 != null) {
				// The TreeSet sorts by BB2DoubleString.compareTo and keeps only one of any
				// descriptions that compare as equal, so the list may be shorter than the number
				// of matching parts.
				TreeSet<BB2DoubleString> t0 = new TreeSet<BB2DoubleString>(new Comparator() {
					public int compare(Object o1, Object o2) {
						BB2DoubleString j1 = (BB2DoubleString) o1;
						BB2DoubleString j2 = (BB2DoubleString) o2;
						return j1.compareTo(j2);
					}

				});
				for (BB2Part p : t1.keySet()) {
					if (p.getPartFrom().equals(partFrom) && p.getPartType().equals(partType)) {
						t0.add(t1.get(p));
					}
				}
				res.addAll(t0);
			}
		}
		return res;
	}

	/**
	 * 物料描述并排序
	 * 
	 */
	@SuppressWarnings("unused")
	public static List<BB2DoubleString> getPartDesc(String system, String language, String partType) {
		return BB2PartCache.getPartDesc(system, language, partType, "INVENTORY");
	}

	/**
	 * 获取某System所有的物料描述
	 * 
	 */
	@SuppressWarnings("unused")
	public static List<BB2DoubleString> getPartDesc(String system) {
		return BB2PartCache.getPartDesc(system, null, null, null);
	}

	/**
	 * 清除缓存
	 * 
	 */
	@SuppressWarnings("unused")
	private static void clear(String system) {
		if (lcache.containsKey(system)) {
			lcache.remove(system);
		}

		if (pcache.containsKey(system)) {
			pcache.remove(system);
		}

		if (cache.containsKey(system)) {
			cache.remove(system);
		}
	}

}
