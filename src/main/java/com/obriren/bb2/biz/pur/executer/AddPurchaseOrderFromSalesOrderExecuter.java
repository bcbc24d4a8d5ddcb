/*
 * Builds and saves a purchase order for a chosen vendor from an existing sales order, together
 * with links from each new item back to its sales order item. The constructor registers the
 * validation checkers and the order-number filter, loads the sales order, and fills a
 * PurchaseOrderVO with header data and one item per open sales order item, pricing each item
 * through setVendorCost. execute() then stores that order and each collected RefdocVO, so it
 * depends on the vo, so and refdocSet fields that the constructor filled in.
 */
package com.obriren.bb2.biz.pur.executer;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.access.dao.PurchaseOrderDao;
import com.obriren.bb2.access.dao.RefDocDao;
import com.obriren.bb2.access.dao.SalesOrderDao;
import com.obriren.bb2.access.dao.ToolDao;
import com.obriren.bb2.access.dao.UserDao;
import com.obriren.bb2.access.dao.VendorQtyPriceDao;
import com.obriren.bb2.access.po.PO;
import com.obriren.bb2.access.po.PartVendor;
import com.obriren.bb2.access.po.ToolVendor;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.addr.checker.AddressIdDeletedChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdIsVendorChecker;
import com.obriren.bb2.biz.addr.checker.VendorLockedChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.pur.checker.NewPurchaseOrderNumberFilter;
import com.obriren.bb2.biz.sales.checker.SalesOrderExistChecker;
import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PurchaseOrderItemManufacturerPK;
import com.obriren.bb2.common.PurchaseOrderItemManufacturerVO;
import com.obriren.bb2.common.PurchaseOrderItemPK;
import com.obriren.bb2.common.PurchaseOrderItemVO;
import com.obriren.bb2.common.PurchaseOrderVO;
import com.obriren.bb2.common.RefdocVO;
import com.obriren.bb2.common.SO2POAgent;
import com.obriren.bb2.common.SalesOrderItemManufacturerVO;
import com.obriren.bb2.common.SalesOrderItemPK;
import com.obriren.bb2.common.SalesOrderItemVO;
import com.obriren.bb2.common.SalesOrderVO;
import com.obriren.bb2.common.VendorPriceAgent;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.log4j.Logger;

public class AddPurchaseOrderFromSalesOrderExecuter extends Executer
{
	private static Logger logger = Logger.getLogger(AddPurchaseOrderFromSalesOrderExecuter.class);
	private PurchaseOrderDao dao = null;
	private SalesOrderDao soDao = null;
	private RefDocDao refDao = null;
	private PurchaseOrderVO vo = null;
	private SalesOrderVO so = null;	
	/**
	 * Holds one RefdocVO per copied item, linking the purchase order item to its source sales
	 * order item; the constructor fills it and execute() writes it only after the order itself has
	 * been added.
	 */
	private HashSet refdocSet = new HashSet();
	
	public AddPurchaseOrderFromSalesOrderExecuter(SO2POAgent agent, BB2Account account) throws BizException 
	{
		super(account);
		dao = new PurchaseOrderDao(getAccount());
		soDao = new SalesOrderDao(getAccount());
		refDao = new RefDocDao(getAccount());
		Date today = new Date(System.currentTimeMillis());
				
		// These checkers and the upper-casing filter are only registered here; the loading and
		// copying below run immediately, inside the constructor.
		append(new NotNullChecker("AGNET", agent))
		.append(new NotNullChecker("SALES_ORDER_NUMBER", agent.getSoNumber()))
		.append(new SalesOrderExistChecker("SALES_ORDER", agent.getSoNumber()))
		.append(new NotNullChecker("VENDOR_ID", agent.getVendorId()))
		.append(new ToUpcaseTextFilter(agent, "VENDOR_ID", "setVendorId", agent.getVendorId()))
		.append(new AddressIdIsVendorChecker("VENDOR_ID", agent.getVendorId()))
		.append(new VendorLockedChecker("VENDOR_ID", agent.getVendorId()))
		.append(new AddressIdDeletedChecker("VENDOR_ID", agent.getVendorId()));

		try {
			so = soDao.getSalesOrderById(agent.getSoNumber());
			
			if(so == null)
				throw new BizException("SALES_ORDER", BIZReason.SALES_ORDER_NOT_EXIST, agent.getSoNumber());
			
			// A CLOSED or NOT REVIEWED sales order cannot be copied; the status is trimmed and
			// compared without regard to case, and a null status passes this test.
			if (so.getStatus() != null && (so.getStatus().trim().equalsIgnoreCase("CLOSED") || so.getStatus().trim().equalsIgnoreCase("NOT REVIEWED"))) 
				throw new BizException("SALES_ORDER", BIZReason.CAN_NOT_COPY_PURCHASE_ORDER_FROM_CLOSED_SALES_ORDER_OR_NOT_REVIEW_SALES_ORDER, so.getStatus());
			
			UserDao userDao = new UserDao(getAccount());
			String trueName = userDao.findTrueName(getUserName());
			if (trueName == null) {
				throw new BizException("BIZBOX_USER_TRUENAME", BIZReason.GET_USER_TRUENAME_WRONG);
			}

			CompanySettingsDao settingsDao = new CompanySettingsDao(getAccount());
			AccountingSettingsVO accSetVo = settingsDao.getAccountingSettings();
			if (accSetVo == null) {
				throw new BizException("ACCOUNTING_SETTINGS", BIZReason.FIND_ACCOUNTING_SETTINGS_ERROR);
			}

			// Header defaults: today's dates, change order "00", status NOT APPROVED, the current
			// user's true name as both buyer and requester, and the sales order number as the
			// related document.
			vo = new PurchaseOrderVO();
			vo.setAdate(today);
			vo.setBuyer(trueName);
			vo.setChangeOrder("00");
			vo.setDebitAccount(accSetVo.getPoDebitAccount());
			vo.setPoDate(today);
			vo.setPurchaseOrderComments(so.getSalesOrderComments());
			vo.setPurchaseOrderPrivateNotes(so.getSalesOrderPrivateNotes());
			vo.setRelatedDoc(so.getSalesOrderNumber());
			vo.setRequester(trueName);
			vo.setCompanyUnitId(this.getCompanyUnitId());
			vo.setStatus("NOT APPROVED");
			// The returned object replaces vo, and this happens before the item loop because
			// setVendorCost reads the vendor id and currency from vo.
			vo = dao.setVendorInfo(vo, agent.getVendorId());

			this.append(new NewPurchaseOrderNumberFilter(vo, "PURCHASEORDER_NUMBER", "setPurchaseOrderNumber", vo.getPurchaseOrderNumber()));

			Set poItems = new HashSet();

			// only open sales order items are copied into the purchase order
			for (Iterator it = so.getSalesOrderItems().iterator(); it.hasNext();) {
				SalesOrderItemVO soItem = (SalesOrderItemVO)it.next();
				// Items with no key or no status are skipped, and the status must be exactly
				// "OPEN" after trimming (case-sensitive), so closed or cancelled lines never reach
				// the purchase order.
				if (soItem.getPk() != null && soItem.getStatus() != null && soItem.getStatus().trim().equals("OPEN")) {
					SalesOrderItemPK soItemPk = soItem.getPk();
					PurchaseOrderItemVO item = new PurchaseOrderItemVO();
					item.setActual(today);
					item.setDateRequired(soItem.getDeliveryDate());
					item.setDelayDays(soItem.getDelayDays());	
					item.setDescription(soItem.getSalesItemDescription());
					item.setDwg(soItem.getDwg());
					item.setItemComments(soItem.getSalesOrderItemComments());
					item.setItemPrivateNotes(soItem.getSalesOrderItemPrivateNotes());
					item.setLocate(soItem.getLocate());
					item.setMfg(soItem.getMfg());
					item.setModelNumber(soItem.getModelNumber());
					item.setMpn(soItem.getMpn());
					item.setOriginal(item.getDateRequired());
					item.setPartFrom(soItem.getPartFrom());
					item.setPartNumber(soItem.getPartNumber());
					item.setPartType(soItem.getPartType());
					PurchaseOrderItemPK pk = new PurchaseOrderItemPK();
					pk.setPurchaseOrderNumber(vo.getPurchaseOrderNumber());
					// The purchase order item number reuses the sales order item number, so gaps
					// stay: if sales items 1, 2 and 3 exist and only 2 is not open, the purchase
					// order gets items 1 and 3.
					pk.setPurchaseOrderItemNumber(soItemPk.getSalesOrderItemNumber());
					item.setPk(pk);
					item.setQr(soItem.getQr());
					item.setQuantityOrdered(soItem.getQuantityOrdered());
					// The second reference has the form "<sales order number>.<item number>", for
					// example "S100.3" for item 3 of sales order S100.
					item.setReferenceDoc2(soItemPk.getSalesOrderNumber() + "." + soItemPk.getSalesOrderItemNumber());
					item.setRevision(soItem.getRevision());
					item.setStatus("NOT APPROVED");
					item.setUnit(soItem.getUnit());
					// A negative delay is clamped to 0 before computing the arrival date: a delay
					// of 5 gives the required date plus 5 days, while -2 becomes 0 and gives the
					// required date itself.
					item.setDelayDays((item.getDelayDays() < 0 ? 0: item.getDelayDays()) );
					item.setArriveDate(BB2Util.getDateAfter(item.getDateRequired(), item.getDelayDays()));			
					item.setShipVia(agent.getShipVia());
					// Called after part number, type, source and quantity are set, because
					// setVendorCost builds its part and price lookup from these fields.
					setVendorCost(item, vo);

					// Manufacturer rows are copied only when the agent asks for MPNs and the sales
					// item has at least one; each copy takes the purchase order and item numbers
					// from this item's key and keeps the sales row's own sub-number.
					if (agent.isIncludeMPNs()) {
						if(soItem.getSalesOrderItemManufacturer() != null && !soItem.getSalesOrderItemManufacturer().isEmpty()) {
							HashSet<PurchaseOrderItemManufacturerVO> poMs = new HashSet<PurchaseOrderItemManufacturerVO>();
							for (SalesOrderItemManufacturerVO soM: (Set<SalesOrderItemManufacturerVO>) soItem.getSalesOrderItemManufacturer()) {
								PurchaseOrderItemManufacturerVO poM = new PurchaseOrderItemManufacturerVO();
								PurchaseOrderItemManufacturerPK poPK = new PurchaseOrderItemManufacturerPK();
								poPK.setPurchaseOrderNumber(pk.getPurchaseOrderNumber());
								poPK.setPurchaseOrderItemNumber(pk.getPurchaseOrderItemNumber());
								poPK.setItemNumber(soM.getPk().getIi());

								poM.setPk(poPK);
								poM.setManufacturerName(soM.getManufacturerName());
								poM.setManufacturerPartNumber(soM.getManufacturerPartNumber());

								poMs.add(poM);
							}

							item.setPurchaseOrderItemManufacturer(poMs);
							item.setMfg(soItem.getMfg());
							item.setMpn(soItem.getMpn());
						}
					}

					// The "F" fields point at the new purchase order item and the "T" fields at
					// the source sales order item; the quantity is the ordered quantity and the
					// change counter starts at 1.
					RefdocVO refDoc = new RefdocVO();
					refDoc.setLastChangeTime(new Integer(1));
					refDoc.setLastChangeDate(new Date());
					refDoc.setLastChangeUser(vo.getLastChangeUser());
					refDoc.setForderNumber(pk.getPurchaseOrderNumber());
					refDoc.setFitemNumber(pk.getPurchaseOrderItemNumber());
					refDoc.setTorderNumber(soItemPk.getSalesOrderNumber());
					refDoc.setTitemNumber(soItemPk.getSalesOrderItemNumber());
					refDoc.setQty(soItem.getQuantityOrdered());
					this.refdocSet.add(refDoc);					
					poItems.add(item);
				}
			}

			vo.setPurchaseOrderItem(poItems);

			// The accounting settings are read again and, when present, override the debit
			// account; missing company settings fail the whole build, because bill-to and ship-to
			// come from them.
			CompanySettingsDao  companyDao = new CompanySettingsDao(getAccount());
			AccountingSettingsVO accoVo = companyDao.getAccountingSettings();
			CompanyVO company = companyDao.getCompanySettings();			
			
			if (company == null)
				throw new BizException("COMPANY_SETTING",BIZReason.FIND_COMPANY_SETTINGS_ERROR);
			
			if (accoVo != null)
				vo.setDebitAccount(accoVo.getPoDebitAccount());			
			
			vo.setBillToId(company.getBillToId());
			vo.setShipToId(company.getShipToId());					
		}
		catch ( DBAccessException ex) {
			throw new BizException(ex);
		}
	}

	/**
	 * Returns null when the constructor left no order or sales order; otherwise adds the order
	 * first, then each reference document one at a time, and returns whatever the DAO returned for
	 * the order.
	 */
	@Override
	public Object execute() throws BizException 
	{
		PurchaseOrderVO result = null;
		try {
			if (vo != null && so != null) {
				result = (PurchaseOrderVO)dao.addPurchaseOrder(vo);
			
				if(this.refdocSet != null && this.refdocSet.size() > 0) {
					Iterator iter = this.refdocSet.iterator();
					while (iter.hasNext()) {
						RefdocVO element = (RefdocVO)iter.next();
						refDao.addRefdoc(element);
					}
				}
				return result;
			}
			else
				return null;
		}
		catch (DBAccessException ex) {
			throw new BizException(ex);
		}
	}
	
	/**
	 * Sets the item's unit cost from the first source that yields a price: a quantity-based vendor
	 * price, otherwise the tool or part vendor record for this vendor; if none matches, the cost
	 * stays unset.
	 */
	private void setVendorCost(PurchaseOrderItemVO item, PurchaseOrderVO vo) throws BizException 
	{
		VendorQtyPriceDao vqpDao = new VendorQtyPriceDao(getAccount());		
		
		BB2Part part = new BB2Part(item.getPartNumber(), item.getPartType(), item.getPartFrom());
		
		try {
			VendorPriceAgent agent = vqpDao.getVendorPriceAgent(part, item.getQuantityOrdered(), vo.getVendorId());
			if (agent != null && agent.getPrice() != null) {
				BigDecimal voExchange = CommonUtil.getCurrencyExchangeRate(new Date(), vo.getCurrency(), getAccount());
				BigDecimal pvExchange = CommonUtil.getCurrencyExchangeRate(new Date(), agent.getPrice().getCurrency(), getAccount());
				// A null or zero rate is treated as 1, so the division below never divides by
				// zero.
				if (voExchange == null || voExchange.compareTo(BigDecimal.ZERO) == 0)
					voExchange = BigDecimal.ONE;
				
				if (pvExchange == null || pvExchange.compareTo(BigDecimal.ZERO) == 0)
					pvExchange = BigDecimal.ONE;
				
				// Cost = vendor price × order-currency rate ÷ vendor-currency rate, rounded
				// half-up to the company's decimal length; for example, a price of 10 with rates 2
				// and 4 and 2 decimals gives 5.00.
				BigDecimal voCost = agent.getPrice().getValue().multiply(voExchange).divide(pvExchange, CompanySettingsDao.getDecimalLength(getAccount()), BigDecimal.ROUND_HALF_UP);
				item.setCostPerUnit(voCost);
			}
			else {
				// Only parts whose source is TOOL ROOM (case-insensitive) use the tool vendor
				// table; every other source, including null, goes to the part vendor table.
				if (part != null && part.getPartFrom() != null && "TOOL ROOM".equalsIgnoreCase(part.getPartFrom())) {
					ToolVendor partVendor = getToolVendorCost(part.getPartPk(), vo.getVendorId());
					
					if (partVendor != null) {
						// The price is converted only when the two currencies differ and neither
						// is blank; otherwise the vendor's price is copied unchanged.
						if (!vo.getCurrency().trim().equalsIgnoreCase(partVendor.getVendorCurrency()) && !partVendor.getVendorCurrency().trim().equalsIgnoreCase("") && !vo.getCurrency().trim().equalsIgnoreCase("")) {
							new CompanySettingsDao(getAccount());
							BigDecimal voExchange = CommonUtil.getCurrencyExchangeRate(new Date(), vo.getCurrency(), getAccount());
							BigDecimal pvExchange = CommonUtil.getCurrencyExchangeRate(new Date(), partVendor.getVendorCurrency(), getAccount());
							if (voExchange == null || voExchange.compareTo(BigDecimal.ZERO) == 0)
								voExchange = BigDecimal.ONE;
							
							if (pvExchange == null || pvExchange.compareTo(BigDecimal.ZERO) == 0)
								pvExchange = BigDecimal.ONE;
							
							BigDecimal voCost = partVendor.getVendorPrice().multiply(voExchange).divide(pvExchange, CompanySettingsDao.getDecimalLength(getAccount()), BigDecimal.ROUND_HALF_UP);
							item.setCostPerUnit(voCost);
						}
						else
							item.setCostPerUnit(partVendor.getVendorPrice());
					}
				}
				else {
					PartVendor partVendor = getPartVendorCost(part.getPartPk(), vo.getVendorId());
					
					if (partVendor != null) {
						// Same currency rule as the tool branch: convert only for differing,
						// non-blank currencies.
						if (!vo.getCurrency().trim().equalsIgnoreCase(partVendor.getVendorCurrency()) && !partVendor.getVendorCurrency().trim().equalsIgnoreCase("") && !vo.getCurrency().trim().equalsIgnoreCase("")) {
							BigDecimal voExchange = CommonUtil.getCurrencyExchangeRate(new Date(), vo.getCurrency(), getAccount());
							BigDecimal pvExchange = CommonUtil.getCurrencyExchangeRate(new Date(), partVendor.getVendorCurrency(), getAccount());
							if (voExchange == null || voExchange.compareTo(BigDecimal.ZERO) == 0)
								voExchange = BigDecimal.ONE;
							
							if (pvExchange == null || pvExchange.compareTo(BigDecimal.ZERO) == 0)
								pvExchange = BigDecimal.ONE;
							
							BigDecimal voCost = partVendor.getVendorPrice().multiply(voExchange).divide(pvExchange, CompanySettingsDao.getDecimalLength(getAccount()), BigDecimal.ROUND_HALF_UP);
							item.setCostPerUnit(voCost);
						}
						else
							item.setCostPerUnit(partVendor.getVendorPrice());
					}
				}
			}
			
			// A discount is taken only from a quantity-based price that was found, never from the
			// fallback vendor records.
			if (agent != null && agent.getPrice() != null && agent.getDiscount() != null) {
				item.setDiscount(agent.getDiscount());
			}
		}
		catch (DBAccessException e) {
			throw new BizException(e);
		}
	}
	
	/**
	 * Wraps the key as an INVENTORY part so the shared lookup queries the part vendor tables.
	 */
	private PartVendor getPartVendorCost(PartPK pk, String vendorId) throws DBAccessException 
	{
		BB2Part part = new BB2Part(pk, "INVENTORY");
		return (PartVendor)getBB2PartVendorCost(part, vendorId);
	}
	
	/**
	 * Wraps the key as a TOOL ROOM part so the shared lookup queries the tool vendor tables.
	 */
	private ToolVendor getToolVendorCost(PartPK pk, String vendorId) throws DBAccessException 
	{
		BB2Part part = new BB2Part(pk, "TOOL ROOM");
		return (ToolVendor)getBB2PartVendorCost(part, vendorId);
	}
	
	/**
	 * Returns null for a null part or a blank vendor id; an INVENTORY source uses PartDao and any
	 * other source uses ToolDao, and the caller casts the result to the matching vendor type.
	 */
	private PO getBB2PartVendorCost(BB2Part part, String vendorId) throws DBAccessException 
	{
		new HashMap();      
		
		if (part == null || vendorId == null || vendorId.trim().equals(""))
			return null;
		
		// the preferred vendor entry wins over any other entry for the same vendor
		if (part.getPartFrom().equalsIgnoreCase("INVENTORY"))
		{
			PartDao dao = new PartDao(getAccount());
			PartVendor tv = (PartVendor) dao.getPreferedPartVendorPO(part.getPartPk(), vendorId);
			if (tv == null)
				tv = (PartVendor) dao.getPartVendorPO(part.getPartPk(), vendorId);
			
			if (tv == null)
				return null;
			else
				return tv;			
		}
		else
		{
			ToolDao dao = new ToolDao(getAccount());
			ToolVendor tv = (ToolVendor) dao.getPreferedToolVendorPO(part.getPartPk(), vendorId);
			if (tv == null)
				tv = (ToolVendor) dao.getToolVendorPO(part.getPartPk(), vendorId);
			
			if (tv == null)
				return null;
			else
				return tv;				
		}
	}
	
}
