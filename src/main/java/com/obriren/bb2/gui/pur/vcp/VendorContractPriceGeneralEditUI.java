/*
 * Edit window for the general fields of an existing vendor contract price. setVO fills the fields
 * and keeps the value object; the OK button calls confirmAction. confirmAction checks the dates,
 * copies every field back into that same object, sends the update to the server, opens a detail
 * tab for the returned number and closes this window. The contract number cannot be edited, and
 * the status choice is limited to OPEN and CLOSED.
 */
package com.obriren.bb2.gui.pur.vcp;

import com.obriren.bb2.common.VendorContractPriceVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.CurrencyComboBox;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class VendorContractPriceGeneralEditUI extends ClientUI 
{
	BorderLayout layout = new BorderLayout();
	/**
	 * The OK button of this pane is the one that init connects to confirmAction.
	 */
	ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|okWithoutClose,addCancel");
    JLabel jLabel4 = new JLabel();
    JTextField txtContractName = new JTextField();
    JDatePicker txtExpireDate = new JDatePicker();
    JDatePicker txtStartDate = new JDatePicker();
    GeneralStatusComboBox txtStatus = new GeneralStatusComboBox(new String[]{"OPEN", "CLOSED"});
    JScrollPane jScrollPane1 = new JScrollPane();
    JLabel jLabel1 = new JLabel();
    JLabel jLabel3 = new JLabel();
    JTextField txtContractNumber = new JTextField();
    JPanel mainPane = new JPanel();
    JLabel jLabel7 = new JLabel();
    JComboBox txtCurrency = new CurrencyComboBox(false);
    JTextArea txtDescription = new JTextArea();
    JLabel jLabel2 = new JLabel();
    JLabel jLabel6 = new JLabel();
    TableLayout mainPaneLayout = new TableLayout(10,10,true);
    JLabel jLabel5 = new JLabel();

    /**
     * The contract price being edited, changed in place by confirmAction; it stays null until
     * setVO gets a non-null value.
     */
    private VendorContractPriceVO vo = null;

	public VendorContractPriceGeneralEditUI() 
	{
		// Exceptions from init or window setup are only printed, so the window is still created
		// even if setup stopped partway.
		try 
		{
			init();
			
			ClientUtil.setupWindow(this);
			ClientUtil.setUpdateHighlightBorder(this);			
		} 
		catch(Exception ex) 
		{
			ex.printStackTrace();
		}
	}

	private void init() 
	{
        mainPane.setBorder(BorderFactory.createEmptyBorder(2, 10, 0, 10));
        jLabel5.setText(SalesUtil.getString("ContractPriceAddPane.StartDate"));
        jLabel6.setText(SalesUtil.getString("ContractPriceGeneralEditUI.ExpireDate"));
        jLabel2.setText(SalesUtil.getString("ContractPriceGeneralEditUI.ContractName"));
        txtDescription.setRows(3);
        txtDescription.setWrapStyleWord(true);
        txtDescription.setVerifyInputWhenFocusTarget(true);
        txtDescription.setText("");
        txtDescription.setLineWrap(true);
        jLabel7.setText(SalesUtil.getString("ContractPriceGeneralEditUI.Description"));
		mainPane.setLayout(mainPaneLayout);
        // Read-only because confirmAction copies this text back into the value object as its
        // contract number.
        txtContractNumber.setEditable(false);
        jLabel3.setText(SalesUtil.getString("ContractPriceGeneralEditUI.Status"));
        jLabel1.setText(SalesUtil.getString("ContractPriceGeneralEditUI.ContractNumber"));
        jLabel4.setText(SalesUtil.getString("ContractPriceGeneralEditUI.Currency"));
		setLayout(layout);
		mainPane.setBorder(BorderFactory.createEmptyBorder(5,10,5,10));
		add(buttonPane, BorderLayout.SOUTH);
		add(mainPane, BorderLayout.CENTER);
		mainPane.add(jLabel1, null);
		mainPane.add(txtContractNumber, null);
		mainPane.add(jLabel2, null);
		mainPane.add(txtContractName, null);
		mainPane.add(jLabel3, null);
		mainPane.add(txtStatus, null);
		mainPane.add(jLabel4, null);
		mainPane.add(txtCurrency, null);
		mainPane.add(jLabel5, null);
		mainPane.add(txtStartDate, null);
		mainPane.add(jLabel6, null);
		mainPane.add(txtExpireDate, null);
		mainPane.add(jLabel7, null);
		mainPane.add(jScrollPane1, null);
		jScrollPane1.getViewport().add(txtDescription, null);

		// Only the OK button gets a listener here.
		buttonPane.getOkButton().addActionListener(new ActionListener() 
		{
		    public void actionPerformed(ActionEvent e) 
		    {
		        confirmAction();
		    }
		});
	}

	/**
	 * Fills the form with the given contract price; a null value is ignored.
	 */
    public void setVO(VendorContractPriceVO vo) 
    {
		// On null, the previous value object and field contents stay as they were.
		if(vo == null)
		{
			return;
		}

	    this.vo = vo;

		// The title is the resource text followed by the contract number and a closing apostrophe.
		setTitle(SalesUtil.getString("ContractPriceGeneralEditUI.GeneralInformationof") + vo.getContractNumber() + "'");

		txtContractName.setText(vo.getContractName());
		txtContractNumber.setText(vo.getContractNumber());
		txtCurrency.setSelectedItem(vo.getCurrency());
		txtDescription.setText(vo.getDescription());
		txtExpireDate.setSelectedDate(vo.getExpireDate());
		txtStartDate.setSelectedDate(vo.getStartDate());
		txtStatus.setSelectedItem(vo.getStatus());
	}

	/**
	 * @Usage Confirm action for ok 
	 */
	public void confirmAction() 
	{
    	// Does nothing until setVO has supplied a contract price.
    	if(vo == null)
    	{
    		return;
    	}

    	// Trimming before the fields are read keeps surrounding spaces out of the saved values.
    	ClientUtil.trimWindowTextFields(this);

    	if(txtStartDate.getSelectedDate() == null)
    	{
    		CommonUI.showMessage(this, SalesUtil.getString("ContractPriceGeneralEditUI.StartDateRequired"));
    		txtStartDate.requestFocus();    		
    		return;
    	}

    	if(txtExpireDate.getSelectedDate() == null)
    	{
    		CommonUI.showMessage(this, SalesUtil.getString("ContractPriceGeneralEditUI.ExpireDateRequired"));
    		txtExpireDate.requestFocus();
    		return;
    	}

    	// Both dates are already known to be non-null here. Only an expire date earlier than the
    	// start is rejected, so the same day for both is accepted, while an expire date one day
    	// before the start is refused.
    	if(txtExpireDate.getSelectedDate().compareTo(txtStartDate.getSelectedDate()) < 0)
    	{
    		CommonUI.showMessage(this, SalesUtil.getString("ContractPriceGeneralEditUI.ExpireDateMustafterStartDate"));
    		txtExpireDate.requestFocus();
    		return;
    	}

    	// The fields are copied into the object held since setVO, so it keeps the edits even if
    	// the server update below fails.
    	vo.setContractName(txtContractName.getText());
    	vo.setCurrency((String)txtCurrency.getSelectedItem().toString());
    	vo.setDescription(txtDescription.getText());
    	vo.setExpireDate(txtExpireDate.getSelectedDate());
    	vo.setStartDate(txtStartDate.getSelectedDate());
    	vo.setStatus((String)txtStatus.getSelectedItem().toString());
    	vo.setContractNumber(txtContractNumber.getText());

    	String cp = null;
    	
    	try
    	{
    		// The detail tab is opened from the number the server returns. showDetailUI catches
    		// its own exceptions, so dispose still runs if opening the tab fails; on a
    		// ServerActionException from the update, the window stays open.
    		cp = PurchasingServerActionManager.getInstance().updateVendorContractPrice(vo);
    		VendorContractPriceActionManager.showDetailUI(this, cp);
    		dispose();
    	}
    	catch(ServerActionException se)
    	{
    		ClientUtil.showException(se);
    	}
	}
}
