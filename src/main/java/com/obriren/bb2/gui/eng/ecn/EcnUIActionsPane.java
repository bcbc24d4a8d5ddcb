/*
 * Builds the "Actions" panel of the engineering change screen: a read-only change description,
 * new-revision and date fields, one box for parts on order and one for parts in inventory, and a
 * button that looks up open orders for the change's part. The constructor keeps the owning EcnUI
 * and runs init, which first sets the text, layout and borders of every component and then nests
 * them into panels. init leaves the display fields and labels with empty text, and this class
 * writes no values into them afterwards. The only behavior is the button handler: it reads ui.vo,
 * asks EngServerActionManager for an EcnCheckOrderResult, and opens an EcnUICheckForOrderUI tab
 * with it.
 */
package com.obriren.bb2.gui.eng.ecn;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.EcnCheckOrderResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.BooleanTextField;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.UnderlineBorder;
import com.obriren.bb2.gui.swing.browserpane.OnHandBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.OnOrderBrowserPane;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

public class EcnUIActionsPane extends JPanel
{
	/**
	 * Root layout: generalPane (info fields plus the two action boxes) goes north and the
	 * description area takes the remaining center space.
	 */
	BorderLayout layout = new BorderLayout();
	JPanel generalPane = new JPanel();
	JPanel ecnDescriptionPane = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	JLabel jLabel1 = new JLabel();
	JScrollPane jScrollPane1 = new JScrollPane();
	JTextArea txtChangeDescription = new JTextArea();
	BorderLayout borderLayout2 = new BorderLayout();
	JPanel infoPane = new JPanel();
	JPanel jPanel4 = new JPanel();
	JPanel actionPane = new JPanel();
	JPanel onOrderAction = new JPanel();
	/**
	 * GridLayout that holds the inventory box (jPanel4) and the on-order box (jPanel5); its column
	 * count is set in init.
	 */
	GridLayout actionPaneLayout = new GridLayout();
	JPanel inInventoryActionPane = new JPanel();
	BorderLayout borderLayout4 = new BorderLayout();
	BorderLayout borderLayout5 = new BorderLayout();
	JPanel jPanel5 = new JPanel();
	ButtonGroup inventoryGroup = new ButtonGroup();
	ButtonGroup orderGroup = new ButtonGroup();
	GridLayout gridLayout3 = new GridLayout();
	JPanel leftPane = new JPanel();
	JPanel rightPane = new JPanel();
	TableLayout leftPaneLayout = new TableLayout(10,5);
	TableLayout rightPaneLayout = new TableLayout(10,5);
	JLabel jLabel2 = new JLabel();
	DisplayTextField txtEffectiveDate = new DisplayTextField();
	JLabel jLabel3 = new JLabel();
	DisplayTextField txtNewRev = new DisplayTextField();
	JLabel jLabel4 = new JLabel();
	BooleanTextField txtRevised = new BooleanTextField();
	JLabel jLabel5 = new JLabel();
	DisplayTextField txtReviseDate = new DisplayTextField();
	JLabel jLabel6 = new JLabel();
	
	// -2.0 = preferred size, -1.0 = fill remaining space
	JPanel jPanel8 = new JPanel(new TableLayoutEx(
			new double[] {-2.0,-1.0,-2.0,-1.0,-2.0,-1.0},
			new double[] {-2.0,-2.0},5,0));
	/**
	 * Same grid as jPanel8, filled with the inventory labels and the on-hand browser pane instead
	 * of the on-order ones.
	 */
	JPanel jPanel9 = new JPanel(new TableLayoutEx(
			new double[] {-2.0,-1.0,-2.0,-1.0,-2.0,-1.0},
			new double[] {-2.0,-2.0},5,0));
	
	
	JPanel jPanel3 = new JPanel();
	JLabel jLabel7 = new JLabel();
	BorderLayout borderLayout6 = new BorderLayout();
	BorderLayout borderlayout7 = new BorderLayout();
	OnHandBrowserPane txtInInventory = new OnHandBrowserPane();
	OnOrderBrowserPane txtOnOrder = new OnOrderBrowserPane();

	/**
	 * Owning screen; only the button handler reads it, through ui.vo, so a null vo makes the
	 * button do nothing.
	 */
	EcnUI ui = null;
	JLabel lbOnOrderScrap = new JLabel();
	JLabel jLabel9 = new JLabel();
	JLabel lbOnOrderModify = new JLabel();
	JLabel jLabel11 = new JLabel();
	JLabel lbOnOrderUse = new JLabel();
	JLabel jLabel13 = new JLabel();
	JLabel jLabel14 = new JLabel();
	JLabel lbInInventoryUse = new JLabel();
	JLabel jLabel16 = new JLabel();
	JLabel lbInInventoryModify = new JLabel();
	JLabel jLabel18 = new JLabel();
	JLabel lbInInventoryScrap = new JLabel();
	/**
	 * The null icon leaves out the default icon that BB2UIButton(String) adds, so the button shows
	 * only the localized text.
	 */
	BB2UIButton btnCheckForOrder = new BB2UIButton(EngineeringUtil.getString("EcnUIActionsPane.CheckforOrders"), null);

	/**
	 * The owner is stored before init, although init itself does not read it.
	 */
	public EcnUIActionsPane(EcnUI ui)
	{
		this.ui = ui;

		init();
	}

	private void init()
	{
		// The property settings come first and the nesting of panels starts further down at the
		// add calls.
		this.setLayout(layout);
		ecnDescriptionPane.setLayout(borderLayout1);
		borderLayout1.setVgap(5);
		jLabel1.setText(EngineeringUtil.getString("EcnUIActionsPane.DescriptionofChange"));
		txtChangeDescription.setEditable(false);
		txtChangeDescription.setText("");
		txtChangeDescription.setLineWrap(true);
		txtChangeDescription.setWrapStyleWord(true);
		generalPane.setLayout(borderLayout2);
		jPanel4.setLayout(borderLayout4);
		actionPane.setLayout(actionPaneLayout);
		onOrderAction.setLayout(new BorderLayout());
		// Both action boxes ask for the same 204x85 preferred size, so neither box drives the row
		// height alone.
		onOrderAction.setPreferredSize(new Dimension(204, 85));
		// GridLayout() starts with one row, and a nonzero row count makes GridLayout ignore the
		// column count, so the two boxes added later share one row in equal halves.
		actionPaneLayout.setColumns(4);
		actionPaneLayout.setHgap(10);
		inInventoryActionPane.setLayout(new BorderLayout());
		inInventoryActionPane.setBorder(ClientUtil.createTitleBorder(
				EngineeringUtil.getString("EcnUIActionsPane.InInventoryAction"), new Insets(3, 10, 10, 10)));
		inInventoryActionPane.setPreferredSize(new Dimension(204, 85));
		jPanel5.setLayout(borderLayout5);
		infoPane.setLayout(gridLayout3);
		leftPane.setLayout(leftPaneLayout);
		rightPane.setLayout(rightPaneLayout);
		jLabel2.setText(EngineeringUtil.getString("EcnUIActionsPane.NewRev"));
		jLabel3.setText(EngineeringUtil.getString("EcnUIActionsPane.EffectiveDate"));
		// gridLayout3 also keeps its default single row, so leftPane and rightPane sit side by
		// side in equal widths.
		gridLayout3.setColumns(2);
		gridLayout3.setHgap(10);
		txtRevised.setBorder(BorderFactory.createEmptyBorder());
		txtRevised.setPreferredSize(new Dimension(163, 22));
		txtRevised.setText("");
		jLabel5.setText(EngineeringUtil.getString("EcnUIActionsPane.ReviseDate"));
		txtNewRev.setEditable(false);
		txtNewRev.setText("");
		jLabel4.setText(EngineeringUtil.getString("EcnUIActionsPane.DrawingRevised"));
		this.setBorder(ClientUtil.createTitleBorder(EngineeringUtil.getString("EcnUIActionsPane.Actions"), new Insets(3, 10, 10, 10)));
		jLabel6.setText(EngineeringUtil.getString("EcnUIActionsPane.PartsOnOrder"));
		jLabel7.setText(EngineeringUtil.getString("EcnUIActionsPane.PartsInInventory"));
		jPanel3.setLayout(borderlayout7);
		// The anonymous listener only forwards to btnCheckForOrder_actionPerformed, which holds
		// the real work.
		btnCheckForOrder.addActionListener(new java.awt.event.ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				btnCheckForOrder_actionPerformed(e);
			}
		});
		jLabel9.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel9.setText(EngineeringUtil.getString("EcnUIActionsPane.SCRAP"));
		jLabel11.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel11.setText(EngineeringUtil.getString("EcnUIActionsPane.MODIFY"));
		jLabel13.setText(EngineeringUtil.getString("EcnUIActionsPane.USE"));
		jLabel14.setText(EngineeringUtil.getString("EcnUIActionsPane.USE"));
		jLabel16.setText(EngineeringUtil.getString("EcnUIActionsPane.MODIFY"));
		jLabel18.setText(EngineeringUtil.getString("EcnUIActionsPane.SCRAP"));
		// Value labels start empty but carry an underline border, so each empty slot still shows
		// as a line.
		lbOnOrderUse.setText("");
		lbOnOrderUse.setBorder(UnderlineBorder.INSTANCE);
		lbOnOrderModify.setText("");
		lbOnOrderModify.setBorder(UnderlineBorder.INSTANCE);
		lbOnOrderScrap.setText("");
		lbOnOrderScrap.setBorder(UnderlineBorder.INSTANCE);
		lbInInventoryUse.setText("");
		lbInInventoryUse.setBorder(UnderlineBorder.INSTANCE);
		lbInInventoryModify.setText("");
		lbInInventoryModify.setBorder(UnderlineBorder.INSTANCE);
		lbInInventoryScrap.setText("");
		lbInInventoryScrap.setBorder(UnderlineBorder.INSTANCE);
		txtEffectiveDate.setEditable(false);
		txtReviseDate.setEditable(false);
		
		this.add(generalPane, BorderLayout.NORTH);
		this.add(ecnDescriptionPane, BorderLayout.CENTER);
		ecnDescriptionPane.add(jLabel1, BorderLayout.NORTH);
		ecnDescriptionPane.add(jScrollPane1, BorderLayout.CENTER);
		// With line wrap on, JTextArea tracks the viewport width, so long descriptions scroll
		// vertically only and wrap at word boundaries.
		jScrollPane1.getViewport().add(txtChangeDescription, null);
		generalPane.add(infoPane, BorderLayout.NORTH);
		generalPane.add(actionPane, BorderLayout.CENTER);
		// Order of adding fixes grid position: jPanel4 (inventory) is added here and jPanel5 (on
		// order) later, so inventory is on the left.
		actionPane.add(jPanel4, null);

		jPanel5.add(onOrderAction, BorderLayout.CENTER);
		onOrderAction.add(jPanel8);

		jPanel8.add(jLabel13, "0,0");
		jPanel8.add(lbOnOrderUse, "1,0");
		jPanel8.add(jLabel11, "2,0");
		jPanel8.add(lbOnOrderModify, "3,0");
		jPanel8.add(jLabel9, "4,0");
		jPanel8.add(lbOnOrderScrap, "5,0");
		jPanel8.add(jLabel6, "0,1");
		// The cell string spans the holder panel from column 1 to column 5 of row 1, under all
		// three value pairs.
		jPanel8.add(jPanel3, "1,1,5,1");
		jPanel3.add(txtOnOrder,BorderLayout.CENTER);
		// The button sits to the west of the on-order browser pane, and the pane fills the rest of
		// the row.
		jPanel3.add(btnCheckForOrder,BorderLayout.WEST);
		
		actionPane.add(jPanel5, null);
		jPanel4.add(inInventoryActionPane, BorderLayout.CENTER);
		inInventoryActionPane.add(jPanel9);
		
		jPanel9.add(jLabel14, "0,0");
		jPanel9.add(lbInInventoryUse, "1,0");
		jPanel9.add(jLabel16, "2,0");
		jPanel9.add(lbInInventoryModify, "3,0");
		jPanel9.add(jLabel18, "4,0");
		jPanel9.add(lbInInventoryScrap, "5,0");
		jPanel9.add(jLabel7, "0,1");
		jPanel9.add(txtInInventory, "1,1,5,1");
		// infoPane gets two cells: left holds new revision and effective date, right holds
		// drawing-revised flag and revise date.
		infoPane.add(leftPane, null);
		leftPane.add(jLabel2, null);
		leftPane.add(txtNewRev, null);
		leftPane.add(jLabel3, null);
		leftPane.add(txtEffectiveDate, null);
		infoPane.add(rightPane, null);
		rightPane.add(jLabel4, null);
		rightPane.add(txtRevised, null);
		rightPane.add(jLabel5, null);
		rightPane.add(txtReviseDate, null);
	}

	/**
	 * Does nothing when ui.vo is null. Otherwise the lookup key is a BB2Part built from the vo's
	 * part number, type and from value; a null result shows the shared no-data message, and a
	 * ServerActionException is shown in a dialog anchored on this panel.
	 */
	void btnCheckForOrder_actionPerformed(ActionEvent e)
	{
		if (ui.vo != null)
		{
			try
			{
				EcnCheckOrderResult result = EngServerActionManager.getInstance().getEcnCheckOrderResult(
						new BB2Part(ui.vo.getPartNumber(), ui.vo.getPartType(), ui.vo.getPartFrom()));
				if (result == null)
					CommonUI.showNoData(this);
				else
				{
					// Each press creates a new result tab; setVO must run before showTab because
					// the tab's links and printout read vo.
					EcnUICheckForOrderUI checkUI = new EcnUICheckForOrderUI();
					checkUI.setVO(result);
					MainUI.getInstance().showTab(checkUI);
				}
			}
			catch (ServerActionException e1)
			{
				ClientUtil.showException(this, e1);
			}
		}
	}

}
