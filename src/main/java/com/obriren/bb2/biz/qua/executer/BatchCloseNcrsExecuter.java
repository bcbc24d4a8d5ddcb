package com.obriren.bb2.biz.qua.executer;

import com.obriren.bb2.access.dao.NonConformanceDao;
import com.obriren.bb2.access.po.NonConformanceReport;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;
import java.util.List;

/**
 * 
 * <p>
 * Title: BatchCloseNcrsExecuter
 * </p>
 * <p>
 * Description: Close multiple NCRs. 
 * </p>
 * 
 */
public class BatchCloseNcrsExecuter extends Executer {
	/**
	 * Checked for null by the appended checker; assumed to hold NCR numbers as stored.
	 */
	private List<String> ncrNumbers=null;
	private NonConformanceDao dao=null;
	/**
	 * Constructor
	 * 
	 * @param ncrNumbers
	 *            the list of the ncr numbers
	 * @param account
	 *            BB2Account
	 * @throws BizException
	 */
	public BatchCloseNcrsExecuter(List<String> ncrNumbers, BB2Account account)
			throws BizException {
		// store account for authorization
		super(account);
		append(new NotNullChecker("NCRNUMBER", ncrNumbers));
		this.ncrNumbers = ncrNumbers;
		// The DAO is created once here and reused for every NCR closed in execute.
		dao=new NonConformanceDao(getAccount());
	}

	/**
	 * Execute method
	 * 
	 * @return always null.
	 * @throws BizException
	 */
	public Object execute() throws BizException {
		try {
			// An empty list closes nothing and returns without touching the database.
			if(this.ncrNumbers.size()>0){
				NonConformanceReport ncr;
				for(String ncrNumber : this.ncrNumbers){
					// Unknown NCR numbers are skipped silently, not reported.
					ncr=dao.getNCRPOById(ncrNumber);
					if (ncr != null) {
						ncr.setLastChangeUser(getLegalName());
						ncr.setLastChangeDate(new Date());
						ncr.setStatus("CLOSED");
						// Each NCR is updated on its own; a database error part way through leaves
						// the earlier ones closed.
						ncr.setClosedOutDate(new Date());
						dao.updateNCR(ncr);
					}
				}
			}
		} catch (DBAccessException e) {
			// The original database exception is not passed on, and the reason code is
			// FIND_DB_ERROR even for update failures.
			throw new BizException("NCR", BIZReason.FIND_DB_ERROR);
		}

		return null;
	}
}
