/*
 * Records part movements against tracking numbers and keeps a running balance for each combination
 * of part number, part type and tracking number. Each movement enters through one of four public
 * save methods, which all feed the private saveLogTracking. That method first inserts a
 * LogTracking history row stamped with the account's true name and the current time, then creates,
 * adjusts or removes the matching PartTracking balance. findLogTrackings and getLogTrackingsCount
 * apply the same optional filters, so one gives a page and the other the total. findPartTracking
 * lists the current balances of one part.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.LogTracking;
import com.obriren.bb2.access.po.PartTracking;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.LogTrackingVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartTrackingPK;
import com.obriren.bb2.common.PartTrackingVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class LogTrackingDao extends BaseDao {

	public LogTrackingDao(BB2Account _account) {
		super(_account);
	}

	/**
	 * Persists a history row with its ii value as the identifier argument and returns the object
	 * add hands back.
	 */
	public LogTracking addLogTracking(LogTracking _po) throws DBAccessException {
		return (LogTracking) add(_po, _po.getIi());
	}
	
	public Collection<LogTrackingVO> findLogTrackings(String _partNumber, String _partType, String _trackingNumber,
			String _refDoc1, String _refDoc2, String _lastChangeUser, String _location,
			Date _startDate, Date _endDate, int _operationType, int _offset, int _pageSize) throws DBAccessException {
		
		// The case expression over the left join shows the translation for the account language
		// when one exists and falls back to the Part description otherwise. Only the Part master
		// is joined here, so history rows whose part is not in Part are left out.
		String hql = "select log.partNumber as partNumber, log.partType as partType, log.lastChangeUser as lastChangeUser, log.lastChangeDate as lastChangeDate, " +
		" log.inQty as inQty, log.outQty as outQty, log.trackingNumber as trackingNumber, log.refDoc1 as refDoc1, log.refDoc2 as refDoc2, log.location as location, " +
		" log.operationType as operationType, log.ii as ii, (case when pd.description is null then ps.description else pd.description end) as description " +
		" from LogTracking log, Part ps left join ps.multiLanguage pd with pd.pk.languageCode = :LANGUAGECODE" +
		" where log.partNumber = ps.pk.partNumber " +
		" and log.partType = ps.pk.partType ";
		
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("LANGUAGECODE", this.getLanguage());
		
		// Part number, tracking number and both reference documents are exact matches on trimmed
		// values. Operator and location further down are trimmed prefix matches, so "ab " becomes
		// "ab%".
		if (BB2Util.isNotEmptyString(_partNumber)) {
			hql += " and log.partNumber = :PN ";
			param.put("PN", _partNumber.trim());
		}
		// The type filter is added only when BB2Util.isNotAllString accepts the value, and the
		// value is bound untrimmed.
		if (BB2Util.isNotAllString(_partType)) {
			hql += " and log.partType =:PTYPE ";
			param.put("PTYPE", _partType);
		}
		if (BB2Util.isNotEmptyString(_trackingNumber)) {
			hql += " and log.trackingNumber = :TRACKINGNUMBER ";
			param.put("TRACKINGNUMBER", _trackingNumber.trim());
		}
		if (BB2Util.isNotEmptyString(_refDoc1)) {
			hql += " and log.refDoc1 = :REFDOC1 ";
			param.put("REFDOC1", _refDoc1.trim());
		}
		if (BB2Util.isNotEmptyString(_refDoc2)) {
			hql += " and log.refDoc2 = :REFDOC2 ";
			param.put("REFDOC2", _refDoc2.trim());
		}
		if (BB2Util.isNotEmptyString(_lastChangeUser)) {
			hql += " and log.lastChangeUser like :OPERATOR ";
			param.put("OPERATOR", _lastChangeUser.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(_location)) {
			hql += " and log.location like :LOCATION ";
			param.put("LOCATION", _location.trim() + "%");
		}
		// Bounds are widened to whole days: the start to 00:00:00 and the end to 23:59:59 of their
		// days, so a range from and to one day covers all of it.
		if (_startDate != null) {
			Calendar rightNow = Calendar.getInstance();
			rightNow.setTime(_startDate);
			rightNow.set(Calendar.HOUR_OF_DAY, 0);
			rightNow.set(Calendar.MINUTE, 0);
			rightNow.set(Calendar.SECOND, 0);

			_startDate = rightNow.getTime();
		}
		if (_endDate != null) {
			Calendar rightNow = Calendar.getInstance();
			rightNow.setTime(_endDate);
			rightNow.set(Calendar.HOUR_OF_DAY, 23);
			rightNow.set(Calendar.MINUTE, 59);
			rightNow.set(Calendar.SECOND, 59);

			_endDate = rightNow.getTime();
		}
		
		// The between test is inclusive; when only one bound is given, it becomes an open-ended
		// comparison.
		if (_startDate != null && _endDate != null) {
			hql += " and log.lastChangeDate between :FDATE and :TDATE ";
			param.put("FDATE", new Timestamp(_startDate.getTime()));
			param.put("TDATE", new Timestamp(_endDate.getTime()));
		} else if (_startDate != null && _endDate == null) {
			hql += " and log.lastChangeDate >= :FDATE ";
			param.put("FDATE", new Timestamp(_startDate.getTime()));
		} else if (_startDate == null && _endDate != null) {
			hql += " and log.lastChangeDate <= :TDATE ";
			param.put("TDATE", new Timestamp(_endDate.getTime()));
		}
		// 0 means all operation types; otherwise the value is a bit mask of types
		if(_operationType != 0) {
			// Each set bit adds one equality test, and bRoot records whether a term has already
			// been written so that "or" appears only between terms. A mask holding RECEIVING_PO
			// and SHIPPING_SO yields "( log.operationType = RECEIVING_PO or log.operationType =
			// SHIPPING_SO)", with the constants written as numbers. The stored operationType is
			// compared with each whole constant, so each constant serves as its own bit.
			hql += " and ( ";
			boolean bRoot = false;
			if((_operationType & Constant.TrackingNumberType.RECEIVING_PO) > 0) {
				hql += " log.operationType = " + Constant.TrackingNumberType.RECEIVING_PO;
				bRoot = true;
			}
			if((_operationType & Constant.TrackingNumberType.ISSUING_WO) > 0) {
				hql += (bRoot ? " or " : "") + " log.operationType = " + Constant.TrackingNumberType.ISSUING_WO;
				bRoot = true;
			}
			if((_operationType & Constant.TrackingNumberType.RECEIVING_WO) > 0) {
				hql += (bRoot ? " or " : "") + " log.operationType = " + Constant.TrackingNumberType.RECEIVING_WO;
				bRoot = true;
			}
			if((_operationType & Constant.TrackingNumberType.SHIPPING_SO) > 0) {
				hql += (bRoot ? " or " : "") + " log.operationType = " + Constant.TrackingNumberType.SHIPPING_SO;
			}
			hql += ") ";
		}
		// Highest ii first; the offset and page size then select one page.
		hql += " order by log.ii desc ";
		return findByHqlTransformer(hql, param, LogTrackingVO.class,_offset, _pageSize);
	}
	
	public int getLogTrackingsCount(String _partNumber, String _partType, String _trackingNumber,
			String _refDoc1, String _refDoc2, String _lastChangeUser, String _location,
			Date _startDate, Date _endDate, int _operationType) throws DBAccessException {
		
		// The constant true condition lets every filter be appended with a leading "and". Unlike
		// findLogTrackings, this counts LogTracking alone without the Part join, so a row whose
		// part is not in Part is counted here but not listed there.
		String hql = "select count(*) from LogTracking log where 1=1 ";
		
		Map<String, Object> param = new HashMap<String, Object>();
		
		if (BB2Util.isNotEmptyString(_partNumber)) {
			hql += " and log.partNumber = :PN ";
			param.put("PN", _partNumber.trim());
		}
		if (BB2Util.isNotAllString(_partType)) {
			hql += " and log.partType =:PTYPE ";
			param.put("PTYPE", _partType);
		}
		if (BB2Util.isNotEmptyString(_trackingNumber)) {
			hql += " and log.trackingNumber = :TRACKINGNUMBER ";
			param.put("TRACKINGNUMBER", _trackingNumber.trim());
		}
		if (BB2Util.isNotEmptyString(_refDoc1)) {
			hql += " and log.refDoc1 = :REFDOC1 ";
			param.put("REFDOC1", _refDoc1.trim());
		}
		if (BB2Util.isNotEmptyString(_refDoc2)) {
			hql += " and log.refDoc2 = :REFDOC2 ";
			param.put("REFDOC2", _refDoc2.trim());
		}
		if (BB2Util.isNotEmptyString(_lastChangeUser)) {
			hql += " and log.lastChangeUser like :OPERATOR ";
			param.put("OPERATOR", _lastChangeUser.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(_location)) {
			hql += " and log.location like :LOCATION ";
			param.put("LOCATION", _location.trim() + "%");
		}
		if (_startDate != null) {
			Calendar rightNow = Calendar.getInstance();
			rightNow.setTime(_startDate);
			rightNow.set(Calendar.HOUR_OF_DAY, 0);
			rightNow.set(Calendar.MINUTE, 0);
			rightNow.set(Calendar.SECOND, 0);

			_startDate = rightNow.getTime();
		}
		if (_endDate != null) {
			Calendar rightNow = Calendar.getInstance();
			rightNow.setTime(_endDate);
			rightNow.set(Calendar.HOUR_OF_DAY, 23);
			rightNow.set(Calendar.MINUTE, 59);
			rightNow.set(Calendar.SECOND, 59);

			_endDate = rightNow.getTime();
		}
		
		if (_startDate != null && _endDate != null) {
			hql += " and log.lastChangeDate between :FDATE and :TDATE ";
			param.put("FDATE", new Timestamp(_startDate.getTime()));
			param.put("TDATE", new Timestamp(_endDate.getTime()));
		} else if (_startDate != null && _endDate == null) {
			hql += " and log.lastChangeDate >= :FDATE ";
			param.put("FDATE", new Timestamp(_startDate.getTime()));
		} else if (_startDate == null && _endDate != null) {
			hql += " and log.lastChangeDate <= :TDATE ";
			param.put("TDATE", new Timestamp(_endDate.getTime()));
		}
		// Builds the same "or" list from the operation type mask as findLogTrackings; 0 counts
		// every type.
		if(_operationType != 0) {
			hql += " and ( ";
			boolean bRoot = false;
			if((_operationType & Constant.TrackingNumberType.RECEIVING_PO) > 0) {
				hql += " log.operationType = " + Constant.TrackingNumberType.RECEIVING_PO;
				bRoot = true;
			}
			if((_operationType & Constant.TrackingNumberType.ISSUING_WO) > 0) {
				hql += (bRoot ? " or " : "") + " log.operationType = " + Constant.TrackingNumberType.ISSUING_WO;
				bRoot = true;
			}
			if((_operationType & Constant.TrackingNumberType.RECEIVING_WO) > 0) {
				hql += (bRoot ? " or " : "") + " log.operationType = " + Constant.TrackingNumberType.RECEIVING_WO;
				bRoot = true;
			}
			if((_operationType & Constant.TrackingNumberType.SHIPPING_SO) > 0) {
				hql += (bRoot ? " or " : "") + " log.operationType = " + Constant.TrackingNumberType.SHIPPING_SO;
			}
			hql += ") ";
		}
		
		return getCount(hql, param);
	}
	
	/**
	 * The history row is written first with the given in and out quantities. The balance for the
	 * part, type and tracking number is then looked up by its composite key and changed by in
	 * minus out.
	 */
	private LogTracking saveLogTracking(String _partNumber, String _partType, BigDecimal _inQty, BigDecimal _outQty,
			String _trackingNumber, String _refDoc1, String _refDoc2, String _location, int _operationType) throws DBAccessException {
		LogTracking po = new LogTracking();
		po.setPartNumber(_partNumber);
		po.setPartType(_partType);
		po.setInQty(_inQty);
		po.setOutQty(_outQty);
		po.setTrackingNumber(_trackingNumber);
		po.setRefDoc1(_refDoc1);
		po.setRefDoc2(_refDoc2);
		po.setLocation(_location);
		po.setLastChangeUser(getBB2Account().getTrueName());
		po.setLastChangeDate(new Date());
		po.setOperationType(_operationType);
		po = addLogTracking(po);
		
		PartTrackingPK pk = new PartTrackingPK(_partNumber, _partType, _trackingNumber);
		PartTracking trackingPo = getPartTracking(pk);
		
		// A new balance starts at in - out. For an outbound first movement the
		// balance starts negative; for example, issuing 5 against an unknown
		// tracking number stores -5. _inQty must not be null, or subtract throws.
		if(trackingPo == null) {
			trackingPo = new PartTracking();
			trackingPo.setPk(pk);
			trackingPo.setQty(_inQty.subtract(_outQty));
			addPartTracking(trackingPo);
		} else {
			// An existing balance becomes old minus out plus in. When the result is exactly zero
			// (compareTo ignores scale, so 0.00 counts), the row is deleted, so updated balances
			// stay nonzero. For example, 10 with an issue of 10 is removed, while 10 with a
			// receipt of 5 is updated to 15.
			trackingPo.setQty(trackingPo.getQty().subtract(_outQty));
			trackingPo.setQty(trackingPo.getQty().add(_inQty));
			if(BigDecimal.ZERO.compareTo(trackingPo.getQty()) == 0) {
				deletePartTracking(pk);
			} else {
				updatePartTracking(trackingPo);
			}
		}
		
		return po;
	}
	
	/** Save log list.
	 * <p>The condition : related inventory will be increased.</p>
	 * @param _partNumber
	 * @param _partType
	 * @param _qty
	 * @param _trackingNumber
	 * @param _refDoc1
	 * @param _refDoc2
	 */
	public LogTracking saveLogTrackingWhenReceivingPO(String _partNumber, String _partType, BigDecimal _qty,
			String _trackingNumber, String _refDoc1, String _refDoc2) throws DBAccessException {
		
		// Receipts put the quantity in the in column with zero out, so the balance grows by _qty.
		// All four entry points pass an empty string as the location.
		return saveLogTracking(_partNumber, _partType, _qty, BigDecimal.ZERO, _trackingNumber, _refDoc1, _refDoc2, "", Constant.TrackingNumberType.RECEIVING_PO);
	}

	/** Save log list.
	 * <p>The condition : related inventory will be increased.</p>
	 * @param _partNumber
	 * @param _partType
	 * @param _qty
	 * @param _trackingNumber
	 * @param _refDoc1
	 * @param _refDoc2
	 */
	public LogTracking saveLogTrackingWhenReceivingWO(String _partNumber, String _partType, BigDecimal _qty,
			String _trackingNumber, String _refDoc1, String _refDoc2) throws DBAccessException {
		
		return saveLogTracking(_partNumber, _partType, _qty, BigDecimal.ZERO, _trackingNumber, _refDoc1, _refDoc2, "", Constant.TrackingNumberType.RECEIVING_WO);
	}

	/** Save log list.
	 * <p>The condition : related inventory will be decreased.</p>
	 * @param _partNumber
	 * @param _partType
	 * @param _qty
	 * @param _trackingNumber
	 * @param _refDoc1
	 * @param _refDoc2
	 */
	public LogTracking saveLogTrackingWhenIssuingWO(String _partNumber, String _partType, BigDecimal _qty,
			String _trackingNumber, String _refDoc1, String _refDoc2) throws DBAccessException {
		
		// Issues and shipments put the quantity in the out column, so the balance shrinks by _qty
		// and goes negative for a tracking number with no earlier receipt.
		return saveLogTracking(_partNumber, _partType, BigDecimal.ZERO, _qty, _trackingNumber, _refDoc1, _refDoc2, "", Constant.TrackingNumberType.ISSUING_WO);
	}

	/** Save log list.
	 * <p>The condition : related inventory will be decreased.</p>
	 * @param _partNumber
	 * @param _partType
	 * @param _qty
	 * @param _trackingNumber
	 * @param _refDoc1
	 * @param _refDoc2
	 */
	public LogTracking saveLogTrackingWhenShippingSO(String _partNumber, String _partType, BigDecimal _qty,
			String _trackingNumber, String _refDoc1, String _refDoc2) throws DBAccessException {
		
		return saveLogTracking(_partNumber, _partType, BigDecimal.ZERO, _qty, _trackingNumber, _refDoc1, _refDoc2, "", Constant.TrackingNumberType.SHIPPING_SO);
	}
	
	// <Part tracking information. Iventory's Part And Tool
	//>------------------------------------------------------------------------------
	public PartTracking addPartTracking(PartTracking _po) throws DBAccessException {
		// The composite PartTrackingPK is the identifier argument for the balance row.
		return (PartTracking) add(_po, _po.getPk());
	}
	
	public PartTracking getPartTracking(PartTrackingPK _pk) throws DBAccessException {
		// A null result is what makes saveLogTracking create a new balance instead of adjusting
		// one.
		return (PartTracking) findPoByPk(PartTracking.class, _pk);
	}
	
	public void updatePartTracking(PartTracking _po) throws DBAccessException {
		update(_po);
	}
	
	public void deletePartTracking(PartTrackingPK _pk) throws DBAccessException {
		// Removes the balance row by key; saveLogTracking calls this when a balance reaches zero.
		deletePO(PartTracking.class, _pk);
	}
	
	public Collection<PartTrackingVO> findPartTracking(PartPK _pk) throws DBAccessException {
		// Lists every balance of one part number and type, ordered by tracking number descending.
		// No paging arguments are passed, and the aliases pk and qty go to findByHqlTransformer
		// together with PartTrackingVO.class.
		String hql = "select pk as pk, qty as qty from PartTracking where pk.partNumber = :PN and pk.partType = :PTYPE order by pk.trackingNumber desc";
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("PN", _pk.getPartNumber());
		param.put("PTYPE", _pk.getPartType());
		return findByHqlTransformer(hql, param, PartTrackingVO.class);
	}
}
