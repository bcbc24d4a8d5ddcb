/*
 * Validates and prepares an edited return material authorization for saving, then writes it over
 * the stored record. The constructor loads the stored record and rejects the edit when its version
 * differs. It registers checkers and text filters for header fields and for each item, fills
 * missing item costs, and copies manufacturer data onto items. It then derives the header status
 * from the item statuses, changing the passed value object in place. execute copies that value
 * object into the loaded record and updates it through RmaDao, so it depends on the vo and po
 * state the constructor leaves behind.
 */
package com.obriren.bb2.biz.sales.executer;

import com.obriren.bb2.access.dao.RmaDao;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.ReturnMaterialAuthorization;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.acc.checker.AccountNumberExistChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdExistChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdIsCustomerChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToLowcaseTextFilter;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.company.checker.CompanyUnitIdExistChecker;
import com.obriren.bb2.biz.company.executer.CompanyUnitAccountExistChecker;
import com.obriren.bb2.biz.eng.checker.PartDeletedChecker;
import com.obriren.bb2.biz.eng.checker.PartExistChecker;
import com.obriren.bb2.biz.man.tool.checker.ToolExistChecker;
import com.obriren.bb2.biz.qua.checker.NCRExistChecker;
import com.obriren.bb2.biz.sales.checker.IncotermExistChecker;
import com.obriren.bb2.biz.sales.checker.RMAItemMoneyFilter;
import com.obriren.bb2.biz.sales.checker.RMAItemPKChecker;
import com.obriren.bb2.biz.sales.checker.RMAItemStatusChecker;
import com.obriren.bb2.biz.sales.checker.RMAMoneyFilter;
import com.obriren.bb2.biz.sales.checker.RMAStatusChecker;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyUnitAccountPK;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ReturnMaterialAuthorizationItemManufacturerVO;
import com.obriren.bb2.common.ReturnMaterialAuthorizationItemVO;
import com.obriren.bb2.common.ReturnMaterialAuthorizationVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * Change the rma order information
 */
public class UpdateRMAExecuter extends Executer {
	private static Logger logger = Logger.getLogger(UpdateRMAExecuter.class);
	/**
	 * Edited RMA as prepared by the constructor; its status, exchange rate, item costs and
	 * manufacturer fields may have been rewritten before execute copies it.
	 */
	private ReturnMaterialAuthorizationVO vo;
	/**
	 * Stored RMA loaded by number in the constructor; execute overwrites its fields from vo and
	 * saves it, so the version comparison made against it guards the update.
	 */
	private ReturnMaterialAuthorization po;

	public UpdateRMAExecuter(ReturnMaterialAuthorizationVO rmaVo,
			BB2Account account) throws BizException {
		super(account);
		// Header checks that are always registered: the VO must be non-null, its status must pass
		// the status checker, and the upper-cased customer id must name a customer address.
		append(new NotNullChecker("RMA_VO", rmaVo))
		.append(new RMAStatusChecker("RMA_STATUS", rmaVo))
		.append(new ToUpcaseTextFilter(rmaVo,"ID","setCustomerId",rmaVo.getCustomerId()))
		.append(new AddressIdIsCustomerChecker("ID",rmaVo.getCustomerId()));
		// The debit account is optional; only when present is it upper-cased and checked to exist.
		if (BB2Util.isNotEmptyString(rmaVo.getDebitAccount())) {
			append(new ToUpcaseTextFilter(rmaVo,"ACCOUNT_NUMBER","setDebitAccount",rmaVo.getDebitAccount()))
			.append(new AccountNumberExistChecker("ACCOUNT_NUMBER", rmaVo.getDebitAccount()));
		}
		// An empty company unit id or "0" in any case means no unit, so no unit checks are added;
		// with a unit and a debit account, the pair must also exist as a company unit account.
		if(BB2Util.isNotEmptyString(rmaVo.getCompanyUnitId()) && !rmaVo.getCompanyUnitId().equalsIgnoreCase("0")) {
			append(new CompanyUnitIdExistChecker("COMPANY_UNIT_ID", rmaVo.getCompanyUnitId()));
			if (BB2Util.isNotEmptyString(rmaVo.getDebitAccount())) {
				append(new CompanyUnitAccountExistChecker("COMPANY_UNIT_ACCOUNT",new CompanyUnitAccountPK(rmaVo.getCompanyUnitId(),rmaVo.getDebitAccount())));
			}
		}
		// Ship-to, bill-to and incoterm are each checked only when non-blank after trimming, so a
		// whitespace-only value skips both upper-casing and the existence check.
		if((rmaVo.getShipToId() != null)&&(!rmaVo.getShipToId().trim().equals(""))){
			append(new ToUpcaseTextFilter(rmaVo,"SHIP_TO_ID","setShipToId",rmaVo.getShipToId()))
			.append(new AddressIdExistChecker("SHIP_TO_ID",rmaVo.getShipToId()));
		}
		if((rmaVo.getBillToId() != null)&&(!rmaVo.getBillToId().trim().equals(""))){
			append(new ToUpcaseTextFilter(rmaVo,"BILL_TO_ID","setBillToId",rmaVo.getBillToId())).append(new AddressIdExistChecker("BILL_TO_ID",rmaVo.getBillToId()));
		}
		if((rmaVo.getIncoterm() != null)&&(!rmaVo.getIncoterm().trim().equals(""))){
			append(new ToUpcaseTextFilter(rmaVo,"INCOTERM","setIncoterm",rmaVo.getIncoterm())).append(new IncotermExistChecker("RMA_INCOTERM",rmaVo.getIncoterm()));
		}
		// The caller's version must equal the stored one by compareTo, otherwise the edit is
		// rejected as changed by someone else; no comparison is made when no stored RMA is found.
		this.po = this.getRMAPo(rmaVo.getRmaNumber());
		if (this.po != null && this.po.getVersion().compareTo(rmaVo.getVersion()) !=0 ){
			throw new BizException("RMA", BIZReason.SOMEONE_ELSE_HAVE_UPDATED_IT);
		}
		
		// Free-text header fields are normalized: all are upper-cased except the language code,
		// which is lower-cased.
		append(new ToUpcaseTextFilter(rmaVo,"INVOICE_NUMBER","setInvoiceNumber",rmaVo.getInvoiceNumber()))
		.append(new ToUpcaseTextFilter(rmaVo,"OUR_SO","setSalesOrderNumber",rmaVo.getSalesOrderNumber()))
		.append(new ToUpcaseTextFilter(rmaVo,"CUSTOMER_CONTRACT","setContact",rmaVo.getContact()))
		.append(new ToUpcaseTextFilter(rmaVo,"CHANGE_ORDER","setChangeOrder",rmaVo.getChangeOrder()))
		.append(new ToUpcaseTextFilter(rmaVo,"SALES_MAN","setSalesman",rmaVo.getSalesman()))
		.append(new ToUpcaseTextFilter(rmaVo,"REQUESTER","setRequester",rmaVo.getRequester()))
		.append(new ToUpcaseTextFilter(rmaVo,"PROJECT_NAME","setProjectName",rmaVo.getProjectName()))
		.append(new ToUpcaseTextFilter(rmaVo,"SHIP_VIA","setShipVia",rmaVo.getShipVia()))
		.append(new ToUpcaseTextFilter(rmaVo,"INCOTERM_PLACE_PORT","setIncotermPlacePort",rmaVo.getIncotermPlacePort()))
		.append(new ToUpcaseTextFilter(rmaVo,"CARRIER","setCarrier",rmaVo.getCarrier()))
		.append(new ToUpcaseTextFilter(rmaVo,"CARRIER_ACCOUNT","setCarrierAcct",rmaVo.getCarrierAcct()))
		.append(new ToUpcaseTextFilter(rmaVo,"QT_STATUS","setStatus",rmaVo.getStatus()))
		.append(new ToLowcaseTextFilter(rmaVo,"LANGUAGE_CODE","setLanguage",rmaVo.getLanguage()))
		.append(new ToUpcaseTextFilter(rmaVo,"CURRENCY","setCurrency",rmaVo.getCurrency()))
		.append(new ToUpcaseTextFilter(rmaVo,"TERMS","setTerms",rmaVo.getTerms()));
		// The exchange rate is refreshed only when the currency changed, looked up for the RMA's
		// date; the comparison ignores case, so stored "USD" against submitted "usd" keeps the old
		// rate.
		String oldCurrency = this.po.getCurrency();
		if(!oldCurrency.equalsIgnoreCase(rmaVo.getCurrency())){
			BigDecimal exchange = CommonUtil.getCurrencyExchangeRate(rmaVo.getAdate(),rmaVo.getCurrency(),getAccount());
			rmaVo.setExchange(exchange);
		}
		
		// Flags summarizing item statuses; the all-closed and all-cancelled flags start true and
		// are cleared by any item that does not match.
		boolean isAllItemClosed = true;
		boolean hasOpenItem = false;
		boolean hasNotApprovedItem = false;
		boolean isAllItemCancelled = true;
		// With no items both all-flags are cleared and no open flags get set, so the status logic
		// below leaves the submitted status untouched.
		if (rmaVo.getRmaItem() == null || rmaVo.getRmaItem().isEmpty())	{
			isAllItemClosed = false;
			isAllItemCancelled = false;
		}
		
		if (rmaVo.getRmaItem() != null && rmaVo.getRmaItem().size() > 0) {
			Iterator iter = rmaVo.getRmaItem().iterator();
			while (iter.hasNext()) {
				ReturnMaterialAuthorizationItemVO item = (ReturnMaterialAuthorizationItemVO) iter.next();
				// Each item's key, part fields, status and description are upper-cased; the key
				// setters are reached through the dotted getPk path.
				append(new ToUpcaseTextFilter(item,"RMA_NUMBER","getPk.setRmaNumber",item.getPk().getRmaNumber()))
				.append(new ToUpcaseTextFilter(item,"RMA_ITEM_NUMBER","getPk.setRmaItemNumber",item.getPk().getRmaItemNumber()))
				.append(new ToUpcaseTextFilter(item,"RMA_ITEM_PART_NUMBER","setPartNumber",item.getPartNumber()))
				.append(new ToUpcaseTextFilter(item,"RMA_ITEM_PART_TYPE","setPartType",item.getPartType()))
				.append(new ToUpcaseTextFilter(item,"RMA_ITEM_PART_FROM","setPartFrom",item.getPartFrom()))
				.append(new ToUpcaseTextFilter(item,"RMA_ITEM_STATUS","setStatus",item.getStatus()))
				.append(new ToUpcaseTextFilter(item,"RMA_ITEM_DESCRIPTION","setDescription",item.getDescription()))
				.append(new RMAItemStatusChecker("RMA_ITEM_STATUS", item))
				.append(new RMAItemMoneyFilter(item, "ITEM_MONEY_FILTER"));

				// An NCR number is checked for existence only when non-empty.
				if (item.getNcrNumber() != null && !item.getNcrNumber().equalsIgnoreCase("")){
					append(new NCRExistChecker("NCR",item.getNcrNumber()));
				}
				// Part number "NA" in any case marks an item with no part, skipping part checks
				// and cost lookups.
				if (!item.getPartNumber().equalsIgnoreCase("NA")){
					PartPK partPK = new PartPK(item.getPartNumber(),item.getPartType());
					// The existence check depends on the part's source: inventory parts must exist
					// and not be deleted, tool-room parts must exist as tools, and any other
					// source gets no check.
					if(item.getPartFrom().equalsIgnoreCase("INVENTORY")){
						append(new PartExistChecker("PART", partPK))
						.append(new PartDeletedChecker("PART", partPK));
					} else if(item.getPartFrom().equalsIgnoreCase("TOOL ROOM")){
						append(new ToolExistChecker("TOOL", partPK));
					}
					// Costs are filled in only when missing or not positive, so a positive cost
					// entered by the user is kept; database failures surface as BizException.
					if (item.getCurrentCost() == null || item.getCurrentCost().compareTo(BigDecimal.ZERO) <=0){
						try {
							item.setCurrentCost(
									CommonUtil.getAvgCost(partPK,
											item.getPartFrom(), getSystem()));
						} catch (DBAccessException e) {
							throw new BizException(e);
						}
					}
					if (item.getCurrentStdCost() == null || item.getCurrentStdCost().compareTo(BigDecimal.ZERO) <=0){
						try {
							item.setCurrentStdCost(
									CommonUtil.getStdCost(item.getPartNumber(),item.getPartType(),item.getPartFrom(),getSystem())
								);
						} catch (DBAccessException e) {
							throw new BizException(e);
						}
					}				
				}
				
				// CLOSED and CANCELLED are compared ignoring case, while OPEN and NOT REVIEWED
				// must match exactly after trimming.
				if (!item.getStatus().trim().equalsIgnoreCase("CLOSED"))
					isAllItemClosed = false;
				
				if (item.getStatus().trim().equals("OPEN"))
					hasOpenItem = true;
				
				if (item.getStatus().trim().equals("NOT REVIEWED"))
					hasNotApprovedItem = true;
				
				if (!item.getStatus().trim().equalsIgnoreCase("CANCELLED"))
					isAllItemCancelled = false;
				
				// Manufacturer entries are validated per item: each must belong to this item's RMA
				// and item number, and its item number must be unique within the item, tracked in
				// this set.
				Iterator ite = item.getReturnMaterialAuthorizationItemManufacturer().iterator();
				HashSet hash = new HashSet();
				String manufName = "";
				String manufPartNumber = "";
				while (ite.hasNext()){
					ReturnMaterialAuthorizationItemManufacturerVO manuf = (ReturnMaterialAuthorizationItemManufacturerVO)ite.next();
					append(new NotNullChecker("RETURN_MATERIAL_AUTHORIZATION_ITEM_MANUFACTURER", manuf))
					.append(new NotNullChecker("RETURN_MATERIAL_AUTHORIZATION_ITEM_MANUFACTURER_PK", manuf.getPk()));
					if (!(manuf.getPk().getRmaNumber().equalsIgnoreCase(item.getPk().getRmaNumber()))||
							!(manuf.getPk().getRmaItemNumber().equalsIgnoreCase(item.getPk().getRmaItemNumber()))){
						throw new BizException(
								"RETURN_MATERIAL_AUTHORIZATION_ITEM_MANUFACTURER", BIZReason.NOT_RIGHT_RETURN_TO_VENDOR_ITEM_MANUFACTURER);
					}
					byte ii = manuf.getPk().getItemNumber();
					if (hash.contains(new Byte(ii))){
						throw new BizException(
								"RETURN_MATERIAL_AUTHORIZATION_ITEM_MANUFACTURER", BIZReason.DUPLICATE_KEY_ITEM);
					}
					hash.add(new Byte(ii));
					// take the manufacturer data from the first manufacturer entry only
					if (!BB2Util.isNotEmptyString(manufName) && !BB2Util.isNotEmptyString(manufPartNumber)){
						manufName = manuf.getManufacturerName();
						manufPartNumber = manuf.getManufacturerPartNumber();
						item.setMfg(manufName);
						item.setMpn(manufPartNumber);						
					}
				}
				
			}
		}

		// RMA-wide checks on item keys and money are registered after all item-level ones.
		append(new RMAItemPKChecker("RMA_ITEM_PK", rmaVo)).append(new RMAMoneyFilter(rmaVo, "MONEY"));	
		
		// All items CLOSED gives CLOSED; otherwise NOT REVIEWED wins over OPEN because it is set
		// later, e.g. items OPEN and NOT REVIEWED yield NOT REVIEWED; with neither present the
		// submitted status is kept.
		if (isAllItemClosed)	{
			rmaVo.setStatus("CLOSED");
		} else {
			if (hasOpenItem) {
				rmaVo.setStatus("OPEN");
			}
			if (hasNotApprovedItem) {
				rmaVo.setStatus("NOT REVIEWED");
			}
		}
		
		// All-cancelled overrides the result above; e.g. two CANCELLED items fail the all-closed
		// test, set no open flags, and end as CANCELLED.
		if (isAllItemCancelled) {
			rmaVo.setStatus("CANCELLED");
		}
		
		// Audit fields record the acting user's legal name and the current time.
		rmaVo.setLastChangeUser(this.getLegalName());
		rmaVo.setLastChangeDate(new Date());
		this.vo = rmaVo;
	}

	/**
	 * Copies the prepared VO into the loaded PO, updates it, and returns the RMA number; database
	 * errors are reported as a save failure.
	 */
	public Object execute() throws BizException {
		try {
			RmaDao dao = new RmaDao(getAccount());
			PVFactory.getInstance().copyVOToPO(this.vo, this.po);
			dao.updateReturnMaterialAuthorization(this.po);
			return this.vo.getRmaNumber();
		} catch(DBAccessException e) {
			throw new BizException(e, "RMA", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
	
	/**
	 * Looks up the stored RMA by the upper-cased number; the caller's version check allows for a
	 * null result.
	 */
	private ReturnMaterialAuthorization getRMAPo(String rmaNumber) throws BizException{
		try {
			RmaDao dao = new RmaDao(getAccount());
			ReturnMaterialAuthorization po = dao.getReturnMaterialAuthorizationPOById(rmaNumber.toUpperCase());
			return po;
		} catch(DBAccessException e) {
			throw new BizException(e, "RMA", BIZReason.FIND_RMA_ERROR);
		}		
	}
	
	
}
