package com.obriren.bb2.gui.acc.dm;

import com.obriren.bb2.common.RtvShipperVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.StatusTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.browserpane.SOBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.ShipperBrowserPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The overview pane of the wizard that makes a debit memo for an RTV shipper, where
 * user will see the RTV shipper summary information.
 *
 */
public class UWMakeRTVDMOverviewPane extends JPanel implements UpdateStep {
	JPanel rightPane = new JPanel();
	JPanel leftPane = new JPanel();
	GridLayout layout = new GridLayout();
	JLabel jLabel1 = new JLabel();
	ShipperBrowserPane txtShipperNumber = new ShipperBrowserPane();
	JTextField txtShipperStatus = new StatusTextField();
	JLabel jLabel2 = new JLabel();
	JTextField txtDate = new DisplayTextField();
	JLabel jLabel4 = new JLabel();
	SOBrowserPane txtSONumber = new SOBrowserPane();
	JLabel jLabel6 = new JLabel();
	JTextField txtCustomerID = new DisplayTextField();
	JTextField txtBillToID = new DisplayTextField();
	JTextField txtShipToID = new DisplayTextField();
	JLabel jLabel7 = new JLabel();
	JTextField txtBillToName = new DisplayTextField();
	JLabel jLabel8 = new JLabel();
	JLabel jLabel9 = new JLabel();
	JLabel jLabel10 = new JLabel();
	JLabel jLabel11 = new JLabel();
	JLabel jLabel12 = new JLabel();
	/**
	 * This label is created with its text at declaration, unlike the other labels, which get their
	 * text in init().
	 */
	JLabel lbCustomerPO = new JLabel(WareHouseUtil
			.getString("UWShipperOverviewPane.CustomerPO"));
	JTextField txtCustomerPO = new DisplayTextField();
	JTextField txtShipToName = new DisplayTextField();

	RtvShipperVO vo = null;

	/**
	 * Constructor for this class. It is the default constructor for WizardPanel
	 * construction.
	 * @param vo is the RTV shipper whose information is shown on this pane.
	 */
	public UWMakeRTVDMOverviewPane(RtvShipperVO vo) {
		// Any failure while building or filling the pane is only printed, so the pane may show
		// partly filled fields instead of failing construction.
		try {
			init();
			this.vo = vo;
			if (vo != null) {
				txtShipperNumber.setText(vo.getRtvShipperNumber());
				// The RTV number goes into the field labelled by jLabel6, which reads the RTV
				// label text.
				txtSONumber.setText(vo.getRtvNumber());
				txtDate
						.setText(ClientUtil.getDateLocalString(vo
								.getDateShipped()));
				txtShipperStatus.setText(vo.getStatus());

				// The vendor id is shown in the field placed under jLabel9, the vendor ID label,
				// despite the field's name.
				txtCustomerID.setText(vo.getVendorId());
				txtBillToID.setText(vo.getBilltoId());

				// Address info may be absent; the name fields then stay empty.
				if (vo.getBillToAddressInfo() != null) {
					txtBillToName.setText(vo.getBillToAddressInfo().getName());
				}

				txtShipToID.setText(vo.getShipToId());
				if (vo.getShipToAddressInfo() != null) {
					txtShipToName.setText(vo.getShipToAddressInfo().getName());
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Layout left pane.
	 */
	TableLayout leftPaneLayout = new TableLayout(5, 5);

	/**
	 * Layout right pane.
	 */
	TableLayout rightPaneLayout = new TableLayout(5, 5);

	/**
	 * Initiate components for this class.
	 */
	private void init() {
		leftPane.setLayout(leftPaneLayout);
		rightPane.setLayout(rightPaneLayout);
		// Two columns put the left and right panes side by side with a 10 pixel gap.
		layout.setColumns(2);
		layout.setHgap(10);
		this.setLayout(layout);
		jLabel1.setText(WareHouseUtil.getString("UWShipperOverviewPane.Shipper"));

		jLabel2.setText(WareHouseUtil
				.getString("UWShipperOverviewPane.ShipperStatus"));
		jLabel4.setText(WareHouseUtil.getString("UWShipperOverviewPane.Date"));
		jLabel6.setText(AccountingUtil.getString("DMDetailUIGeneralPane.RTV"));

		jLabel7.setText(WareHouseUtil
				.getString("UWShipperOverviewPane.CustomerName"));
		jLabel8.setText(WareHouseUtil.getString("UWShipperOverviewPane.BillToID"));
		jLabel9.setText(AccountingUtil.getString("DMbyDateSearchPane.VendorID"));
		jLabel10.setText(WareHouseUtil.getString("UWShipperOverviewPane.ShipToID"));
		jLabel11.setText(WareHouseUtil.getString("UWShipperOverviewPane.BillToName"));
		jLabel12.setText(WareHouseUtil.getString("UWShipperOverviewPane.ShipToName"));

		// Components are added in label then field pairs; the order decides where each appears in
		// the table layouts, so a label and its field must be moved together.
		this.add(leftPane, null);
		this.add(rightPane, null);
		leftPane.add(jLabel1, null);
		leftPane.add(txtShipperNumber, null);
		leftPane.add(jLabel6, null);
		leftPane.add(txtSONumber, null);
		leftPane.add(jLabel4, null);
		leftPane.add(txtDate, null);
		leftPane.add(jLabel2, null);
		leftPane.add(txtShipperStatus, null);

		leftPane.add(lbCustomerPO, null);
		// The customer PO field is placed on the pane but never given a value.
		leftPane.add(txtCustomerPO, null);

		rightPane.add(jLabel9, null);
		rightPane.add(txtCustomerID, null);
		rightPane.add(jLabel8, null);
		rightPane.add(txtBillToID, null);
		rightPane.add(jLabel11, null);
		rightPane.add(txtBillToName, null);
		rightPane.add(jLabel10, null);
		rightPane.add(txtShipToID, null);
		rightPane.add(jLabel12, null);
		rightPane.add(txtShipToName, null);
	}

	/**
	 * Override the parent method. Do nothing.
	 *
	 * @see com.obriren.bb2.gui.swing.UpdateStep#afterActive()
	 */
	public void afterActive() {
	}

	/**
	 * Asks the user to confirm the cancel. Returns true only if the user agrees.
	 */
	public boolean beforeCancel() {
		// Only an explicit yes closes the wizard; no, or closing the dialog, keeps it open.
		int answer = CommonUI.showCancelWarningMessage(this);
		if (answer == JOptionPane.YES_OPTION) {
			return true;
		}
		return false;
	}

	/**
	 * Override the parent method. Return true, since nothing could be changed here.
	 *
	 * @see com.obriren.bb2.gui.swing.UpdateStep#beforeFinish()
	 */
	public boolean beforeFinish() {
		return true;
	}

	/**
	 * Override the parent method. Return the description of this UpdateStep.
	 *
	 * @see com.obriren.bb2.gui.swing.UpdateStep#getDescription()
	 */
	public String getDescription() {
		// The description embeds the RTV shipper number, so this needs a non-null vo.
		return WareHouseUtil.getString("UWShipperOverviewPane.Description", vo
				.getRtvShipperNumber());
	}

	/**
	 * Override the parent method. Return the title of this UpdateStep.
	 *
	 * @see com.obriren.bb2.gui.swing.UpdateStep#getTitle()
	 */
	public String getTitle() {
		return WareHouseUtil.getString("UWShipperOverviewPane.ReturnText");
	}

	/**
	 * Override the parent method. Do nothing.
	 *
	 * @see com.obriren.bb2.gui.swing.UpdateStep#doHelp()
	 */
	public void doHelp() {
	}

	/**
	 * Override the parent method. Return true.
	 *
	 * @see com.obriren.bb2.gui.swing.UpdateStep#isCancelable()
	 */
	public boolean isCancelable() {
		return true;
	}

	/**
	 * Override the parent method. Return true.
	 *
	 * @see com.obriren.bb2.gui.swing.UpdateStep#isFinishable()
	 */
	public boolean isFinishable() {
		return true;
	}

	/**
	 * Override the parent method. Return true.
	 *
	 * @see com.obriren.bb2.gui.swing.UpdateStep#beforeLeave()
	 */
	public boolean beforeLeave() {
		return true;
	}
}
