/*
 * Turns a purchase work sheet into requests for quote, one per vendor. The constructor registers
 * checkers and filters through append on the sheet and its items. It then keeps each item that is
 * marked for a quote on the "TOOL ROOM" cart and has a vendor. For each one it works out a vendor
 * id and a converted vendor price, and it grows one RequestForQuoteVO per vendor in rfqTable, with
 * item rows and manufacturer rows. execute() must run after construction: it gives each grouped
 * RFQ a fresh number, saves it and returns a summary list.
 */
package com.obriren.bb2.biz.man.mpur.executer;

import com.obriren.bb2.access.dao.AddressDao;
import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.PurchaseWorkSheetDao;
import com.obriren.bb2.access.dao.RfqDao;
import com.obriren.bb2.access.dao.SalesAffixDao;
import com.obriren.bb2.access.dao.ToolDao;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.addr.checker.AddressIdExistChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdIsVendorChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.eng.checker.LegalPartNumberChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeExistChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeNullEmptyFilter;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.biz.man.mpur.checker.IsMPurchaseWorkSheetExist;
import com.obriren.bb2.biz.man.mpur.checker.LegalMRequestForQuoteNumberChecker;
import com.obriren.bb2.biz.man.tool.checker.ToolExistChecker;
import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartManufacturerPK;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartVendorPK;
import com.obriren.bb2.common.PurchaseWorkSheetItemPK;
import com.obriren.bb2.common.PurchaseWorkSheetItemVO;
import com.obriren.bb2.common.PurchaseWorkSheetPK;
import com.obriren.bb2.common.PurchaseWorkSheetVO;
import com.obriren.bb2.common.RequestForQuoteItemManufacturerPK;
import com.obriren.bb2.common.RequestForQuoteItemManufacturerVO;
import com.obriren.bb2.common.RequestForQuoteItemPK;
import com.obriren.bb2.common.RequestForQuoteItemVO;
import com.obriren.bb2.common.RequestForQuoteListResult;
import com.obriren.bb2.common.RequestForQuoteVO;
import com.obriren.bb2.common.ToolManufacturerVO;
import com.obriren.bb2.common.ToolVO;
import com.obriren.bb2.common.ToolVendorVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

import org.apache.log4j.Logger;

public class MakeMRequestForQuoteFromMWorkSheetExecuter extends Executer{
	
	private static Logger logger = Logger.getLogger(MakeMRequestForQuoteFromMWorkSheetExecuter.class);
	
	private RfqDao rfqDao = null;
	private PurchaseWorkSheetDao dao = null;
	private ToolDao toolDao = null;
	private SalesAffixDao affixDao = null;
	private AddressDao addrDao = null;
	
	/**
	 * Maps the final vendor id string to the RFQ being built for that vendor. The constructor
	 * fills it and execute() reads it. Iteration follows Hashtable order, not the order of
	 * insertion.
	 */
	private Hashtable rfqTable = new Hashtable();

	public MakeMRequestForQuoteFromMWorkSheetExecuter(PurchaseWorkSheetVO vo, BB2Account account) throws BizException{
		super(account);
		rfqDao = new RfqDao(getAccount());
		dao = new PurchaseWorkSheetDao(getAccount());
		toolDao = new ToolDao(getAccount());
		affixDao = new SalesAffixDao(getAccount());
		addrDao = new AddressDao(getAccount());
		logger.info("##Before checkAndFilter PurchaseWorkSheetVO Items size: " + vo.getPurchaseWorkSheetItem().size());
		// Validation runs outside the try block, so a failure here reaches the caller as its own
		// BizException and is not wrapped as "PURCHASE_WORK_SHEET".
		checkAndFilterPurchaseWorkSheetValidity(vo, getUserName());
		try {
			logger.info("##After checkAndFilter PurchaseWorkSheetVO Items size: " + vo.getPurchaseWorkSheetItem().size());
			Iterator it = vo.getPurchaseWorkSheetItem().iterator();
			while(it.hasNext()){
				PurchaseWorkSheetItemVO item = (PurchaseWorkSheetItemVO) it.next();
				logger.info("## filter the not-matched items" );
				// Skips null items, items without a pk, carts other than "TOOL ROOM"
				// (case-insensitive), and items with a null or empty makeRfq. It also skips items
				// with no usable vendor. For example, vendId 0 with write-in "" is skipped, but
				// vendId 0 with write-in "V1" is kept.
				if (item == null || item.getPk()==null
						|| item.getPk().getCartType() == null
						|| !item.getPk().getCartType().equalsIgnoreCase("TOOL ROOM")
						|| item.getMakeRfq()==null
					    || item.getMakeRfq().equalsIgnoreCase("")
					    || ( (item.getVendId()==null || item.getVendId().intValue()<=0 ) 
					         && (item.getVendIdWritein()==null || item.getVendIdWritein().equalsIgnoreCase("")) )) continue;
				
				PartPK partPk = new PartPK(item.getPartNumber(), item.getPartType());
				
				BigDecimal qty = item.getQuantity()==null ? BigDecimal.ZERO : item.getQuantity();
				String vendorId = "";
				BigDecimal vendorPrice = BigDecimal.ZERO;
				// The lookup runs whenever vendId is non-null, including 0, which can get this far
				// when a write-in vendor let the item through.
				if (item.getVendId()!=null) {
				    //fetch PartVendorVO by PurchaseWorkSheetVO.vendId and Part ;
					logger.info("##fetch PartVendorVO by PurchaseWorkSheetVO.vendId and Part");
				    Byte vendIdByte = item.getVendId();
					PartVendorPK pvPk = new PartVendorPK(item.getPartNumber(), item.getPartType(), vendIdByte);
					ToolVendorVO pvVO = toolDao.getPartVendorByPk(pvPk);
					if (pvVO!=null) {
						vendorId = pvVO.getVendorId();
						vendorPrice = pvVO.getVendorPrice();
						String currency = pvVO.getVendorCurrency();
						// An empty vendor currency is treated as "RMB" before the rate lookup.
						currency = currency.equalsIgnoreCase("") ? "RMB" : currency;	
						//exchange
						BigDecimal exchange = CommonUtil.getCurrencyExchangeRate(new Date(), currency, getAccount());
						exchange = (exchange==null) ? new BigDecimal(1) : exchange;
						// Converts the vendor price by dividing by the rate. divide(BigDecimal,
						// int) rounds HALF_UP at the price's own scale, so 100.00 / 7 gives 14.29.
						if (exchange != null) vendorPrice = vendorPrice.divide(exchange, BigDecimal.ROUND_HALF_UP);
					}
				}
				// When no vendor record matched, the write-in vendor id is used instead.
				if (vendorId.equalsIgnoreCase("")) {
					vendorId = item.getVendIdWritein();
				}
				if (vendorId.equalsIgnoreCase("")) {
					logger.info("## the final vendorId of this Item is Null, leap over this item");
					continue;
				}
				//the final vendor Id: vendorId
				if (rfqTable.containsKey(vendorId)) {
					logger.info("## rfqTable contain vendorId "+ vendorId);
				    //find this rfq and add this RequestForQuoteItemVO to this RequestForQuoteVO
					RequestForQuoteVO rfqVO = (RequestForQuoteVO) rfqTable.get(vendorId);
					if (rfqVO == null) continue;
					// A null result means the tool or its inventory record is missing, so the item
					// is dropped.
					RequestForQuoteItemVO rfqItem = initRequestForQuoteItemForTool(rfqVO, partPk, qty); 
					if (rfqItem == null) continue;
					String currency = rfqVO.getCurrency();
					BigDecimal exchange = CommonUtil.getCurrencyExchangeRate(new Date(), currency, getAccount());
					exchange = (exchange==null) ? new BigDecimal(1) : exchange;
					// Replaces the standard-cost price set during item init. The base-currency
					// vendor price is multiplied by the rate for the RFQ's currency, so 14.29 at a
					// rate of 7 gives 100.03. A missing rate counts as 1.
					rfqItem.setCostPerUnit(vendorPrice.multiply(exchange));
					// The item returned by countAccount is used from here on.
					rfqItem = rfqDao.countAccount(rfqItem);
					
					Set mfgSet = new HashSet();
					//add Manufacturers to RequestForQuoteItemManufacturerVO
					String[] mfgIds = item.getMfgIds().split(",");
					for (int i=0; i< mfgIds.length; i++){
					    String mfgId = mfgIds[i];
					    if (mfgId.trim().equalsIgnoreCase("")) continue;
						PartManufacturerPK pmPk = new PartManufacturerPK(item.getPartNumber(), item.getPartType(), new Byte(mfgId));
						ToolManufacturerVO pmVO = toolDao.getToolManufacturerByPk(pmPk);
						if (pmVO != null){
						    RequestForQuoteItemManufacturerVO manufVO = new RequestForQuoteItemManufacturerVO();
							RequestForQuoteItemManufacturerPK manufPk = new RequestForQuoteItemManufacturerPK();
							manufPk.setRequestForQuoteNumber(rfqItem.getPk().getRequestForQuoteNumber());
							manufPk.setRequestForQuoteItemNumber(rfqItem.getPk().getRequestForQuoteItemNumber());
							manufPk.setIi(new Byte((byte) (i+1)) );
							manufVO.setPk(manufPk);
							manufVO.setManufacturerName(pmVO.getManufacturerName());
							manufVO.setManufacturerPartNumber(pmVO.getManufacturerPartNumber());
							mfgSet.add(manufVO);
						}
					}
					// A write-in manufacturer is added only when its name lookup returns a
					// non-empty name. It takes ii = split length + 1, placing it after every
					// positional slot. An empty mfgIds still splits to one entry, so the write-in
					// gets ii 2. Its manufacturer part number is the work sheet part number.
					if (!item.getRfqIdWritein().equalsIgnoreCase("") ) {
					    String manufId = item.getRfqIdWritein();
					    String manufName = new AddressDao(getAccount()).getManufacturerNameById(manufId);
					    if (!manufName.equalsIgnoreCase("")){
					        RequestForQuoteItemManufacturerVO manufVO = new RequestForQuoteItemManufacturerVO();
							RequestForQuoteItemManufacturerPK manufPk = new RequestForQuoteItemManufacturerPK();
							manufPk.setRequestForQuoteNumber(rfqItem.getPk().getRequestForQuoteNumber());
							manufPk.setRequestForQuoteItemNumber(rfqItem.getPk().getRequestForQuoteItemNumber());
							manufPk.setIi(new Byte((byte) (mfgIds.length+1)) );
							manufVO.setPk(manufPk);
							manufVO.setManufacturerName(manufName);
							manufVO.setManufacturerPartNumber(item.getPartNumber());
							mfgSet.add(manufVO);
					    }
					}
					rfqItem.setRequestForQuoteItemManufacturer(mfgSet);
					// Adding the item here lets later items for this vendor copy their tax,
					// discount, delay and date terms from the first item.
					rfqVO.getRequestForQuoteItem().add(rfqItem);			    
				}else{
					logger.info("## rfqTable doesn't contain vendorId "+ vendorId);
				    //no rfq for this vendor yet; create a new rfq
					RequestForQuoteVO rfqVO = initRequestForQuote(vendorId, getUserName());
					if (rfqVO == null) continue;
					RequestForQuoteItemVO rfqItem = initRequestForQuoteItemForTool(rfqVO, partPk, qty);
					if (rfqItem == null) continue;
					String currency = rfqVO.getCurrency();
					BigDecimal exchange = CommonUtil.getCurrencyExchangeRate(new Date(), currency, getAccount());
					exchange = (exchange==null) ? new BigDecimal(1) : exchange;
					rfqItem.setCostPerUnit(vendorPrice.multiply(exchange));
					rfqItem = rfqDao.countAccount(rfqItem);
					
					Set mfgSet = new HashSet();
					//add Manufacturers to RequestForQuoteItemManufacturerVO
					String[] mfgIds = item.getMfgIds().split(",");
					for (int i=0; i< mfgIds.length; i++){
					    String mfgId = mfgIds[i];
					    if (mfgId.trim().equalsIgnoreCase("")) continue;
						PartManufacturerPK pmPk = new PartManufacturerPK(item.getPartNumber(), item.getPartType(), new Byte(mfgId));
						ToolManufacturerVO pmVO = toolDao.getToolManufacturerByPk(pmPk);
						if (pmVO != null){
						    RequestForQuoteItemManufacturerVO manufVO = new RequestForQuoteItemManufacturerVO();
							RequestForQuoteItemManufacturerPK manufPk = new RequestForQuoteItemManufacturerPK();
							manufPk.setRequestForQuoteNumber(rfqItem.getPk().getRequestForQuoteNumber());
							manufPk.setRequestForQuoteItemNumber(rfqItem.getPk().getRequestForQuoteItemNumber());
							manufPk.setIi( new Byte((byte) (i+1)) );
							manufVO.setPk(manufPk);
							manufVO.setManufacturerName(pmVO.getManufacturerName());
							manufVO.setManufacturerPartNumber(pmVO.getManufacturerPartNumber());
							mfgSet.add(manufVO);
						}
					}
					if (!item.getRfqIdWritein().equalsIgnoreCase("") ) {
					    String manufId = item.getRfqIdWritein();
					    String manufName = new AddressDao(getAccount()).getManufacturerNameById(manufId);
					    if (!manufName.equalsIgnoreCase("")){
					        RequestForQuoteItemManufacturerVO manufVO = new RequestForQuoteItemManufacturerVO();
							RequestForQuoteItemManufacturerPK manufPk = new RequestForQuoteItemManufacturerPK();
							manufPk.setRequestForQuoteNumber(rfqItem.getPk().getRequestForQuoteNumber());
							manufPk.setRequestForQuoteItemNumber(rfqItem.getPk().getRequestForQuoteItemNumber());
							manufPk.setIi(new Byte((byte) (mfgIds.length+1)) );
							manufVO.setPk(manufPk);
							manufVO.setManufacturerName(manufName);
							manufVO.setManufacturerPartNumber(item.getPartNumber());
							mfgSet.add(manufVO);
					    }
					}
					rfqItem.setRequestForQuoteItemManufacturer(mfgSet);
					rfqVO.getRequestForQuoteItem().add(rfqItem);
					// The RFQ is stored only after its first item succeeds. If that item is
					// skipped, the vendor's next item starts a new RFQ and draws another number.
					rfqTable.put(vendorId, rfqVO);
				}
			}

		} catch (DBAccessException ex) {
			// Database failures while grouping are reported under "PURCHASE_WORK_SHEET".
			throw new BizException(ex, "PURCHASE_WORK_SHEET");
		}
	}
			
	/**
	 * For each grouped RFQ, in order: countAccount on the whole RFQ, draw a fresh number, stamp it
	 * onto the RFQ and all its children, save, then collect a summary.
	 */
	public Object execute()  throws com.obriren.bb2.common.BizException
	{
		Collection poList = new ArrayList();
		Iterator it = rfqTable.values().iterator();
		logger.info("## MakeRequestForQuote poList size: " + rfqTable.values().size());
		while (it.hasNext()) {
			RequestForQuoteVO vo = (RequestForQuoteVO) it.next();
			try {
				
				rfqDao.countAccount(vo);
				// This number replaces the one drawn in initRequestForQuote, so the number used
				// while grouping was only a working key.
				String newPoNumber = rfqDao.getNextRequestForQuoteNumber(true);
				logger.info("## NewRequestForQuoteNumber: " + newPoNumber);
				
				reSetRequestForQuoteNumber(vo, newPoNumber);
				
				// The summary is built from the VO returned by the save, not from the in-memory
				// one.
				RequestForQuoteVO rfqVo = rfqDao.addRequestForQuote(vo);
				RequestForQuoteListResult result = getRequestForQuoteResult(rfqVo);
				poList.add(result);
				
			} catch (DBAccessException ex) {
				// The first database failure stops the loop and drops the original exception in
				// favour of SAVE_TO_DB_ERROR.
				throw new BizException("REQUEST_FOR_QUOTE", BIZReason.SAVE_TO_DB_ERROR);
			}
		}	
		return poList;
	}
	
	private void checkAndFilterPurchaseWorkSheetValidity(PurchaseWorkSheetVO vo, String userName) throws BizException
	{
		// Registers header checks: the sheet and its pk must not be null, and the sheet must
		// exist.
		append(new NotNullChecker("PURCHASE_WORK_SHEET", vo))
		.append(new NotNullChecker("PURCHASE_WORK_SHEET_IDENTIFIER", vo.getPk()))
		.append(new IsMPurchaseWorkSheetExist("PURCHASE_WORK_SHEET", vo.getPk()));
		
		PurchaseWorkSheetPK pk = vo.getPk(); 
		Set set = new HashSet();
		Iterator it = vo.getPurchaseWorkSheetItem().iterator();
		while(it.hasNext()) {
			PurchaseWorkSheetItemVO item = (PurchaseWorkSheetItemVO) it.next();

			append(new NotNullChecker("PURCHASE_WORK_SHEET_ITEM", item))
			.append(new NotNullChecker("PURCHASE_WORK_SHEET_ITEM_IDENTIFIER", item.getPk()))
			.append(new ToUpcaseTextFilter(item, "PART_NUMBER", "setPartNumber", item.getPartNumber()))
			.append(new LegalPartNumberChecker("PART_NUMBER", item.getPartNumber()))
			.append(new PartTypeNullEmptyFilter(item, "PART_TYPE", "setPartType", item.getPartType()))
			.append(new ToUpcaseTextFilter(item, "PART_TYPE", "setPartType", item.getPartType()))
			.append(new PartTypeExistChecker("PART_TYPE", item.getPartType()));
			// Part number "NA" skips the tool existence check.
			if (!item.getPartNumber().equalsIgnoreCase("NA")) {
				append(new ToolExistChecker("PART", new PartPK(item.getPartNumber(),item.getPartType())));
			}
			// The write-in vendor is upper-cased and checked to be a vendor only when it is
			// non-empty. The write-in RFQ id below gets the same upper-casing and only an
			// existence check.
			if (!item.getVendIdWritein().equalsIgnoreCase("")){
			    append(new ToUpcaseTextFilter(item, "INPUT_VENDOR_ID", "setVendIdWritein", item.getVendIdWritein()))
			        .append(new AddressIdIsVendorChecker("INPUT_VENDOR_ID", item.getVendIdWritein()));
			} 
			if (!item.getRfqIdWritein().equalsIgnoreCase("")){
			    append(new ToUpcaseTextFilter(item, "INPUT_RFQ_ID", "setRfqIdWritein", item.getRfqIdWritein()))
			        .append(new AddressIdExistChecker("INPUT_RFQ_ID", item.getRfqIdWritein()));
			}
			// The manufacturer list must be empty or contain only digits and commas, so "1,2"
			// passes and "1;2" throws at once rather than through append.
			if (!item.getMfgIds().equalsIgnoreCase("") && !item.getMfgIds().matches("[0-9,]*")){
			    logger.info("## Manufactuers group checker " + item.getMfgIds() + " not right format, should be ii1,ii2,...,iin");
				throw new BizException("PURCHASE_WORK_SHEET_ITEM", BIZReason.NOT_RIGHT_MANUFACTURERS_GROUP_FORMAT);
			}
			
			PurchaseWorkSheetItemPK itemPk = item.getPk();
			
			// An item with an empty employee id or cart type inherits the header's value. The work
			// sheet number is always overwritten with the header's.
			if (itemPk.getEmployeeId().equalsIgnoreCase("")){
				itemPk.setEmployeeId(pk.getEmployeeId());
			}
			if (itemPk.getCartType().equalsIgnoreCase("")){
				itemPk.setCartType(pk.getCartType());
			}
			
			itemPk.setWorkSheetNumber(pk.getWorkSheetNumber());
						
			// After inheritance, the item must match the header's employee id and cart type. Item
			// numbers must be unique within the sheet; the set records those already seen.
			if (!itemPk.getEmployeeId().equalsIgnoreCase(pk.getEmployeeId()) || 
				!itemPk.getCartType().equalsIgnoreCase(pk.getCartType())) {
				throw new BizException("PURCHASE_WORK_SHEET_ITEM", BIZReason.NOT_RIGHT_PURCHASE_WORK_SHEET_ITEM);
			}
			else if (set.contains(itemPk.getItemNumber())) {
				throw new BizException("PURCHASE_WORK_SHEET_ITEM", BIZReason.DUPLICATE_KEY_ITEM);
			}
			else {
				set.add(itemPk.getItemNumber());
			}
			
			// The user-name check and name filter are registered for every item, and each item's
			// last change date is stamped with the current time.
			append(new NotEmptyStringChecker("USER_NAME", userName))
			    .append(new UserNameToTrueNameFilter(item, "USER_NAME", "setLastChangeUser", userName));
			item.setLastChangeDate(new Date());
		}
	}
		
	/**
	 * The vendor is checked through the registered checker and also fetched, and a null vendor
	 * throws ADDRESS_ID_DOES_NOT_EXIST. Company settings are required. Accounting settings are
	 * optional and only supply the debit account. One user name fills buyer, last change user,
	 * requester and contact, and then true-name filters are registered for each of those fields.
	 */
	private RequestForQuoteVO initRequestForQuote(String vendorId, String userName) throws BizException{
		append(new AddressIdIsVendorChecker("VENDOR_ID", vendorId))
			.append(new NotEmptyStringChecker("USER_NAME", userName));
		
		RequestForQuoteVO requestForQuote = null;
		try{
			CustomerVendorAddressVO vendor = new AddressDao(getAccount()).getCustomerVendorById(vendorId);
			if (vendor==null) {
				throw new BizException("VENDOR", BIZReason.ADDRESS_ID_DOES_NOT_EXIST, vendorId);
			}
			
			CompanySettingsDao companyDao = new CompanySettingsDao(getAccount());
			AccountingSettingsVO account = companyDao.getAccountingSettings();
			CompanyVO company = companyDao.getCompanySettings();
			
			if (company == null)
				throw new BizException("COMPANY_SETTING", BIZReason.FIND_COMPANY_SETTINGS_ERROR);
			
			requestForQuote = new RequestForQuoteVO();
			requestForQuote = rfqDao.setVendorInfo(requestForQuote, vendorId);
			requestForQuote.setRequestForQuoteNumber(rfqDao.getNextRequestForQuoteNumber(true));
			if (account!=null) {
				requestForQuote.setDebitAccount(account.getPoDebitAccount());
			}
			requestForQuote.setBillToId(company.getBillToId());
			requestForQuote.setShipToId(company.getShipToId());
			requestForQuote.setBuyer(userName);
			requestForQuote.setLastChangeUser(userName);
			requestForQuote.setRequester(userName);
			requestForQuote.setContact(userName);
			
			append(new LegalMRequestForQuoteNumberChecker("REQUEST_FOR_QUOTE_NUMBER", requestForQuote.getRequestForQuoteNumber()))
				.append(new UserNameToTrueNameFilter(requestForQuote, "USER_NAME", "setBuyer", requestForQuote.getBuyer()))
				.append(new UserNameToTrueNameFilter(requestForQuote, "USER_NAME", "setLastChangeUser", requestForQuote.getLastChangeUser()))
				.append(new UserNameToTrueNameFilter(requestForQuote, "USER_NAME", "setRequester", requestForQuote.getRequester()))
				.append(new UserNameToTrueNameFilter(requestForQuote, "USER_NAME", "setContact", requestForQuote.getContact()));
			
		} catch (DBAccessException ex) {
			// Database failures here are reported under "PURCHASE_ORDER".
			throw new BizException(ex, "PURCHASE_ORDER");
		}
		
		return requestForQuote;
	}
	
	/**
	 * Passes an empty item number so the next item number comes from the DAO.
	 */
	private RequestForQuoteItemVO initRequestForQuoteItemForTool(RequestForQuoteVO vo, PartPK partPk, BigDecimal qty) throws DBAccessException
	{
		RequestForQuoteItemVO item = initRequestForQuoteItemForTool(vo, "", partPk, qty);
		return item;
	}
	
	/**
	 * Returns null when the RFQ is null, the tool is missing, or it has no inventory record.
	 * partFrom is always "TOOL ROOM".
	 */
	private RequestForQuoteItemVO initRequestForQuoteItemForTool(RequestForQuoteVO vo, String itemNum, PartPK partPk, BigDecimal qty) throws DBAccessException
	{
		RequestForQuoteItemVO item = null;
		String r = "TOOL ROOM";

		ToolVO part = new ToolDao(getAccount()).getToolByPk(partPk);
		if (vo != null) {
			if (part != null && part.getPartInventory()!=null) {
				r = "TOOL ROOM";
			}
			else {
				return null;
			}
		}
		else { 
			return null;
		}
		item = new RequestForQuoteItemVO();
		
		String itemNumber = itemNum;
		// A supplied item number longer than three characters keeps only its last three, so "1007"
		// becomes "007".
		if (itemNum.length()>3) {
			itemNumber = itemNum.substring(itemNum.length()-3);
		}
		String newItemNum = itemNumber.equalsIgnoreCase("") ? rfqDao.getNextRequestForQuoteItemNumber(vo) : itemNumber;
		DecimalFormat numberFormat = new DecimalFormat("000");
		numberFormat.setParseIntegerOnly(true);
		numberFormat.setMaximumIntegerDigits(3);
		numberFormat.setMinimumIntegerDigits(3);
		// The number is formatted to exactly three digits, so "7" becomes "007" and 1234 becomes
		// "234". Non-numeric text throws NumberFormatException.
		String newItemNumber = numberFormat.format(new Integer(newItemNum).intValue());
		
		RequestForQuoteItemPK itemPk = new RequestForQuoteItemPK();
		itemPk.setRequestForQuoteNumber(vo.getRequestForQuoteNumber());
		itemPk.setRequestForQuoteItemNumber(newItemNumber);
		item.setPk(itemPk);
		
		item.setPartNumber(partPk.getPartNumber());
		item.setPartType(partPk.getPartType());
		item.setPartFrom(r);
		
		String currency = vo.getCurrency();
		BigDecimal exchange = CommonUtil.getCurrencyExchangeRate(new Date(), currency, getAccount());
		exchange = (exchange==null) ? new BigDecimal(1) : exchange;
		// The initial cost is the tool's standard cost multiplied by the RFQ currency rate, with a
		// missing rate counted as 1. The constructor then overwrites it with the vendor price.
		item.setCostPerUnit(part.getPartInventory().getStandardCost().multiply(exchange));
		item.setDescription(part.getDescription());
		item.setDwg(part.getDrawing());
		item.setModelNumber(part.getModelNumber());
		item.setRevision(part.getRevision());
		item.setStatus(vo.getStatus());
		item.setUnit(part.getPartUnit());
		
		// Terms come from the first non-null existing item. If every existing item is null,
		// nothing is copied.
		if (!vo.getRequestForQuoteItem().isEmpty()) {
			// copy terms from the first non-null item already on the rfq
			Iterator it = vo.getRequestForQuoteItem().iterator();
			RequestForQuoteItemVO firstItem = null;
			while(it.hasNext()){
				firstItem = (RequestForQuoteItemVO) it.next();
				if (firstItem == null) continue;
				break;
			}
			if (firstItem != null) {
				item.setTaxRate(firstItem.getTaxRate());
				item.setDiscount(firstItem.getDiscount());
				item.setDelay(firstItem.getDelay());
				item.setDateRequired(firstItem.getDateRequired());
			}
		}
		else {
			// init the first rfq item
			CustomerVendorAddressVO vendor = new AddressDao(getAccount()).getCustomerVendorById(vo.getVendorId());
			if (vendor != null) {
				item.setTaxRate(vendor.getVendorTaxRate());
				item.setDiscount(vendor.getVendorDiscount());
			}
			else {
				item.setTaxRate(BigDecimal.ZERO);
				item.setDiscount(BigDecimal.ZERO);
				item.setDelay(0);
			}
		}
		item.setQuantity(qty);
		
		return item;
	}
	
	/**
	 * Stamps the number onto the RFQ, each item's pk and each manufacturer pk, so the saved rows
	 * share one key. A null RFQ or empty number changes nothing, and items or manufacturers
	 * without a pk are skipped.
	 */
	private void reSetRequestForQuoteNumber(RequestForQuoteVO vo, String requestForQuoteNumber) {
		if (vo == null || requestForQuoteNumber.equalsIgnoreCase("") ) return;
		vo.setRequestForQuoteNumber(requestForQuoteNumber);
		Iterator it = vo.getRequestForQuoteItem().iterator();
		while (it.hasNext()) {
			RequestForQuoteItemVO item = (RequestForQuoteItemVO) it.next();
			if (item == null || item.getPk() == null) continue;
			item.getPk().setRequestForQuoteNumber(requestForQuoteNumber);
			Iterator manufIt = item.getRequestForQuoteItemManufacturer().iterator();
			while (manufIt.hasNext()) {
				RequestForQuoteItemManufacturerVO manuf = (RequestForQuoteItemManufacturerVO) manufIt.next();
				if (manuf == null || manuf.getPk()==null) continue;
				manuf.getPk().setRequestForQuoteNumber(requestForQuoteNumber);
			}
		}
	}
	
	/**
	 * A null input gives null, which execute() still adds to its list. The vendor name is looked
	 * up separately through addrDao.
	 */
	private RequestForQuoteListResult getRequestForQuoteResult(RequestForQuoteVO rfqVo) throws DBAccessException {
		if (rfqVo == null) return null;
		RequestForQuoteListResult result = new RequestForQuoteListResult();
		result.setBuyer(rfqVo.getBuyer());
		result.setComments(rfqVo.getRfqComments());
		result.setDelivery(rfqVo.getDelivery());
		result.setProject(rfqVo.getProjectName());
		result.setRespondDate(rfqVo.getPleaseRespondBy());
		result.setRfqDate(rfqVo.getRfqDate());
		result.setRfqNumber(rfqVo.getRequestForQuoteNumber());
		result.setStatus(rfqVo.getStatus());
		result.setVendorId(rfqVo.getVendorId());
		String vendorName = addrDao.getCustomerVendorNameById(rfqVo.getVendorId());
		result.setVendorName(vendorName);
		
		return result;
	}
}
