/*
 * Manages the dwf and dwg drawing records of parts and the logs of drawing actions on top of the
 * BaseDao helpers. The list methods join a drawing table to the Part or Tool table, which
 * partTable picks from partFrom, and add a filter fragment from drawingWhere, partPkWhere or
 * logWhere. Each runs either a paged select turned into a result class or a count over the same
 * fragment and parameter map. The single-drawing lookups attach the stored preview picture, read
 * with BlobParser from a second load of the drawing record. addPartDwgLog with a log string parses
 * part fields out of it, stamps address, user and time from the account and stores the log.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.BlobParser;
import com.obriren.bb2.access.po.LogPartDwf;
import com.obriren.bb2.access.po.LogPartDwg;
import com.obriren.bb2.access.po.PartDwf;
import com.obriren.bb2.access.po.PartDwg;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.LogPartDwfVO;
import com.obriren.bb2.common.LogPartDwgVO;
import com.obriren.bb2.common.PartDwfPK;
import com.obriren.bb2.common.PartDwfWithPartInfoResult;
import com.obriren.bb2.common.PartDwgPK;
import com.obriren.bb2.common.PartDwgWithPartInfoResult;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common2.BB2Account;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.ImageIcon;

/**
 * DAO for the dwf and dwg drawings of the parts and their logs.
 */
public class EngineeringDrawingDao extends BaseDao {

	public EngineeringDrawingDao(BB2Account account) {
		super(account);
	}

	public void addPartDwfPo(PartDwf po) throws DBAccessException {
		add(po, null);
	}

	public PartDwf getPartDwfPo(PartDwfPK pk) throws DBAccessException {
		return (PartDwf) findPoByPk(PartDwf.class, pk);
	}

	public void deletePartDwf(PartDwfPK pk) throws DBAccessException {
		deletePO(PartDwf.class, pk);
	}

	public void addPartDwfLog(LogPartDwf log) throws DBAccessException {
		add(log, null);
	}

	public void addPartDwgPo(PartDwg po) throws DBAccessException {
		add(po, null);
	}

	public PartDwg getPartDwgPo(PartDwgPK pk) throws DBAccessException {
		return (PartDwg) findPoByPk(PartDwg.class, pk);
	}

	public void updatePartDwgPo(PartDwg po) throws DBAccessException {
		update(po);
	}

	public void deletePartDwg(PartDwg po) throws DBAccessException {
		// Deletes the given PO instance, where deletePartDwf deletes by key.
		delete(po);
	}

	public void addPartDwgLog(LogPartDwg log) throws DBAccessException {
		add(log, null);
	}

	/**
	 * Whether the part has a dwf drawing in any language.
	 */
	public boolean doesPartHaveDrawing(BB2Part part) throws DBAccessException {
		// The language, the fourth part of the key, is not filtered.
		String hql = "select count(*) from PartDwf dwf where dwf.pk.partNumber = :PN and dwf.pk.partType = :PA "
			+ " and dwf.pk.partFrom = :PF ";
		HashMap map = new HashMap();
		map.put("PN", part.getPartPk().getPartNumber());
		map.put("PA", part.getPartPk().getPartType());
		map.put("PF", part.getPartFrom());
		return isExist(hql, map);
	}

	public int getAllDwfDrawingsCount() throws DBAccessException {
		// Counts by entity name through getObjectCount, with no filter.
		return getObjectCount("PartDwf");
	}

	/**
	 * The dwf drawings uploaded in the month of the given date.
	 */
	public int getDwfDrawingsUploadedCountInMonth(Date date) throws DBAccessException {
		Calendar from = Calendar.getInstance();
		from.setTime(date);
		// Moving to the first of the month at midnight, in the default time zone, and adding one
		// month gives a half-open range. A date on the 17th at 14:30 counts rows from the 1st at
		// 00:00 up to, but not including, the 1st of the next month; the last month of the year
		// rolls into the next year through Calendar.add.
		from.set(Calendar.DATE, 1);
		from.set(Calendar.HOUR_OF_DAY, 0);
		from.set(Calendar.MINUTE, 0);
		from.set(Calendar.SECOND, 0);
		from.set(Calendar.MILLISECOND, 0);
		// The end is a clone, so adding the month leaves the start as it is.
		Calendar to = (Calendar) from.clone();
		to.add(Calendar.MONTH, 1);
		String hql = "select count(*) from PartDwf dwf where dwf.lastChangeDate >= :FROM and dwf.lastChangeDate < :TO ";
		HashMap map = new HashMap();
		map.put("FROM", from.getTime());
		map.put("TO", to.getTime());
		return getCount(hql, map);
	}

	/**
	 * The parts with a dwf drawing whose number starts with pnLike (all when it is empty).
	 */
	public Set<BB2Part> getDwfPartPKs(String pnLike) throws DBAccessException {
		String hql = "select distinct dwf.pk.partNumber, dwf.pk.partType, dwf.pk.partFrom from PartDwf dwf "
			+ " where dwf.pk.partNumber like :PN ";
		HashMap map = new HashMap();
		// A null or blank prefix becomes the bare pattern %, which lists every drawn part with a
		// non-null number.
		map.put("PN", (pnLike == null ? "" : pnLike.trim()) + "%");
		Set<BB2Part> result = new HashSet<BB2Part>();
		// Each row is an Object[] holding number, type and from, in select order.
		List list = queryWithOutOrderBy(hql, map);
		for (Iterator it = list.iterator(); it.hasNext();) {
			Object[] row = (Object[]) it.next();
			// On top of the query's distinct, the set merges parts that BB2Part's equals treats as
			// equal.
			result.add(new BB2Part(new PartPK((String) row[0], (String) row[1]), (String) row[2]));
		}
		return result;
	}
	public boolean isPartDwgExist(PartDwgPK pk) throws DBAccessException {
		return isExist(PartDwg.class, pk);
	}

	public boolean isPartDwfExist(PartDwfPK pk) throws DBAccessException {
		return isExist(PartDwf.class, pk);
	}

	// ------------------------------------------------------------ drawing lists

	/**
	 * The part table holding the description and revision: Tool for tool-room drawings, Part
	 * otherwise.
	 */
	private static String partTable(String partFrom) {
		// Trimmed and upper-cased before the test, so ToolRoom or " tool" pick Tool; null, ALL and
		// INVENTORY pick Part.
		return partFrom != null && partFrom.trim().toUpperCase().startsWith("TOOL") ? "Tool" : "Part";
	}

	private static boolean isBlank(String s) {
		return s == null || s.trim().equals("");
	}

	/**
	 * Part number is a prefix match and description a contained text; part type and part from
	 * filter only when given (ALL means any).
	 */
	private String drawingWhere(String alias, String partNumber, String partType, String partFrom, String description,
			HashMap map) {
		// The part number filter is always present, with null becoming the bare %. The description
		// test names the alias ps, so the fragment only works after dwgFrom or dwfFrom, which give
		// the part table that alias. Description "valve" becomes %valve%, a substring match,
		// unlike the prefix match on part number.
		String where = " and " + alias + ".pk.partNumber like :PN ";
		map.put("PN", (partNumber == null ? "" : partNumber.trim()) + "%");
		if (!isBlank(partType) && !partType.trim().equalsIgnoreCase("ALL")) {
			where += " and " + alias + ".pk.partType = :PA ";
			map.put("PA", partType.trim());
		}
		// This partFrom filter is separate from the table choice in partTable; callers pass the
		// same partFrom to both.
		if (!isBlank(partFrom) && !partFrom.trim().equalsIgnoreCase("ALL")) {
			where += " and " + alias + ".pk.partFrom = :PF ";
			map.put("PF", partFrom.trim());
		}
		if (!isBlank(description)) {
			where += " and ps.description like :DESCRIPTION ";
			map.put("DESCRIPTION", "%" + description.trim() + "%");
		}
		return where;
	}

	/**
	 * Each alias names a column for the result class given to findByHqlTransformer.
	 * partDescription and partRevision come from the joined part row; revision comes from the
	 * drawing key.
	 */
	private static final String DWG_SELECT = "select dwg.pk.partNumber as partNumber, dwg.pk.partType as partType, "
		+ " dwg.pk.partFrom as partFrom, dwg.pk.revision as revision, dwg.dwgExtension as dwgExtension, "
		+ " dwg.dwgLength as dwgLength, dwg.lastChangeDate as lastChangeDate, dwg.lastChangeUser as lastChangeUser, "
		+ " ps.description as partDescription, ps.revision as partRevision ";

	private static String dwgFrom(String partFrom) {
		// The part row is joined on number and type only, not partFrom. This is an inner join, so
		// drawings without a matching part row are neither listed nor counted.
		return " from PartDwg dwg, " + partTable(partFrom) + " ps where ps.pk.partNumber = dwg.pk.partNumber "
			+ " and ps.pk.partType = dwg.pk.partType ";
	}

	public List findPartDwg(String partNumber, String partType, String partFrom, String description,
			int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = DWG_SELECT + dwgFrom(partFrom) + drawingWhere("dwg", partNumber, partType, partFrom, description, map)
			+ " order by dwg.pk.partNumber asc, dwg.pk.partType asc, dwg.pk.revision asc ";
		return findByHqlTransformer(hql, map, PartDwgWithPartInfoResult.class, firstIndex, maxLength);
	}

	public int getPartDwgCount(String partNumber, String partType, String partFrom, String description)
			throws DBAccessException {
		HashMap map = new HashMap();
		// The count reuses the same from clause and fragment without an order by, so it matches
		// the rows findPartDwg pages through.
		return getCount("select count(*) " + dwgFrom(partFrom)
			+ drawingWhere("dwg", partNumber, partType, partFrom, description, map), map);
	}

	public PartDwgWithPartInfoResult getPartDwgWithPartInfoResult(PartDwgPK pk) throws DBAccessException {
		// All four key fields are bound exactly; the joined table still follows partTable of the
		// key's partFrom.
		String hql = DWG_SELECT + dwgFrom(pk.getPartFrom()) + " and dwg.pk.partNumber = :PN and dwg.pk.partType = :PA "
			+ " and dwg.pk.partFrom = :PF and dwg.pk.revision = :REV ";
		HashMap map = new HashMap();
		map.put("PN", pk.getPartNumber());
		map.put("PA", pk.getPartType());
		map.put("PF", pk.getPartFrom());
		map.put("REV", pk.getRevision());
		PartDwgWithPartInfoResult result = (PartDwgWithPartInfoResult) getObjectByHqlTransformer(hql, map,
			PartDwgWithPartInfoResult.class);
		// the preview picture the upload sent after the drawing (FTPDwgUploader), shown by DwgUI
		byte[] picture = result == null ? null : (byte[]) BlobParser.readBlob(getPartDwgPo(pk).getPicture(), byte[].class);
		// The drawing record is loaded again by key for its picture blob, read as bytes. Without a
		// picture, the result's picture stays unset; a null result skips the load and is returned
		// as null.
		if (picture != null)
			result.setPicture(new ImageIcon(picture));
		return result;
	}

	private static final String DWF_SELECT = "select dwf.pk.partNumber as partNumber, dwf.pk.partType as partType, "
		+ " dwf.pk.partFrom as partFrom, dwf.pk.language as language, dwf.revision as revision, "
		+ " dwf.dwfExtension as dwfExtension, dwf.dwfLength as dwfLength, dwf.lastChangeDate as lastChangeDate, "
		+ " dwf.lastChangeUser as lastChangeUser, ps.description as partDescription, ps.revision as partRevision ";

	private static String dwfFrom(String partFrom) {
		// Same join as dwgFrom, on part number and type.
		return " from PartDwf dwf, " + partTable(partFrom) + " ps where ps.pk.partNumber = dwf.pk.partNumber "
			+ " and ps.pk.partType = dwf.pk.partType ";
	}

	/**
	 * With revMismatch only the drawings whose revision differs from the part's revision.
	 */
	public List findPartDwf(String partNumber, String partType, String partFrom, String description,
			boolean revMismatch, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// revMismatch compares the drawing's own revision with the part's; a row where either is
		// null fails the SQL comparison and is left out. Within a part, drawings are ordered by
		// language.
		String hql = DWF_SELECT + dwfFrom(partFrom) + drawingWhere("dwf", partNumber, partType, partFrom, description, map)
			+ (revMismatch ? " and dwf.revision != ps.revision " : "")
			+ " order by dwf.pk.partNumber asc, dwf.pk.partType asc, dwf.pk.language asc ";
		return findByHqlTransformer(hql, map, PartDwfWithPartInfoResult.class, firstIndex, maxLength);
	}

	public int getPartDwfCount(String partNumber, String partType, String partFrom, String description,
			boolean revMismatch) throws DBAccessException {
		HashMap map = new HashMap();
		// The count appends the revMismatch test after the fragment, just as findPartDwf does, so
		// both filter alike.
		return getCount("select count(*) " + dwfFrom(partFrom)
			+ drawingWhere("dwf", partNumber, partType, partFrom, description, map)
			+ (revMismatch ? " and dwf.revision != ps.revision " : ""), map);
	}

	public PartDwfWithPartInfoResult getPartDwfWithPartInfoResult(PartDwfPK pk) throws DBAccessException {
		// Keyed on language instead of revision, the fourth part of the dwf key.
		String hql = DWF_SELECT + dwfFrom(pk.getPartFrom()) + " and dwf.pk.partNumber = :PN and dwf.pk.partType = :PA "
			+ " and dwf.pk.partFrom = :PF and dwf.pk.language = :LANG ";
		HashMap map = new HashMap();
		map.put("PN", pk.getPartNumber());
		map.put("PA", pk.getPartType());
		map.put("PF", pk.getPartFrom());
		map.put("LANG", pk.getLanguage());
		PartDwfWithPartInfoResult result = (PartDwfWithPartInfoResult) getObjectByHqlTransformer(hql, map,
			PartDwfWithPartInfoResult.class);
		// the preview picture UploadDwfUI sends with the drawing (FTPDwfUploaderExecuter), shown by DwfDrawingUI
		if (result != null)
			result.setPicture((ImageIcon) BlobParser.readBlob(getPartDwfPo(pk).getPicture(), ImageIcon.class));
		// A found result carries the picture read from the blob directly as an ImageIcon, whereas
		// the dwg lookup reads bytes and builds the icon itself.
		return result;
	}

	/**
	 * The inventory dwf drawings of exactly this part, every language.
	 */
	public List findDwfDrawingByPartPk(PartPK pk, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// INVENTORY picks the Part table through partTable, and partPkWhere fixes the same
		// partFrom, so tool drawings are never listed here.
		String hql = DWF_SELECT + dwfFrom("INVENTORY") + partPkWhere(pk, map) + " order by dwf.pk.language asc ";
		return findByHqlTransformer(hql, map, PartDwfWithPartInfoResult.class, firstIndex, maxLength);
	}

	public int getDwfDrawingCountByPartPk(PartPK pk) throws DBAccessException {
		HashMap map = new HashMap();
		return getCount("select count(*) " + dwfFrom("INVENTORY") + partPkWhere(pk, map), map);
	}

	/**
	 * Fills PN, PA and PF and returns the matching clause; PF is always INVENTORY, whatever part
	 * is passed.
	 */
	private String partPkWhere(PartPK pk, HashMap map) {
		map.put("PN", pk.getPartNumber());
		map.put("PA", pk.getPartType());
		map.put("PF", "INVENTORY");
		return " and dwf.pk.partNumber = :PN and dwf.pk.partType = :PA and dwf.pk.partFrom = :PF ";
	}

	// ------------------------------------------------------------ drawing logs

	/**
	 * Part number, operator, addresses and description are prefix matches; part type, part from and
	 * action filter only when given (ALL means any); the dates bound the change date, both ends
	 * inclusive by day.
	 */
	private String logWhere(String partNumber, String partType, String partFrom, String action, String operator,
			String wanIp, String lanIp, String macAddress, String description, Date dateFrom, Date dateTo,
			HashMap map) {
		String where = " and log.partNumber like :PN ";
		map.put("PN", (partNumber == null ? "" : partNumber.trim()) + "%");
		if (!isBlank(partType) && !partType.trim().equalsIgnoreCase("ALL")) {
			where += " and log.partType = :PA ";
			map.put("PA", partType.trim());
		}
		if (!isBlank(partFrom) && !partFrom.trim().equalsIgnoreCase("ALL")) {
			where += " and log.partFrom = :PF ";
			map.put("PF", partFrom.trim());
		}
		if (!isBlank(action) && !action.trim().equalsIgnoreCase("ALL")) {
			where += " and log.action = :ACTION ";
			map.put("ACTION", action.trim());
		}
		where += likeFilter("log.lastChangeUser", "OPERATOR", operator, map);
		where += likeFilter("log.wanIp", "WANIP", wanIp, map);
		where += likeFilter("log.lanIp", "LANIP", lanIp, map);
		where += likeFilter("log.macAddress", "MAC", macAddress, map);
		where += likeFilter("log.description", "DESCRIPTION", description, map);
		// dateFrom moves to the start of its day and is inclusive; dateTo moves to the start of
		// the following day and is exclusive, so its whole day is included. A dateFrom at 15:00 on
		// the 5th and a dateTo at 09:00 on the 7th give the 5th at 00:00 up to, but not including,
		// the 8th at 00:00.
		if (dateFrom != null) {
			where += " and log.lastChangeDate >= :DATEFROM ";
			map.put("DATEFROM", dayStart(dateFrom, 0));
		}
		if (dateTo != null) {
			where += " and log.lastChangeDate < :DATETO ";
			map.put("DATETO", dayStart(dateTo, 1));
		}
		return where;
	}

	/**
	 * A blank value adds nothing, not even a parameter. Otherwise the trimmed value plus % is
	 * bound under name, so each name must be unique within one fragment.
	 */
	private static String likeFilter(String property, String name, String value, HashMap map) {
		if (isBlank(value))
			return "";
		map.put(name, value.trim() + "%");
		return " and " + property + " like :" + name + " ";
	}

	/**
	 * Takes midnight of the date in the default time zone, then moves it by addDays whole days
	 * through Calendar, so month and year ends roll over.
	 */
	private static Date dayStart(Date date, int addDays) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		c.add(Calendar.DATE, addDays);
		return c.getTime();
	}

	public List findPartDwgLog(String partNumber, String partType, String partFrom, String action, String operator,
			String wanIp, String lanIp, String macAddress, String description, Date dateFrom, Date dateTo,
			int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// The alias operation carries log.action and macAdd carries log.macAddress. Description
		// filters but is not selected. Rows come newest first, and ii breaks ties between equal
		// change dates.
		String hql = "select log.ii as ii, log.partNumber as partNumber, log.partType as partType, "
			+ " log.partFrom as partFrom, log.revision as revision, log.action as operation, "
			+ " log.lastChangeUser as lastChangeUser, log.lastChangeDate as lastChangeDate, log.lanIp as lanIp, "
			+ " log.wanIp as wanIp, log.macAddress as macAdd from LogPartDwg log where 1=1 "
			+ logWhere(partNumber, partType, partFrom, action, operator, wanIp, lanIp, macAddress, description,
				dateFrom, dateTo, map)
			+ " order by log.lastChangeDate desc, log.ii desc ";
		return findByHqlTransformer(hql, map, LogPartDwgVO.class, firstIndex, maxLength);
	}

	public int getPartDwgLogCount(String partNumber, String partType, String partFrom, String action, String operator,
			String wanIp, String lanIp, String macAddress, String description, Date dateFrom, Date dateTo)
			throws DBAccessException {
		HashMap map = new HashMap();
		// Built from the same logWhere, so the total matches findPartDwgLog's rows.
		return getCount("select count(*) from LogPartDwg log where 1=1 "
			+ logWhere(partNumber, partType, partFrom, action, operator, wanIp, lanIp, macAddress, description,
				dateFrom, dateTo, map), map);
	}

	public List findPartDwfLog(String partNumber, String partType, String partFrom, String action, String operator,
			String wanIp, String lanIp, String macAddress, String description, Date dateFrom, Date dateTo,
			int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// Dwf logs select drawingRevision and language in place of the dwg revision; filtering and
		// order are as in findPartDwgLog.
		String hql = "select log.ii as ii, log.partNumber as partNumber, log.partType as partType, "
			+ " log.partFrom as partFrom, log.drawingRevision as drawingRevision, log.language as language, "
			+ " log.action as operation, log.lastChangeUser as lastChangeUser, log.lastChangeDate as lastChangeDate, "
			+ " log.lanIp as lanIp, log.wanIp as wanIp, log.macAddress as macAdd from LogPartDwf log where 1=1 "
			+ logWhere(partNumber, partType, partFrom, action, operator, wanIp, lanIp, macAddress, description,
				dateFrom, dateTo, map)
			+ " order by log.lastChangeDate desc, log.ii desc ";
		return findByHqlTransformer(hql, map, LogPartDwfVO.class, firstIndex, maxLength);
	}

	public int getPartDwfLogCount(String partNumber, String partType, String partFrom, String action, String operator,
			String wanIp, String lanIp, String macAddress, String description, Date dateFrom, Date dateTo)
			throws DBAccessException {
		HashMap map = new HashMap();
		return getCount("select count(*) from LogPartDwf log where 1=1 "
			+ logWhere(partNumber, partType, partFrom, action, operator, wanIp, lanIp, macAddress, description,
				dateFrom, dateTo, map), map);
	}

	/**
	 * Records a drawing action of the user from a log string "...[partNumber=..,partType=..,
	 * partFrom=..,revision=..,partDescription=..]]" (keys missing from the string stay blank).
	 */
	public void addPartDwgLog(String action, String logText) throws DBAccessException {
		// For "Saved [partNumber=A1,partType=P,partFrom=INVENTORY,revision=B,partDescription=Nut,
		// M6]]", the text after the first [ loses its trailing brackets, leaving five key=value
		// pairs.
		LogPartDwg log = new LogPartDwg();
		log.setAction(action);
		if (logText != null) {
			String text = logText;
			int start = text.indexOf('[');
			if (start >= 0)
				text = text.substring(start + 1);
			while (text.endsWith("]"))
				text = text.substring(0, text.length() - 1);
			java.util.regex.Matcher m = java.util.regex.Pattern.compile(
				"(partNumber|partType|partFrom|revision|partDescription)=").matcher(text);
			String key = null;
			int from = 0;
			// Each key match closes the value of the key before it: that value runs from the end
			// of the previous key= to the start of this match, less the one comma between them.
			// The last value runs to the end of the text and keeps its inner commas, so the
			// description Nut, M6 stays whole. Before the first match key is null and nothing is
			// set; with no match at all, no field is set.
			while (true) {
				boolean found = m.find();
				if (key != null) {
					String value = text.substring(from, found ? m.start() : text.length());
					if (found && value.endsWith(","))
						value = value.substring(0, value.length() - 1);
					setDwgLogValue(log, key, value);
				}
				if (!found)
					break;
				key = m.group(1);
				from = m.end();
			}
		}
		// Address, user and time come from the account and the clock, not from the string. The log
		// is stored through the addPartDwgLog overload that takes a LogPartDwg.
		log.setWanIp(getBB2Account().getRemoteAddress());
		log.setLastChangeUser(getBB2Account().getTrueName());
		log.setLastChangeDate(new Date());
		addPartDwgLog(log);
	}

	private static void setDwgLogValue(LogPartDwg log, String key, String value) {
		// The text <null> becomes an empty value. Given the pattern, the final else branch can
		// only receive partDescription, which fills the description.
		if (value.equals("<null>"))
			value = "";
		if (key.equals("partNumber"))
			log.setPartNumber(value);
		else if (key.equals("partType"))
			log.setPartType(value);
		else if (key.equals("partFrom"))
			log.setPartFrom(value);
		else if (key.equals("revision"))
			log.setRevision(value);
		else
			log.setDescription(value);
	}
}
