/*
 * Shows one part's on-hand inventory in a Swing detail window: a table of locations, an optional
 * tracking table, and min/max, usage and weight figures. The constructor runs init once to build
 * the component tree and wire the log and update buttons. setVO then fills the components from a
 * PartWithOnhandsVO and stores it in the shared vo field. retrieveVO, getLookUpPK, the log button
 * and the update button all read that field. retrieveVO reloads the VO from the server, and
 * printing is handed to a generator and a setting pane that are given this window.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartWithOnhandsVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JTextAreaLabel;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.browserpane.MRPButton;
import com.obriren.bb2.gui.ware.warehouse.WarehouseHomePageSearchInventoryLogPane;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

public class PartOnHandUI extends ClientUI implements DetailUI,
		PrintableDetailUI {

	BorderLayout borderLayout1 = new BorderLayout();

	JPanel mainPane = new JPanel();

	/**
	 * The update button and the lookup pane used by init and setVO are taken from this pane.
	 */
	ButtonPane windowButtonPane = ButtonPaneFactory
			.createButtonPane("help,print,refresh,edit,lookup|close");

	JTabbedPane tabPane = new JTabbedPane();

	BorderLayout mainPaneLayout = new BorderLayout();

	/**
	 * Stays null until setVO accepts a VO with a part number or retrieveVO gets one from the
	 * server. getLookUpPK, the log button and the update button dereference it, so one of those
	 * must have happened first.
	 */
	PartWithOnhandsVO vo = null;

	JPanel topPane = new JPanel();

	TableLayout topPaneLayout = new TableLayout(5, 0);

	PartPKPane txtPart = new PartPKPane();

	JLabel jLabel3 = new JLabel();

	JLabel jLabel5 = new JLabel();

	JTextAreaLabel txtDescription = new JTextAreaLabel();

	JPanel centerPane = new JPanel();

	BorderLayout centerPaneLayout = new BorderLayout();

	JTabbedPane tablePane = new JTabbedPane();

	PartOnhandUITable onHandTable = new PartOnhandUITable(false);

	/**
	 * Shown in the second tab of tablePane, at index 1, which setVO removes when tracking does not
	 * apply.
	 */
	PartTrackingTable trackingTable = new PartTrackingTable(false, false);

	JPanel totalPane = new JPanel();

	FlowLayout totalPaneLayout = new FlowLayout(FlowLayout.RIGHT, 0, 0);

	JLabel jLabel2 = new JLabel();

	DisplayTextField txtTotalOnHand = new DisplayTextField();

	DisplayTextField txtUnit = new DisplayTextField();

	JPanel otherPane = new JPanel();

	/**
	 * init sets 2 rows and 7 columns, but only ten components are added. A GridLayout with a
	 * nonzero row count works out the columns from the component count, (10 + 2 - 1) / 2 = 5, so
	 * the grid really shows 2 rows of 5.
	 */
	GridLayout otherPaneLayout = new GridLayout();

	JLabel lbWeight = new JLabel();

	JLabel jLabel6 = new JLabel();

	JLabel jLabel7 = new JLabel();

	JLabel jLabel8 = new JLabel();

	JLabel jLabel10 = new JLabel();

	DisplayTextField txtQuarterUsage = new DisplayTextField();

	DisplayTextField txtMaxQty = new DisplayTextField();

	DisplayTextField txtMinQty = new DisplayTextField();

	DisplayTextField txtWeight = new DisplayTextField();

	MRPButton btnMRP = new MRPButton();

	DisplayTextField txtYearUsage = new DisplayTextField();

	JPanel bottomPane = new JPanel();

	BorderLayout bottomPaneLayout = new BorderLayout();

	JSeparator jPanel13 = new JSeparator();

	JButton btnLog = new BB2UIButton();

	/**
	 * Holds otherPane with btnAndTxtPane on its right
	 */
	JPanel bottomtxtAndBtnPane = new JPanel(new BorderLayout(8, 0));

	/**
	 * Keeps the MRP and log buttons next to each other without gaps.
	 */
	JPanel btnPane = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));

	/**
	 * Side by side with otherPane
	 */
	JPanel btnAndTxtPane = new JPanel(new GridLayout(2, 1, 0, 0));

	/**
	 * The layout is fully built before the window is passed to ClientUtil.setupWindow.
	 */
	public PartOnHandUI() {
		init();
		ClientUtil.setupWindow(this);
	}

	/**
	 * Opens an inventory log search for the current part and runs it at once by clicking its
	 * search button, so the user does not have to press search.
	 */
	private void btnLog_actionPerformed() {
		Calendar cal = Calendar.getInstance();
		// The start date comes from BB2TimeFactory rather than the local clock. Calendar clamps
		// the day when going back a month, so March 31 becomes February 28 or 29.
		cal.setTime(BB2TimeFactory.getBB2Time());
		cal.add(Calendar.MONTH, -1);
		WarehouseHomePageSearchInventoryLogPane pane = new WarehouseHomePageSearchInventoryLogPane(
				cal.getTime(),
				null,
				this.vo.getPk().getPartNumber(),
				this.vo.getPk().getPartType(),
				"INVENTORY");
		pane.getSearchButton().doClick();
	}

	private void init() {
		this.setLayout(borderLayout1);
		mainPane.setLayout(mainPaneLayout);
		mainPaneLayout.setHgap(0);
		mainPane.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));
		topPane.setLayout(topPaneLayout);
		jLabel3.setText(EngineeringUtil.getString("PartOnHandUI.Description")); //$NON-NLS-1$

		jLabel5.setText(EngineeringUtil.getString("PartOnHandUI.PartNumber")); //$NON-NLS-1$

		centerPane.setLayout(centerPaneLayout);

		centerPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		centerPaneLayout.setHgap(10);
		centerPaneLayout.setVgap(0);
		topPane.setBorder(null);
		btnLog.setText(EngineeringUtil.getString("PartOnHandUI.Log")); //$NON-NLS-1$
		btnLog.setIcon(IconStore.BROWSE_ICON);
		btnLog.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				btnLog_actionPerformed();
			}
		});
		totalPane.setLayout(totalPaneLayout);
		totalPaneLayout.setHgap(10);
		jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel2.setText(EngineeringUtil.getString("PartOnHandUI.Total_OnHand")); //$NON-NLS-1$

		otherPane.setLayout(otherPaneLayout);
		otherPaneLayout.setColumns(7);
		otherPaneLayout.setHgap(10);
		otherPaneLayout.setRows(2);
		otherPaneLayout.setVgap(0);
		lbWeight.setHorizontalAlignment(SwingConstants.RIGHT);
		lbWeight.setHorizontalTextPosition(SwingConstants.CENTER);
		lbWeight.setText(EngineeringUtil.getString("PartOnHandUI.WT")); //$NON-NLS-1$

		lbWeight.setVerticalAlignment(SwingConstants.BOTTOM);
		lbWeight.setVerticalTextPosition(SwingConstants.BOTTOM);
		jLabel6.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel6.setHorizontalTextPosition(SwingConstants.CENTER);
		jLabel6.setText(EngineeringUtil.getString("PartOnHandUI.YrUsage")); //$NON-NLS-1$

		jLabel6.setVerticalAlignment(SwingConstants.BOTTOM);
		jLabel6.setVerticalTextPosition(SwingConstants.BOTTOM);
		jLabel7.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel7.setHorizontalTextPosition(SwingConstants.CENTER);
		jLabel7.setText(EngineeringUtil.getString("PartOnHandUI.Max_Qty")); //$NON-NLS-1$

		jLabel7.setVerticalAlignment(SwingConstants.BOTTOM);
		jLabel7.setVerticalTextPosition(SwingConstants.BOTTOM);
		jLabel8.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel8.setHorizontalTextPosition(SwingConstants.CENTER);
		jLabel8.setText(EngineeringUtil.getString("PartOnHandUI.Min_Qty")); //$NON-NLS-1$

		jLabel8.setVerticalAlignment(SwingConstants.BOTTOM);
		jLabel8.setVerticalTextPosition(SwingConstants.BOTTOM);
		jLabel10.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel10.setHorizontalTextPosition(SwingConstants.CENTER);
		jLabel10.setText(EngineeringUtil.getString("PartOnHandUI.QtrUsage")); //$NON-NLS-1$

		jLabel10.setVerticalAlignment(SwingConstants.BOTTOM);
		jLabel10.setVerticalTextPosition(SwingConstants.BOTTOM);
		bottomPane.setLayout(bottomPaneLayout);
		bottomPane.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
		txtMinQty.setHorizontalAlignment(SwingConstants.RIGHT);
		txtMaxQty.setHorizontalAlignment(SwingConstants.RIGHT);
		txtQuarterUsage.setHorizontalAlignment(SwingConstants.RIGHT);
		txtYearUsage.setHorizontalAlignment(SwingConstants.RIGHT);
		txtWeight.setHorizontalAlignment(SwingConstants.RIGHT);
		this.add(mainPane, BorderLayout.CENTER);
		mainPane.add(tabPane, BorderLayout.CENTER);
		this.add(windowButtonPane, BorderLayout.SOUTH);
		topPane.add(jLabel5, null);
		topPane.add(txtPart, null);
		topPane.add(jLabel3, null);
		topPane.add(txtDescription, null);
		// JTabbedPane.add(Component, Object) with a String uses that string as the tab title.
		tabPane.add(centerPane, EngineeringUtil
				.getString("PartOnHandUI.General")); //$NON-NLS-1$

		centerPane.add(topPane, BorderLayout.NORTH);
		centerPane.add(tablePane, BorderLayout.CENTER);
		// Tab titles drop a trailing colon from the localized label text.
		tablePane
				.addTab(
						StringUtil
								.removeLastColon(EngineeringUtil
										.getString("PartOnHandUI.Part_Location")),
						new JScrollPane(onHandTable));
		tablePane.addTab(StringUtil.removeLastColon(EngineeringUtil
				.getString("PartOnHandUI.PartTracking")),
				new JScrollPane(trackingTable));
		centerPane.add(totalPane, BorderLayout.SOUTH);
		totalPane.add(jLabel2, null);
		totalPane.add(txtTotalOnHand, null);
		totalPane.add(new JLabel(EngineeringUtil.getString("PartOnHandUI.Unit")), null); //$NON-NLS-1$

		totalPane.add(txtUnit, null);
		txtTotalOnHand.setHorizontalAlignment(SwingConstants.RIGHT);
		// The five labels are added before the five fields and in the same order (min, max,
		// quarter, year, weight), so each label sits directly above its value in the 2-row grid.
		otherPane.add(jLabel8, null);
		otherPane.add(jLabel7, null);
		otherPane.add(jLabel10, null);
		otherPane.add(jLabel6, null);
		otherPane.add(lbWeight, null);
		otherPane.add(txtMinQty, null);
		otherPane.add(txtMaxQty, null);
		otherPane.add(txtQuarterUsage, null);
		otherPane.add(txtYearUsage, null);
		otherPane.add(txtWeight, null);
		bottomPane.add(jPanel13, BorderLayout.NORTH);
		centerPane.add(bottomPane, BorderLayout.SOUTH);
		bottomPane.add(bottomtxtAndBtnPane, BorderLayout.CENTER);
		// Added with no constraint, so the BorderLayout places otherPane in CENTER and it takes
		// the width not used by the EAST button column.
		bottomtxtAndBtnPane.add(otherPane);
		bottomtxtAndBtnPane.add(btnAndTxtPane, BorderLayout.EAST);
		btnAndTxtPane.add(new JLabel());
		btnAndTxtPane.add(btnPane);
		btnPane.add(btnMRP);
		btnPane.add(btnLog);
		windowButtonPane.getUpdateButton().addActionListener(
				new ActionListener() {

					@Override
					public void actionPerformed(ActionEvent e) {
						// The editor is given a copy fetched from the server rather than the vo
						// shown here. If the fetch throws, the error is shown, result stays null,
						// and the editor is still opened with it.
						UpdatePartOnHandUI ui = new UpdatePartOnHandUI();
						PartWithOnhandsVO result = null;
						try {
							result = EngServerActionManager.getInstance()
									.getPartWithOnhands(vo.getPk());
						} catch (ServerActionException e1) {
							ClientUtil.showException(e1);
						}
						ui.setVO(result);
						MainUI.getInstance().showTab(ui);
					}

				});
	}

	/**
	 * A null key reloads the part currently shown; any other key must be a PartPK, or the cast
	 * throws ClassCastException. vo is replaced only when the server returns a VO, so a null reply
	 * keeps the old one and returns null. The on-screen fields are not refreshed here; setVO does
	 * that.
	 */
	@Override
	public Object retrieveVO(Object key) throws ServerActionException {
		PartPK pk = null;
		if (key == null) {
			pk = vo.getPk();
		} else {
			pk = (PartPK) key;
		}
		PartWithOnhandsVO tempvo = EngServerActionManager.getInstance()
				.getPartWithOnhands(pk);
		if (tempvo != null) {
			vo = tempvo;
			return vo;
		}
		return null;
	}

	/**
	 * Keeps the current part type and takes only the part number from the lookup text. For
	 * example, typing 123 while a part of type T is shown gives PartPK("123", T).
	 */
	@Override
	public Object getLookUpPK(String text) {
		return new PartPK(text, this.vo.getPk().getPartType());
	}

	/**
	 * A null VO, or one with no part number, is ignored, and the window keeps showing the previous
	 * part. The title appends the number, a comma, the type and a closing bracket to the localized
	 * prefix, so part A1 of type T ends in "A1,T]".
	 */
	public void setVO(PartWithOnhandsVO vo) {
		if (vo == null || vo.getPk().getPartNumber() == null) {
			return;
		}
		this.vo = vo;
		windowButtonPane.getLookUpPane()
				.setLookupText(vo.getPk().getPartNumber());
		this.setTitle(EngineeringUtil.getString("PartOnHandUI.OnHandfor") //$NON-NLS-1$
				+ vo.getPk().getPartNumber()
				+ ","
				+ vo.getPk().getPartType()
				+ "]");
		txtPart.setBB2Part(vo.getPk(), "INVENTORY");
		btnMRP.setBB2Part(new BB2Part(vo.getPk(), "INVENTORY"));
		txtDescription.setText(vo.getDescription());
		onHandTable.installTableData(vo);
		// Totals, unit, min/max, usage and weight are only set when inventory data is present;
		// otherwise these fields keep whatever they showed before. The unit is trimmed, which
		// drops any padding around it.
		if (vo.getPartInventory() != null) {
			txtTotalOnHand.setText(vo.getPartInventory().getOnhand());
			if (vo.getPartUnit() != null) {
				txtUnit.setText(vo.getPartUnit().trim());
			}
			txtMinQty.setText(vo.getPartInventory().getMinQty());
			txtMaxQty.setText(vo.getPartInventory().getMaxQty());
			txtQuarterUsage.setText(vo.getPartInventory().getQuarterUsage());
			txtYearUsage.setText(vo.getPartInventory().getYearUsage());
			txtWeight.setText(vo.getShippingWeight());
		}
		// The tracking tab is dropped when the part's traceable value is a null object or tracking
		// is disabled in the company settings. Otherwise the tracking table is loaded for this
		// part.
		if (ClientUtil.isNullObject(vo.getTraceable())
				|| !CompanySettingServerActionManager.getInstance()
						.isEnableTracking()) {
			// The count check means a repeated call, when only the location tab is left, does not
			// ask for a tab index that no longer exists.
			if (tablePane.getTabCount() > 1) {
				tablePane.remove(1);
			}
		} else {
			trackingTable.installTableData(vo.getPk());
		}
	}

	/**
	 * Each call makes a new generator bound to this window, so it prints whatever the components
	 * show at that moment.
	 */
	@Override
	public TemplateGenerator getConcretGenerator() {
		return new PartOnHandUIPrintGenerator(this);
	}

	/**
	 * Like the generator, each call returns a new setting pane built for this window.
	 */
	@Override
	public PrintSettingPane getConcretSettingPane() {
		return new PartOnHandUIPrintSettingPane(this);
	}
}
