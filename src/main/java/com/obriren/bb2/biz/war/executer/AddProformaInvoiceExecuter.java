/*
 * Creates a new proforma invoice for a customer together with its first packing box. The
 * constructor appends customer checks on the upper-cased id. It fills an OPEN invoice value object
 * from the customer's data, billing and shipping to that customer and shipping from the company's
 * configured address. execute first calls the base class execute, then assigns the next invoice
 * number, stores packing box 1 for it and then the invoice, and returns the stored invoice's
 * number.
 */
package com.obriren.bb2.biz.war.executer;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.WareHouseShippingDao;
import com.obriren.bb2.access.po.PackingBox;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.addr.checker.AddressIdDeletedChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdIsCustomerChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PackingBoxPK;
import com.obriren.bb2.common.ProformaInvoiceVO;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

public class AddProformaInvoiceExecuter extends Executer {

    private static Logger logger = Logger.getLogger(AddProformaInvoiceExecuter.class);
	private ProformaInvoiceVO pfInvoice = null;
	private WareHouseShippingDao dao = null;

	public AddProformaInvoiceExecuter(String customerID, BB2Account account) throws BizException {
		super(account);
		this.dao = new WareHouseShippingDao(this.getAccount());
		append(new NotNullChecker("CUSTOMER_ID", customerID));
		customerID = customerID.toUpperCase();
		append(new AddressIdIsCustomerChecker("CUSTOMER_ID", customerID))
		.append(new AddressIdDeletedChecker("CUSTOMER_ID", customerID));
		try {
			this.pfInvoice = new ProformaInvoiceVO();
			// setCustomerInfo returns the value object that is kept, replacing the empty one
			// created just above.
			this.pfInvoice = this.dao.setCustomerInfo(this.pfInvoice, customerID);
			this.pfInvoice.setLastChangeUser(this.getLegalName());
			this.pfInvoice.setBillTo(customerID);
			this.pfInvoice.setShipTo(customerID);
			this.pfInvoice.setShipFromId(new CompanySettingsDao(this.getAccount()).getCompanySettings().getShipToId());
			this.pfInvoice.setChangeOrder("00");
			this.pfInvoice.setStatus("OPEN");
		}
		catch (DBAccessException ex) {
			throw new BizException(ex, "PROFORMA_INVOICE");
		}
	}

	public Object execute() throws BizException {
		super.execute();
		if (this.pfInvoice == null) {
			return null;
		}
		try {
			this.pfInvoice.setPfInvoiceNumber(this.dao.getNextProformaInvoiceNumber());
			// Box 1 is recorded both as the invoice's box count and as the key of the box stored
			// below, so AddPackingBoxExecuter continues from 2 once box 1 holds content.
			this.pfInvoice.setPackingBoxNumbers(1);
			PackingBox pb = new PackingBox();
			PackingBoxPK pbPk = new PackingBoxPK (this.pfInvoice.getPfInvoiceNumber(),1);
			pb.setPk(pbPk);
			pb.setCustomerId(this.pfInvoice.getCustomerId());
			pb.setStatus("OPEN");
			this.dao.addPackingBoxPo(pb);
			ProformaInvoiceVO result = this.dao.addProformaInvoice(this.pfInvoice);
			return result.getPfInvoiceNumber();
		}
		catch (DBAccessException ex) {
			throw new BizException(ex, "PROFORMA_INVOICE");
		}
	}

}
