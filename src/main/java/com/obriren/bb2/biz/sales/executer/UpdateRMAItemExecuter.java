/*
 * Replaces the editable items of one RMA with a submitted set and then sets the RMA version. The
 * constructor records the RMA number, the version carried by the submitted items, and the acting
 * user's true name. execute compares that version with the database and deletes stored items whose
 * status is NOT APPROVED or OPEN. It then writes each submitted item through RmaDao and sets the
 * version last.
 */
package com.obriren.bb2.biz.sales.executer;

import com.obriren.bb2.access.dao.RmaDao;
import com.obriren.bb2.access.dao.UserDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.RMAItemListResult;
import com.obriren.bb2.common.ReturnMaterialAuthorizationItemPK;
import com.obriren.bb2.common.ReturnMaterialAuthorizationItemVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

public class UpdateRMAItemExecuter extends Executer {
	private static Logger logger = Logger.getLogger(UpdateRMAItemExecuter.class);
	/**
	 * Sentinel version meaning no items were submitted; it disables the version comparison in
	 * execute.
	 */
	private final Integer NO_VERSION_FOUND = new Integer(-5);
	private Set voList = null;
	private String rmaNumber = null;
	private Integer oldRmaVersion;
	private String userTrueName = null;

	public UpdateRMAItemExecuter(Set rmaItemVoList,String rmaNumber,BB2Account account) throws BizException {
		this.setAccount(account);
		short ii = 0;
		append(new NotNullChecker("RMA_NUMBER",rmaNumber));
		if (rmaItemVoList != null && rmaItemVoList.size() > 0) {
			Iterator iter = rmaItemVoList.iterator();
			while (iter.hasNext()) {
				ReturnMaterialAuthorizationItemVO item = (ReturnMaterialAuthorizationItemVO)iter.next();
				// Only the first item in the set's iteration order supplies the version; the
				// versions of the other items are not read.
				if (ii == 0) {
					this.rmaNumber = rmaNumber;
					this.oldRmaVersion = item.getVersion();
					break;
				}
				ii++;
			}
		} else {
			// With a null or empty set the number is still kept, and the sentinel skips the
			// version check.
			this.rmaNumber = rmaNumber;
			this.oldRmaVersion = NO_VERSION_FOUND;
		}
		// The true name is resolved here, so a failed user lookup rejects the request before
		// execute runs.
		this.userTrueName = getUserTrueName(this.getUserName());
		this.voList = rmaItemVoList;
	}

	public Object execute() throws BizException {
		// Loaded before the version check; its lookup errors propagate as FIND_RMA_ITEM_ERROR.
		List oldItems = findRmaItems(this.rmaNumber);
		List updatedData = null;
		try {
			Integer dbRmaVersion = getDBRmaVersion(rmaNumber);
			// For example, submitted version 3 against database version 4 rejects the update,
			// while the sentinel -5 passes whatever the database holds.
			if (dbRmaVersion.intValue() != this.oldRmaVersion.intValue() && this.oldRmaVersion.intValue() != NO_VERSION_FOUND.intValue()) {
				throw new BizException("RMA_VERSION", BIZReason.SOMEONE_ELSE_HAVE_UPDATED_IT);
			}

			if (oldItems != null && oldItems.size() > 0) {
				Iterator it = oldItems.iterator();
				while (it.hasNext()) {
					RMAItemListResult item = (RMAItemListResult) it.next();
					// Only items still NOT APPROVED or OPEN are deleted; stored items in other
					// states remain in place.
					if (item.getStatus().equals("NOT APPROVED")
							|| item.getStatus().equals("OPEN")) {
						deleteRmaItem(item.getRmaNumber(), item
								.getRmaItemNumber());
					}
				}
			}
			
			RmaDao rmaDao = new RmaDao(getAccount());
			if (voList != null && voList.size() > 0) {
				Iterator voIter = voList.iterator();
				while (voIter.hasNext()) {
					ReturnMaterialAuthorizationItemVO qtiVo = (ReturnMaterialAuthorizationItemVO)voIter.next();
					// Each submitted item is written with its own DAO call.
					rmaDao.updateReturnMaterialAuthorizationItem(qtiVo);
				}
			}

			// The version is set only after all deletes and writes returned without error, passing
			// the user's true name.
			setDBRmaVersion(rmaNumber,userTrueName);
			
		} catch (DBAccessException ex) {
			throw new BizException(ex,"RMA_ITEM", BIZReason.SAVE_TO_DB_ERROR);
		}

		// updatedData is never assigned, so a successful call returns null.
		return updatedData;
	}

	private Integer getDBRmaVersion(String rmaNumber) throws BizException {
		try {
			return new RmaDao(this.getAccount()).getRmaVersion(rmaNumber);
		} catch (DBAccessException ex) {
			throw new BizException(ex,"RMA", BIZReason.GET_VERSION_ERROR);
		}
	}

	
	private void setDBRmaVersion(String rmaNumber,String userTrueName) throws BizException {
		try {
			 new RmaDao(this.getAccount()).setRmaVersion(rmaNumber,userTrueName);
		} catch (DBAccessException ex) {
			throw new BizException(ex,"RMA", BIZReason.GET_VERSION_ERROR);
		}
	}
	/**
	 * Rejects a null or empty RMA or item number before calling the DAO.
	 */
	private void deleteRmaItem(String rmaNumber, String quoteItemNumber) throws BizException {
		if (rmaNumber == null || rmaNumber.equals("")
				|| quoteItemNumber == null || quoteItemNumber.equals("")) {
			throw new BizException("RMA_ITEM", BIZReason.DELETE_RMA_ITEM_ERROR);
		}
		try {
			new RmaDao(getAccount()).deleteRmaItem(new ReturnMaterialAuthorizationItemPK(rmaNumber, quoteItemNumber));
		}  catch (DBAccessException ex)  {
			throw new BizException(ex,"QUOTE", BIZReason.DELETE_SALES_ORDER_ITEM_ERROR);
		}
	}
	
	private List findRmaItems(String rmaNumber) throws BizException {
		try {
			return (List)new RmaDao(getAccount()).findRmaItemByRmaNumber(rmaNumber);
		} catch (DBAccessException ex) {
			throw new BizException(ex, "RMA_ITEM", BIZReason.FIND_RMA_ITEM_ERROR);
		}
	}
	
	private String getUserTrueName(String userName) throws BizException{
		try {
			return new UserDao(this.getAccount()).findTrueName(userName);
		} catch (DBAccessException ex) {
			throw new BizException(ex);
		}		
	}
}
