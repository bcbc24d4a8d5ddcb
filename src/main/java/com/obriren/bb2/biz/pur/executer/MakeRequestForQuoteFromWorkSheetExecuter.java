/*
 * Turns a purchase worksheet into one request for quote per vendor and saves them. The constructor
 * validates and normalises the worksheet and its items. It then walks each inventory item flagged
 * for an RFQ, resolves each chosen vendor from the part's vendor list or from the written-in id,
 * and groups the resulting quote lines in rfqTable by vendor id, clearing the item's flag as it
 * goes. execute must be called afterwards: it renumbers and stores each grouped RFQ, writes the
 * worksheet back with its cleared flags, and returns one summary row per stored RFQ.
 */
package com.obriren.bb2.biz.pur.executer;

import com.obriren.bb2.access.dao.AddressDao;
import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.access.dao.PurchaseWorkSheetDao;
import com.obriren.bb2.access.dao.RfqDao;
import com.obriren.bb2.access.dao.SalesAffixDao;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.addr.checker.AddressIdExistChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdIsVendorChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.company.checker.CompanyUnitIdExistChecker;
import com.obriren.bb2.biz.company.executer.CompanyUnitAccountExistChecker;
import com.obriren.bb2.biz.eng.checker.LegalPartNumberChecker;
import com.obriren.bb2.biz.eng.checker.NaPartNumberChecker;
import com.obriren.bb2.biz.eng.checker.PartDeletedChecker;
import com.obriren.bb2.biz.eng.checker.PartExistChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeExistChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeNullEmptyFilter;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.biz.pur.checker.IsPurchaseWorkSheetExist;
import com.obriren.bb2.biz.pur.checker.LegalRequestForQuoteNumberChecker;
import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyUnitAccountPK;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartManufacturerPK;
import com.obriren.bb2.common.PartManufacturerVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartVO;
import com.obriren.bb2.common.PartVendorPK;
import com.obriren.bb2.common.PartVendorVO;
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
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * <p>Title: MakeRequestForQuoteFromWorkSheetExecuter</p>
 * <p>Description: executer for make new RequestForQuote from the WorkSheet</p>
 */
public class MakeRequestForQuoteFromWorkSheetExecuter extends Executer {
    private static Logger   logger  = Logger.getLogger(MakeRequestForQuoteFromWorkSheetExecuter.class);

    /**
     * The DAOs below are created once in the constructor from the caller's account, so every query
     * in this executer runs under that account.
     */
    private RfqDao rfqDao = null;
   
    private PurchaseWorkSheetDao dao = null;
    private PartDao partDao = null;
    private SalesAffixDao affixDao = null;
    private AddressDao addrDao = null;
    /**
     * One RequestForQuoteVO per vendor id, filled by the constructor and drained by execute. A
     * Hashtable gives no iteration order, so the order in which RFQs are numbered and saved is not
     * the worksheet order.
     */
    private Hashtable rfqTable = new Hashtable();
    
    /**
     * The validated worksheet, kept so execute can persist the cleared make-RFQ flags and the
     * last-change stamps set during validation.
     */
    private PurchaseWorkSheetVO vo = null;
    /**
     * Stays "0" unless the worksheet names a company unit other than "0"; it is copied onto every
     * RFQ header built by initRequestForQuote.
     */
    private String  companyUnitId              = "0";
    /**
     * Taken from the worksheet's debit account. When still empty, initRequestForQuote replaces it
     * with the PO debit account from the accounting settings, and because the field is shared,
     * every later RFQ reuses that value.
     */
    private String accountNumber = "";
    

    /**
     * parse PurchaseWorkSheetVO when initialize the MakeRequestForQuoteFromWorkSheet Executer
     *
     * @param vo PurchaseWorkSheetVO
     * @param account BB2Account
     * @throws BizException
     */
    public MakeRequestForQuoteFromWorkSheetExecuter(PurchaseWorkSheetVO vo, BB2Account account)
            throws BizException {
        // The account has to be set first, because each DAO below is built from getAccount().
        setAccount(account);
        rfqDao = new RfqDao(getAccount());
        dao = new PurchaseWorkSheetDao(getAccount());
        partDao = new PartDao(getAccount());
        affixDao = new SalesAffixDao(getAccount());
        addrDao = new AddressDao(getAccount());

        logger.info("##Before checkAndFilter PurchaseWorkSheetVO Items size: "
                + vo.getPurchaseWorkSheetItem().size());
        // Validation runs before any grouping, so a bad item makes the constructor throw and
        // leaves rfqTable empty.
        checkAndFilterPurchaseWorkSheetValidity(vo, getUserName());

        try {
            logger.info("##After checkAndFilter PurchaseWorkSheetVO Items size: "
                    + vo.getPurchaseWorkSheetItem().size());
            PurchaseWorkSheetItemVO item = null;
            for (Iterator it = vo.getPurchaseWorkSheetItem().iterator(); it.hasNext();) {
                item = (PurchaseWorkSheetItemVO) it.next();
                logger.info("## filter the not-matched items");
                //only inventory items marked for RFQ and having selected or written-in vendors are processed
                if (item != null && item.getPk()!=null && item.getPk().getCartType().equalsIgnoreCase("INVENTORY") 
                		&& item.getMakeRfq() != null && !item.getMakeRfq().equalsIgnoreCase("")
                		&& ((item.getRfqIds()!=null && !item.getRfqIds().trim().equals(""))
                				|| (item.getRfqIdWritein()!=null && !item.getRfqIdWritein().trim().equals(""))) ) {

                    // Holds the vendor index strings of this item, such as "1" and "3" for rfqIds
                    // "1,3".
                    Vector vendors = new Vector();
                    //collect the selected vendor indexes
	                if(item.getRfqIds()!=null && !item.getRfqIds().trim().equals("")) {
		                // StringTokenizer drops empty tokens, so "1,,3" yields just "1" and "3".
		                StringTokenizer tokens = new StringTokenizer(item.getRfqIds().trim(), ",");
		                while(tokens.hasMoreTokens()) {
		                	String token = tokens.nextToken();
		                	vendors.add(token);
		                }
	                }
	                //no vendor given, skip this item
	                if(vendors.size()<=0 && (item.getRfqIdWritein()==null || item.getRfqIdWritein().trim().equals("") ) ) {
	                	continue;
	                }

	                Iterator vIt = vendors.iterator();
	                // The written-in vendor is used on its own only when no indexes were given.
	                // With indexes it serves only as the fallback when an index cannot be
	                // resolved.
	                boolean useInputVendor = item.getRfqIdWritein()!=null && !item.getRfqIdWritein().trim().equals("") ? true :false;
	                if(vendors.size()>0) useInputVendor = false;
                	// Runs once per vendor index, or exactly once for a lone written-in vendor: in
                	// that case the first pass sets useInputVendor to false at the fallback and
                	// ends the loop. For example rfqIds "" with rfqIdWritein "V1" gives a single
                	// pass for V1.
                	while(vIt.hasNext() || useInputVendor) {
		                String vendorId = "";
		                PartPK partPk = new PartPK(item.getPartNumber(), item.getPartType());
		                // A missing quantity is quoted as zero instead of failing.
		                BigDecimal qty = item.getQuantity() == null ? BigDecimal.ZERO : item.getQuantity();
		                // Stays zero when the vendor comes from the write-in, so such lines carry
		                // a zero cost per unit.
		                BigDecimal vendorPrice = BigDecimal.ZERO;
		                
		                if(!useInputVendor) {
		                	//vendor selected by its index on the part
		                	Object ii = vIt.next();

			                Byte vIi = null;
			                // The index is parsed as a Byte, so only values from -128 to 127
			                // parse; anything larger throws NumberFormatException.
			                if(ii != null) vIi = new Byte(ii.toString());
			                if(vIi != null ) {
			                    logger.info("##fetch PartVendorVO by PurchaseWorkSheetVO.vendId and Part");
			                	Byte pvIi = vIi;
			                	PartVendorPK pvPk = new PartVendorPK(item.getPartNumber(), item.getPartType(), pvIi);
			                	// Looks up the vendor row of this part by part number, part type
			                	// and the index, and supplies both the vendor id and that vendor's
			                	// price for the part.
			                	PartVendorVO pvVO = partDao.getPartVendorByPk(pvPk);
			                	if (pvVO != null) {
			                		vendorId = pvVO.getVendorId();
                                    vendorPrice = pvVO.getVendorPrice();
			                	}
			                }
		                }

		                if(vendorId.equalsIgnoreCase("")) {
		                	//if the selected vendor is not found, fall back to the written-in vendor
		                	vendorId = item.getRfqIdWritein();
		                	useInputVendor = false;
		                }
		                
		                
		                // Reached when the index found no vendor row and there is no write-in;
		                // only this vendor is skipped and the loop moves on to the next index.
		                if(vendorId.equalsIgnoreCase("")) {
		                	logger.info("## the final vendorId of this Item is Null, leap over this item");
		                	continue;
		                }
		                
		                // A vendor already seen for an earlier item or index gets the new line
		                // appended to its existing RFQ, so each vendor ends up with a single RFQ.
		                if (rfqTable.containsKey(vendorId)) {
		                    logger.info("## rfqTable contain vendorId " + vendorId);
		                	RequestForQuoteVO rfqVO = (RequestForQuoteVO)rfqTable.get(vendorId);
		                	if (rfqVO == null) continue;
		                    // Returns null when the part or its inventory record is missing; such
		                    // an item is skipped for this vendor.
		                    RequestForQuoteItemVO rfqItem = initRequestForQuoteItemForPart(rfqVO, partPk, qty);
		                    if (rfqItem == null) continue;
		                    //reset the vendor price
		                    rfqItem.setCostPerUnit(vendorPrice);
		                    rfqItem = rfqDao.countAccount(rfqItem);

		                    //add manufactuers
		            		HashSet mfgSet = new HashSet();
		            		// An empty mfgIds splits to one empty string, which the trim check
		            		// below skips, so no manufacturers are added.
		            		String[] mfg_iis = item.getMfgIds().split(",");
		            		for(int i=0; i<mfg_iis.length; i++) {
		            			String mfgIi = mfg_iis[i];
		            			if(!mfgIi.trim().equalsIgnoreCase("")) {
		            				PartManufacturerPK pmPk = new PartManufacturerPK(item.getPartNumber(), item.getPartType(),new Byte( mfgIi) );
		            				PartManufacturerVO pmVO = partDao.getPartManufacturerByPk(pmPk);
		            				if(pmVO != null) {
		            					RequestForQuoteItemManufacturerVO manufVO = new RequestForQuoteItemManufacturerVO();
		            					RequestForQuoteItemManufacturerPK manufPk = new RequestForQuoteItemManufacturerPK();
		            					manufPk.setRequestForQuoteNumber(rfqItem.getPk().getRequestForQuoteNumber());
		            					manufPk.setRequestForQuoteItemNumber(rfqItem.getPk().getRequestForQuoteItemNumber());
		            					// The manufacturer's key number is its position in mfgIds
		            					// plus one, not the part's manufacturer index. For "4,,7"
		            					// the manufacturer at index 4 gets 1 and the one at index
		            					// 7 gets 3.
		            					manufPk.setIi((byte)(i+1));
		            					manufVO.setPk(manufPk);
		            					manufVO.setManufacturerName(pmVO.getManufacturerName());
		            					manufVO.setManufacturerPartNumber(pmVO.getManufacturerPartNumber());
                                        mfgSet.add(manufVO);
		            				}
		            			}
		            		}
		                    rfqItem.setRequestForQuoteItemManufacturer(mfgSet);
		                    
		                    rfqVO.getRequestForQuoteItem().add(rfqItem);
		                } else {
		                    logger.info("## rfqTable doesn't contain vendorId " + vendorId);
		                    // Throws when the vendor address does not exist, which aborts the
		                    // whole constructor rather than skipping the item.
		                    RequestForQuoteVO rfqVO = initRequestForQuote(vendorId, getUserName());
		                	if (rfqVO == null) continue;
		                    RequestForQuoteItemVO rfqItem = initRequestForQuoteItemForPart(rfqVO, partPk, qty);
		                    if (rfqItem == null) continue;
		                    //reset the vendor price
		                    rfqItem.setCostPerUnit(vendorPrice);
		                    rfqItem = rfqDao.countAccount(rfqItem);
		                    
		                    //add manufactuers
		            		HashSet mfgSet = new HashSet();
		            		// Same manufacturer handling as in the branch above, applied to the
		            		// first line of a new RFQ.
		            		String[] mfg_iis = item.getMfgIds().split(",");
		            		for(int i=0; i<mfg_iis.length; i++) {
		            			String mfgIi = mfg_iis[i];
		            			if(!mfgIi.trim().equalsIgnoreCase("")) {
		            				PartManufacturerPK pmPk = new PartManufacturerPK(item.getPartNumber(), item.getPartType(),new Byte( mfgIi) );
		            				PartManufacturerVO pmVO = partDao.getPartManufacturerByPk(pmPk);
		            				if(pmVO != null) {
		            					RequestForQuoteItemManufacturerVO manufVO = new RequestForQuoteItemManufacturerVO();
		            					RequestForQuoteItemManufacturerPK manufPk = new RequestForQuoteItemManufacturerPK();
		            					manufPk.setRequestForQuoteNumber(rfqItem.getPk().getRequestForQuoteNumber());
		            					manufPk.setRequestForQuoteItemNumber(rfqItem.getPk().getRequestForQuoteItemNumber());
		            					manufPk.setIi((byte)(i+1));
		            					manufVO.setPk(manufPk);
		            					manufVO.setManufacturerName(pmVO.getManufacturerName());
		            					manufVO.setManufacturerPartNumber(pmVO.getManufacturerPartNumber());
		            					mfgSet.add(manufVO);
		            				}
		            			}
		            		}
		                    rfqItem.setRequestForQuoteItemManufacturer(mfgSet);

		            		//add rfqitem
		                    rfqVO.getRequestForQuoteItem().add(rfqItem);
		                    //add this rfq into the rfqTable
		                    rfqTable.put(vendorId, rfqVO);
		                }
                	}
	                
	                // Clearing the flag marks the item as handled; execute persists this when it
	                // updates the worksheet.
	                item.setMakeRfq("");
	                
                }
            }
        } catch (DBAccessException ex) {
            // Database errors raised while grouping are reported against the worksheet.
            throw new BizException(ex, "PURCHASE_WORK_SHEET");
        }

        this.vo = vo;
    }

     @Override
     public Object execute() throws BizException {
        // Collects one RequestForQuoteListResult per saved RFQ; this collection is what execute
        // returns.
        Collection poList = new ArrayList();
        Iterator it = rfqTable.values().iterator();
        logger.info("## MakeRequestForQuote poList size: " + rfqTable.values().size());
        RequestForQuoteVO vo = null;
        while (it.hasNext()) {
            vo = (RequestForQuoteVO) it.next();
            try {
	                // Called on the whole RFQ once all of its lines have been gathered in the
	                // constructor.
	                rfqDao.countAccount(vo);
	                
	                //reset the request for quote number
	                String newPoNumber = rfqDao.getNextRequestForQuoteNumber(false);
	                logger.info("## NewRequestForQuoteNumber: " + newPoNumber);
	                // Header, item keys and manufacturer keys must all carry the new number before
	                // the save, or the child rows would point at the old one.
	                reSetRequestForQuoteNumber(vo, newPoNumber);
	                //save to the db
	                RequestForQuoteVO rfqVo = rfqDao.addRequestForQuote(vo);

	                //get the result
	                RequestForQuoteListResult result = getRequestForQuoteResult(rfqVo);
	                poList.add(result) ;
	            } catch (DBAccessException ex) {
	                throw new BizException("REQUEST_FOR_QUOTE", BIZReason.SAVE_TO_DB_ERROR);
            }
        }

        //save the updated PurchaseWorkSheet
        try {
        	// Runs only after every RFQ was saved; if a save throws, the worksheet and its
        	// make-RFQ flags are not updated here.
        	dao.updatePurchaseWorkSheet(this.vo);
        } catch (DBAccessException ex) {
        	throw new BizException(ex);
        }
        
        return poList;
    }

    /**
     * check the Validity of PurchaseWorkSheetVO, filter the incorrect fields.
     * throw exception while the PurchaseWorkSheetVO does not exist or vendor id does not exist
     *
     * @param vo PurchaseWorkSheetVO
     * @param userName the current support centre employee trying to operate on the system
     * @throws BizException
     */
    private void checkAndFilterPurchaseWorkSheetValidity(PurchaseWorkSheetVO vo, String userName)
            throws BizException {
        // Header checks first: the worksheet and its key must be present and the worksheet must
        // exist.
        append(new NotNullChecker("PURCHASE_WORK_SHEET",  vo))
                .append(new NotNullChecker("PURCHASE_WORK_SHEET_IDENTIFIER",  vo.getPk()))
                .append(new IsPurchaseWorkSheetExist("PURCHASE_WORK_SHEET",  vo.getPk()));
        
        //companyUnitId
        if (BB2Util.isNotEmptyString(vo.getCompanyUnitId()) 
        		&& !vo.getCompanyUnitId().equalsIgnoreCase("0")) {
            // The unit is checked, and the debit account is checked against it, only for a real
            // unit; with no unit or unit "0" neither is checked and the defaults stay.
            append(new CompanyUnitIdExistChecker("COMPANY_UNIT_ID", vo.getCompanyUnitId()));
            
            if (BB2Util.isNotEmptyString(vo.getDebitAccount())) {
                append(new CompanyUnitAccountExistChecker("COMPANY_UNIT_ACCOUNT",
                        new CompanyUnitAccountPK(vo.getCompanyUnitId(), vo.getDebitAccount())));
            }
            companyUnitId = vo.getCompanyUnitId();
            accountNumber = vo.getDebitAccount();
        }
        
        PurchaseWorkSheetPK pk = vo.getPk();
        
        HashSet set = new HashSet();
        PurchaseWorkSheetItemVO item = null;
        for (Iterator it = vo.getPurchaseWorkSheetItem().iterator(); it.hasNext();) {
        	item = (PurchaseWorkSheetItemVO) it.next();
            // Per item: upper-case the part number and part type, give the part type a value when
            // it is null or empty, then require a legal, existing, not deleted part.
            append(new NotNullChecker("PURCHASE_WORK_SHEET_ITEM", item))
            .append(new NotNullChecker("PURCHASE_WORK_SHEET_ITEM_IDENTIFIER", item.getPk()))
            .append(new ToUpcaseTextFilter(item, "PART_NUMBER", "setPartNumber", item.getPartNumber()))
            .append(new LegalPartNumberChecker("PART_NUMBER", item.getPartNumber()))
            .append(new NaPartNumberChecker("PART_NUMBER", item.getPartNumber()))
		    .append(new PartTypeNullEmptyFilter(item, "PART_TYPE", "setPartType", item.getPartType()))
            .append(new ToUpcaseTextFilter(item, "PART_TYPE", "setPartType", item.getPartType()))
		    .append(new PartTypeExistChecker("PART_TYPE", item.getPartType()))            
		    .append(new PartExistChecker("PART", new PartPK(item.getPartNumber(), item.getPartType())))
		    .append(new PartDeletedChecker("PART", new PartPK(item.getPartNumber(), item.getPartType())))
	        ;
            
            //vendor checking
            if(!item.getRfqIdWritein().equalsIgnoreCase("")) {
                // Upper-cases a written-in vendor id and requires the address to be a vendor.
                append(new ToUpcaseTextFilter(item, "INPUT_VENDOR_ID", "setRfqIdWritein", item.getRfqIdWritein()))        	
		        .append(new AddressIdIsVendorChecker("INPUT_VENDOR_ID", item.getRfqIdWritein()))
		        ;
            }

            // Upcases the written-in id and then checks that the address exists. Both vendor
            // checks use the id as it was read before the filter ran.
            if(!item.getRfqIdWritein().equalsIgnoreCase("")) {
                append(new ToUpcaseTextFilter(item, "INPUT_RFQ_ID", "setRfqIdWritein", item.getRfqIdWritein()))        	
		        .append(new AddressIdExistChecker("INPUT_RFQ_ID", item.getRfqIdWritein()))
		        ;
            }

            //vendors group format
            if(!item.getRfqIds().equalsIgnoreCase("") && !item.getRfqIds().matches("[0-9,]*")) { 
                logger.info("## Vendors group checker " + item.getRfqIds() + " not right format, should be ii1,ii2,...,iin");
                throw new BizException("PURCHASE_WORK_SHEET_ITEM", BIZReason.NOT_RIGHT_VENDORS_GROUP_FORMAT);
            }

            //manufactuers
            if(!item.getMfgIds().equalsIgnoreCase("") && !item.getMfgIds().matches("[0-9,]*")) { 
                logger.info("## Manufactuers group checker " + item.getMfgIds() + " not right format, should be ii1,ii2,...,iin");
                throw new BizException("PURCHASE_WORK_SHEET_ITEM", BIZReason.NOT_RIGHT_MANUFACTURERS_GROUP_FORMAT);
            }


            PurchaseWorkSheetItemPK itemPk = item.getPk();
            // Empty employee id or cart type is inherited from the worksheet header, and the
            // worksheet number is always overwritten, so each item belongs to this worksheet. An
            // item with cart type "" becomes, say, INVENTORY, while one already set to a different
            // cart type than the header throws below.
            if (itemPk.getEmployeeId().equalsIgnoreCase("")) itemPk.setEmployeeId(pk.getEmployeeId());
            if (itemPk.getCartType().equalsIgnoreCase("")) itemPk.setCartType(pk.getCartType());
            itemPk.setWorkSheetNumber(pk.getWorkSheetNumber());
            
            // Compared without regard to case, so "inventory" matches a header "INVENTORY".
            if (!itemPk.getEmployeeId().equalsIgnoreCase(pk.getEmployeeId()) || 
            	    !itemPk.getCartType().equalsIgnoreCase(pk.getCartType())) {
            	throw new BizException("PURCHASE_WORK_SHEET_ITEM", BIZReason.NOT_RIGHT_PURCHASE_WORK_SHEET_ITEM);
            }
            
            // The set holds the item numbers seen so far; a second item with the same number
            // rejects the whole worksheet.
            if(set.contains(itemPk.getItemNumber())) {
                throw new BizException("PURCHASE_WORK_SHEET_ITEM", BIZReason.DUPLICATE_KEY_ITEM);
            }
            
            set.add(itemPk.getItemNumber());
            
            //userName
            append(new NotEmptyStringChecker("USER_NAME", userName))
                    .append(new UserNameToTrueNameFilter(item, "USER_NAME", "setLastChangeUser", userName));
            // Every item is stamped with the current time, whether or not it later produces an RFQ
            // line.
            item.setLastChangeDate(new Date());
        }
    }
    
    
    /**
     * initialize the RequestForQuoteVO for the vendor
     *
     * @param vendorId String
     * @param userName the current support centre employee trying to operate on the system
     * @return RequestForQuoteVO
     * @throws BizException
     */
    private RequestForQuoteVO initRequestForQuote(String vendorId, String userName) throws BizException {
        // Called once per new vendor while grouping, so each vendor's address is checked again
        // here.
        append(new AddressIdIsVendorChecker("VENDOR_ID", vendorId))
                .append(new NotEmptyStringChecker("USER_NAME", userName));

        RequestForQuoteVO requestForQuote = null;

        try {
            // A vendor id that passed the checks but returns no address still ends the build with
            // ADDRESS_ID_DOES_NOT_EXIST.
            CustomerVendorAddressVO vendor = new AddressDao(getAccount()).getCustomerVendorById(vendorId);
            if (vendor == null) {
                throw new BizException("VENDOR", BIZReason.ADDRESS_ID_DOES_NOT_EXIST, vendorId);
            }

            CompanySettingsDao companyDao = new CompanySettingsDao(getAccount());
            // Accounting settings may be absent, which only disables the debit-account fallback;
            // missing company settings throw.
            AccountingSettingsVO account = companyDao.getAccountingSettings();
            CompanyVO company = companyDao.getCompanySettings();
            if (company == null) throw new BizException("COMPANY_SETTING", BIZReason.FIND_COMPANY_SETTINGS_ERROR);

            requestForQuote = new RequestForQuoteVO();

            //get the vendor's information
            requestForQuote = rfqDao.setVendorInfo(requestForQuote, vendorId);
           
            //Default the following fields:
            //requestForQuoteNumber (next available)
            //companyUnitId, debitAccount, billToId, shipToId
            //buyer, lastChangeUser, requester, contact
            requestForQuote.setRequestForQuoteNumber(rfqDao.getNextRequestForQuoteNumber(false));
            if(account != null && !BB2Util.isNotEmptyString(accountNumber)) accountNumber = account.getPoDebitAccount();
            requestForQuote.setCompanyUnitId(companyUnitId);
            requestForQuote.setDebitAccount(accountNumber);
            // Bill-to and ship-to always come from the company settings, not from the vendor.
            requestForQuote.setBillToId(company.getBillToId());
            requestForQuote.setShipToId(company.getShipToId());
            requestForQuote.setBuyer(userName);
            requestForQuote.setLastChangeUser(userName);
            requestForQuote.setRequester(userName);
            requestForQuote.setContact(userName);
            
            // The four user fields start as the login name; the filters are given the RFQ and each
            // setter name so they can replace it with the user's name.
            append(new LegalRequestForQuoteNumberChecker("REQUEST_FOR_QUOTE_NUMBER",  requestForQuote.getRequestForQuoteNumber()))
                    .append(new UserNameToTrueNameFilter(requestForQuote, "USER_NAME", "setBuyer", requestForQuote.getBuyer()))
                    .append(new UserNameToTrueNameFilter(requestForQuote, "USER_NAME", "setLastChangeUser", requestForQuote.getLastChangeUser()))
                    .append(new UserNameToTrueNameFilter(requestForQuote, "USER_NAME", "setRequester", requestForQuote.getRequester()))
                    .append(new UserNameToTrueNameFilter(requestForQuote, "USER_NAME", "setContact", requestForQuote.getContact()))
                    ;
        } catch (DBAccessException ex) {
            // Database errors here are reported as PURCHASE_ORDER.
            throw new BizException(ex, "PURCHASE_ORDER");
        }
        return requestForQuote;
    }

    /**
     * initialize and set up RequestForQuoteItemVO for part with the next item number
     *
     * @param vo RequestForQuoteVO
     * @param partPk PartPK
     * @param qty BigDecimal
     * @return RequestForQuoteItemVO
     * @throws DBAccessException
     */
    private RequestForQuoteItemVO initRequestForQuoteItemForPart(RequestForQuoteVO vo, PartPK partPk, BigDecimal qty)
            throws DBAccessException {
        // The empty item number makes the four-argument form ask rfqDao for the next line number
        // of this RFQ.
        RequestForQuoteItemVO item = initRequestForQuoteItemForPart(vo, "", partPk, qty);
        return item;
    }

    /**
     * initialize and set up RequestForQuoteItemVO for part
     *
     * @param vo RequestForQuoteVO
     * @param itemNum String
     * @param partPk PartPK
     * @param qty BigDecimal
     * @return RequestForQuoteItemVO
     * @throws DBAccessException
     */
    private RequestForQuoteItemVO initRequestForQuoteItemForPart(RequestForQuoteVO vo, String itemNum, PartPK partPk,
            BigDecimal qty) throws DBAccessException {
        PartVO part = (new PartDao(getAccount())).getPartByPk(partPk);
        // A null RFQ, a missing part or a part without an inventory record yields null, and
        // callers skip that line.
        if (vo == null || part == null || part.getPartInventory() == null) {
            return null;
        }

        RequestForQuoteItemVO item = new RequestForQuoteItemVO();
        String itemNumber = itemNum;
        // Keeps only the last three characters, so "A0012" becomes "012". The result must parse as
        // an integer below.
        if (itemNum.length() > 3) {
            itemNumber = itemNum.substring(itemNum.length() - 3);
        }
        String newItemNum = (itemNumber.equalsIgnoreCase("")) ? rfqDao.getNextRequestForQuoteItemNumber(vo) : itemNumber;

        //itemNumber format
        DecimalFormat numberFormat = new DecimalFormat("000");
        numberFormat.setParseIntegerOnly(true);
        numberFormat.setMaximumIntegerDigits(3);
        numberFormat.setMinimumIntegerDigits(3);
        // Pads to three digits, so 7 becomes "007"; with at most three integer digits, 1234 would
        // be written as "234".
        String newItemNumber = numberFormat.format(new Integer(newItemNum).intValue());

        //member of part
        RequestForQuoteItemPK itemPk = new RequestForQuoteItemPK();
        itemPk.setRequestForQuoteNumber(vo.getRequestForQuoteNumber());
        itemPk.setRequestForQuoteItemNumber(newItemNumber);
        item.setPk(itemPk);

        item.setPartNumber(partPk.getPartNumber());
        item.setPartType(partPk.getPartType());
        item.setPartFrom("INVENTORY"); //for inventory
        //exchange the cost (from inventory-base to rfq-base)
        String currency = vo.getCurrency();
        // Converts the inventory standard cost into the RFQ's currency at today's rate; a missing
        // rate counts as 1, leaving the cost unchanged.
        BigDecimal exchange = CommonUtil.getCurrencyExchangeRate(new Date(), currency, getAccount());
        exchange = (exchange == null) ? new BigDecimal(1) : exchange;
        item.setCostPerUnit(part.getPartInventory().getStandardCost().multiply(exchange));

        String desc = CommonUtil.getPartDescription(new BB2Part(partPk, "INVENTORY"), vo.getLanguage(),
                getSystem());
        item.setDescription(desc);
        item.setDwg(part.getDrawing());
        item.setModelNumber(part.getModelNumber());
        item.setRevision(part.getRevision());
        // Lines take the status of their RFQ header.
        item.setStatus(vo.getStatus());
        item.setUnit(part.getPartUnit());

        //from the first existing RequestForQuoteItemVO
        if (!vo.getRequestForQuoteItem().isEmpty()) {
            RequestForQuoteItemVO rfqItemTemplate = null;
            for (Iterator it = vo.getRequestForQuoteItem().iterator(); it.hasNext();) {
                rfqItemTemplate = (RequestForQuoteItemVO) it.next();
                if (rfqItemTemplate == null) { continue; }
                item.setTaxRate(rfqItemTemplate.getTaxRate());
                item.setDiscount(rfqItemTemplate.getDiscount());
                item.setDelay(rfqItemTemplate.getDelay());
                item.setDateRequired(rfqItemTemplate.getDateRequired());
                break;
            }
        } else {
            //from CustomerVendorAddressVO item
            CustomerVendorAddressVO vendor = new AddressDao(getAccount()).getCustomerVendorById(vo.getVendorId());
            if(vendor!=null) {
                item.setTaxRate(vendor.getVendorTaxRate());
                item.setDiscount(vendor.getVendorDiscount());
            } else {
                item.setTaxRate(BigDecimal.ZERO);
                item.setDiscount(BigDecimal.ZERO);
                item.setDelay(0);
            }
        }

        item.setQuantity(qty);
        return item;
    }

    /**
     * re set the RequestForQuote Number on the rfq, its items and their manufacturers
     *
     * @param vo RequestForQuoteVO
     * @param requestForQuoteNumber String
     */
    private void reSetRequestForQuoteNumber(RequestForQuoteVO vo, String requestForQuoteNumber) {
        // Null RFQ or empty number leaves everything as it is.
        if (vo == null || requestForQuoteNumber.equalsIgnoreCase("")) { return; }
        vo.setRequestForQuoteNumber(requestForQuoteNumber);

        RequestForQuoteItemVO item = null;
        for (Iterator it = vo.getRequestForQuoteItem().iterator(); it.hasNext();) {
            item = (RequestForQuoteItemVO) it.next();
            if (item != null && item.getPk() != null) {
                // Items with a null key are skipped, and so are manufacturers with a null key
                // below.
                item.getPk().setRequestForQuoteNumber(requestForQuoteNumber);

                RequestForQuoteItemManufacturerVO manuf = null;
                for (Iterator ite = item.getRequestForQuoteItemManufacturer().iterator(); ite.hasNext();) {
                    manuf = (RequestForQuoteItemManufacturerVO) ite.next();
                    if (manuf != null && manuf.getPk() != null) {
                        manuf.getPk().setRequestForQuoteNumber(requestForQuoteNumber);
                    }
                }
            }
        }
    }
    
    /**
     * get the RequestForQuoteListResult
     *
     */
    private RequestForQuoteListResult getRequestForQuoteResult(RequestForQuoteVO rfqVo) throws DBAccessException {
        // Builds the summary row returned by execute from the stored RFQ; the vendor name costs
        // one extra lookup per RFQ.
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
