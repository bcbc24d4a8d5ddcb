/*
 * Saves a new customer service incident after validating and normalising the caller's object. The
 * constructor appends, in order: a not-null check, a number generator when no incident number is
 * given, not-empty checks on part, part type, source and customer, the user-name filter, uppercase
 * filters on the text fields, a duplicate-incident check and a deleted-address check. It then
 * chooses part or tool checks from the source field and stamps the change date on the object.
 * execute stores that object through CustomerIncidentDao.
 */
package com.obriren.bb2.biz.cus.executer;

import com.obriren.bb2.access.dao.CustomerIncidentDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.addr.checker.AddressIdDeletedChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.cus.checker.CustomerServiceIncidentExistChecker;
import com.obriren.bb2.biz.cus.checker.NewCsiNumberFilter;
import com.obriren.bb2.biz.eng.checker.PartDeletedChecker;
import com.obriren.bb2.biz.eng.checker.PartExistChecker;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.biz.man.tool.checker.ToolExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CustomerServiceIncidentVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

public class AddCustomerServiceIncidentExecuter extends Executer {

	private CustomerServiceIncidentVO vo;

	public AddCustomerServiceIncidentExecuter(CustomerServiceIncidentVO csiVo, BB2Account account) throws BizException {
		super(account);

		this.append(new NotNullChecker("CUSTOMER_SERVICE_INCIDENT_VO", csiVo));
		// A null or blank number, such as "  ", gets a NewCsiNumberFilter. A supplied number such
		// as "CSI7" is kept and only checked for duplicates further down.
		if (csiVo.getIncidentNumber() == null || csiVo.getIncidentNumber().trim().equals(""))
		{
			this.append(new NewCsiNumberFilter(csiVo, "INCIDENT_NUMBER", "setIncidentNumber",csiVo.getIncidentNumber()));
		}
		this.append(new NotEmptyStringChecker("CUSTOMER_SERVICE_INCIDENT_PART", csiVo.getPartNumber()))
				.append(new NotEmptyStringChecker("CUSTOMER_SERVICE_INCIDENT_PART_TYPE", csiVo.getPartType()))
				.append(new NotEmptyStringChecker("CUSTOMER_SERVICE_INCIDENT_PART_FROM", csiVo.getPartFrom()))
				.append(new NotEmptyStringChecker("CUSTOMER_ID", csiVo.getCustomerId()))
				.append(new UserNameToTrueNameFilter(csiVo, "USER_NAME", "setLastChangeUser", getUserName()))

				.append(new ToUpcaseTextFilter(csiVo,"CUSTOMER_SERVICE_INCIDENT_PART", "setPartNumber", csiVo.getPartNumber()))
	            .append(new ToUpcaseTextFilter(csiVo,"CUSTOMER_SERVICE_INCIDENT_PART_TYPE", "setPartType", csiVo.getPartType()))
	            .append(new ToUpcaseTextFilter(csiVo,"CUSTOMER_SERVICE_INCIDENT_PART_FROM", "setPartFrom", csiVo.getPartFrom()))
	            .append(new ToUpcaseTextFilter(csiVo,"CUSTOMER_ID", "setCustomerId", csiVo.getCustomerId()))
   			    .append(new ToUpcaseTextFilter(csiVo,"REPORTED_BY", "setReportBy", csiVo.getReportBy()))
   			    .append(new ToUpcaseTextFilter(csiVo,"STATUS", "setStatus", csiVo.getStatus()))
	            .append(new ToUpcaseTextFilter(csiVo,"PRIORITY", "setPriority", csiVo.getPriority()))
	            .append(new ToUpcaseTextFilter(csiVo,"PART_REVISION", "setRevision", csiVo.getRevision()))
	            .append(new ToUpcaseTextFilter(csiVo,"SERIAL_NUMBER", "setSerialNumber", csiVo.getSerialNumber()))
	            .append(new ToUpcaseTextFilter(csiVo,"SHORT_DESCRIPTION", "setDescription", csiVo.getDescription()))
	            .append(new ToUpcaseTextFilter(csiVo,"DETAIL_DESCRIPTION", "setDetailDescription", csiVo.getDetailDescription()))
	            .append(new ToUpcaseTextFilter(csiVo,"ORIGINAL_INVOICE", "setOriginalInvoice", csiVo.getOriginalInvoice()))
	            .append(new ToUpcaseTextFilter(csiVo,"ORIGINAL_SALESORDER_NUMBER", "setOriginalSalesOrderNumber", csiVo.getOriginalSalesOrderNumber()))
	            .append(new ToUpcaseTextFilter(csiVo,"ORIGINAL_WORKORDER_NUMBER", "setOriginalWorkOrderNumber", csiVo.getOriginalWorkOrderNumber()))
	            .append(new ToUpcaseTextFilter(csiVo,"ORIGINAL_SHIPPER_NUMBER", "setOriginalShipperNumber", csiVo.getOriginalShipperNumber()))
				.append(new CustomerServiceIncidentExistChecker("CUSTOMER_SERVICE_INCIDENT_ID",csiVo.getIncidentNumber(), false))
				.append(new AddressIdDeletedChecker("CUSTOMER_ID", csiVo.getCustomerId()));

		// The key pairs part number with part type and is shared by whichever part or tool checker
		// is appended below.
		PartPK partPk = new PartPK(csiVo.getPartNumber(), csiVo.getPartType());
		// The comparison is exact and case-sensitive on the value held at construction time. Any
		// other source, including "inventory" if it is still lowercase at that point, takes the
		// tool branch.
		if (csiVo.getPartFrom().equals("INVENTORY")) // this is a part
		{
			// The placeholder part number NA skips the existence check in any letter case, so "na"
			// and "Na" skip it too.
			if(!csiVo.getPartNumber().equalsIgnoreCase("NA"))
			{
				this.append(new PartExistChecker("PART_PK", partPk));
			}
			// The deleted-part check is appended for every inventory source, including NA.
			this.append(new PartDeletedChecker("PART_PK", partPk));
		} else { // this is a tool
			if(!csiVo.getPartNumber().equalsIgnoreCase("NA"))
		    {
		        // Tools get only the existence check, and NA skips it here as well.
		        this.append(new ToolExistChecker("PART_PK", partPk));
		    }
		}
		// The change date is set directly at construction, not by a filter.
		csiVo.setLastChangeDate(new Date());
		vo = csiVo;
	}

	public Object execute() throws BizException {
		CustomerServiceIncidentVO result = null;
		try {
			result = (new CustomerIncidentDao(getAccount())).addIncident(vo);

		} catch (DBAccessException e) {
			// A save error is reported as CUSTOMER_SERVICE_INCIDENT with SAVE_TO_DB_ERROR.
			throw new BizException(e, "CUSTOMER_SERVICE_INCIDENT", BIZReason.SAVE_TO_DB_ERROR);
		}
		return result;
	}

}
