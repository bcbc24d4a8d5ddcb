/*
 * Validates and normalises a part certificate, then saves it together with a serial-number record
 * keyed by the lowercased company name and the certificate number. The constructor queues checkers
 * and upper-casing filters on the Executer chain, stamps the company and change date, and builds
 * the serial-number value ahead of time. When an original certificate number is given, the serial
 * number gets one item pointing to it. execute() saves the certificate first and adds the serial
 * number only if the certificate can be read back by its number.
 */
package com.obriren.bb2.biz.qua.executer;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.QualityCertificateDao;
import com.obriren.bb2.access.dao.SerialNumberDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.eng.checker.PartDeletedChecker;
import com.obriren.bb2.biz.eng.checker.PartExistChecker;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.biz.man.tool.checker.ToolExistChecker;
import com.obriren.bb2.biz.qua.checker.SerialNumberExistChecker;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartCertificateVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.SerialNumberItemPK;
import com.obriren.bb2.common.SerialNumberItemVO;
import com.obriren.bb2.common.SerialNumberPK;
import com.obriren.bb2.common.SerialNumberVO;
import com.obriren.bb2.common2.BB2Account;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * 
 * <p>
 * Title: AddSerialNumberExecuter
 * </p>
 * <p>
 * Description: Add serial number.
 * </p>
 * 
 */
public class AddSerialNumberExecuter extends Executer{
	/**
	 * Certificate prepared by the constructor and saved by execute().
	 */
	private PartCertificateVO vo;
	/**
	 * Serial-number record built in the constructor; execute() saves it only after the certificate
	 * has been saved and read back.
	 */
	SerialNumberVO serialNumberVo;

	/**
	 * Constructor
	 * 
	 * @param partCertificateVo certificate
	 * @param originalCertificateNumber the number of the original serial number
	 * @param account
	 * @throws BizException
	 */
	public AddSerialNumberExecuter(PartCertificateVO partCertificateVo, String originalCertificateNumber, BB2Account account) throws BizException {
		// store account for authorization
		setAccount(account);
		
		//Add a not null checker for the certificate vo        
        append(new NotNullChecker("SERIAL_NUMBER_VO", partCertificateVo))
        .append(new UserNameToTrueNameFilter(partCertificateVo,"USER_NAME","setLastChangeUser", getUserName()))             
        .append(new NotEmptyStringChecker("SERIAL_NUMBER_NUMBER", partCertificateVo.getCertificateNumber()))
        .append(new ToUpcaseTextFilter(partCertificateVo, "SERIAL_NUMBER", "setCertificateNumber", partCertificateVo.getCertificateNumber()))
        .append(new ToUpcaseTextFilter(partCertificateVo, "PART_NUMBER", "setPartNumber", partCertificateVo.getPartNumber()))
        .append(new ToUpcaseTextFilter(partCertificateVo, "COMMENTS", "setComments", partCertificateVo.getComments()))
        .append(new ToUpcaseTextFilter(partCertificateVo, "REVISION", "setRevision", partCertificateVo.getRevision()))
        .append(new ToUpcaseTextFilter(partCertificateVo, "REFERENCE_NUMBER", "setReferenceNumber", partCertificateVo.getReferenceNumber()))        
        .append(new ToUpcaseTextFilter(partCertificateVo, "PURCHASE_ORDER", "setPurchaseOrderNumber", partCertificateVo.getPurchaseOrderNumber()))
        .append(new ToUpcaseTextFilter(partCertificateVo, "SALES_ORDER_NUMBER", "setSalesOrderNumber", partCertificateVo.getSalesOrderNumber()))
        .append(new ToUpcaseTextFilter(partCertificateVo, "WORK_ORDER_NUMBER", "setWorkerOrderNumber", partCertificateVo.getWorkerOrderNumber()))
        .append(new SerialNumberExistChecker("SERIAL_NUMBER",partCertificateVo.getCertificateNumber(), false));
		// The original number is checked with the flag set to true, the opposite of the false used
		// for the new certificate number above.
		if (BB2Util.isNotEmptyString(originalCertificateNumber)) {
			append(new SerialNumberExistChecker("ORIGINAL_CERTIFICATE_NUMBER", originalCertificateNumber, true));
		}
        
        // Part checks are skipped when the part number is null or only blanks.
        if(partCertificateVo.getPartNumber()!=null && !partCertificateVo.getPartNumber().trim().equalsIgnoreCase("")){
	        PartPK partPk=new PartPK(partCertificateVo.getPartNumber(), partCertificateVo.getPartType());
	        
	        // Inventory parts must exist and must not be deleted; any other source is checked
	        // against tools with the same key.
	        if(partCertificateVo.getPartFrom().equalsIgnoreCase("INVENTORY")){
		        append(new PartExistChecker("PARTPK",partPk)).append(new PartDeletedChecker("PARTPK",partPk));        	
	        }else{
	        	append(new ToolExistChecker("PARTPK",partPk));
	        }
        }
        //Get company name from current user's account, company name is lower case
        partCertificateVo.setCompanyName(account.getSystem().toLowerCase());
        // Change dates are set here at construction time, not when execute() runs.
        partCertificateVo.setLastChangeDate(new Date());
        
        
        // The key copies the company name set just above, so it holds the account's system name in
        // lower case, not the name from company settings.
        SerialNumberPK serialNumberPk = new SerialNumberPK();
        serialNumberPk.setCommanyName(partCertificateVo.getCompanyName());
        serialNumberPk.setSerialNumber(partCertificateVo.getCertificateNumber());
        // This local variable hides the field of the same name until it is assigned at the end of
        // the constructor.
        SerialNumberVO serialNumberVo = new SerialNumberVO();
        serialNumberVo.setPk(serialNumberPk);
        serialNumberVo.setLastChangeDate(new Date());
        serialNumberVo.setLastChangeUser(partCertificateVo.getLastChangeUser());
        // Matches the guard on the original-number check, so an item is added only when that check
        // was queued.
        if (BB2Util.isNotEmptyString(originalCertificateNumber)) {
        	Set set = new HashSet();
        	SerialNumberItemVO itemVo = new SerialNumberItemVO();
        	SerialNumberItemPK itemPk = new SerialNumberItemPK();
        	itemPk.setCommanyName(serialNumberVo.getPk().getCommanyName());
        	itemPk.setSerialNumber(serialNumberVo.getPk().getSerialNumber());
        	// The first and only item is numbered "001".
        	itemPk.setSerialNumberItemNumber(this.getMaxSerialNumberItemNumber(1));
        	itemVo.setPk(itemPk);
        	itemVo.setCertificateNumber(originalCertificateNumber);
        	set.add(itemVo);        	
        	serialNumberVo.setSerialNumberItems(set);
        }
    	vo=partCertificateVo;
    	this.serialNumberVo=serialNumberVo;
	}

	/**
	 * Passing null as the original number means no original check is queued and no serial-number
	 * item is created.
	 */
	public AddSerialNumberExecuter(PartCertificateVO partCertificateVo, BB2Account account) throws BizException {
		this(partCertificateVo, null, account);
	}
	
	/**
	 * Execute method
	 * 
	 * @return the key of the added serial number, or null when nothing was prepared.
	 * @throws BizException
	 */
	public Object execute() throws BizException {            
		PartCertificateVO result = null;

    	// Both fields are assigned at the end of the constructor.
    	if(vo!=null && serialNumberVo!=null){
	        try {
		        	QualityCertificateDao dao=new QualityCertificateDao(getAccount());
		        	// The certificate is written first so it can be read back before the serial
		        	// number is added.
		        	dao.addPartCertificate(vo);

		        	//refetch the just added certificate for its identity value
					result = dao.getPartCertificateByCertificateNumber(vo.getCertificateNumber());

		        	//if add failed then skip the serial number
		        	if (result != null) {
			        	// Reached only when the read-back found the certificate; otherwise the
			        	// serial number is not saved.
			        	SerialNumberDao dao2=new SerialNumberDao(this.getAccount());
			        	dao2.addSerialNumber(serialNumberVo);
		        	}          	
		        		        	
		        } catch (DBAccessException exception) {
		        	// Any database failure from either DAO is reported under the serial-number key
		        	// as a save error.
		        	throw new BizException(exception,
		        		"SERIAL_NUMBER", BIZReason.SAVE_TO_DB_ERROR);
		        }
	        
	        // The key is returned whether or not the serial number was actually saved.
	        return serialNumberVo.getPk();
    	}
    
        return null;
	}
	
	/**
	 * Reads the company name from company settings; if the database access fails, the exception is
	 * dropped and the initial empty string is returned.
	 */
	private String getCompanyName() throws BizException {
		String companyName = "";
		try {
			CompanySettingsDao dao = new CompanySettingsDao(this.getAccount());
			CompanyVO vo = dao.getCompanySettings();
			companyName = vo.getCompanyName();
		} catch (DBAccessException exception) {
			
		}
		
		return companyName;
	}
	
	/**
	 * Formats the value as exactly three digits: 1 gives "001" and 42 gives "042"; because at most
	 * three integer digits are kept, 1234 gives "234".
	 */
	private String getMaxSerialNumberItemNumber(int value) throws BizException{
		DecimalFormat numberFormat = new DecimalFormat("000");
		// Parse-only setting; it has no effect on format().
		numberFormat.setParseIntegerOnly(true);
		numberFormat.setMaximumIntegerDigits(3);
		numberFormat.setMinimumIntegerDigits(3);
		String newNum = numberFormat.format(value);
		
		return newNum;
	}
}
