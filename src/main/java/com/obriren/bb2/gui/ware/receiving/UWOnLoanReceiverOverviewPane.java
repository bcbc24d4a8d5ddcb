/*
 * Shows one on-loan receiver as a wizard step: a grid of labelled fields filled from the given
 * OnloanReceiverVO, with the editable values written back into that same object when the step is
 * left. The constructor runs init, which places every label and field, and then setData, which
 * loads them. beforeLeave is the return path. Receiver number, shipper number, customer name and
 * received-by are loaded but never copied back.
 */
package com.obriren.bb2.gui.ware.receiving;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.OnloanReceiverVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.swing.AddressBrowserAndPickPane;
import com.obriren.bb2.gui.swing.ChageOrderEditPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.UpdateStepPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.math.BigDecimal;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class UWOnLoanReceiverOverviewPane extends UpdateStepPane {

	/**
	 * The VO is shared with whoever passed it in: beforeLeave changes it in place, so the caller
	 * sees the edits through its own reference.
	 */
	OnloanReceiverVO vo = null;
        
        JTextField txtOnLoanReceiver = new DisplayTextField();
        JTextField txtOnLoanShipper = new DisplayTextField();
        GeneralStatusComboBox txtStatus = new GeneralStatusComboBox(new String[]{"OPEN", "RECEIVED", "CLOSED"});
        ChageOrderEditPane txtChangeOrder = new ChageOrderEditPane();
        JTextField txtRelatedDoc = new JTextField();
        AddressBrowserAndPickPane txtCustID = new AddressBrowserAndPickPane(true, Constant.CVAddressType.CUSTOMER);
        JTextField txtCustName = new DisplayTextField();
        JTextField txtReceivedBy = new DisplayTextField();
        JDatePicker txtCustShipDate = new JDatePicker();
        JDatePicker txtCustInvoiceDate = new JDatePicker();
        JTextField txtCustInvoice = new JTextField();
        JTextField txtCustInvoiceTotal = new JTextField();
        JDatePicker txtReceiveDate = new JDatePicker();

	/**
	 * init must run before setData because setData writes into the components that init has just
	 * placed. vo must be non-null, since setData dereferences it, and vo.getCustomerAddressInfo(),
	 * with no check.
	 */
	public UWOnLoanReceiverOverviewPane(OnloanReceiverVO vo) {
		this.vo = vo;
		init();
		setData();
	}

	private void init() {

        // Four columns hold two label/field pairs side by side, in columns 0-1 and 2-3. The seven
        // row entries match the left pair, which uses rows 0 to 6; the right pair stops at row 5.
        TableLayoutEx layout = new TableLayoutEx(new double[] { -2, -1, -2, -1 }, new double[] { -2, -2, -2, -2, -2, -2, -2}, 5, 5);
        setLayout(layout);

        // Constraints read "column,row". "2,5" proves it: as row,column it would need a sixth
        // column, and only four exist.
        this.add(new JLabel(WareHouseUtil.getString("OnloanReceiverUIGeneralPane.OnloanReceiver")), "0,0");
        this.add(txtOnLoanReceiver, "1,0");

        this.add(new JLabel(WareHouseUtil.getString("OnloanReceiverUIGeneralPane.OnloanShipper")), "0,1");
        this.add(txtOnLoanShipper, "1,1");
        
        this.add(new JLabel(WareHouseUtil.getString("ReceiverUIGeneralPane.ReceiverStatus")), "0,2");
        this.add(txtStatus, "1,2");
            
        this.add(new JLabel(WareHouseUtil.getString("ReceiverUIGeneralPane.ChangeOrder")), "0,3");
        this.add(txtChangeOrder, "1,3");
        
        this.add(new JLabel(AccountingUtil.getString("ARInvoiceUIGeneralPane.RelatedDoc")), "0,4");
        this.add(txtRelatedDoc, "1,4");
        
        this.add(new JLabel(WareHouseUtil.getString("ReceiverUIGeneralPane.ReceiverDate")), "0,5");
        this.add(txtReceiveDate, "1,5");
        
        this.add(new JLabel(WareHouseUtil.getString("ReceiverUIGeneralPane.ReceivedBy")), "0,6");
        this.add(txtReceivedBy, "1,6");
        
        this.add(new JLabel(WareHouseUtil.getString("UWShipperOverviewPane.CustomerID")), "2,0");
        this.add(txtCustID, "3,0");
        
        this.add(new JLabel(WareHouseUtil.getString("UWShipperOverviewPane.CustomerName")), "2,1");
        this.add(txtCustName, "3,1");
        
        this.add(new JLabel(WareHouseUtil.getString("RMAReceiverUIGeneralPane.CustomerInvoiceDM")), "2,2");
        this.add(txtCustInvoice, "3,2");
        
        this.add(new JLabel(WareHouseUtil.getString("RMAReceiverUIGeneralPane.CustomerInvoiceDMdate")), "2,3");
        this.add(txtCustInvoiceDate, "3,3");
        
        this.add(new JLabel(WareHouseUtil.getString("RMAReceiverUIGeneralPane.CustomerInvoiceDMTotal")), "2,4");
        this.add(txtCustInvoiceTotal, "3,4");
        
        this.add(new JLabel(WareHouseUtil.getString("RMAReceiverUIGeneralPane.CustomerShipDate")), "2,5");
        this.add(txtCustShipDate, "3,5");
	}

	private void setData() {
		txtOnLoanReceiver.setText(vo.getReceiverNumber());
		txtOnLoanShipper.setText(vo.getLnShipperNumber());
                // The combo was built with only OPEN, RECEIVED and CLOSED, so the VO status is
                // matched against those three strings.
                txtStatus.setSelectedItem(vo.getStatus());
                txtChangeOrder.setCOComment(vo.getCoComments());
                txtRelatedDoc.setText(vo.getRelatedDoc());
                txtCustID.setText(vo.getCustID());
                txtCustName.setText(vo.getCustomerAddressInfo().getName());
                txtReceivedBy.setText(vo.getReceivedBy());
                txtCustShipDate.setSelectedDate(vo.getCusShipDate());
                txtCustInvoice.setText(vo.getCusInvoice());
                // The total is shown as a two-digit string and parsed back in beforeLeave, so the
                // display format and the parse must stay compatible.
                txtCustInvoiceTotal.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getCusTotal()));
                txtCustInvoiceDate.setSelectedDate(vo.getCusInvoiceDate());
                txtReceiveDate.setSelectedDate(vo.getDateReceived());
	}

	@Override
	public boolean beforeLeave() {
		// This null check guards only the write-back; with a null VO the constructor would already
		// have failed in setData.
		if(vo != null){
                    // The selected item's toString() becomes the stored status, e.g. "CLOSED".
                    vo.setStatus(this.txtStatus.getSelectedItem().toString());
                    vo.setCoComments(this.txtChangeOrder.getCOComment());
                    vo.setRelatedDoc(this.txtRelatedDoc.getText());
                    vo.setCustID(this.txtCustID.getText());
                    vo.setDateReceived(this.txtReceiveDate.getDate());
                    vo.setCusInvoice(this.txtCustInvoice.getText());
                    // The displayed text goes through ClientUtil.getStringNumber, and the result
                    // is given to new BigDecimal. If that result is not a valid decimal, the
                    // constructor throws NumberFormatException out of beforeLeave, so the two date
                    // setters below are not reached.
                    vo.setCusTotal(new BigDecimal(ClientUtil.getStringNumber(this.txtCustInvoiceTotal.getText())));
                    vo.setCusShipDate(txtCustShipDate.getSelectedDate());
                    vo.setCusInvoiceDate(txtCustInvoiceDate.getSelectedDate());
		}
		// Always true, so this step never vetoes leaving.
		return true;
	}

}
