/*
 * Approves an on-loan whose status is NOT REVIEWED. Either constructor obtains the loan and
 * appends checkers, including one tied to setLastChangeUser. Both then call reviewControl(), which
 * rejects reviewers without a control record, self-review where it is not allowed, and loans whose
 * total exceeds the reviewer's limit. execute() marks the loan OPEN with the reviewer and review
 * date. It opens each NOT REVIEWED item, runs AddRawPartInventoryExecuter for the item's part and
 * writes the item. It then writes the loan and returns its loan number.
 */
package com.obriren.bb2.biz.war.executer;

import com.obriren.bb2.access.dao.OnLoanDao;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.biz.war.checker.OnLoanExistChecker;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.OnLoanItemVO;
import com.obriren.bb2.common.OnLoanVO;
import com.obriren.bb2.common.OnloanReviewVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class ReviewOnLoanExecuter extends Executer {
	private static Logger logger = Logger.getLogger(ReviewOnLoanExecuter.class);
	private OnLoanVO loanVo = null;
	private OnLoanDao dao = null;
	
	public ReviewOnLoanExecuter(OnLoanVO onLoanVo, BB2Account account) throws BizException {
		this.setAccount(account);		
		dao = new OnLoanDao(this.getAccount());		
		this.append(new NotNullChecker("ON_LOAN", onLoanVo))
			.append(new OnLoanExistChecker("ON_LOAN", onLoanVo.getLoanNumber()))			
			.append(new NotEmptyStringChecker("USER_NAME", this.getUserName()));		
		loanVo = onLoanVo;
		// Status is compared ignoring case; this constructor and the loan-number one throw
		// different reasons for the same case.
		if (!loanVo.getStatus().equalsIgnoreCase("NOT REVIEWED")) {
			throw new BizException("ON_LOAN", BIZReason.ON_LOAN_ALREADY_REVIEWED);
		}			
		this.append(new UserNameToTrueNameFilter(loanVo, "USER_NAME", "setLastChangeUser", this.getUserName()));
		this.reviewControl();
	}	
	
	public ReviewOnLoanExecuter(String loanVoNumber, BB2Account account) throws BizException {
		this.setAccount(account);
		dao = new OnLoanDao(this.getAccount());				
		this.append(new OnLoanExistChecker("ON_LOAN", loanVoNumber))			
			.append(new NotEmptyStringChecker("USER_NAME", this.getUserName()));	
		// BizExceptions thrown inside this block pass straight out; only DBAccessException is
		// mapped to FIND_ON_LOAN_ERROR.
		try {
			loanVo = dao.getOnLoanByLoanNumber(loanVoNumber);
			if (loanVo == null) {
				throw new BizException("ON_LOAN", BIZReason.FIND_ON_LOAN_ERROR);
			}
			
			if (!loanVo.getStatus().equalsIgnoreCase("NOT REVIEWED")) {
				throw new BizException("ON_LOAN", BIZReason.NOT_OBJECT_TO_APPROVED);
			}			
			this.append(new UserNameToTrueNameFilter(loanVo, "USER_NAME", "setLastChangeUser", this.getUserName()));
			this.reviewControl();
		} catch (DBAccessException ex) {
			throw new BizException("ON_LOAN", BIZReason.FIND_ON_LOAN_ERROR);
		}
	}
	
	public Object execute() throws BizException {
		if (loanVo == null) {
			return null;
		}
		String result = null;		
		loanVo.setStatus("OPEN");
		// lastChangeUser, the property named to the UserNameToTrueNameFilter in both constructors,
		// becomes the reviewer.
		loanVo.setReviewedBy(loanVo.getLastChangeUser());
		loanVo.setReviewed(new Date());

		Iterator it = loanVo.getOnLoanItems().iterator();
		try{
			while (it.hasNext()) {
				OnLoanItemVO item = (OnLoanItemVO) it.next();

				// only approve on loan items which status is "NOT REVIEWED"
				if (item.getStatus().equalsIgnoreCase("NOT REVIEWED")) {
					logger.info("## WHEN ON LOAN STATUS='NOT REVIEWED', APPROVE ON LOAN ITEM");
					item.setStatus("OPEN");
					PartPK pk = new PartPK(item.getPartNumber(), item.getPartType());
					boolean isToolRoom = item.getPartFrom().equals("TOOL ROOM");
					BigDecimal orderedQty = item.getLoanQuantity().subtract(item.getShippedQuantity());
					orderedQty = (orderedQty.compareTo(BigDecimal.ZERO)>=0)?orderedQty: BigDecimal.ZERO; 
					BB2Part part = new BB2Part(item.getPartNumber(),item.getPartType(),item.getPartFrom());		
					// A new executer for the item's part is created and run at once, inside this
					// loop.
					new AddRawPartInventoryExecuter(part,this.getAccount()).execute();
					dao.updateOnLoanItem(item);
				}
			}
			// The loan header is written after all items; a DAO failure is wrapped as
			// SAVE_TO_DB_ERROR.
			dao.updateOnLoan(loanVo);
			result = loanVo.getLoanNumber();
		}catch (DBAccessException ex){
			throw new BizException(ex, "ON_LOAN", BIZReason.SAVE_TO_DB_ERROR);
		}
		return result;
	}
	
	private void reviewControl() throws BizException {
		try {
			OnLoanDao loanDao = new OnLoanDao(this.getAccount());
			OnloanReviewVO reviewVo = loanDao.getOnloanControlByEmployeeId(this.getEmployeeID());
			
			if (reviewVo == null) {
				throw new BizException("ON_LOAN", BIZReason.ONLOAN_REVIEW_NOT_EXIST,
						this.getEmployeeID());
			}
			
			// Self-review is blocked only when the flag is not Y and the reviewer's user name
			// matches the loan's salesman, ignoring case.
			if (!reviewVo.getCanReviewOwnOnloan().equalsIgnoreCase("Y") && 
					reviewVo.getUserName().equalsIgnoreCase(loanVo.getSalesman())) {
				throw new BizException("ON_LOAN", BIZReason.YOU_HAVE_NO_PERMISSION_REVIEW_OWN_ONLOAN,
						this.getEmployeeID());
			}
			
			//If can't find the exchange rate,then exchange rate = 1
			BigDecimal approveLimitExchange = CommonUtil.getCurrencyExchangeRate(new Date(), 
					reviewVo.getCurrency(), this.getAccount()); 
			// A null or non-positive rate becomes 1, so the amount is used unconverted instead of
			// being divided by zero.
			if (approveLimitExchange == null || approveLimitExchange.compareTo(BigDecimal.ZERO) <= 0) {
				approveLimitExchange = new BigDecimal(1);
			}
			BigDecimal approvalLimit = reviewVo.getReviewLimit().divide(approveLimitExchange, 2,
					BigDecimal.ROUND_HALF_UP);
			
			// The limit is converted at today's rate for the reviewer's currency, but the loan
			// total at the rate for the loan date.
			BigDecimal salesOrderExchange = CommonUtil.getCurrencyExchangeRate(loanVo.getLoanDate(), 
					loanVo.getCurrency(), this.getAccount());
			if (salesOrderExchange== null || salesOrderExchange.compareTo(BigDecimal.ZERO) <= 0) {
				salesOrderExchange  = new BigDecimal(1);
			}
			BigDecimal salesOrderTotal = loanVo.getArTotal().divide(salesOrderExchange, 2,
					BigDecimal.ROUND_HALF_UP);
			// Both amounts are divided by their rates and rounded half up to 2 places. A limit of
			// 10000 at rate 2 gives 5000.00, and an AR total of 12000 at rate 1.5 gives 8000.00.
			// Since 5000.00 < 8000.00, this throws; an equal total passes.
			if (approvalLimit.compareTo(salesOrderTotal) < 0 ) {
				throw new BizException("ON_LOAN", BIZReason.EXCEED_AUTHORIZED_APPROVAL_LIMIT);
			}
		} catch (DBAccessException ex1) {
			throw new BizException("ON_LOAN", BIZReason.GET_ONLOAN_REVIEW_ERROR);
		}
	}
}
