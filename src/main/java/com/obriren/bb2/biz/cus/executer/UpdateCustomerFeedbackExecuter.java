/*
 * Updates a stored customer feedback record. The constructor appends a not-null check, a filter
 * that fills the last change user from the current user name, a non-empty customer id check,
 * upcase filters for most text fields, and a CustomerFeedbackExistChecker passed true for the
 * feedback number. It then adds address, work order and invoice checks only for the optional
 * references that are filled in, and stamps the change date. execute loads the stored record by
 * feedback number, copies the VO onto it, saves it, and reads it back as a VO for the caller.
 */
package com.obriren.bb2.biz.cus.executer;

import com.obriren.bb2.access.dao.CustomerFeedbackDao;
import com.obriren.bb2.access.po.CustomerFeedback;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.acc.checker.InvoiceExistChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdExistChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.cus.checker.CustomerFeedbackExistChecker;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.biz.wo.checker.WorkOrderExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CustomerFeedbackVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

/**
 * Updates a customer feedback.
 */
public class UpdateCustomerFeedbackExecuter extends Executer {

	private CustomerFeedbackVO vo;

	private String userTrueName;
	public UpdateCustomerFeedbackExecuter(CustomerFeedbackVO cfbVo,
			BB2Account account) throws BizException {
		super(account);
		this.append(
				new NotNullChecker("CUSTOMER_FEEDBACK_VO",
						cfbVo)).append(
				new UserNameToTrueNameFilter(cfbVo,
						"USER_NAME", "setLastChangeUser",
						this.getUserName()))
				//this asks to associate a customer
				.append(
						new NotEmptyStringChecker("CUSTOMER_ID",
								cfbVo.getCustomerId()))
				.append(
						new ToUpcaseTextFilter(cfbVo,
								"CUSTOMER_ID", "setCustomerId", cfbVo
										.getCustomerId()))
				.append(
						new ToUpcaseTextFilter(cfbVo,
								"CUSTOMER_FEEDBACK_COMMENTS",
								"setComments", cfbVo.getComments()))
				.append(
						new ToUpcaseTextFilter(cfbVo,
								"CSI_NUMBER",
								"setCustomerServiceIncidentNumber", cfbVo
										.getCustomerServiceIncidentNumber()))
				.append(
						new ToUpcaseTextFilter(cfbVo,
								"CUSTOMER_EMAIL", "setEmail",
								cfbVo.getEmail()))
				.append(
						new ToUpcaseTextFilter(cfbVo,
								"FEEDBACK_NUMBER",
								"setFeedbackNumber", cfbVo.getFeedbackNumber()))
				.append(
						new ToUpcaseTextFilter(cfbVo,
								"STATUS", "setStatus", cfbVo
										.getStatus()))
				// purchase order
				.append(
						new ToUpcaseTextFilter(cfbVo,
								"PURCHASE_ORDER_NUMBER",
								"setPurchaseOrderNumber", cfbVo
										.getPurchaseOrderNumber()))
				.append(
						new ToUpcaseTextFilter(cfbVo,
								"SALES_ORDER_NUMBER",
								"setOriginalSalesOrderNumber", cfbVo
										.getOriginalSalesOrderNumber()))
				.append(
						new ToUpcaseTextFilter(cfbVo,
								"ORIGINAL_WORK_ORDER_NUMBER",
								"setOriginalWorkOrderNumber", cfbVo
										.getOriginalWorkOrderNumber()))
				.append(
						new ToUpcaseTextFilter(cfbVo,
								"REPORTED_BY",
								"setReportedBy", cfbVo.getReportedBy()))
				.append(
						new ToUpcaseTextFilter(cfbVo,
								"SHIP_TO_ID",
								"setShipToId", cfbVo.getShipToId()))
				// this feedback must existed in db
				.append(
						new CustomerFeedbackExistChecker(
								"CUSTOMER_FEEDBACK_ID", cfbVo
										.getFeedbackNumber(), true));

		// Optional references are checked only when present: an empty customer id, work order
		// number or invoice number adds no existence checker. All three values are read from cfbVo
		// now, while the constructor runs.
		if(!cfbVo.getCustomerId().equals("")){
			this.append(
					new AddressIdExistChecker("ADDRESS_ID",
							cfbVo.getCustomerId()));		
		}
		
		// Work order
		if(!cfbVo.getOriginalWorkOrderNumber().equals("")){
			this.append(
					new WorkOrderExistChecker("WORK_ORDER",
							cfbVo.getOriginalWorkOrderNumber()));	
		}

		// The invoice number gets its upcase filter only inside this branch, unlike the other
		// fields, so an empty invoice number gets no filter at all.
		if(!cfbVo.getOriginalInvoiceNumber().equals("")){
			// Invoice
			this.append(
					new InvoiceExistChecker("INVOICE_NUMBER",
							cfbVo.getOriginalInvoiceNumber())).append(
					new ToUpcaseTextFilter(cfbVo,
							"INVOICE_NUMBER",
							"setOriginalInvoiceNumber", cfbVo.getOriginalInvoiceNumber()));				
		}	

		// last change date
		cfbVo.setLastChangeDate(new Date());
		// The VO is kept only after all checks and filters are appended; execute relies on its
		// feedback number to find the stored record.
		this.vo = cfbVo;
	}

	/* (non-Javadoc)
	 * @see com.obriren.bb2.biz.Executer#execute()
	 */
	@Override
	public Object execute() throws BizException {
		CustomerFeedbackVO result = null;
		try {
			CustomerFeedbackDao dao = new CustomerFeedbackDao(this.getAccount());
			// The stored record is fetched first so that copyVOToPO writes the VO's fields onto
			// that same entity and updateCustomerFeedbackPo saves it.
			CustomerFeedback po = dao.getCustomerFeedbackPoById(vo.getFeedbackNumber());
			PVFactory.getInstance().copyVOToPO(vo, po);
			new CustomerFeedbackDao(this.getAccount())
					.updateCustomerFeedbackPo(po);
			// The record is read back after the update, so the result is what is stored rather
			// than just the input VO.
			result = new CustomerFeedbackDao(this.getAccount())
			.getCustomerFeedbackById(vo.getFeedbackNumber());
		} catch (DBAccessException e) {
			// re-throw as a business exception
			throw new BizException(e, "CUSTOMER_FEEDBACK",
					BIZReason.SAVE_TO_DB_ERROR);
		}
		return result;
	}

}
