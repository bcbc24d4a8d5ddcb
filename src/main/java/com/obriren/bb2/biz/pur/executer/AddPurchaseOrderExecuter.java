/*
 * Prepares and saves a new purchase order for one vendor. The constructor upper-cases the vendor
 * id and registers checkers for the user and vendor. It reads company and accounting settings,
 * then builds the order with vendor data, exchange rate, debit account, company unit, bill-to,
 * ship-to and user fields. It then registers filters that rewrite several of those fields. execute
 * saves the built order and returns it converted to a PurchaseOrderVO.
 */
package com.obriren.bb2.biz.pur.executer;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.PurchaseOrderDao;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.PurchaseOrder;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.addr.checker.AddressIdDeletedChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdExistChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdIsVendorChecker;
import com.obriren.bb2.biz.addr.checker.VendorLockedChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.biz.pur.checker.NewPurchaseOrderNumberFilter;
import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PurchaseOrderVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;

import org.apache.log4j.Logger;

public class AddPurchaseOrderExecuter extends Executer {
	private static Logger logger = Logger
			.getLogger(AddPurchaseOrderExecuter.class);
	private PurchaseOrder purchaseOrder = null;
	private PurchaseOrderDao dao = null;
	
	public AddPurchaseOrderExecuter(String vendorID,BB2Account account) throws BizException{
		this.setAccount(account);
		this.dao=new PurchaseOrderDao(this.getAccount());
		// Upper-casing first means every checker below receives the same id; a null id is passed
		// on unchanged as null.
		if(vendorID!=null)
		vendorID=vendorID.toUpperCase();	
		//增加检验
		append(new NotEmptyStringChecker("USER_NAME",this.getUserName()))
		.append(new NotEmptyStringChecker("VENDOR_ID",vendorID))
		.append(new AddressIdExistChecker("VENDOR_ID",vendorID))
		.append(new VendorLockedChecker("VENDOR_ID",vendorID))
		.append(new AddressIdDeletedChecker("VENDOR_ID",vendorID))
		.append(new AddressIdIsVendorChecker("VENDOR_ID",vendorID));
		
		try{
		CompanySettingsDao companyDao=new CompanySettingsDao(this.getAccount());
		AccountingSettingsVO accoVo=companyDao.getAccountingSettings();
		CompanyVO company=companyDao.getCompanySettings();
		// Without company settings there is no source for bill-to and ship-to, so construction
		// stops with a BizException.
		if(company==null)
			throw new BizException("COMPANY_SETTING",BIZReason.FIND_COMPANY_SETTINGS_ERROR);
		
		//如果公司信息中billtoid存在
		if(company.getBillToId()!=null&&!company.getBillToId().equalsIgnoreCase(""))
			append(new AddressIdDeletedChecker("BILL_TO_ID",company.getBillToId()));
		// As with bill-to, a deleted-address check is added only when the company has a non-empty
		// id; a null or empty id adds no check.
		if(company.getShipToId()!=null&&!company.getShipToId().equalsIgnoreCase(""))
			append(new AddressIdDeletedChecker("SHIP_TO_ID",company.getShipToId()));

		purchaseOrder=new PurchaseOrder();
		// setVendorInfo returns the order to use, so its result replaces the fresh object, and
		// that result's currency is then used for the rate lookup.
		purchaseOrder=this.dao.setVendorInfo(purchaseOrder,vendorID);
		// today's rate of the order's currency (one for the company's own), as a new quote or sales order gets it
		BigDecimal exchange = CommonUtil.getCurrencyExchangeRate(new Date(), purchaseOrder.getCurrency(), getAccount());
		// When no rate is returned, the order keeps whatever exchange value it already had.
		if (exchange != null)
			purchaseOrder.setExchange(exchange);
		// Missing accounting settings leave the debit account unset instead of failing
		// construction.
		if(accoVo!=null)
			purchaseOrder.setDebitAccount(accoVo.getPoDebitAccount());

		purchaseOrder.setCompanyUnitId(getCompanyUnitId());
		purchaseOrder.setBillToId(company.getBillToId());
		purchaseOrder.setShipToId(company.getShipToId());
		purchaseOrder.setBuyer(getUserName());
		purchaseOrder.setLastChangeUser(this.getLegalName());
		purchaseOrder.setRequester(getUserName());
		// Contact starts empty. Each filter appended next is given a setter name and the field's
		// value as it stands now: the buyer filter gets the user name set just above, and the
		// number filter gets whatever order number setVendorInfo left.
		purchaseOrder.setContact("");
		
		//增加数据格式化
		append(new ToUpcaseTextFilter(purchaseOrder,"VENDOR_ID","setVendorId",
				purchaseOrder.getVendorId()))
		.append(new UserNameToTrueNameFilter(purchaseOrder,"USER_NAME","setBuyer",
				purchaseOrder.getBuyer()))
		.append(new UserNameToTrueNameFilter(purchaseOrder,"USER_NAME","setLastChangeUser",
				purchaseOrder.getLastChangeUser()))
		.append(new UserNameToTrueNameFilter(purchaseOrder,"USER_NAME","setRequester",
				purchaseOrder.getRequester()))
		.append(new UserNameToTrueNameFilter(purchaseOrder,"USER_NAME","setContact",
				purchaseOrder.getContact()))
		.append(new NewPurchaseOrderNumberFilter(purchaseOrder,"PURCHASEORDER_NUMBER","setPurchaseOrderNumber",
				purchaseOrder.getPurchaseOrderNumber()));
		}catch(DBAccessException ex)
		{
			// Database errors from the settings or vendor lookups are wrapped with the
			// PURCHASE_ORDER key.
			throw new BizException(ex,"PURCHASE_ORDER");
		}
	}

	
	/**
	 * 最后返回的是一个生成的新订单。
	 *
	 */
	@Override
	public Object execute() throws BizException {
		// Returns null without saving if no order is held.
		if(this.purchaseOrder==null)
			return null;
		try{
			// Conversion runs after the save, on the same order object that was passed to
			// addPurchaseOrderPo.
			this.dao.addPurchaseOrderPo(this.purchaseOrder);
			PurchaseOrderVO result=(PurchaseOrderVO)PVFactory.getInstance().getVO(this.purchaseOrder);
			return result;
		}catch(DBAccessException ex){
			throw new BizException(ex,"PURCHASE_ORDER");
		}
	}

}
