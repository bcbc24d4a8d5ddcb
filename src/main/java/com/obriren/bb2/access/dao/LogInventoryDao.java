/*
 * Reads and writes inventory log rows (LogInventory) through the BaseDao helpers, converting
 * between LogInventoryVO and the persistent LogInventory with the PVFactory singleton. All search
 * and count methods funnel into the private pair findLogInventorys and getLogInventorysCount,
 * which build the same HQL filters from optional arguments. Callers page with a list method and
 * take the total from the matching count method. The list query also joins the part or tool master
 * and a translated description in the account's language, while the count query joins only the
 * master. A null or blank filter argument drops its condition, so all nulls select every row that
 * has a master.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.LogInventory;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.LogInventoryListResult;
import com.obriren.bb2.common.LogInventoryVO;
import com.obriren.bb2.common2.BB2Account;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LogInventoryDao extends BaseDao {

	public LogInventoryDao(BB2Account _user) {
		super(_user);
	}

	/**
	 * 
	 * @param _logInventoryVO
	 * @throws DBAccessException
	 */
	public LogInventoryVO addLogInventory(LogInventoryVO _logInventoryVO) throws DBAccessException {
		// The value object is turned into a LogInventory and stored with its ii value as the
		// identifier argument. The object that add returns is converted back, so the caller
		// receives what add produced rather than its own input.
		LogInventory po = (LogInventory) PVFactory.getInstance().getPO(_logInventoryVO);
		po = (LogInventory) add(po, po.getIi());
		return (LogInventoryVO) PVFactory.getInstance().getVO(po);
	}

	/**
	 * 
	 * @param _po
	 * @throws DBAccessException
	 */
	public LogInventory addLogInventoryPo(LogInventory _po) throws DBAccessException {
		// Same as addLogInventory, but for callers that already hold the persistent object; the
		// parameter is reassigned to the object add returns.
		_po = (LogInventory) add(_po, _po.getIi());
		return _po;
	}

	/**
	 * 
	 * @param _logInventoryVO
	 * @throws DBAccessException
	 */
	public void deleteLogInventory(LogInventoryVO _logInventoryVO) throws DBAccessException {
		LogInventory po = (LogInventory) PVFactory.getInstance().getPO(_logInventoryVO);
		delete(po);
	}

	/**
	 * 
	 * @param _logInventoryVO
	 * @throws DBAccessException
	 */
	public void updateLogInventory(LogInventoryVO _logInventoryVO) throws DBAccessException {
		LogInventory po = (LogInventory) PVFactory.getInstance().getPO(_logInventoryVO);
		update(po);
	}

	/**
	 * 
	 * @return int
	 * @throws DBAccessException
	 */
	public int getAllLogInventoryCount() throws DBAccessException {
		// Seven nulls switch off every filter, and a null part source selects the Part master, so
		// this counts the log rows whose part number and type have a row in Part.
		return this.getLogInventorysCount(null, null, null, null, null, null, null);
	}

	/**
	 * 
	 * @param _firstIndex
	 * @param _maxLength
	 * @return List
	 * @throws DBAccessException
	 */
	public List findAllLogInventory(int _firstIndex, int _maxLength) throws DBAccessException {
		// All filters are null and only paging applies; rows come back highest ii first, and only
		// for parts present in Part.
		return this.findLogInventorys(null, null, null, null, null, null, null, _firstIndex, _maxLength);
	}

	/**
	 * 
	 * @param _logItemNumber
	 * @return
	 * @throws DBAccessException
	 */
	public LogInventoryVO getLogInventoryByPk(Long _logItemNumber) throws DBAccessException {
		return (LogInventoryVO) this.findByPk(LogInventory.class, _logItemNumber);
	}

	/**
	 * 
	 * @param _II
	 * @return
	 * @throws DBAccessException
	 */
	public boolean isLogInventoryExist(String _II) throws DBAccessException {
		// Counts the rows whose ii equals the argument and hands that query, with its single named
		// parameter, to isExist.
		String hql = "select count(*) from LogInventory as tt where tt.ii = :II ";
		Map param = new HashMap();
		param.put("II", _II);
		return isExist(hql, param);
	}

	/**
	 * 
	 * @param _bD2Part
	 * @return
	 * @throws DBAccessException
	 */
	public List findLogInventoryByPartInOneMonth(BB2Part _bD2Part, int _initialIndex, int _maxResult) throws DBAccessException {
		// The window starts one month before the current moment, and findLogInventorys then moves
		// that start to 00:00:00. For a call at 14:30, the start becomes midnight of the same day
		// of the previous month. Calendar clamps the day, so the 31st goes to the last day of a
		// shorter previous month. No end date is passed, so the range is open-ended.
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.MONTH, -1);
		Date _fromDate = cal.getTime();

		return findLogInventorys(_bD2Part.getPartNumber(), _bD2Part.getPartType(), _bD2Part.getPartFrom(), null, null, _fromDate,
				null, _initialIndex, _maxResult);
	}

	/**
	 * 
	 * @param _bD2Part
	 * @return
	 * @throws DBAccessException
	 */
	public int getLogInventoryCountByPartInOneMonth(BB2Part _bD2Part) throws DBAccessException {
		// Computes the same one-month start as the list method so that the total matches the pages
		// shown, unless the two calls fall on different days.
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.MONTH, -1);
		Date _fromDate = cal.getTime();

		return getLogInventorysCount(_bD2Part.getPartNumber(), _bD2Part.getPartType(), _bD2Part.getPartFrom(), null, null, _fromDate,
				null);

	}

	/**
	 * 
	 * @param _partNumberLike
	 * @param _partType
	 * @param _partFrom
	 * @param _operator
	 * @param _location
	 * @param _firstIndex
	 * @param _maxLength
	 * @return
	 * @throws DBAccessException
	 */
	public List findLogInventoryByPartLike(String _partNumberLike, String _partType, String _partFrom, String _operator, String _location,
			Date _fromDate, Date _toDate, int _firstIndex, int _maxLength) throws DBAccessException {
		// Public pass-through to the shared search; the part number is treated as a prefix because
		// findLogInventorys appends the wildcard itself.
		return this.findLogInventorys(_partNumberLike, _partType, _partFrom, _operator, _location, _fromDate, _toDate, _firstIndex,
				_maxLength);
	}

	/**
	 * 
	 * @param _partNumberLike
	 * @param _partType
	 * @param _partFrom
	 * @param _operator
	 * @param _location
	 * @return
	 * @throws DBAccessException
	 */
	public int getLogInventoryCountByPartLike(String _partNumberLike, String _partType, String _partFrom, String _operator,
			String _location, Date _fromDate, Date _toDate) throws DBAccessException {
		return this.getLogInventorysCount(_partNumberLike, _partType, _partFrom, _operator, _location, _fromDate, _toDate);
	}

	/**
	 * 
	 * @param _partNumberLike
	 * @param _partType
	 * @param _partFrom
	 * @param _operator
	 * @param _location
	 * @return List
	 * @throws DBAccessException
	 */
	private List findLogInventorys(String _partNumberLike, String _partType, String _partFrom, String _operator, String _location,
			Date _fromDate, Date _toDate, int _firstIndex, int _maxLength) throws DBAccessException {
		// A part source of "TOOL ROOM", compared after trimming and ignoring case, switches the
		// joined master entity from Part to Tool; any other value or null keeps Part. The name is
		// spliced into the HQL text, so only these two fixed strings reach it.
		String tableName = "Part";
		if (_partFrom != null && _partFrom.trim().equalsIgnoreCase("TOOL ROOM"))
			tableName = "Tool";
		// The description comes from a left join on the master's multiLanguage entries restricted
		// to the account language, so a log row with no translation still appears, with a null
		// description. Joining on both partNumber and partType leaves out log rows whose part has
		// no master row.
		String hql = "select log.partNumber as partNumber, log.partType as partType, log.partFrom as partFrom, log.lastChangeUser as employee, "
				+ " log.lastChangeDate as date, log.inQty as inQty, "
				+ " log.outQty as outQty, log.inCost as inCost, log.outCost as outCost, log.newOnhand as newOnhand, "
				+ " log.oldOnhand as oldOnhand, "
				+ " log.newInQA as newInQA, log.oldInQA as oldInQA, log.newSip as newSip, log.oldSip as oldSip, log.newSit as newSit, log.oldSit as oldSit, "
				+ " log.newWip as newWip, log.oldWip as oldWip, "
				+ " log.newCost as newCost, log.oldCost as oldCost, log.refDoc1 as refDoc1, log.refDoc2 as refDoc2, log.location as location, "
				+ " pd.description as description "
				+ " from LogInventory log, "
				+ tableName
				+ " ps left join ps.multiLanguage pd with pd.pk.languageCode = :LANGUAGECODE"
				+ " where log.partNumber = ps.pk.partNumber "
				+ " and log.partType = ps.pk.partType " ;
		Map param = new HashMap();
		param.put("LANGUAGECODE", this.getLanguage());
		// Prefix match on the trimmed part number: "AB12 " becomes the pattern "AB12%".
		if (_partNumberLike != null && !_partNumberLike.trim().equals("")) {
			hql += " and log.partNumber like :PN ";
			param.put("PN", _partNumberLike.trim() + "%");
		}
		// A part type of ALL, in any letter case, means no type filter; otherwise the value,
		// untrimmed, must equal the stored type.
		if (_partType != null && !_partType.trim().equals("") && !_partType.trim().equalsIgnoreCase("ALL")) {
			hql += " and log.partType =:PTYPE ";
			param.put("PTYPE", _partType);
		}
		// The table choice above trims the value, but this comparison uses it exactly as passed.
		if (_partFrom != null && !_partFrom.trim().equals("")) {
			hql += " and log.partFrom =:PFROM ";
			param.put("PFROM", _partFrom);
		}
		// Operator and location are also prefix matches, but unlike the part number they are not
		// trimmed before the wildcard is added, so a trailing space stays inside the pattern.
		if (_operator != null && !_operator.trim().equals("")) {
			hql += " and log.lastChangeUser like :OPERATOR ";
			param.put("OPERATOR", _operator + "%");
		}
		if (_location != null && !_location.trim().equals("")) {
			hql += " and log.location like :LOCATION ";
			param.put("LOCATION", _location + "%");
		}
		
		// The start is moved to 00:00:00 of its day and the end to 23:59:59 of its day, so both
		// bounds cover whole days. A search from and to the same day therefore returns that entire
		// day.
		if (_fromDate != null) {
			Calendar rightNow = Calendar.getInstance();
			rightNow.setTime(_fromDate);
			rightNow.set(Calendar.HOUR_OF_DAY, 0);
			rightNow.set(Calendar.MINUTE, 0);
			rightNow.set(Calendar.SECOND, 0);

			_fromDate = rightNow.getTime();
		}
		if (_toDate != null) {
			Calendar rightNow = Calendar.getInstance();
			rightNow.setTime(_toDate);
			rightNow.set(Calendar.HOUR_OF_DAY, 23);
			rightNow.set(Calendar.MINUTE, 59);
			rightNow.set(Calendar.SECOND, 59);

			_toDate = rightNow.getTime();
		}
		// Each bound that is present adds its own condition, bound as a Timestamp. The between
		// test is inclusive, so rows stamped exactly at either bound are included.
		if (_fromDate != null && _toDate != null) {
			hql += " and log.lastChangeDate between :FDATE and :TDATE ";
			param.put("FDATE", new Timestamp(_fromDate.getTime()));
			param.put("TDATE", new Timestamp(_toDate.getTime()));
		} else if (_fromDate != null && _toDate == null) {
			hql += " and log.lastChangeDate >= :FDATE ";
			param.put("FDATE", new Timestamp(_fromDate.getTime()));
		} else if (_fromDate == null && _toDate != null) {
			hql += " and log.lastChangeDate <= :TDATE ";
			param.put("TDATE", new Timestamp(_toDate.getTime()));
		}
		// Highest ii first; the first index and maximum length then select one page of this
		// ordering.
		hql += " order by log.ii desc ";
		return this.findByHqlTransformer(hql, param, LogInventoryListResult.class, _firstIndex, _maxLength);
	}

	/**
	 * 
	 * @param _partNumberLike
	 * @param _partType
	 * @param _partFrom
	 * @param _operator
	 * @param _location
	 * @return int
	 * @throws DBAccessException
	 */
	private int getLogInventorysCount(String _partNumberLike, String _partType, String _partFrom, String _operator, String _location,
			Date _fromDate, Date _toDate) throws DBAccessException {
		// Must apply exactly the filters of findLogInventorys so that the total agrees with the
		// pages. It leaves out the language join and the select list.
		String tableName = "Part";
		if (_partFrom != null && _partFrom.trim().equalsIgnoreCase("TOOL ROOM"))
			tableName = "Tool";
		String hql = "select count(*) from LogInventory log, " + tableName + " ps " + " where log.partNumber = ps.pk.partNumber "
				+ " and log.partType = ps.pk.partType " ;
		Map param = new HashMap();
		if (_partNumberLike != null && !_partNumberLike.trim().equals("")) {
			hql += " and log.partNumber like :PN ";
			param.put("PN", _partNumberLike.trim() + "%");
		}
		if (_partType != null && !_partType.trim().equals("") && !_partType.trim().equalsIgnoreCase("ALL")) {
			hql += " and log.partType =:PTYPE ";
			param.put("PTYPE", _partType);
		}
		if (_partFrom != null && !_partFrom.trim().equals("")) {
			hql += " and log.partFrom =:PFROM ";
			param.put("PFROM", _partFrom);
		}
		if (_operator != null && !_operator.trim().equals("")) {
			hql += " and log.lastChangeUser like :OPERATOR ";
			param.put("OPERATOR", _operator + "%");
		}
		if (_location != null && !_location.trim().equals("")) {
			hql += " and log.location like :LOCATION ";
			param.put("LOCATION", _location + "%");
		}

		// Same whole-day widening of the bounds as in the list query.
		if (_fromDate != null) {
			Calendar rightNow = Calendar.getInstance();
			rightNow.setTime(_fromDate);
			rightNow.set(Calendar.HOUR_OF_DAY, 0);
			rightNow.set(Calendar.MINUTE, 0);
			rightNow.set(Calendar.SECOND, 0);

			_fromDate = rightNow.getTime();
		}
		if (_toDate != null) {
			Calendar rightNow = Calendar.getInstance();
			rightNow.setTime(_toDate);
			rightNow.set(Calendar.HOUR_OF_DAY, 23);
			rightNow.set(Calendar.MINUTE, 59);
			rightNow.set(Calendar.SECOND, 59);

			_toDate = rightNow.getTime();
		}
		if (_fromDate != null && _toDate != null) {
			hql += " and log.lastChangeDate between :FDATE and :TDATE ";
			param.put("FDATE", new Timestamp(_fromDate.getTime()));
			param.put("TDATE", new Timestamp(_toDate.getTime()));
		} else if (_fromDate != null && _toDate == null) {
			hql += " and log.lastChangeDate >= :FDATE ";
			param.put("FDATE", new Timestamp(_fromDate.getTime()));
		} else if (_fromDate == null && _toDate != null) {
			hql += " and log.lastChangeDate <= :TDATE ";
			param.put("TDATE", new Timestamp(_toDate.getTime()));
		}
		// Passed to getCount with the same parameter names as the list query, except LANGUAGECODE,
		// which this query does not use.
		return this.getCount(hql, param);
	}
}
