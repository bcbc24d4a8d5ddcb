/*
 * Validates, normalizes and saves an on-loan header together with its items. The constructor
 * queues checkers and filters on the Executer in a fixed order: header checks (customer, company
 * unit, ship-to, bill-to, incoterm), then text case filters, then per-item filters and checks, and
 * last a loan-wide item key check with status and money filters. execute writes the header through
 * OnLoanDao. It then stamps every item with the loan's version as read after that write, and hands
 * the items to UpdateOnLoanItemExecuter to replace the stored detail lines.
 */
package com.obriren.bb2.biz.war.executer;

import com.obriren.bb2.access.dao.OnLoanDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.addr.checker.AddressIdDeletedChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdExistChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdIsCustomerChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToLowcaseTextFilter;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.common.VersionFilter;
import com.obriren.bb2.biz.company.checker.CompanyUnitIdExistChecker;
import com.obriren.bb2.biz.eng.checker.LegalPartNumberChecker;
import com.obriren.bb2.biz.sales.checker.IncotermExistChecker;
import com.obriren.bb2.biz.war.checker.OnLoanItemMoneyFilter;
import com.obriren.bb2.biz.war.checker.OnLoanItemPKChecker;
import com.obriren.bb2.biz.war.checker.OnLoanItemStatusChecker;
import com.obriren.bb2.biz.war.checker.OnLoanMoneyFilter;
import com.obriren.bb2.biz.war.checker.OnLoanStatusChecker;
import com.obriren.bb2.biz.war.checker.OnLoanStatusFilter;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.OnLoanItemVO;
import com.obriren.bb2.common.OnLoanVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Iterator;

import org.apache.log4j.Logger;

public class UpdateOnLoanExecuter extends Executer {
	private static Logger logger = Logger.getLogger(UpdateOnLoanExecuter.class);
	
	/**
	 * The loan given to the constructor; the queued filters are handed this same object, so
	 * execute saves it as they leave it.
	 */
	private OnLoanVO vo;
	
	public UpdateOnLoanExecuter(OnLoanVO loanVo,BB2Account account ) throws BizException {
		this.setAccount(account);
		// The customer id passes through three address checkers, all reporting under the field
		// name ID.
		this.append(new NotNullChecker("ON_LOAN_VO",loanVo))
		    .append(new OnLoanStatusChecker("ON_LOAN_STATUS",loanVo))
		    .append(new AddressIdExistChecker("ID",loanVo.getCustomerId()))
		    .append(new AddressIdIsCustomerChecker("ID",loanVo.getCustomerId()))
		    .append(new AddressIdDeletedChecker("ID",loanVo.getCustomerId()));
		
		// The company unit is checked only when it is non-empty and not "0"; the comparison
		// ignores case, so an empty id or "0" adds no checker.
		if (BB2Util.isNotEmptyString(loanVo.getCompanyUnitId())&&!loanVo.getCompanyUnitId().equalsIgnoreCase("0")) {
			this.append(new CompanyUnitIdExistChecker("COMPANY_UNIT_ID",loanVo.getCompanyUnitId()));
		}
		
		// Ship-to, bill-to and incoterm are each checked only when non-blank after trimming; trim
		// is called directly, so these getters must not return null.
		if (!loanVo.getShiptoId().trim().equals("")) {
			this.append(new AddressIdExistChecker("SHIP_TO_ID",loanVo.getShiptoId()))
			     .append(new AddressIdDeletedChecker("SHIP_TO_ID",loanVo.getShiptoId()));
		}
		
		if (!loanVo.getBilltoId().trim().equals("")) {
			this.append(new AddressIdExistChecker("BILL_TO_ID",loanVo.getBilltoId()))
			     .append(new AddressIdDeletedChecker("BILL_TO_ID",loanVo.getBilltoId()));
		}	
		
		if (!loanVo.getIncoterm().trim().equals("")) {
			this.append(new IncotermExistChecker("SO_INCOTERM",loanVo.getIncoterm()));
		}
		
		// The last-change user is set before the filters are built because each filter is
		// constructed with the value read now, so the LAST_USER filter receives the legal name.
		loanVo.setLastChangeUser(getLegalName());

		// Each filter gets the target object, a field name for reporting, a setter name and the
		// current value; all of these upper-case except LANGUAGE_CODE, which lower-cases.
		this.append(new ToUpcaseTextFilter(loanVo,"ID","setCustomerId",loanVo.getCustomerId()))
		    .append(new ToUpcaseTextFilter(loanVo,"SHIP_TO_ID","setShiptoId",loanVo.getShiptoId()))
		    .append(new ToUpcaseTextFilter(loanVo,"BILL_TO_ID","setBilltoId",loanVo.getBilltoId()))
		    .append(new ToUpcaseTextFilter(loanVo,"CUSTOMER_PO","setCustomerPo",loanVo.getCustomerPo()))
		    .append(new ToUpcaseTextFilter(loanVo,"CUSTOMER_CONTRACT","setContact",loanVo.getContact()))
		    .append(new ToUpcaseTextFilter(loanVo,"CHANGE_ORDER","setChangeOrder",loanVo.getChangeOrder()))
		    .append(new ToUpcaseTextFilter(loanVo,"LAST_USER","setLastChangeUser",loanVo.getLastChangeUser()))
		    .append(new ToUpcaseTextFilter(loanVo,"SALES_MAN","setSalesman",loanVo.getSalesman()))
		    .append(new ToUpcaseTextFilter(loanVo,"REQUESTER","setRequestor",loanVo.getRequestor()))
		    .append(new ToUpcaseTextFilter(loanVo,"PROJECT_NAME","setProject",loanVo.getProject()))
		    .append(new ToUpcaseTextFilter(loanVo,"SHIP_VIA","setShipVia",loanVo.getShipVia()))
		    .append(new ToUpcaseTextFilter(loanVo,"INCOTERM","setIncoterm",loanVo.getIncoterm()))
		    .append(new ToUpcaseTextFilter(loanVo,"INCOTERM_PLACE_PORT","setIncotermPlacePort",loanVo.getIncotermPlacePort()))
    		.append(new ToUpcaseTextFilter(loanVo,"CARRIER","setCarrier",loanVo.getCarrier()))
		    .append(new ToUpcaseTextFilter(loanVo,"CARRIER_ACCOUNT","setCarrierAcct",loanVo.getCarrierAcct()))
		    .append(new ToUpcaseTextFilter(loanVo,"SO_STATUS","setStatus",loanVo.getStatus()))
		    .append(new ToLowcaseTextFilter(loanVo,"LANGUAGE_CODE","setLanguage",loanVo.getLanguage()))
		    .append(new ToUpcaseTextFilter(loanVo,"CURRENCY","setCurrency",loanVo.getCurrency()))
		    .append(new ToUpcaseTextFilter(loanVo,"TERMS","setTerms",loanVo.getTerms()));
		
		// A null or empty item set adds no item filters. A setter string such as
		// getPk.setLoanNumber names a setter on the item's key object rather than on the item
		// itself.
		if (loanVo.getOnLoanItems()!=null&&loanVo.getOnLoanItems().size()>0) {
			Iterator iter = loanVo.getOnLoanItems().iterator();
			while (iter.hasNext()) {
				OnLoanItemVO item = (OnLoanItemVO)iter.next();
				this.append(new ToUpcaseTextFilter(item,"ON_LOAN_NUMBER","getPk.setLoanNumber",item.getPk().getLoanNumber()))
				     .append(new ToUpcaseTextFilter(item,"ON_LOAN_ITEM_NUMBER","getPk.setLoanItemNumber",item.getPk().getLoanItemNumber()))
				     .append(new ToUpcaseTextFilter(item,"ON_LOAN_ITEM_PART_NUMBER","setPartNumber",item.getPartNumber()))
				     .append(new ToUpcaseTextFilter(item,"ON_LOAN_ITEM_PART_TYPE","setPartType",item.getPartType()))
				     .append(new ToUpcaseTextFilter(item,"ON_LOAN_ITEM_PART_FROM","setPartFrom",item.getPartFrom()))
				     .append(new ToUpcaseTextFilter(item,"ON_LOAN_ITEM_STATUS","setStatus",item.getStatus()))
				     .append(new ToUpcaseTextFilter(item,"ON_LOAN_ITEM_DESCRIPTION","setDescription",item.getDescription()))
				     .append(new LegalPartNumberChecker("ON_LOAN_ITEM_PART_NUMBER",item.getPartNumber()))
				     .append(new OnLoanItemStatusChecker("ON_LOAN_ITEM_STATUS",item))
				     .append(new OnLoanItemMoneyFilter(item,"ITEM_MONEY_FILTER"));
			}
		}
		
		//final check and cal
		this.append(new OnLoanItemPKChecker("ON_LOAN_ITEM_PK",loanVo))
		    .append(new OnLoanStatusFilter(loanVo,"ON_LOAN_ITEMS_STATUS","setStatus",loanVo.getStatus()))
		    .append(new OnLoanMoneyFilter(loanVo,"MONEY"));
		
		vo=loanVo;
	}

	/**
	 * The header is saved before the items. No DAO is created until execute runs.
	 */
	@Override
	public Object execute() throws BizException {
		String result=null;
		try {
			OnLoanDao dao = new OnLoanDao(this.getAccount());
			dao.updateOnLoan(vo);
			//update version
			if (vo.getOnLoanItems()!=null&&vo.getOnLoanItems().size()>0) {
				// The version read right after the header update is written into every item.
				// UpdateOnLoanItemExecuter takes the first item's version as the expected one, so
				// its comparison is made against this value. With no items nothing is stamped, and
				// the item executer then skips its comparison.
				Integer nextVersion = dao.getOnLoanVersion(vo.getLoanNumber());
				new VersionFilter(vo.getOnLoanItems(), "ON_LOAN_ITEM_VERSION", "setVersion", nextVersion).execute();
			}
			//reset the detail
			logger.debug("## OnLoanItems size:"+(vo.getOnLoanItems()==null?0:vo.getOnLoanItems().size()));
			// This call runs inside the try, but only DBAccessException is caught here, so its
			// BizExceptions, such as a version mismatch, reach the caller unchanged.
			new UpdateOnLoanItemExecuter(
					vo.getOnLoanItems(),
					vo.getLoanNumber(),
					this.getAccount())
						 .execute();
			// On success the caller receives the loan number.
			result=vo.getLoanNumber();
			return result;
		} catch (DBAccessException e) {
			// A database failure in the header update or the version read is reported against
			// ON_LOAN as a save error.
			throw new BizException(e,"ON_LOAN",BIZReason.SAVE_TO_DB_ERROR);
		}
	}

}
