/*
 * Validates a customer service request and writes its changes over the stored request with the
 * same CSR number. The constructor registers checkers and filters on the request and throws at
 * once if neither the sales order with its item number nor a serial is given. execute then loads
 * the stored request and the matching sale item, merges them through build, and updates the stored
 * row. The full flag sets how much the caller may change: without it, approval, disposal and
 * ownership fields are taken back from the stored request.
 */
package com.obriren.bb2.biz.sg.executer;

import com.obriren.bb2.access.dao.SGSaleDao;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.SGCustomerServiceRequest;
import com.obriren.bb2.access.po.SGSaleItem;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.addr.checker.AddressIdExistChecker;
import com.obriren.bb2.biz.common.DefaultPartFromFilter;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.eng.checker.PartTypeNullEmptyFilter;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.Reason;
import com.obriren.bb2.common.SGCustomerServiceRequestVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

public class UpdateCSRExecuter extends Executer {

	private SGSaleDao dao = null;
	private SGCustomerServiceRequestVO vo = null;
	/**
	 * When false, build restores the protected fields from the stored request; when true, the
	 * caller may also approve.
	 */
	private boolean full = false;
	
	public UpdateCSRExecuter(SGCustomerServiceRequestVO vo, BB2Account account) throws BizException {
		this(vo, false, account);
	}
	public UpdateCSRExecuter(SGCustomerServiceRequestVO vo, boolean full, BB2Account account) throws BizException {
		super(account);
		dao = new SGSaleDao(getAccount());

		// Each filter gets the request object and a setter name, so it can write a changed value
		// back into vo; every value argument is read from vo when this constructor runs.
		append(new NotNullChecker("CUST_SERVICE_REQUEST_PARAMETERS", vo))
		.append(new ToUpcaseTextFilter(vo, "PRIORITY", "setPriority", vo.getPriority()))
		.append(new ToUpcaseTextFilter(vo, "CSR_NUMBER", "setCsrNumber", vo.getCsrNumber()))
		.append(new ToUpcaseTextFilter(vo, "CUST_ID", "setCustID", vo.getCustID()))
		.append(new ToUpcaseTextFilter(vo, "REQUESTOR", "setRequestor", vo.getRequestor()))
		.append(new ToUpcaseTextFilter(vo, "PART_NUMBER", "setPartNumber", vo.getPartNumber()))
		.append(new ToUpcaseTextFilter(vo, "PART_TYPE", "setPartType", vo.getPartType()))
		.append(new ToUpcaseTextFilter(vo, "PART_FROM", "setPartFrom", vo.getPartFrom()))
		.append(new ToUpcaseTextFilter(vo, "SO", "setSalesOrderNumber", vo.getSalesOrderNumber()))
		.append(new ToUpcaseTextFilter(vo, "ITEMNUMBER", "setSalesOrderItemNumber", vo.getSalesOrderItemNumber()))
		.append(new ToUpcaseTextFilter(vo, "SERIAL", "setSerial", vo.getSerial()))
		.append(new ToUpcaseTextFilter(vo, "LOCATION", "setLocation", vo.getLocation()))
		.append(new ToUpcaseTextFilter(vo, "CONTACT", "setContact", vo.getContact()))
		.append(new ToUpcaseTextFilter(vo, "SERVICE_TYPE", "setServiceType", vo.getServiceType()));
		
		// These checks are added after the filters above in the chain; the AddressIdExistChecker
		// is given the customer ID as the address to look up.
		append(new NotEmptyStringChecker("CSR_NUMBER", vo.getCsrNumber()))
		.append(new NotEmptyStringChecker("CUST_ID", vo.getCustID()))
		.append(new NotEmptyStringChecker("PART_NUMBER", vo.getPartNumber()))
		.append(new PartTypeNullEmptyFilter(vo, "PART_TYPE", "setPartType", vo.getPartType()))
		.append(new DefaultPartFromFilter(vo, "PART_FROM", "setPartFrom", vo.getPartFrom()))
		.append(new NotEmptyStringChecker("REQUESTOR", vo.getRequestor()))
		.append(new AddressIdExistChecker("CUST_ID", vo.getCustID()))
		.append(new NotEmptyStringChecker("LOCATION", vo.getLocation()))
		.append(new NotEmptyStringChecker("SERVICE_REQUIRE", vo.getReqDescription()))
		.append(new NotEmptyStringChecker("CONTACT", vo.getContact()))
		.append(new NotEmptyStringChecker("PHONE", vo.getPhone()))
		.append(new NotNullChecker("REQUITE_DATE", vo.getRequireDate()));
		
		// either the complete sales info or the serial must be given
		if("".equals(vo.getSalesOrderNumber())||"".equals(vo.getSalesOrderItemNumber())) {
			// Only empty strings count as missing here, because "".equals(null) is false; for
			// example, an empty sales order with serial "" throws, while a null sales order passes
			// this test.
			if("".equals(vo.getSerial())) {
				// Unlike the appended checks, this rule fails while the executer is being built.
				throw new BizException("CUSTOMER_SERVICE_REQUEST", Reason.getInstance("SALES INFO OR SERIAL OF THIS PART NEED ENTERED"));
			}
		}
		
		// These fields are set only once the sales-or-serial rule has not thrown.
		this.vo = vo;
		this.full = full;
	}

	public Object execute() throws BizException {
		
        try {
        	// The stored request is found by CSR number; if none is stored, the update fails with
        	// BizException naming that number.
        	SGCustomerServiceRequest po  = dao.getSGCustomerServiceRequestPO(vo.getCsrNumber());
        	if(po==null) {
        		throw new BizException("CUSTOMER_SERVICE_REQUEST", BIZReason.CUSTOMER_SERVICE_REQUEST_NOT_EXIST, vo.getCsrNumber());
        	}
        	// The sale item is looked up by customer, part number, type and source, sales order,
        	// item number and serial; a null result just leaves the description and revision as
        	// copied from vo.
        	SGSaleItem sgItem = dao.getSGSaleItem(vo.getCustID(), 
					   						      new BB2Part(vo.getPartNumber(), vo.getPartType(), vo.getPartFrom()), 
					   						      vo.getSalesOrderNumber(),
					   						      vo.getSalesOrderItemNumber(),
					   						      vo.getSerial());
    		// build fills po from vo, and the same object is then written back.
    		po = build(po, vo, sgItem);    		
    		dao.updateSGCustomerServiceRequest(po);
    		return po.getCsrNumber();
        } catch (DBAccessException e) {
            // Database errors reach the caller as BizException.
            throw new BizException(e);
		}
		
	}
	
	/**
	 * Merges vo into po and returns po; vo, the caller's object, is changed along the way.
	 */
	private SGCustomerServiceRequest build(SGCustomerServiceRequest po, SGCustomerServiceRequestVO vo, SGSaleItem sgItem) {
		// Without full rights, the approval, disposal, CSI number, CSR date, service type and
		// customer ID are copied from the stored request into vo, so later copying cannot change
		// them.
		if(!full){
			vo.setApproved(po.getApproved());
			vo.setApprovedBy(po.getApprovedBy());
			vo.setDisposalBy(po.getDisposalBy());
			vo.setDisposalDescription(po.getDisposalDescription());
			vo.setCsiNumber(po.getCsiNumber());
			vo.setCsrDate(po.getCsrDate());
			vo.setServiceType(po.getServiceType());
			vo.setCustID(po.getCustID());
			vo.setLastChangeDate(new java.util.Date());
			// The customer ID was restored from the stored request just above, so for stored
			// customer C1 and requestor SMITH this records "C1 SMITH".
			vo.setLastChangeUser(vo.getCustID()+" "+vo.getRequestor());
		} else {
			vo.setLastChangeDate(new java.util.Date());
			vo.setLastChangeUser(getLegalName());
		}
		
		// With no approval date, the approver is cleared to an empty string.
		if(vo.getApproved()==null) {
			vo.setApprovedBy("");
		}
		
		// A status change to APPROVED or OPEN is stored as OPEN; with full rights it is stamped
		// with the current user and time as the approval. Other changes pass through unchanged.
		if(!vo.getStatus().equals(po.getStatus())) {
			if(vo.getStatus().equals("APPROVED")||vo.getStatus().equals("OPEN")) {
				vo.setStatus("OPEN");
				if(full) {
					vo.setApproved(new java.util.Date());
					vo.setApprovedBy(getLegalName());
				}
			}
		}
		
		// Sale item data is applied after this copy, so its description and revision replace
		// whatever vo held.
		PVFactory.getInstance().copyVOToPO(vo, po);
        
        if(sgItem != null){
        	po.setDescription(sgItem.getDescription());
    		po.setRevsion(sgItem.getRevision());
        }
        
		return po;
	}
}
