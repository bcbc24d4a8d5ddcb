/*
 * Replaces the stored items of one on-loan record with a given set, guarded by a version check.
 * The constructor records the loan number, takes the expected version from the first item the
 * set's iterator yields (or a sentinel when the set is null or empty), and looks up the user's
 * full name. execute compares the expected version with the stored one and deletes stored items
 * whose status is NOT REVIEWED or OPEN. It then writes each given item through OnLoanDao and
 * finally sets the stored version with the user's full name.
 */
package com.obriren.bb2.biz.war.executer;

import com.obriren.bb2.access.dao.OnLoanDao;
import com.obriren.bb2.access.dao.UserDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.OnLoanItemListResult;
import com.obriren.bb2.common.OnLoanItemPK;
import com.obriren.bb2.common.OnLoanItemVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

public class UpdateOnLoanItemExecuter extends Executer {
	private static Logger logger = Logger.getLogger(UpdateOnLoanItemExecuter.class);

	// marks that no item was given, so there is no version to compare against
	private final Integer NO_VERSION_FOUND = new Integer(-5);
	
	/**
	 * Raw Set of OnLoanItemVO; elements are cast when iterated in execute.
	 */
	private Set voList = null;
	private String loanNumber = null;
	/**
	 * Expected version taken from the caller's items, or NO_VERSION_FOUND when there are none.
	 */
	private Integer oldOnLoanVersion;
	private String userTrueName=null;

	public UpdateOnLoanItemExecuter(final Set onLoanItemVoList, final String loanNumber, BB2Account account) throws BizException {
		this.setAccount(account);
		short ii = 0;
		append(new NotNullChecker("ON_LOAN_NUMBER", loanNumber));
			
		if (onLoanItemVoList != null && onLoanItemVoList.size()>0) {
			Iterator iter = onLoanItemVoList.iterator();
			while(iter.hasNext()){
				OnLoanItemVO item = (OnLoanItemVO)iter.next();
				// ii is 0 on the first pass, so the loop reads only the first item and then
				// breaks.
				if (ii==0){
					this.loanNumber = loanNumber;
					this.oldOnLoanVersion = item.getVersion();
					break;
				}
				ii++;
			}
		} else { //case all Item are deleted
			this.loanNumber = loanNumber;
			this.oldOnLoanVersion = NO_VERSION_FOUND;
		}
		//userTrueName
		userTrueName = getUserTrueName(this.getUserName());
		voList = onLoanItemVoList;
	}
	
	public Object execute() throws BizException {
		List oldItems = findOnLoanItems(loanNumber);
		List updatedData = null;
		try {
			///判断是不是在此过程中，数据被别人修改
			Integer dbOnLoanVersion = getDBOnLoanVersion(loanNumber);
			// Example: expected 3 with stored 4 throws before anything is deleted, while expected
			// -5 (the sentinel) passes whatever is stored; intValue requires the stored version to
			// be non-null.
			if (dbOnLoanVersion.intValue() != this.oldOnLoanVersion.intValue() && this.oldOnLoanVersion.intValue() != this.NO_VERSION_FOUND.intValue()){
				throw new BizException("ON_LOAN_VERSION", BIZReason.SOMEONE_ELSE_HAVE_UPDATED_IT);
			}

			Iterator oldItem = oldItems.iterator();
			//DELETE AND INSERT CASE handle
			while(oldItem.hasNext()){
				OnLoanItemListResult item = (OnLoanItemListResult)oldItem.next();
				// Status comparison is exact and case-sensitive; stored items in any other status
				// are kept.
				if (item.getStatus().equals("NOT REVIEWED")) {
					deleteOnLoanItem(item.getLoanNumber(),item.getLoanItemNumber());
				}
				if (item.getStatus().equals("OPEN")) {
					deleteOnLoanItem(item.getLoanNumber(),item.getLoanItemNumber());
				}
			}
			OnLoanDao onLoanDao = new OnLoanDao(this.getAccount());
			// A null or empty set writes nothing, leaving only the deletions and the version
			// update.
			if (voList != null && voList.size() > 0) {
				OnLoanItemListResult oldLoanItemVo = null;
				Iterator voIter = voList.iterator();
				while (voIter.hasNext()) {
					OnLoanItemVO lniVo = (OnLoanItemVO) voIter.next();
					onLoanDao.updateOnLoanItem(lniVo);
				}
			}
			// The stored version is set only after every delete and write has succeeded.
			this.setDBOnLoanVersion(loanNumber, userTrueName);
		} catch (DBAccessException ex) {
			throw new BizException(ex, "ON_LOAN_ITEM", BIZReason.SAVE_TO_DB_ERROR);
		} 
		// updatedData is never assigned, so a successful call returns null.
		return updatedData;
	}
	
	
	/**
	 * Each helper opens its own OnLoanDao on the account and turns DBAccessException into a
	 * BizException carrying a reason for that step.
	 */
	private Integer getDBOnLoanVersion(String loanNumber) throws BizException  {
		
		try {
			return new OnLoanDao(this.getAccount()).getOnLoanVersion(loanNumber);
		} catch (DBAccessException ex) {
			throw new BizException(ex,"ON_LOAN",BIZReason.GET_VERSION_ERROR);
		}
	}
	
	private void setDBOnLoanVersion(String loanNumber,String userTrueName) throws BizException  {
		try {
			new OnLoanDao(this.getAccount()).setOnLoanVersion(loanNumber,userTrueName);
		} catch (DBAccessException ex) {
			throw new BizException(ex,"ON_LOAN",BIZReason.GET_VERSION_ERROR);
		}
	}
	
	private String getUserTrueName(String userName) throws BizException {
		try {
			return new UserDao(this.getAccount()).findTrueName(userName);
		} catch (DBAccessException ex) {
			throw new BizException(ex);
		}		
	}
	
	private void deleteOnLoanItem(String loanNumber,String loanItemNumber) throws BizException {
		
		// A null or empty loan or item number is rejected before any database call.
		if (loanNumber==null||loanNumber.equals("")||loanItemNumber==null||loanItemNumber.equals("")) {
			throw new BizException("ON_LOAN",BIZReason.DELETE_ON_LOAN_ITEM_ERROR);
		}
		
		try {
			new OnLoanDao(this.getAccount()).deleteOnLoanItem(new OnLoanItemPK(loanNumber,loanItemNumber));
		} catch (DBAccessException ex) {
			throw new BizException(ex,"ON_LOAN",BIZReason.DELETE_ON_LOAN_ITEM_ERROR);
		}
	}
	
	private List findOnLoanItems(String loanNumber) throws BizException {
		try {
			return new OnLoanDao(this.getAccount()).findOnLoanItemByLoanNumber(loanNumber);
		} catch (DBAccessException ex) {
			throw new BizException(ex,"ON_LOAN",BIZReason.FIND_ON_LOAN_ITEM_ERROR);
		}
	}


}
