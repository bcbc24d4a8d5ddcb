/*
 * Read-only window for one inspection report item. The top is a grid of labelled fields for the
 * report and item numbers, part, revision, orders, reference documents, status, inspector, vendor,
 * check date and quantities. Below it sits a table of the item's checks, and a button bar sits at
 * the bottom. setVO fills everything from an item info value and stores it in vo. The edit, Create
 * NCR, lookup, refresh and print handlers all read that stored value, so setVO must run before
 * they are used. Create NCR builds a new non-conformance report from the item's part data, adds it
 * on the server and opens it in a tab.
 */
package com.obriren.bb2.gui.quality.ir;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.InspectionConformanceReportItemInfo;
import com.obriren.bb2.common.InspectionConformanceReportItemPK;
import com.obriren.bb2.common.NonConformanceReportVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.base.NoticeableUI;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.quality.ncr.NcrActionManager;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.browserpane.AddressBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.IRBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.POBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.WOBrowserPane;
import com.obriren.bb2.gui.ware.receiving.ReceiverActionManager;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class IcrItemDetailUI extends ClientUI implements PrintableDetailUI, DetailUI, NoticeableUI {
	private IRBrowserPane txtIcrNumber = new IRBrowserPane();

	private JTextField txtIcrItemNumber = new DisplayTextField();

	private POBrowserPane txtPurchaseOrder = new POBrowserPane();

	private WOBrowserPane txtWorkOrder = new WOBrowserPane();

	private PartPKPane txtPartNumber = new PartPKPane();

	private AddressBrowserPane txtVendorId = new AddressBrowserPane(Constant.CVAddressType.VENDOR);
	
	private JTextField txtVendorName = new DisplayTextField();

	private JTextField txtQtyCheck = new DisplayTextField();

	private JTextField txtQtyQualified = new DisplayTextField();

	private JTextField txtQtyReject = new DisplayTextField();

	private JTextField txtUser = new DisplayTextField();

	private JTextField txtDateCheck = new DisplayTextField();

	private JTextField txtPartRevision = new DisplayTextField();
	
	private JTextField txtRef1 = new DisplayTextField();
	private BrowserButton btnRef1 = new BrowserButton();
	
	private JTextField txtRef2 = new DisplayTextField();
	private BrowserButton btnRef2 = new BrowserButton();

	/**
	 * Three-row text areas for long text, made non-editable in the constructor and wrapped in
	 * scroll panes.
	 */
	private JTextArea txtPartDescription = new JTextArea(3, 3);

	private JTextArea txtComments = new JTextArea(3, 3);

	private JTextField txtLastChangeBy = new DisplayTextField();
	
	private BB2UIButton btnCreateNCR = new BB2UIButton(QualityUtil.getString("IcrDetailUI.CreateNCR")); //$NON-NLS-1$

	private TableLayoutEx layout;

	private JPanel mainPane;

	private ButtonPane buttonPane;

	/**
	 * Current item info; it stays null until setVO is given a non-null value.
	 */
	InspectionConformanceReportItemInfo vo;

	/**
	 * Created by getConcretSettingPane and passed on by getConcretGenerator, which hands over null
	 * if the settings pane was never requested.
	 */
	IcrItemPrintSettingPane printSettingPane = null;

	private IRTablePane tablePane = new IRTablePane(false);
	private JLabel lbStatus = new JLabel(QualityUtil.getString("IcrDetailUI.Status")); //$NON-NLS-1$
	private DisplayTextField txtStatus = new DisplayTextField();

	public IcrItemDetailUI() {
		// Four columns hold two label and field pairs side by side: columns 0 and 1 on the left, 2
		// and 3 on the right.
		layout = new TableLayoutEx(new double[] { -2, -1, -2, -1 },
				new double[] { -2, -2, -2, -2, -2, -2, -2, -2, -2, -2 }, 5, 5);
		mainPane = new JPanel(layout);
		// The lookup pane and the update button used below come from this button spec.
		buttonPane = ButtonPaneFactory.createButtonPane("help,print,refresh,notice,edit,lookup|close"); //$NON-NLS-1$
		setLayout(new BorderLayout());
		JPanel panel=new JPanel(new BorderLayout());
		panel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
		tablePane.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
		panel.add(mainPane);
		add(panel, BorderLayout.NORTH);
		add(tablePane, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);
		// The Create NCR button joins the left-hand group of the button bar.
		buttonPane.getLeftButtonPane().add(btnCreateNCR);

		mainPane.setBorder(ClientUtil.createGeneralTitleBorder());
		mainPane.add(new JLabel(QualityUtil.getString("IcrDetailUI.IcrNumber")), "0,0"); //$NON-NLS-1$ //$NON-NLS-2$
		mainPane.add(txtIcrNumber, "1,0"); //$NON-NLS-1$
		
		mainPane.add(new JLabel(QualityUtil.getString("IcrDetailUI.IcrItemNumber")), "0,1"); //$NON-NLS-1$ //$NON-NLS-2$
		mainPane.add(txtIcrItemNumber, "1,1"); //$NON-NLS-1$
		
		mainPane.add(new JLabel(QualityUtil.getString("IcrDetailUI.PartNumber")), "0,2"); //$NON-NLS-1$ //$NON-NLS-2$
		mainPane.add(txtPartNumber, "1,2"); //$NON-NLS-1$
		
		mainPane.add(new JLabel(QualityUtil.getString("IcrDetailUI.PartRevision")), "0,3"); //$NON-NLS-1$ //$NON-NLS-2$
		mainPane.add(txtPartRevision, "1,3"); //$NON-NLS-1$
		
		mainPane.add(new JLabel(QualityUtil.getString("IcrDetailUI.PO")), "0,4"); //$NON-NLS-1$ //$NON-NLS-2$
		mainPane.add(txtPurchaseOrder, "1,4"); //$NON-NLS-1$
		
		mainPane.add(new JLabel(QualityUtil.getString("IcrDetailUI.WO")), "0,5"); //$NON-NLS-1$ //$NON-NLS-2$
		mainPane.add(txtWorkOrder, "1,5"); //$NON-NLS-1$
		
		mainPane.add(new JLabel(QualityUtil.getString("IcrDetailUI.RefDoc1")), "0,6"); //$NON-NLS-1$ //$NON-NLS-2$
		JPanel refDoc1Pane = new JPanel();
		refDoc1Pane.setLayout(new BorderLayout());
		refDoc1Pane.add(txtRef1, BorderLayout.CENTER);
		refDoc1Pane.add(btnRef1, BorderLayout.EAST);
		mainPane.add(refDoc1Pane, "1,6"); //$NON-NLS-1$
		
		mainPane.add(new JLabel(QualityUtil.getString("IcrDetailUI.RefDoc2")), "0,7"); //$NON-NLS-1$ //$NON-NLS-2$
		JPanel refDoc2Pane = new JPanel();
		refDoc2Pane.setLayout(new BorderLayout());
		refDoc2Pane.add(txtRef2, BorderLayout.CENTER);
		refDoc2Pane.add(btnRef2, BorderLayout.EAST);
		mainPane.add(refDoc2Pane, "1,7"); //$NON-NLS-1$
		
		mainPane.add(new JLabel(QualityUtil.getString("IcrDetailUI.LastChangeBy")), "0,8"); //$NON-NLS-1$ //$NON-NLS-2$
		mainPane.add(txtLastChangeBy, "1,8"); //$NON-NLS-1$

		// The description and comments labels are aligned left and top. Their scroll panes span
		// columns 1 to 3 so that multi-line text gets the full width.
		mainPane.add(new JLabel(QualityUtil.getString("IcrDetailUI.PartDescription")), "0,9,l,t"); //$NON-NLS-1$ //$NON-NLS-2$
		mainPane.add(new JScrollPane(txtPartDescription), "1,9,3,9"); //$NON-NLS-1$
		txtPartDescription.setEditable(false);
		mainPane.add(new JLabel(QualityUtil.getString("IcrDetailUI.Comments")), "0,10,l,t"); //$NON-NLS-1$ //$NON-NLS-2$
		mainPane.add(new JScrollPane(txtComments), "1,10,3,10"); //$NON-NLS-1$
		txtComments.setEditable(false);
		
		mainPane.add(lbStatus, "2,0"); //$NON-NLS-1$
		mainPane.add(txtStatus, "3,0"); //$NON-NLS-1$
		
		mainPane.add(new JLabel(QualityUtil.getString("IcrDetailUI.Inspector")), "2,1"); //$NON-NLS-1$ //$NON-NLS-2$
		mainPane.add(txtUser, "3,1"); //$NON-NLS-1$

		mainPane.add(new JLabel(QualityUtil.getString("IcrDetailUI.VendorID")), "2,2"); //$NON-NLS-1$ //$NON-NLS-2$
		mainPane.add(txtVendorId, "3,2"); //$NON-NLS-1$
		
		mainPane.add(new JLabel(QualityUtil.getString("IcrDetailUI.VendorName")), "2,3"); //$NON-NLS-1$ //$NON-NLS-2$
		mainPane.add(txtVendorName, "3,3"); //$NON-NLS-1$
		
		mainPane.add(new JLabel(QualityUtil.getString("IcrDetailUI.DateCheck")), "2,4"); //$NON-NLS-1$ //$NON-NLS-2$
		mainPane.add(txtDateCheck, "3,4"); //$NON-NLS-1$

		mainPane.add(new JLabel(QualityUtil.getString("IcrDetailUI.CheckQty")), "2,5"); //$NON-NLS-1$ //$NON-NLS-2$
		mainPane.add(txtQtyCheck, "3,5"); //$NON-NLS-1$
		
		mainPane.add(new JLabel(QualityUtil.getString("IcrDetailUI.QtyQualified")), "2,6"); //$NON-NLS-1$ //$NON-NLS-2$
		mainPane.add(txtQtyQualified, "3,6"); //$NON-NLS-1$
		
		mainPane.add(new JLabel(QualityUtil.getString("IcrDetailUI.RejectQty")), "2,7"); //$NON-NLS-1$ //$NON-NLS-2$
		mainPane.add(txtQtyReject, "3,7"); //$NON-NLS-1$
		buttonPane.getUpdateButton().addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// Opens the update UI for whatever vo holds when the button is pressed, that is,
				// the last value given to setVO.
				IcrActionManager.createItemUpdateUI(IcrItemDetailUI.this, vo).setVisible();
			}

		});
		btnCreateNCR.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				createNCR();
			}});
		
		btnRef1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnRef1_actionPerformed(e);
            }
        });
		
		btnRef2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnRef2_actionPerformed(e);
            }
        });
		// Window setup runs last, once every component and listener is in place.
		ClientUtil.setupWindow(this);
	}
	
	/**
	 * Copies the item's part number, type, source, description and revision, plus its checked
	 * quantity as the inspected quantity, into a new report. The server then assigns the NCR
	 * number, and that number is used to open the NCR's update UI as a main tab. A server error is
	 * shown to the user and no tab is opened.
	 */
	private void createNCR(){
		NonConformanceReportVO ncr = new NonConformanceReportVO();
		ncr.setPartNumber(vo.getItem().getPartNumber());
		ncr.setPartType(vo.getItem().getPartType());
		ncr.setPartFrom(vo.getItem().getPartFrom());
		ncr.setPartDescription(vo.getItem().getPartDescription());
		ncr.setPartRevision(vo.getItem().getPartRevision());
		ncr.setInspectedQty(vo.getItem().getQtyCheck());
		try{
			String ncrNumber = QualityServerActionManager.getInstance().addNCR(ncr);
			MainUI.getInstance().showTab(NcrActionManager.createUpdateUI(IcrItemDetailUI.this, ncrNumber));
		}catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
	}

	/**
	 * A null argument is ignored, and the window keeps whatever it showed before.
	 */
	public void setVO(InspectionConformanceReportItemInfo vo) {
		if (vo != null) {
			this.vo = vo;
			// The lookup field gets the item number because getLookUpPK pairs the typed text with
			// the current report number.
			buttonPane.getLookUpPane().setLookupText(vo.getItem().getPk().getIcrItemNumber());
		    // The title joins the report and item numbers with a dot, for example report IR100 and
		    // item 2 give "IR100.2" followed by the localized properties word.
		    setTitle(vo.getItem().getPk().getIcrNumber() + "." + vo.getItem().getPk().getIcrItemNumber() + " " //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					+ QualityUtil.getString("NcrUI.Properties")); //$NON-NLS-1$
			txtIcrNumber.setText(vo.getItem().getPk().getIcrNumber());
			txtIcrItemNumber.setText(vo.getItem().getPk().getIcrItemNumber());
			txtPartNumber.setBB2Part(new BB2Part(vo.getItem().getPartNumber(), vo.getItem().getPartType(), vo.getItem().getPartFrom()));
			txtQtyCheck.setText(ClientUtil.getNumberString(vo.getItem().getQtyCheck(), 4));
			txtQtyQualified.setText(ClientUtil.getNumberString(vo.getItem().getQtyQualified(), 4));
			txtQtyReject.setText(ClientUtil.getNumberString(vo.getItem().getQtyReject(), 4));
			txtUser.setText(vo.getItem().getInspector());
			txtStatus.setText(vo.getItem().getStatus());
			txtDateCheck.setText(ClientUtil.getTimeLocalString(vo.getItem().getDateCheck(),false));
			txtPartRevision.setText(vo.getItem().getPartRevision());
			txtPartDescription.setText(vo.getItem().getPartDescription());
			txtComments.setText(vo.getItem().getComments());
			txtPurchaseOrder.setText(vo.getPurchaseOrder());
			txtLastChangeBy.setText(vo.getLastChangeUser());
			txtVendorId.setText(vo.getVendorId());
			txtVendorName.setText(vo.getVendorName());
			
			txtWorkOrder.setText(vo.getWorkOrder());
			// The lower table is filled with the item's check rows.
			tablePane.table.installTableData(vo.getItem().getIcrItemChecks());
			// Runs last so the reference buttons reflect the reference fields as they stand after
			// filling.
			setComponentPropertiesAfterSettingData();
		}
	}
	  /**
	   *  Set component properties after setting Data.   
	   *
	   */
	   public void setComponentPropertiesAfterSettingData() {
	        // Each reference button is enabled only when its text field is non-empty, so empty
	        // references cannot be opened.
	        if (txtRef1.getText().equalsIgnoreCase("")) {
	            btnRef1.setEnabled(false);
	        } else {
	            btnRef1.setEnabled(true);
	        }
	        if (txtRef2.getText().equalsIgnoreCase("")) {
	            btnRef2.setEnabled(false);
	        } else {
	            btnRef2.setEnabled(true);
	        }
	    }

	public TemplateGenerator getConcretGenerator() {
		return new IcrItemPrintGenerator(vo, printSettingPane);
	}

	public PrintSettingPane getConcretSettingPane() {
		printSettingPane = new IcrItemPrintSettingPane(this);
		return printSettingPane;
	}

	/**
	 * The lookup text is an item number of the report shown, as the lookup field shows it.
	 */
	public Object getLookUpPK(String text) {
		// For example, typing "3" while report IR100 is shown gives the key (IR100, 3).
		return new InspectionConformanceReportItemPK(vo.getItem().getPk().getIcrNumber(), text);
	}

	public Object retrieveVO(Object key) throws ServerActionException {
		// A null key means reload the item currently shown, as a refresh does. If nothing has been
		// shown yet, the key stays null and is passed to the server as is.
		if( key==null ){
			key = vo == null ? null:vo.getItem().getPk();
		}
		
		return QualityServerActionManager.getInstance().getIcrItemInfoByPk((InspectionConformanceReportItemPK) key);
	}

	public String getModuelType() {
		return null;
	}

	public String getOrderDisplayName() {
		return QualityUtil.getString("IcrDetailUI.IcrNumber"); //$NON-NLS-1$
	}

	/**
	 * This returns the report number, not the item number, which matches the report-number label
	 * given by getOrderDisplayName.
	 */
	public String getOrderID() {
		if (vo != null) {
			return vo.getItem().getPk().getIcrNumber();
		}

		return null;
	}

	/**
	 * Blank text does nothing. Otherwise the text is trimmed and cut before its first dot, so
	 * "R123.1" becomes "R123". Only references that start with "R" open a receiver; any other
	 * prefix is ignored.
	 */
	void btnRef1_actionPerformed(ActionEvent e) {
        String ref = txtRef1.getText();
        if(ref==null || ref.equals("")){
        	return;
        }
        ref = ref.trim().substring(0, ref.indexOf("."));
        if (ref.startsWith("R")) {
            ReceiverActionManager.createReceiver(this, ref);
        }

    }

    /**
     * Same handling as the first reference button, applied to the second reference field.
     */
    void btnRef2_actionPerformed(ActionEvent e) {
    	String ref = txtRef2.getText();
        if(ref==null || ref.equals("")){
        	return;
        }
        ref = ref.trim().substring(0, ref.indexOf("."));
        if (ref.startsWith("R")) {
            ReceiverActionManager.createReceiver(this, ref);
        }
    }
    
}
