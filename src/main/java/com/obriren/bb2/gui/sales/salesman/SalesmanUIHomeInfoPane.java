/*
 * Builds a read-only panel for a salesman's home details. It has a titled header on top, captioned
 * display fields for address, phone, emergency contact and spouse in the centre, and a picture
 * label on the right. The constructor calls init once. init loads each caption from SalesUtil,
 * makes the comment area read-only, then adds captions and fields to mainPane in pairs, so the add
 * order sets the row order. The last row is a scrollable comment area instead of a single-line
 * field.
 */
package com.obriren.bb2.gui.sales.salesman;

import com.obriren.bb2.gui.hr.PictureLabel;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TabPaneHeader;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class SalesmanUIHomeInfoPane extends JPanel {
    JPanel mainPane = new JPanel();
    /**
     * The layout is built with a true flag, unlike the no-argument layout of the general pane.
     */
    TableLayout paneTwoLayout = new TableLayout(true);
    TabPaneHeader headerPane = new TabPaneHeader();
    BorderLayout layout = new BorderLayout();
	
    /**
     * Caption variables do not follow screen order; for example jLabel9 captions the second
     * address line and jLabel12 the home address, as the setText calls below show.
     */
    JLabel jLabel9 = new JLabel();
	JLabel jLabel10 = new JLabel();
	JTextField txtAddress2 = new DisplayTextField();
	JLabel jLabel12 = new JLabel();
	JTextField txtHomeAddress = new DisplayTextField();
	JLabel jLabel14 = new JLabel();
	JTextField txtAddress1 = new DisplayTextField();
	JTextField txtCity = new DisplayTextField();
	JLabel jLabel1 = new JLabel();
	JTextField txtState = new DisplayTextField();
	JLabel jLabel2 = new JLabel();
	JTextField txtZip = new DisplayTextField();
	JLabel jLabel3 = new JLabel();
	JTextField txtCountry = new DisplayTextField();
	JLabel jLabel4 = new JLabel();
	JTextField txtHomePhone = new DisplayTextField();
	JLabel jLabel5 = new JLabel();
	JTextField txtEmergencyContact = new DisplayTextField();
	JLabel jLabel11 = new JLabel();
	JTextField txtSpouseName = new DisplayTextField();
	JLabel jLabel13 = new JLabel();
	/**
	 * The scroll pane wraps the multi-line comment text area so long comments scroll inside the
	 * field slot.
	 */
	JScrollPane jScrollPane1 = new JScrollPane();
	JTextArea txtComment = new JTextArea();
	
	PictureLabel lbPicture = new PictureLabel();

    /**
     * Constructor
     */
    public SalesmanUIHomeInfoPane() {
		// An exception from init is only printed, so the constructor can return a panel that is
		// only partly built.
		try {
			init();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
    }
    private void init() {
        //Create main panel
        this.setLayout(layout);
        
		jLabel9.setText(SalesUtil.getString("SalesmanUIHomeInfoPane.Address2"));	//$NON-NLS-1$
		jLabel10.setText(SalesUtil.getString("SalesmanUIHomeInfoPane.City"));	//$NON-NLS-1$
		jLabel12.setText(SalesUtil.getString("SalesmanUIHomeInfoPane.HomeAddress"));	//$NON-NLS-1$
		txtHomeAddress.setToolTipText("");	//$NON-NLS-1$
		jLabel14.setText(SalesUtil.getString("SalesmanUIHomeInfoPane.Address1"));	//$NON-NLS-1$
		jLabel1.setText(SalesUtil.getString("SalesmanUIHomeInfoPane.State"));	//$NON-NLS-1$
		jLabel2.setText(SalesUtil.getString("SalesmanUIHomeInfoPane.Zip"));	//$NON-NLS-1$
		jLabel3.setText(SalesUtil.getString("SalesmanUIHomeInfoPane.Country"));	//$NON-NLS-1$
		jLabel4.setText(SalesUtil.getString("SalesmanUIHomeInfoPane.HomePhone"));	//$NON-NLS-1$
		jLabel5.setText(SalesUtil.getString("SalesmanUIHomeInfoPane.EmergencyContact"));	//$NON-NLS-1$
		jLabel11.setText(SalesUtil.getString("SalesmanUIHomeInfoPane.SpouseName"));	//$NON-NLS-1$
		jLabel13.setText(SalesUtil.getString("SalesmanUIHomeInfoPane.Comment"));	//$NON-NLS-1$
		// The comment area is made read-only and empty, with three rows as its preferred height,
		// so it matches the other display fields.
		txtComment.setEditable(false);
		txtComment.setText("");	//$NON-NLS-1$
		txtComment.setRows(3);        
        //Create header pane
        this.add(headerPane, BorderLayout.NORTH);
        
        //Create main panel for Salesman info
        mainPane.setLayout(paneTwoLayout);
        // Unlike the general pane, this border also leaves 10 pixels at the bottom, below the
        // comment area.
        mainPane.setBorder(BorderFactory.createEmptyBorder(0,10,10,10));
        // Pairs go caption then field, from home address through spouse name; inserting a
        // component out of pairing shifts every later caption onto the wrong field.
        mainPane.add(jLabel12, null);
        mainPane.add(txtHomeAddress, null);
        mainPane.add(jLabel14, null);
        mainPane.add(txtAddress1, null);
        mainPane.add(jLabel9, null);
        mainPane.add(txtAddress2, null);
        mainPane.add(jLabel10, null);
        mainPane.add(txtCity, null);
        mainPane.add(jLabel1, null);
        mainPane.add(txtState, null);
        mainPane.add(jLabel2, null);
        mainPane.add(txtZip, null);
        mainPane.add(jLabel3, null);
        mainPane.add(txtCountry, null);
        mainPane.add(jLabel4, null);
        mainPane.add(txtHomePhone, null);
        mainPane.add(jLabel5, null);
        mainPane.add(txtEmergencyContact, null);
        mainPane.add(jLabel11, null);
        mainPane.add(txtSpouseName, null);
        mainPane.add(jLabel13, null);
        
        // The scroll pane takes the comment row's field slot. The text area goes into its
        // viewport, not into mainPane, so the text scrolls instead of growing the grid.
        mainPane.add(jScrollPane1, null);
        	jScrollPane1.getViewport().add(txtComment, null);
        this.add(mainPane, BorderLayout.CENTER);
                        
        //Add Salesman picture
        this.add(lbPicture, BorderLayout.EAST);
        
        // The title is set after the header is already added, so only the header text changes.
        headerPane.setTitle(SalesUtil.getString("SalesmanUIHomeInfoPane.Title"));	//$NON-NLS-1$
	}
}
