/*
 * Fills a return material authorization from an invoice whose number is the filter's value. The
 * invoice is loaded through AccountARDao and checked for presence and for a known customer
 * address. Its header fields and money totals are then copied onto the RMA passed as source. When
 * items are requested, each invoice item becomes an RMA item with current costs looked up, is
 * priced by RMAItemMoneyFilter and is appended to the RMA. RMAMoneyFilter runs on the RMA whether
 * or not items were copied.
 */
package com.obriren.bb2.biz.sales.checker;

import com.obriren.bb2.access.dao.AccountARDao;
import com.obriren.bb2.biz.BaseFilter;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.addr.checker.AddressIdExistChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.AccountsReceivableItemVO;
import com.obriren.bb2.common.AccountsReceivableVO;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ReturnMaterialAuthorizationItemPK;
import com.obriren.bb2.common.ReturnMaterialAuthorizationItemVO;
import com.obriren.bb2.common.ReturnMaterialAuthorizationVO;

import java.util.Iterator;

public class RMADefaultValueFilter extends BaseFilter {
	private boolean includeItems = true;
	
	/**
	 * uses the source as the return material authorization (ReturnMaterialAuthorizationVO) to be 
	 * checked. 
	 * @param rmaVo
	 */
	public RMADefaultValueFilter(Object rmaVo, String name, String invoiceNumber, boolean includeItems) {
		super(rmaVo, name, "", invoiceNumber);
		this.includeItems = includeItems;
	}
	/**
	 * Shorthand constructor that always copies invoice items.
	 */
	public RMADefaultValueFilter(Object rmaVo, String name, String invoiceNumber) {
		this(rmaVo, name, invoiceNumber, true);
	}
	
	/**
	 * <p>Set all the invoice's default values to RMA.
	 */
	public void execute() throws BizException {
				
		AccountsReceivableVO arVo = getInvoiceInfo(((String)getValue()));
		
		// The null check runs before arVo is dereferenced for its customer id.
		NotNullChecker checker = new NotNullChecker("INVOICE", arVo);
		checker.setAccount(getAccount());
		checker.execute();
		
		AddressIdExistChecker checker2 = new AddressIdExistChecker("ADDRESS_ID", arVo.getCustomerId());
		checker2.setAccount(getAccount());
		checker2.execute();
		
		
		//value the RMA.
		ReturnMaterialAuthorizationVO rmaVo = ((ReturnMaterialAuthorizationVO)getSource());
		
		//set the default values 		
		rmaVo.setCustomerId(arVo.getCustomerId());
		rmaVo.setInvoiceNumber(arVo.getInvoiceNumber());
		rmaVo.setCompanyUnitId(arVo.getCompanyUnitId());
		rmaVo.setDebitAccount(arVo.getCreditAccount());
		rmaVo.setBillToId(arVo.getBillTo());
		rmaVo.setShipToId(arVo.getShipTo());
		rmaVo.setContact(arVo.getContact());
		rmaVo.setSalesOrderNumber(arVo.getSalesOrderNumber());
		rmaVo.setSalesCodeId(arVo.getSalesCodeId());
		// The invoice's money totals are copied onto the header here, before RMAMoneyFilter runs
		// at the end of execute.
		rmaVo.setApSub(arVo.getSubUnitTotal());
		rmaVo.setTotalDiscount(arVo.getSubDiscountTotal());
		rmaVo.setTotalFreight(arVo.getFreightTotal());
		rmaVo.setSubTotal(arVo.getSubNetTotal());
		rmaVo.setApOpen(arVo.getArOpen());
		rmaVo.setGrantTotal(arVo.getGrandTotal());
		rmaVo.setLanguage(arVo.getLanguage());
		rmaVo.setTerms(arVo.getTerms());
		rmaVo.setCurrency(arVo.getCurrency());
		rmaVo.setBp(arVo.getBp());
		rmaVo.setRmaComments(arVo.getInvoiceComments());
		rmaVo.setRmaPrivateNotes(arVo.getInvoiceNotes());
		rmaVo.setCarrier(arVo.getCarrier());
		rmaVo.setCarrierAcct(arVo.getCarrierAcct());
		rmaVo.setIncoterm(arVo.getIncoterm());
		rmaVo.setIncotermPlacePort(arVo.getIncotermPlacePort());
		rmaVo.setStatus("NOT APPROVED");
	
		//copy the invoice items to the RMA
		if (includeItems && arVo.getAccountsReceivableItems() != null 
				&& arVo.getAccountsReceivableItems().size() > 0) {
			
			AccountsReceivableItemVO item = null;
			ReturnMaterialAuthorizationItemVO rmaItemVo = null;
			ReturnMaterialAuthorizationItemPK rmaItemVoPk = null;
			Iterator iter = arVo.getAccountsReceivableItems().iterator();
			while (iter.hasNext()) {
				item = (AccountsReceivableItemVO)iter.next();
				rmaItemVo = new ReturnMaterialAuthorizationItemVO();
				rmaItemVoPk = new ReturnMaterialAuthorizationItemPK();
				// Item keys pair the invoice item number with the RMA number, which must already
				// be set on the RMA.
				rmaItemVoPk.setRmaItemNumber(item.getPk().getInvoiceItemNumber());
				rmaItemVoPk.setRmaNumber(rmaVo.getRmaNumber());
				rmaItemVo.setPk(rmaItemVoPk);
				// The quantity is the invoice's shipped quantity, and the unit cost comes from the
				// invoice list price.
				rmaItemVo.setQuantity(item.getQtyShipped());
				rmaItemVo.setCostPerUnit(item.getListPrice());
				rmaItemVo.setSalesCost(item.getAvgCost()); // get cost from invoice
				rmaItemVo.setSalesStdCost(item.getStdCost()); // get stdcost from invoice
				try {
					// Current average and standard costs come from the part records at fill time.
					// A database error stops the fill, leaving any items added so far on the RMA.
					rmaItemVo.setCurrentCost(CommonUtil.getAvgCost(new PartPK(item.getPartNumber(),item.getPartType()), item.getPartFrom(), getSystem()));
					rmaItemVo.setCurrentStdCost(CommonUtil.getStdCost(item.getPartNumber(), item.getPartType(), item.getPartFrom(), getSystem()));
				} catch (DBAccessException e) {
					throw new BizException(e);
				}
				rmaItemVo.setPartFrom(item.getPartFrom());
				rmaItemVo.setPartNumber(item.getPartNumber());
				rmaItemVo.setPartType(item.getPartType());
				rmaItemVo.setModelNumber(item.getModelNumber());
				rmaItemVo.setRevision(item.getRevision());
				rmaItemVo.setUnit(item.getUnit());
				rmaItemVo.setDiscount(item.getDiscount());
				rmaItemVo.setTaxRate(item.getTaxRate());
				rmaItemVo.setDescription(item.getDescription());
				rmaItemVo.setMfg(item.getMfg());
				rmaItemVo.setMpn(item.getMpn());
				rmaItemVo.setRmaItemComments(item.getInvoiceComments());
				rmaItemVo.setRmaItemPrivateNotes(item.getInvoicePrivateNotes());
				rmaItemVo.setStatus("NOT APPROVED");
				
				// Pricing happens before the add, so the header totalling sees finished items.
				new RMAItemMoneyFilter(rmaItemVo, "ITEM_MONEY").execute();
				
				rmaVo.getRmaItem().add(rmaItemVo);
			}
			
		}// end set the item.
		
		// This runs even when includeItems is false or the invoice has no items, so header totals
		// are always recomputed.
		new RMAMoneyFilter(rmaVo, "RMA_MONEY").execute();
	}
	
	/**
	 * Database errors keep the original exception and are reported as FIND_INVOICE_ERROR on
	 * INVOICE.
	 */
	private AccountsReceivableVO getInvoiceInfo(String invoiceNumber) throws BizException {
		
		try {
			return (new AccountARDao(getAccount())).findARByPk(invoiceNumber);
		} catch (DBAccessException ex) {
			throw new BizException(ex, "INVOICE", BIZReason.FIND_INVOICE_ERROR);
		}

	}

}
