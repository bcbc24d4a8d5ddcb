/*
 * Builds a read-only Swing panel for one manufacturer address. A left grid holds labelled display
 * fields, with a delete button on the ID row, and a multilingual pane sits to its right. A wrapped
 * comments area runs below both. Label texts come from AddressUtil resource keys. The constructor
 * stores the owning MfrAddressUI before running init, and the delete button later uses that owner
 * to read the record's deleted flag, ask the server to flip it and refresh the display.
 */
package com.obriren.bb2.gui.addr.mfr;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.server.AddressServerActionManager;
import com.obriren.bb2.gui.swing.DeleteButton;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.EmailButton;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class MfrAddressUIGeneralPane extends JPanel {
	JPanel mainPane = new JPanel();
	TableLayout paneTwoLayout = new TableLayout(10,6);
	BorderLayout layout = new BorderLayout();
	JLabel jLabel9 = new JLabel();
	JLabel jLabel10 = new JLabel();
	JTextField txtAddress = new DisplayTextField();
	JLabel jLabel12 = new JLabel();
	DisplayTextField txtID = new DisplayTextField(true);
	DeleteButton btnDelete = new DeleteButton();	
	JLabel jLabel14 = new JLabel();
	JTextField txtName = new DisplayTextField();
	JTextField txtAddress2 = new DisplayTextField();
	JLabel jLabel1 = new JLabel();
	JTextField txtCity = new DisplayTextField();
	JLabel jLabel2 = new JLabel();
	JTextField txtState = new DisplayTextField();
	JLabel jLabel3 = new JLabel();
	JTextField txtZip = new DisplayTextField();
	JLabel jLabel4 = new JLabel();
	JTextField txtCountry = new DisplayTextField();
	JLabel jLabel6 = new JLabel();
	JTextField txtOfficePhone2 = new DisplayTextField();
	JTextField txtOfficePhone = new DisplayTextField();
	JLabel jLabel11 = new JLabel();
	JPanel emailPane = new JPanel(new BorderLayout());
	JTextField txtOfficeEmail = new DisplayTextField();
	EmailButton btnEmail = new EmailButton();	
	JLabel jLabel13 = new JLabel();
	JLabel lbOfficePhone2 = new JLabel();
	JTextField txtOfficeFax = new DisplayTextField();
	JLabel jLabel17 = new JLabel();
	JTextField txtWebsite = new DisplayTextField();
	JPanel jPanel4 = new JPanel();
	BorderLayout borderLayout3 = new BorderLayout();
	JPanel jPanel5 = new JPanel();
	JLabel jLabel18 = new JLabel();
	BorderLayout borderLayout4 = new BorderLayout();
	JScrollPane jScrollPane1 = new JScrollPane();
	JTextArea txtComments = new JTextArea();
	
	/**
	 * Shown beside mainPane in dataPane; its setItems adds one item pane per description record.
	 */
	MfrAddressUIMultilingualPane multipane = new MfrAddressUIMultilingualPane();
	
	/**
	 * 2 items: main info pane + multilingual info pane
	 */
	JPanel dataPane = new JPanel(new GridLayout(1,2));
	
	/**
	 * deleteAction reads ui.vo and calls ui.refresh, so this must be non-null by the time the
	 * delete button is pressed.
	 */
	MfrAddressUI ui = null;
	public MfrAddressUIGeneralPane(MfrAddressUI ui) {
		// Any exception from init is printed and swallowed, so construction still returns, holding
		// only the components set up before the failure.
		try {
			this.ui = ui;
			init();
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	/**
	 * Component initialization.
	 */
	private void init() {
		setLayout(layout);
		
		jLabel9.setText(AddressUtil.getString("MfrInfoUIGeneralPane.Address1"));
		jLabel10.setText(AddressUtil.getString("MfrInfoUIGeneralPane.Address2"));
		jLabel12.setText(AddressUtil.getString("MfrInfoUIGeneralPane.ID"));

		jLabel14.setText(AddressUtil.getString("MfrInfoUIGeneralPane.Name"));
		jLabel1.setText(AddressUtil.getString("MfrInfoUIGeneralPane.City"));
		jLabel2.setText(AddressUtil.getString("MfrInfoUIGeneralPane.State"));
		jLabel3.setText(AddressUtil.getString("MfrInfoUIGeneralPane.Zip"));
		jLabel4.setText(AddressUtil.getString("MfrInfoUIGeneralPane.Country"));
		jLabel6.setText(AddressUtil.getString("MfrInfoUIGeneralPane.OfficePhone"));
		lbOfficePhone2.setText(AddressUtil.getString("MfrInfoUIGeneralPane.OfficePhone2"));
		jLabel11.setText(AddressUtil.getString("MfrInfoUIGeneralPane.OfficeFax"));
		jLabel13.setText(AddressUtil.getString("MfrInfoUIGeneralPane.OfficeEmail"));
		jLabel17.setText(AddressUtil.getString("MfrInfoUIGeneralPane.Website"));
		jPanel4.setLayout(borderLayout3);
		jPanel5.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));
		jPanel5.setLayout(borderLayout4);
		jLabel18.setText(AddressUtil.getString("MfrInfoUIGeneralPane.Comments"));
		// Comments are display-only and wrap at word boundaries within a two-row preferred height,
		// so long text does not widen the layout; the scroll pane added below takes the overflow.
		txtComments.setEditable(false);
		txtComments.setLineWrap(true);
		txtComments.setRows(2);
		txtComments.setWrapStyleWord(true);
		mainPane.setLayout(paneTwoLayout);
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		
		// mainPane's layout receives label, field pairs in add order, from ID first to email last.
		mainPane.add(jLabel12, null);
		JPanel idPane = new JPanel();
		idPane.setLayout(new BorderLayout());
		idPane.add(txtID);
		// The button shows no text, and its preferred height is forced to the ID field's height so
		// both sit on one row; its width stays its own preferred width.
		btnDelete.setText("");
		idPane.add(btnDelete, BorderLayout.EAST);
		btnDelete.setPreferredSize(new Dimension(btnDelete.getPreferredSize().width,txtID.getPreferredSize().height));
		
		mainPane.add(idPane, null);
		
		mainPane.add(jLabel14, null);
		mainPane.add(txtName, null);
		mainPane.add(jLabel9, null);
		mainPane.add(txtAddress, null);
		mainPane.add(jLabel10, null);
		mainPane.add(txtAddress2, null);
		mainPane.add(jLabel1, null);
		mainPane.add(txtCity, null);
		mainPane.add(jLabel2, null);
		mainPane.add(txtState, null);
		mainPane.add(jLabel3, null);
		mainPane.add(txtZip, null);
		mainPane.add(jLabel4, null);
		mainPane.add(txtCountry, null);
		mainPane.add(jLabel17, null);
		mainPane.add(txtWebsite, null);
		mainPane.add(jLabel6, null);
		mainPane.add(txtOfficePhone, null);
		mainPane.add(lbOfficePhone2);
		mainPane.add(txtOfficePhone2);
		mainPane.add(jLabel11, null);
		mainPane.add(txtOfficeFax, null);
		mainPane.add(jLabel13, null);
		mainPane.add(emailPane, null);
		emailPane.add(txtOfficeEmail, BorderLayout.CENTER);
		emailPane.add(btnEmail, BorderLayout.EAST);
		// In jPanel4, dataPane sits in NORTH at its preferred height and the comments panel in
		// CENTER takes the remaining space; dataPane's GridLayout(1,2) gives both address columns
		// equal width.
		jPanel4.add(jPanel5, BorderLayout.CENTER);
		jPanel5.add(jLabel18,  BorderLayout.NORTH);
		jPanel5.add(jScrollPane1, BorderLayout.CENTER);
		jScrollPane1.getViewport().add(txtComments, null);
		
		
		this.add(jPanel4, BorderLayout.CENTER);
		dataPane.add(mainPane);
		dataPane.add(multipane);
		jPanel4.add(dataPane, BorderLayout.NORTH);
		
		btnDelete.addActionListener( new ActionListener(){
			public void actionPerformed( ActionEvent ae){
				deleteAction();
			}
		});
	}
	
	/**
	 * The prompt text depends on the current flag. A record with isDeleted true gets the
	 * ActivethisID prompt and the server is sent false; an active record gets InactivethisID and
	 * is sent true. Any answer but YES, including closing the dialog, returns with no change.
	 */
	private void deleteAction() {
		try{
		if (CommonUI.showWarningConfirm( this, 
			(ui.vo.isDeleted() ? AddressUtil.getString("CVAddressUI.ActivethisID") + "?" :
				AddressUtil.getString("CVAddressUI.InactivethisID") + "?"), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION ){
			return;
		}
		// refresh runs only after the update returns; a ServerActionException skips it and is
		// shown to the user instead.
		AddressServerActionManager.getInstance().updateManufacturerAddressDeletedFlag(ui.vo.getId(), !ui.vo.isDeleted());
		ui.refresh();
		}
		catch (ServerActionException exp){
			ClientUtil.showException(this, exp);
		}
	}


}
