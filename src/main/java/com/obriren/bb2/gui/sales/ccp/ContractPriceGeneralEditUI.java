/*
 * Dialog that edits the general fields of one contract price: name, status, currency, start and
 * expire dates, and description. setVO fills the fields and keeps the ContractPriceVO. OK runs
 * confirmAction, which checks the dates, copies the fields back into that same VO and sends it to
 * the server. On success it opens the contract's detail view and closes itself. Nothing happens on
 * OK until setVO has been given a non-null VO.
 */
package com.obriren.bb2.gui.sales.ccp;

import com.obriren.bb2.common.ContractPriceVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.CurrencyComboBox;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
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
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class ContractPriceGeneralEditUI extends ClientUI {
	BorderLayout layout = new BorderLayout();
	ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|okWithoutClose,addCancel");
	JTabbedPane tab = new JTabbedPane();
	JLabel jLabel4 = new JLabel();
	JTextField txtContractName = new JTextField();
	JDatePicker txtExpireDate = new JDatePicker();
	JDatePicker txtStartDate = new JDatePicker();
	/**
	 * Status choices are limited to OPEN and CLOSED.
	 */
	JComboBox txtStatus = new GeneralStatusComboBox(new String[]{ "OPEN", "CLOSED"});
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
	TableLayout mainPaneLayout = new TableLayout(10, 10, true);
	JLabel jLabel5 = new JLabel();

	private ContractPriceVO vo = null;
	
	/**
	 * Any exception from init or window setup is printed and swallowed, so the dialog is still
	 * built and returned even if setup stopped partway.
	 */
	public ContractPriceGeneralEditUI(){
		try {
			init();
			ClientUtil.setupWindow(this);
			ClientUtil.setUpdateHighlightBorder(this);
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void init(){
		tab.setBorder(BorderFactory.createEmptyBorder(2, 10, 0, 10));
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
		// The contract number is shown and used in the title but is not editable, and
		// confirmAction never writes it back.
		txtContractNumber.setEditable(false);
		jLabel3.setText(SalesUtil.getString("ContractPriceGeneralEditUI.Status"));
		jLabel1.setText(SalesUtil.getString("ContractPriceGeneralEditUI.ContractNumber"));
		jLabel4.setText(SalesUtil.getString("ContractPriceGeneralEditUI.Currency"));
		this.setLayout(layout);
		mainPane.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
		this.add(buttonPane, BorderLayout.SOUTH);
		this.add(tab, BorderLayout.CENTER);
		// Labels and fields are added in alternating pairs, and this order sets their order in the
		// table layout.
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
		tab.add(mainPane, SalesUtil.getString("ContractPriceGeneralEditUI.General"));
		
		// Only the OK button is wired here; it runs confirmAction.
		buttonPane.getOkButton().addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){confirmAction();}
		});
	}
	
	/**
	 * A null VO is ignored and any earlier VO stays in place. The given VO is kept by reference,
	 * and confirmAction later changes it in place. The title is the localized prefix, then the
	 * contract number, then a closing quote.
	 */
	public void setVO(ContractPriceVO vo){
		if( vo == null ){
			return;
		}
		this.vo = vo;
		this.setTitle(SalesUtil.getString("ContractPriceGeneralEditUI.GeneralInformationof")+vo.getContractNumber()+"'");
		txtContractName.setText(vo.getContractName());
		txtContractNumber.setText(vo.getContractNumber());
		txtCurrency.setSelectedItem(vo.getCurrency());
		txtDescription.setText(vo.getDescription());
		txtExpireDate.setSelectedDate(vo.getExpireDate());
		txtStartDate.setSelectedDate(vo.getStartDate());
		txtStatus.setSelectedItem(vo.getStatus());
	}
	
	/**
	 * Does nothing until setVO has stored a VO.
	 */
	public void confirmAction(){
		if( vo == null ){
			return;
		}
		// Text fields are trimmed before any value is read, so the name and description are saved
		// without surrounding spaces.
		ClientUtil.trimWindowTextFields(this);
		if(txtStartDate.getSelectedDate() == null){
			CommonUI.showMessage(this, SalesUtil.getString("ContractPriceGeneralEditUI.StartDateRequired"));
			txtStartDate.requestFocus();
			return;
		}
		if(txtExpireDate.getSelectedDate() == null){
			CommonUI.showMessage(this, SalesUtil.getString("ContractPriceGeneralEditUI.ExpireDateRequired"));
			txtExpireDate.requestFocus();
			return;
		}
		// Only an expire date earlier than the start date is rejected. Equal dates give compareTo
		// 0 and pass. For example, start on the 10th and expire on the 9th fails, while both on
		// the 10th is accepted.
		if(txtExpireDate.getSelectedDate().compareTo(txtStartDate.getSelectedDate()) < 0){
			CommonUI.showMessage(this, SalesUtil.getString("ContractPriceGeneralEditUI.ExpireDateMustafterStartDate"));
			txtExpireDate.requestFocus();
			return;
		}
		// Fields are copied into the stored VO before the server call, so the VO already holds the
		// edits even if the update then fails.
		vo.setContractName(txtContractName.getText());
		vo.setCurrency(txtCurrency.getSelectedItem().toString());
		vo.setDescription(txtDescription.getText());
		vo.setExpireDate(txtExpireDate.getSelectedDate());
		vo.setStartDate(txtStartDate.getSelectedDate());
		vo.setStatus(txtStatus.getSelectedItem().toString());
		
		// If the update fails, the error is shown and this editor stays open with its edits.
		String cp = null;
		try {
			// The update returns a string that is passed on to open the detail view.
			cp = SalesServerActionManager.getInstance().updateContractPrice(vo);
		}
		catch(ServerActionException se){
			se.printStackTrace();
			CommonUI.showException(this, se);
			return;
		}
		
		// The detail view is opened with this dialog as its parent before the dialog is disposed.
		ContractPriceActionManager.showDetailUI(this, cp);
		this.dispose();
		
		
		
	}
}
