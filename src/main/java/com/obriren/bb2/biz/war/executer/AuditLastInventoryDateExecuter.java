/*
 * Writes the latest inventory dates to parts matching a part number pattern and type, from a start
 * date onward. countLastDate runs twice: with true its results become each part's last-out date,
 * and with false its results become the last-in date. Returns the distinct keys of every part
 * updated, in first-seen order.
 */
package com.obriren.bb2.biz.war.executer;

import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.access.dao.WareHouseInventoryDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common2.BB2Account;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

/**
 * This executer will analyze warehouse inventory to find a
 * part last in or out date
 *
 */
public class AuditLastInventoryDateExecuter extends Executer {

	private WareHouseInventoryDao dao = null;
	private PartDao partDao = null;
	private String pnLike = "";
	private String paType = "";
	private Date start = null;
	
	public AuditLastInventoryDateExecuter(String pnLike, String paType, Date start, BB2Account account) throws BizException {
		this.setAccount(account);
		this.dao = new WareHouseInventoryDao(getAccount());
		this.partDao = new PartDao(getAccount());
		this.pnLike = pnLike;
		this.paType = paType;
		this.start = start;
	}
	
	public Object execute() throws BizException {
		try {
			// A null start is replaced by BB2Util.getDateAfter(-1, 1) and kept in the field, so a
			// later execute reuses that value.
			if (this.start == null) {
				this.start = BB2Util.getDateAfter(-1, 1);
			}
			
			// A part that gets both a last-out and a last-in date appears only once in the result.
			LinkedHashSet<PartPK> list = new LinkedHashSet<PartPK>();
			LinkedHashMap map = dao.countLastDate(pnLike, paType, this.start, true);
			if(map != null) {
				Iterator iter = map.keySet().iterator();
				while(iter.hasNext()) {
					PartPK key = (PartPK) iter.next();
					// Null keys and null dates are skipped, so those parts are neither updated nor
					// returned.
					if(key == null) {
						continue;
					}
					Date last = (Date) map.get(key);
					if(last == null) {
						continue;
					}
					partDao.setLastOutDate(key, last);
					list.add(key);
				}
			}
			map = dao.countLastDate(pnLike, paType, this.start, false);
			if(map != null) {
				Iterator iter = map.keySet().iterator();
				while(iter.hasNext()) {
					PartPK key = (PartPK) iter.next();
					if(key == null) {
						continue;
					}
					Date last = (Date) map.get(key);
					if(last == null) {
						continue;
					}
					partDao.setLastInDate(key, last);
					list.add(key);
				}
			}
			// The result is an ArrayList of PartPK.
			return new ArrayList(list);
		} catch (DBAccessException ex) {
			throw new BizException(ex);
		}
	}
}
