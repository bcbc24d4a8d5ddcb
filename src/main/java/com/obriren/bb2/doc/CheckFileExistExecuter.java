package com.obriren.bb2.doc;

import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common2.BB2Account;

/**
 * Check file to see if exist.
 * 
 */
public class CheckFileExistExecuter extends FTPMiscDocExecuter {

	/**
	 * Kept so that execute can pick the file name layout for this document type.
	 */
	private String docType = "";
	/**
	 * Constructor.
	 * 
	 * @param agent The object which need to check the file is exist
	 * @param docType The type of doc, e.g. <b>PART_PICTURE</b>, <b>WI_PICTURE</b> or <b>CERTIFICATE_DOC</b>
	 * @param account The account entity
	 * @throws BizException Business exception
	 */
	public CheckFileExistExecuter(MiscDocAgent agent, String docType, BB2Account account) throws BizException {
		super(agent, docType, account);
	
		// Control number, extension and type are needed by every layout below, so they are checked
		// for all types.
		append(new NotNullChecker("CONTROLNUMBER", agent.getControlNumber()))
			.append(new NotEmptyStringChecker("DOCUMENT_EXTENSION", agent.getExtension()))
			.append(new NotEmptyStringChecker("DOCUMENT_TYPE", docType));
		
		this.docType = docType;
	}

	/**
	 * Call FTPMiscDocExecuter fileExist method to return the result.
	 * @throws BizException Business exception
	 */
	@Override
	public Object execute() throws BizException {
		String fileName ="";
		MiscDocAgent agent = getAgent();
		// file name layout depends on the document type
		if(docType.toUpperCase().equals("PART_PICTURE")){
			append(new NotEmptyStringChecker("PART_MUNBER", agent.getPartNumber()));
			// Example: part "P100", control 7, extension " JPG " gives "P100_7.jpg".
			fileName = agent.getPartNumber() + "_" + agent.getControlNumber() +"."+ agent.getExtension().trim().toLowerCase();
		}else if(docType.toUpperCase().equals("WI_PICTURE")){
			// Work instruction pictures also need set and order numbers, e.g. "P100_S1_O9_7.png".
			append(new NotEmptyStringChecker("PART_MUNBER", agent.getPartNumber()))
			.append(new NotEmptyStringChecker("SET_ID", agent.getSetId()))
			.append(new NotEmptyStringChecker("ORDER_MUNBER", agent.getOrderNumber()));
			fileName = agent.getPartNumber() + "_" + agent.getSetId() +"_" + agent.getOrderNumber()+
			"_" + agent.getControlNumber()+"."+agent.getExtension().trim().toLowerCase();
		}else if (docType.toUpperCase().equals("CERTIFICATE_DOC")) {
			fileName =agent.getControlNumber() + "." + agent.getExtension().trim().toLowerCase();
		}else{
			// Any type other than the three named ones falls back to the order number layout.
			append(new NotEmptyStringChecker("ORDER_MUNBER", agent.getOrderNumber()));
			fileName = agent.getOrderNumber() + "_" + agent.getControlNumber() +"."+ agent.getExtension().trim().toLowerCase();
		}
		
		return fileExist(fileName);
	}
}
