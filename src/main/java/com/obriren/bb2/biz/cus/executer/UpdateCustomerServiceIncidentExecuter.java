/*
 * Updates a stored customer service incident. The constructor appends a not-null check and a last
 * change user filter. It adds non-empty checks for the incident number, part number, part type,
 * part source and customer id, plus upcase filters for most text fields. Existence and deleted
 * checks cover the customer address, and a CustomerServiceIncidentExistChecker is passed true for
 * the incident number. Part checks depending on where the part comes from follow, then the change
 * date is stamped. execute saves the VO through the DAO made in the constructor, reads the
 * incident back by number, and turns a DBAccessException into a BizException with
 * SAVE_TO_DB_ERROR.
 */
package com.obriren.bb2.biz.cus.executer;

import com.obriren.bb2.access.dao.CustomerIncidentDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.addr.checker.AddressIdDeletedChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdExistChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.cus.checker.CustomerServiceIncidentExistChecker;
import com.obriren.bb2.biz.eng.checker.PartDeletedChecker;
import com.obriren.bb2.biz.eng.checker.PartExistChecker;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CustomerServiceIncidentVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

/**
 * Updates a customer service incident.
 */
public class UpdateCustomerServiceIncidentExecuter extends Executer {

	/**
	 * Value object
	 */
	private CustomerServiceIncidentVO vo;
	
	/**
	 * Dao used to access db
	 */
	private CustomerIncidentDao dao = null;

	/**
	 * @param csiVo incident to update
	 * @param account
	 * @throws BizException
	 */
	public UpdateCustomerServiceIncidentExecuter(CustomerServiceIncidentVO csiVo,
			BB2Account account) throws BizException {
		super(account);
		
		// Initialize DAO
		dao = new CustomerIncidentDao(this.getAccount());
		
		// Each checker or filter receives the field value read from csiVo at this moment, together
		// with a label naming the field.
		this.append(
				new NotNullChecker(
						"CUSTOMER_SERVICE_INCIDENT_VO", csiVo))
						.append(
								new UserNameToTrueNameFilter(csiVo,
										"USER_NAME", "setLastChangeUser",
										this.getUserName()))
						.append(
								new NotEmptyStringChecker(
										"CUSTOMER_SERVICE_INCIDENT_NUMBER",
										csiVo.getIncidentNumber()))
						.append(
								new NotEmptyStringChecker(
										"CUSTOMER_SERVICE_INCIDENT_PART",
										csiVo.getPartNumber()))
						.append(
								new NotEmptyStringChecker(
										"CUSTOMER_SERVICE_INCIDENT_PART_TYPE",
										csiVo.getPartType()))
						.append(
								new NotEmptyStringChecker(
										"CUSTOMER_SERVICE_INCIDENT_PART_FROM",
										csiVo.getPartFrom()))
						.append(
								new NotEmptyStringChecker(
										"CUSTOMER_ID",
										csiVo.getCustomerId()))
						// Upcase data
						.append(
								new ToUpcaseTextFilter(
										csiVo,
										"CUSTOMER_SERVICE_INCIDENT_PART",
										"setPartNumber", csiVo.getPartNumber()))
						.append(
								new ToUpcaseTextFilter(
										csiVo,
										"CUSTOMER_SERVICE_INCIDENT_PART_TYPE",
										"setPartType", csiVo.getPartType()))
						.append(
								new ToUpcaseTextFilter(
										csiVo,
										"CUSTOMER_SERVICE_INCIDENT_PART_FROM",
										"setPartFrom", csiVo.getPartFrom()))
						.append(
								new ToUpcaseTextFilter(csiVo,
										"CUSTOMER_ID",
										"setCustomerId", csiVo.getCustomerId()))
						// check the Address is in the DB
						.append(
								new AddressIdExistChecker(
										"CUSTOMER_ID", csiVo
												.getCustomerId())).append(
								new AddressIdDeletedChecker(
										"CUSTOMER_ID", csiVo
												.getCustomerId()))
						.append(
								new ToUpcaseTextFilter(
										csiVo,
										"REPORTED_BY",
										"setReportBy", csiVo.getReportBy()))
						.append(
								new ToUpcaseTextFilter(csiVo,
										"STATUS", "setStatus",
										csiVo.getStatus()))
						.append(
								new ToUpcaseTextFilter(
										csiVo,
										"PRIORITY",
										"setPriority", csiVo.getPriority()))
						.append(
								new ToUpcaseTextFilter(
										csiVo,
										"PART_REVISION",
										"setRevision", csiVo.getRevision()))
						.append(
								new ToUpcaseTextFilter(
										csiVo,
										"SERIAL_NUMBER",
										"setSerialNumber", csiVo
												.getSerialNumber()))
						.append(
								new ToUpcaseTextFilter(
										csiVo,
										"SHORT_DESCRIPTION",
										"setDescription", csiVo
												.getDescription()))
						.append(
								new ToUpcaseTextFilter(
										csiVo,
										"DETAIL_DESCRIPTION",
										"setDetailDescription", csiVo
												.getDetailDescription()))
						.append(
								new ToUpcaseTextFilter(
										csiVo,
										"ORIGINAL_INVOICE",
										"setOriginalInvoice", csiVo
												.getOriginalInvoice()))
						.append(
								new ToUpcaseTextFilter(
										csiVo,
										"ORIGINAL_SALESORDER_NUMBER",
										"setOriginalSalesOrderNumber", csiVo
												.getOriginalSalesOrderNumber()))
						.append(
								new ToUpcaseTextFilter(
										csiVo,
										"ORIGINAL_WORKORDER_NUMBER",
										"setOriginalWorkOrderNumber", csiVo
												.getOriginalWorkOrderNumber()))
						.append(
								new ToUpcaseTextFilter(
										csiVo,
										"ORIGINAL_SHIPPER_NUMBER",
										"setOriginalShipperNumber", csiVo
												.getOriginalShipperNumber()))
						// CSI
						.append(
								new CustomerServiceIncidentExistChecker(
										"CUSTOMER_SERVICE_INCIDENT_ID",
										csiVo.getIncidentNumber(), true));
		// If this is a Tool room part, just check if part is existed in db,
		// else also check it has not been deleted
		PartPK partPk = new PartPK(csiVo.getPartNumber(), csiVo.getPartType());
		// The part rule depends on the source: a TOOL ROOM part only needs to exist, while any
		// other source must exist and also pass the deleted check. The source is compared exactly,
		// letter case included, with the value read now; for example, a source of TOOL ROOM with
		// part number NA adds no part checker at all.
		if (csiVo.getPartFrom().equals("TOOL ROOM")) {
			// Check this part exists in the PARTS table
			if (!csiVo.getPartNumber().equalsIgnoreCase("NA")) { // if not N/A
				// A part number of NA, in any letter case, skips the existence check, so an
				// incident can name no real part.
				this.append(new PartExistChecker(
						"PART_PK", partPk));
			}
		} else {
			// Check this part exists in the PARTS table
			if (!csiVo.getPartNumber().equalsIgnoreCase("NA")) { // if not N/A
				// For other sources the NA rule also skips the existence check, but the deleted
				// check below is still appended for every part, NA included.
				this.append(new PartExistChecker(
						"PART_PK", partPk));
			}
			// Check If this part has been deleted in the PARTS table
			this
					.append(new PartDeletedChecker(
							"PART_PK", partPk));
		}
		// Last change date
		csiVo.setLastChangeDate(new Date());
		// The change date was set just above, when the executer was built, so it records
		// construction time rather than the time execute runs.
		vo = csiVo;
	}

	/* (non-Javadoc)
	 * @see com.obriren.bb2.biz.Executer#execute()
	 */
	@Override
	public Object execute() throws BizException {
		CustomerServiceIncidentVO result = null;
		try {
			// updateIncident runs before findIncidentByPk so the returned VO is the stored row
			// after the update; a failure in either call ends in the same BizException.
			dao.updateIncident(vo);
			result = dao.findIncidentByPk(vo.getIncidentNumber());
		} catch (DBAccessException e) {
			throw new BizException(e,
					"CUSTOMER_SERVICE_INCIDENT",
					BIZReason.SAVE_TO_DB_ERROR);
		}
		return result;
	}

}
