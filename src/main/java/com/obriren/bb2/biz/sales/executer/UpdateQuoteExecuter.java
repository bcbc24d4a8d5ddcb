/*
 * Updates a sales quote with optimistic locking and returns the quote as reloaded from the
 * database. The constructor passes validity checkers and normalising filters to append for the
 * quote, its items and their manufacturer rows. It compares the stored version, loads the current
 * persistent quote and adjusts the exchange rate when the currency changes. It also works out the
 * quote status from the item statuses, then copies the value object into the persistent object.
 * execute then replaces item reference documents, saves the persistent quote and reads it back.
 * All state flows from the constructor to execute through the fields.
 */
package com.obriren.bb2.biz.sales.executer;

import com.obriren.bb2.access.dao.QuoteDao;
import com.obriren.bb2.access.dao.RefDocDao;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.Quote;
import com.obriren.bb2.access.po.QuoteItem;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.acc.checker.AccountNumberExistChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdDeletedChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdExistChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdIsCustomerChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToLowcaseTextFilter;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.company.checker.CompanyUnitIdExistChecker;
import com.obriren.bb2.biz.company.executer.CompanyUnitAccountExistChecker;
import com.obriren.bb2.biz.eng.checker.LegalPartNumberChecker;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.biz.sales.checker.IncotermExistChecker;
import com.obriren.bb2.biz.sales.checker.LegalQuoteItemNumberChecker;
import com.obriren.bb2.biz.sales.checker.QuoteDefaultValueFilter;
import com.obriren.bb2.biz.sales.checker.QuoteExistChecker;
import com.obriren.bb2.biz.sales.checker.QuoteItemMoneyFilter;
import com.obriren.bb2.biz.sales.checker.QuoteItemPKChecker;
import com.obriren.bb2.biz.sales.checker.QuoteItemStatusChecker;
import com.obriren.bb2.biz.sales.checker.QuoteMoneyFilter;
import com.obriren.bb2.biz.sales.checker.QuoteStatusChecker;
import com.obriren.bb2.biz.sales.checker.QuoteStatusFilter;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyUnitAccountPK;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.QuoteItemManufacturerVO;
import com.obriren.bb2.common.QuoteItemPK;
import com.obriren.bb2.common.QuoteItemVO;
import com.obriren.bb2.common.QuoteVO;
import com.obriren.bb2.common.RefdocVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.log4j.Logger;

public class UpdateQuoteExecuter extends Executer {

	private static Logger logger = Logger.getLogger(UpdateQuoteExecuter.class);
	
	/**
	 * The incoming quote. It is assigned only after every filter and the status roll-up have been
	 * appended, and execute uses it for the refdoc items and the reload.
	 */
	private QuoteVO vo;
	
	/**
	 * Shared by the constructor's lookups and by execute's save and reload.
	 */
	private QuoteDao dao;
	
	/**
	 * The stored quote loaded in the constructor. It receives the incoming values at the end of
	 * the constructor and is what execute persists.
	 */
	private Quote po;
	
	/**
	 * Maps each stored item key to its stored item, so that every incoming item can find its
	 * previous status. Items with no stored match get a null old status.
	 */
	private HashMap<QuoteItemPK, QuoteItem> itemsMap = new HashMap<QuoteItemPK, QuoteItem>();
	
	/**
	 * A copy of the stored items taken before copyVOToPO. saveRefdoc2 uses it to clear the refdocs
	 * of items that may no longer be in the quote.
	 */
	private Set<QuoteItem> oldPoi = new HashSet<QuoteItem>();
	
	public UpdateQuoteExecuter(QuoteVO qtVo, BB2Account account) throws BizException {
		super();
		setAccount(account);
		append(new NotNullChecker("QUOTE_VO",qtVo))
			.append(new QuoteExistChecker("QUOTE",qtVo.getQuoteNumber()))
			.append(new NotNullChecker("CUSTOMER_ID",qtVo.getCustomerId()))
			.append(new AddressIdExistChecker("CUSTOMER_ID",qtVo.getCustomerId()))
			.append(new AddressIdDeletedChecker("CUSTOMER_ID",qtVo.getCustomerId()))
			.append(new AddressIdIsCustomerChecker("CUSTOMER_ID", qtVo.getCustomerId()));
		
		// The credit-account checks run only when an account is given; a blank account is not
		// checked.
		if(BB2Util.isNotEmptyString(qtVo.getCreditAccount())){
			append(new ToUpcaseTextFilter(qtVo,"ACCOUNT_NUMBER","setCreditAccount",qtVo.getCreditAccount()))
				.append(new AccountNumberExistChecker("ACCOUNT_NUMBER",qtVo.getCreditAccount()));
		}
		// A company unit id of "0", in any case, is treated like no unit. The unit-account pair is
		// checked only when a credit account is also present.
		if(BB2Util.isNotEmptyString(qtVo.getCompanyUnitId()) && !qtVo.getCompanyUnitId().equalsIgnoreCase("0")){
			append(new CompanyUnitIdExistChecker("COMPANY_UNIT_ID",qtVo.getCompanyUnitId()));
			if(BB2Util.isNotEmptyString(qtVo.getCreditAccount()))
				append(new CompanyUnitAccountExistChecker("COMPANY_UNIT_ACCOUNT", new CompanyUnitAccountPK(qtVo.getCompanyUnitId(), qtVo.getCreditAccount())));
		}
		
		dao = new QuoteDao(account);
		
		try {
			// Optimistic lock: the stored version must equal the version the caller read. For
			// example, stored 5 and incoming 4 means another update came in between, and
			// construction fails.
			int vension = getVersion(qtVo.getQuoteNumber());
			if(vension!=qtVo.getVersion()){
				throw new BizException("QUOTE",BIZReason.SOMEONE_ELSE_HAVE_UPDATED_IT);
			}
			po = dao.getQuotePoById(qtVo.getQuoteNumber());
			// Copies the stored items before they are overwritten, for use in saveRefdoc2.
			oldPoi.addAll(po.getQuoteItems());
		} catch (DBAccessException e) {
			throw new BizException("QUOTE",BIZReason.FIND_QUOTE_ERROR);
		} 
		
		// The status check gets both the new status and the status stored in the database, so a
		// transition can be judged.
		append(new QuoteStatusChecker("QUOTE_STATUS",qtVo.getStatus(),po.getStatus()));
		
		// Blank or all-space ship-to, bill-to and incoterm values skip their existence checks.
		if(!qtVo.getShipToId().trim().equals("")){
			append(new AddressIdExistChecker("SHIP_TO_ID",qtVo.getShipToId()))
				.append(new AddressIdDeletedChecker("SHIP_TO_ID",qtVo.getShipToId()));
		}
		if(!qtVo.getBillToId().trim().equals("")){
			append(new AddressIdExistChecker("BILL_TO_ID",qtVo.getBillToId()))
				.append(new AddressIdDeletedChecker("BILL_TO_ID",qtVo.getBillToId()));
		}
		if(!qtVo.getIncoterm().trim().equals("")){
			append(new IncotermExistChecker("SO_INCOTERM",qtVo.getIncoterm()));
		}
		
		// The default-value filter is added only when the customer id differs from the stored one;
		// the comparison is case-sensitive.
		if(!qtVo.getCustomerId().equals(po.getCustomerId())){
			append(new QuoteDefaultValueFilter(qtVo, "CUSTOMER_ID_CHANGED", qtVo.getCustomerId()));
		}
		
		append(new ToUpcaseTextFilter(qtVo,"ID","setCustomerId",qtVo.getCustomerId()))
				.append(new UserNameToTrueNameFilter(qtVo, "USER_NAME", "setLastUser", getUserName()))
				.append(new  ToUpcaseTextFilter(qtVo,"SHIP_TO_ID","setShipToId",qtVo.getShipToId()))
				.append(new  ToUpcaseTextFilter(qtVo,"BILL_TO_ID","setBillToId",qtVo.getBillToId()))
				.append(new ToUpcaseTextFilter(qtVo,"CUSTOMER_PO","setCustomerRefNumber",qtVo.getCustomerRefNumber()))
				.append(new ToUpcaseTextFilter(qtVo,"CUSTOMER_CONTRACT","setContact",qtVo.getContact()))
				.append(new ToUpcaseTextFilter(qtVo,"CHANGE_ORDER","setChangeOrder",qtVo.getChangeOrder()))
				.append(new  ToUpcaseTextFilter(qtVo,"LAST_USER","setLastUser",qtVo.getLastUser()))
				.append(new  ToUpcaseTextFilter(qtVo,"SALES_MAN","setSalesman",qtVo.getSalesman()))
				.append(new  ToUpcaseTextFilter(qtVo,"REQUESTER","setRequester",qtVo.getRequester()))
				.append(new ToUpcaseTextFilter(qtVo,"PROJECT_NAME","setProjectName",qtVo.getProjectName()))
				.append(new  ToUpcaseTextFilter(qtVo,"SHIP_VIA","setShipVia",qtVo.getShipVia()))
				.append(new  ToUpcaseTextFilter(qtVo,"INCOTERM","setIncoterm",qtVo.getIncoterm()))
				.append(new  ToUpcaseTextFilter(qtVo,"INCOTERM_PLACE_PORT","setIncotermPlacePort",qtVo.getIncotermPlacePort()))
				.append(new ToUpcaseTextFilter(qtVo,"CARRIER","setCarrier",qtVo.getCarrier()))
				.append(new ToUpcaseTextFilter(qtVo,"CARRIER_ACCOUNT","setCarrierAccount",qtVo.getCarrierAccount()))
				.append(new  ToUpcaseTextFilter(qtVo,"QT_STATUS","setStatus",qtVo.getStatus()))
				.append(new ToLowcaseTextFilter(qtVo, "LANGUAGE_CODE", "setLanguage", qtVo.getLanguage()))
				.append(new  ToUpcaseTextFilter(qtVo,"CURRENCY","setCurrency",qtVo.getCurrency()))
				.append(new  ToUpcaseTextFilter(qtVo,"TERMS","setTerms",qtVo.getTerms()));
		try{
			// The quote number is upper-cased for this lookup. The currency comparison ignores
			// case, so "usd" against stored "USD" leaves the exchange rate alone.
			String oldCurrency = dao.getQuoteCurrency(qtVo.getQuoteNumber().toUpperCase());
			if(!oldCurrency.equalsIgnoreCase(qtVo.getCurrency())){
				// The rate is taken for the quote date. When no rate is found, 1 is used, so
				// amounts stay as entered.
				BigDecimal exchange = CommonUtil.getCurrencyExchangeRate(qtVo.getQuoteDate(), qtVo.getCurrency(), getAccount());
				if(exchange != null){
					qtVo.setExchange(exchange);
				}else{
					qtVo.setExchange(BigDecimal.ONE);
				}
			}
		}catch(DBAccessException e){
			throw new BizException("QUOTE",BIZReason.FIND_DB_ERROR);
		}
		
		// isAllItemClosed starts true and is set false when there are no incoming items at all, so
		// an empty item list never closes the quote.
		boolean isAllItemClosed = true;
		boolean hasOpenItem = false;
		boolean hasNotApprovedItem = false;
		if(qtVo.getQuoteItems()==null || qtVo.getQuoteItems().isEmpty()){
			isAllItemClosed = false;
		}
		if(po.getQuoteItems()!=null && !po.getQuoteItems().isEmpty()){
			// The unchecked cast assumes the stored items are QuoteItem instances.
			for (QuoteItem item : (Set<QuoteItem>) po.getQuoteItems()) {
				itemsMap.put(item.getPk(), item);
			}
		}
		if(qtVo.getQuoteItems()!=null && qtVo.getQuoteItems().size()>0){
			for(Iterator iter = qtVo.getQuoteItems().iterator();iter.hasNext();){
				QuoteItemVO item = (QuoteItemVO)iter.next();
				QuoteItem itemPo = itemsMap.get(item.getPk());
				String oldStatus = null;
				if(itemPo!=null){
					oldStatus = itemPo.getStatus();
				}
				// QuoteItemMoneyFilter receives qtVo.getExchange() after the currency step above,
				// so it sees the updated rate. Upper-case filters are appended before the
				// part-number, status and item-number checkers for the same item.
				append(new ToUpcaseTextFilter(item,"QUOTE_NUMBER","getPk.setQuoteNumber",item.getPk().getQuoteNumber()))
					.append(new ToUpcaseTextFilter(item,"QUOTE_ITEM_NUMBER","getPk.setQuoteItemNumber",item.getPk().getQuoteItemNumber()))
					.append(new ToUpcaseTextFilter(item,"QUOTE_ITEM_PART_NUMBER","setPartNumber",item.getPartNumber()))
					.append(new ToUpcaseTextFilter(item,"QUOTE_ITEM_PART_TYPE","setPartType",item.getPartType()))
					.append(new ToUpcaseTextFilter(item,"QUOTE_ITEM_PART_FROM","setPartFrom",item.getPartFrom()))
					.append(new  ToUpcaseTextFilter(item,"QUOTE_ITEM_STATUS","setStatus",item.getStatus()))
					.append(new ToUpcaseTextFilter(item,"QUOTE_ITEM_DESCRIPTION","setDescription",item.getDescription()))
					.append(new LegalPartNumberChecker("QUOTE_ITEM_PART_NUMBER",item.getPartNumber()))
					.append(new QuoteItemStatusChecker("QUOTE_ITEM_STATUS",item.getStatus(),oldStatus))
					.append(new QuoteItemMoneyFilter(item, "ITEM_MONEY_FILTER", qtVo.getExchange()))
					.append(new LegalQuoteItemNumberChecker("QUOTE_ITEM_NUMBER",item.getPk().getQuoteItemNumber()));
				
				// Each manufacturer row is upper-cased and must have a non-empty name and part
				// number.
				if(item.getQuoteItemManufacturer()!=null && item.getQuoteItemManufacturer().size()>0){
					for(Iterator itemMfgs = item.getQuoteItemManufacturer().iterator();itemMfgs.hasNext();){
						QuoteItemManufacturerVO itemMfg = (QuoteItemManufacturerVO)itemMfgs.next();
						append(new  ToUpcaseTextFilter(itemMfg,"QUOTE_ITEM_MFG_NAME","setManufacturerName",itemMfg.getManufacturerName()))
							.append(new ToUpcaseTextFilter(itemMfg,"QUOTE_ITEM_MFG_PART_NO","setManufacturerPartNumber",itemMfg.getManufacturerPartNumber()))
							.append(new NotEmptyStringChecker("QUOTE_ITEM_MFG_NAME",itemMfg.getManufacturerName()))
							.append(new NotEmptyStringChecker("QUOTE_ITEM_MFG_PART_NO",itemMfg.getManufacturerPartNumber()));
					}
				}
				
				// CLOSED is matched trimmed and ignoring case, while OPEN and NOT REVIEWED below
				// are matched trimmed but case-sensitive.
				if(!item.getStatus().trim().equalsIgnoreCase("CLOSED")){
					isAllItemClosed = false;
				}
				if(item.getStatus().trim().equals("OPEN")){
					hasOpenItem = true;
				}
				if(item.getStatus().trim().equals("NOT REVIEWED")){
					hasNotApprovedItem = true;
				}
			}
		}
		// Roll-up: all items CLOSED gives CLOSED. Otherwise NOT REVIEWED wins over OPEN because it
		// is set last. For example, items OPEN and NOT REVIEWED give NOT REVIEWED, while items
		// CLOSED and CANCELLED set neither flag and leave the incoming status unchanged.
		if(isAllItemClosed){
			qtVo.setStatus("CLOSED");
		}else{
			if(hasOpenItem){
				qtVo.setStatus("OPEN");
			}
			if(hasNotApprovedItem){
				qtVo.setStatus("NOT REVIEWED");
			}
		}
		append(new QuoteItemPKChecker("QUOTE_ITEM_PK",qtVo))
			.append(new QuoteStatusFilter(qtVo,"QUOTE_ITEMS_STATUS","setStatus",qtVo.getStatus()))
			.append(new QuoteMoneyFilter(qtVo,"MONEY"));
		this.vo = qtVo;
		
		// The persistent quote takes the incoming values only after all appends, so the last step
		// of construction turns po into the state execute will save.
		PVFactory.getInstance().copyVOToPO(vo, po);
	}
	
	public Object execute() throws BizException {
		
		QuoteVO result=null;
		
		try {
			// Reference documents are replaced before the quote is saved. A DBAccessException at
			// either step becomes SAVE_TO_DB_ERROR.
			saveRefdoc2();
			dao.updateQuote(po);
			// The reload by quote number returns the saved quote as the database now holds it.
			result = dao.getQuoteById(vo.getQuoteNumber());
			return result;
		} catch (DBAccessException e) {
			throw new BizException(e,"QUOTE",BIZReason.SAVE_TO_DB_ERROR);
		}
		
	}

	/**
	 * Uses a separate QuoteDao, because the dao field has its own role in the constructor and in
	 * execute.
	 */
	private int getVersion(String qtNumber) throws BizException {
		try {
			return new QuoteDao(getAccount()).getQuoteVersion(qtNumber);
		} catch (DBAccessException ex) {
			throw new BizException( "QUOTE",BIZReason.FIND_DB_ERROR);
		}
	}
	
	/**
	 * First clears the refdocs of every item stored before this update, which covers items dropped
	 * from the quote. Then, for each incoming item, it clears again and inserts that item's
	 * refdocs. When the incoming item list is null, only the clearing happens.
	 */
	private void saveRefdoc2() throws DBAccessException {
		RefDocDao refDocDao = new RefDocDao(getAccount());
		Iterator it = oldPoi.iterator();
		while (it.hasNext()) {
			QuoteItem item = (QuoteItem) it.next();
			refDocDao.deleteAllRefdocTwo(item.getPk().getQuoteNumber(), item.getPk().getQuoteItemNumber());
		}
		
		if (vo.getQuoteItems() == null) {
			return;
		}
		it = vo.getQuoteItems().iterator();
		while (it.hasNext()) {
			QuoteItemVO item = (QuoteItemVO) it.next();
			refDocDao.deleteAllRefdocTwo(item.getPk().getQuoteNumber(), item.getPk().getQuoteItemNumber());
			// getRefDocTwoes is iterated without a null check, so each incoming item is expected
			// to carry a collection, empty if it has no documents.
			Iterator refIt = item.getRefDocTwoes().iterator();
			while (refIt.hasNext()) {
				RefdocVO refdoc = (RefdocVO) refIt.next();
				refDocDao.addRefdoc(refdoc);
			}	
		}
	}
}
