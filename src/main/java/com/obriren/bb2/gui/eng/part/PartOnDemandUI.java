/*
 * Shows how much of one part is demanded by sales orders and by work orders: the part, its
 * description and the stored total sit at the top, with a table for each kind of demand below.
 * retrieveVO fetches the detail result from the warehouse server and keeps it in the shared info
 * field. setVO fills the form from a result, rebuilds the table area, and compares the stored
 * total with the sum of the detail quantities. The audit action and getLookUpPK both read the part
 * from info, so they rely on a result having been loaded first. The print generator reads info and
 * the sort order of both tables.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2PartTotalOndemandDetailResult;
import com.obriren.bb2.common.SalesOrderOnDemandResult;
import com.obriren.bb2.common.WorkOrderOnDemandResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.print.DefaultPrintSettingPane;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.AbstractDetailThread;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JTextAreaLabel;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.browserpane.MRPButton;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

public class PartOnDemandUI extends ClientUI implements DetailUI,PrintableDetailUI {
	/**
	 * Last result loaded by retrieveVO or setVO; it is null until one of them succeeds, and
	 * retrieveVO with a null key, getLookUpPK and the audit action all dereference it.
	 */
	BB2PartTotalOndemandDetailResult info = null;
	BorderLayout layout = new BorderLayout();
	JPanel mainPane = new JPanel();
	/**
	 * Standard detail buttons without add and edit; the audit action clicks its refresh button to
	 * reload, and setVO writes the part number into its lookup pane.
	 */
	ButtonPane buttonPane = ButtonPaneFactory.createStandardDetailUIButtonPaneWithoutAddEditButton(this);
	BorderLayout mainPaneLayout = new BorderLayout();
	JTabbedPane tab = new JTabbedPane();
	JPanel pane = new JPanel();
	BorderLayout paneLayout = new BorderLayout();
	JPanel tablePane = new JPanel();
	// columns: preferred, fill, preferred; rows: all preferred
	JPanel generalPane = new JPanel(
			new TableLayoutEx(new double[] {-2.0, -1.0, -2.0}, 
							  new double[] {-2.0, -2.0, -2.0}, 5, 0));
	JLabel jLabel1 = new JLabel();
	DisplayTextField txtTotal = new DisplayTextField();
	JLabel jLabel2 = new JLabel();
	JTextAreaLabel txtDescription = new JTextAreaLabel();
	JLabel jLabel3 = new JLabel();
	PartPKPane txtPart = new PartPKPane();

	JPanel jPanel2 = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	PartOnDemandSalesOrderTable soTable = new PartOnDemandSalesOrderTable();
	JScrollPane scroll = new JScrollPane();
	/**
	 * One column and two rows, so the sales-order panel sits above the work-order panel; setVO
	 * reinstalls this layout on every call before it adapts it to the data.
	 */
	GridLayout gridLayout1 = new GridLayout();


	PartOnDemandWorkOrderTable woTable = new PartOnDemandWorkOrderTable();

	JPanel jPanel4 = new JPanel();
	JScrollPane scroll1 = new JScrollPane();
	BorderLayout borderLayout2 = new BorderLayout();
	JLabel lbSOTableTitle = new JLabel();
	JLabel lbWOTableTitle = new JLabel();

	MRPButton btnMrp = new MRPButton();

	/**
	 * Uses the PartOnOrderUI label key; setVO puts it on the form only when the totals disagree.
	 */
	BB2UIButton btnAudit = new BB2UIButton(EngineeringUtil.getString("PartOnOrderUI.Audit"),null);

	public PartOnDemandUI() {
		init();
		this.setTitle(EngineeringUtil.getString("PartOnDemandUI.Title"));
		ClientUtil.setupWindow(this);
	}

	private void init() {
		this.setLayout(layout);
		mainPane.setLayout(mainPaneLayout);
		pane.setLayout(paneLayout);
		mainPane.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));
		jLabel1.setText(EngineeringUtil.getString("PartOnDemandUI.Part"));
		jLabel2.setText(EngineeringUtil.getString("PartOnDemandUI.Total"));
		jLabel3.setToolTipText("");
		jLabel3.setText(EngineeringUtil.getString("PartOnDemandUI.Description"));
		pane.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 10));
		tablePane.setLayout(gridLayout1);
		paneLayout.setVgap(5);
		jPanel2.setLayout(borderLayout1);
		gridLayout1.setColumns(1);
		gridLayout1.setRows(2);
		gridLayout1.setVgap(5);


		jPanel4.setLayout(borderLayout2);


		txtTotal.setEditable(false);
		txtDescription.setEditable(false);

		lbSOTableTitle.setHorizontalAlignment(SwingConstants.LEFT);
		lbSOTableTitle.setText(EngineeringUtil.getString("PartOnDemandUI.SODemand"));
		lbWOTableTitle.setHorizontalAlignment(SwingConstants.LEFT);
		lbWOTableTitle.setText(EngineeringUtil.getString("PartOnDemandUI.WODemand"));

		this.add(mainPane, BorderLayout.CENTER);
		this.add(buttonPane, BorderLayout.SOUTH);
		mainPane.add(tab, BorderLayout.CENTER);
		tab.add(pane, EngineeringUtil.getString("PartOnDemandUI.General"));
		pane.add(tablePane, BorderLayout.CENTER);
		tablePane.add(jPanel2, null);
		tablePane.add(jPanel4, null);
		jPanel4.add(scroll1, BorderLayout.CENTER);
		jPanel4.add(lbWOTableTitle, BorderLayout.NORTH);

		scroll1.getViewport().add(woTable, null);


		jPanel2.add(scroll, BorderLayout.CENTER);
		jPanel2.add(lbSOTableTitle, BorderLayout.NORTH);
		scroll.getViewport().add(soTable, null);
		pane.add(generalPane, BorderLayout.NORTH);
		generalPane.add(jLabel1,"0,0");
		generalPane.add(txtPart,"1,0");
		generalPane.add(btnMrp,"2,0");
		generalPane.add(jLabel3,"0,1");
		// The description spans the fill and right columns, so it also covers the column used by
		// the MRP button above.
		generalPane.add(txtDescription,"1,1,2,1");
		generalPane.add(jLabel2,"0,2");
		generalPane.add(txtTotal,"1,2");
		generalPane.add(btnAudit,"2,2");

		// The background step asks the server to audit the demand of the part held in info and
		// returns nothing; the completion step then clicks refresh so the window reloads, and
		// setVO recomputes the sum and decides again whether the button is shown.
		btnAudit.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				new AbstractDetailThread(PartOnDemandUI.this){

					public void actionPerformed(Object vo)throws Exception{
						buttonPane.getRefreshButton().doClick();
					}

					public Object queryFromServer()throws ServerActionException{
						WarehouseServerActionManager.getInstance().auditOnDemand(info.getPart());
						return null;
					}
				}.execute();
			}
		});
	}


	/**
	 * A null key means reload the part already shown, as a refresh does; any other key must be a
	 * BB2Part. When the server returns null, info keeps its previous value and null is returned.
	 */
	public Object retrieveVO(Object key) throws ServerActionException {
		BB2Part pk = null;
		if(key == null){
			pk = info.getPart();
		}else{
			pk = (BB2Part)key;
		}
		BB2PartTotalOndemandDetailResult tempvo = WarehouseServerActionManager.getInstance().getTotalOndemandDetail(pk);
		if (tempvo != null) {
			info = tempvo;
			return info;
		}
		return null;
	}

	/**
	 * Builds the key for a typed part number, copying the part type and partFrom of the loaded
	 * part, so a lookup stays within that type and source; for example "A100" with a loaded part
	 * of type X gives a BB2Part for A100 of type X.
	 */
	public Object getLookUpPK(String text) {
		return new BB2Part(text,info.getPart().getPartPk().getPartType(),info.getPart().getPartFrom());
	}

	public void setVO(BB2PartTotalOndemandDetailResult info) {
		// A null result is ignored and the form keeps showing the previous part.
		if (info == null) {
			return;
		} else {
			this.info = info;
		}
		buttonPane.getLookUpPane().setLookupText(info.getPart().getPartPk().getPartNumber());
		String partNumber = info.getPart().getPartPk().getPartNumber();
		this.setTitle(EngineeringUtil.getString("PartOnDemandUI.PartOnDemandTitle", partNumber));
		txtDescription.setText(info.getDescription());
		txtPart.setBB2Part(info.getPart());
		// The table area starts as a two-row grid. An empty list removes its panel, leaving the
		// other panel to fill the area, and if both lists are empty a single "no data" label is
		// shown instead. The two-row grid is rebuilt first on every call, so a panel removed
		// earlier returns when the same window later shows a part that has that data.
		tablePane.removeAll();
		tablePane.setLayout(gridLayout1);
		tablePane.add(jPanel2, null);
		tablePane.add(jPanel4, null);
		tablePane.revalidate();
		tablePane.repaint();
		boolean hasSO = true;
		// With no sales-order rows, only the work-order panel remains, filling the whole area
		// through a BorderLayout.
		if(info.getSoDetails() == null || info.getSoDetails().size() == 0){
			hasSO = false;
			tablePane.remove(jPanel2);
			tablePane.remove(jPanel4);
			tablePane.setLayout(new BorderLayout());
			tablePane.add(jPanel4, BorderLayout.CENTER);
		}else{
			soTable.installTableData(info.getSoDetails());
		}
		if(info.getWoDetails() == null || info.getWoDetails().size() == 0){
			// Sales orders exist but work orders do not, so the sales-order panel alone fills the
			// area.
			if (hasSO){
				tablePane.remove(jPanel2);
				tablePane.remove(jPanel4);
				tablePane.setLayout(new BorderLayout());
				tablePane.add(jPanel2, BorderLayout.CENTER);
			}else{
				tablePane.removeAll();
				tablePane.setLayout(null);
				JLabel lb = new JLabel(EngineeringUtil.getString("PartOnOrderUI.NoData"),SwingConstants.CENTER);
				ClientUtil.setBoldFont(lb);
				tablePane.add(lb);
			}
		}
		else{
			woTable.installTableData(info.getWoDetails());
		}

		txtTotal.setText(info.getTotalOndemand());

		btnMrp.setBB2Part(info.getPart());

		// Adds every detail quantity from both lists, skipping a null list; for example work
		// orders of 3 and 2 plus a sales order of 5 give 10.
		BigDecimal total = BigDecimal.ZERO;
		if(info.getWoDetails()!=null){
			for (Object o:info.getWoDetails()) {
				WorkOrderOnDemandResult item = (WorkOrderOnDemandResult)o;
				total = total.add(item.getQuantityOnDemand());
			}
		}
		if(info.getSoDetails()!=null){
			for (Object o:info.getSoDetails()) {
				SalesOrderOnDemandResult item = (SalesOrderOnDemandResult)o;
				total = total.add(item.getQuantityOnDemand());
			}
		}

		// Both components are removed first so that repeated calls never add them to the grid
		// twice.
		generalPane.remove(txtTotal);
		generalPane.remove(btnAudit);

		// the audit button is only shown when the detail sum differs from the stored total
		if(total.compareTo(info.getTotalOndemand())==0){
			// Without the button, the total stretches across the fill and right columns.
			generalPane.add(txtTotal,"1,2,2,2");
		}else{
			generalPane.add(txtTotal,"1,2");
			txtTotal.setBackground(ColorStore.BACKGROUND_WARNING_FIELD);
			generalPane.add(btnAudit,"2,2");
		}
	}

	/**
	 * The generator reads info when it is built, so the print shows the most recently loaded
	 * result.
	 */
	public TemplateGenerator getConcretGenerator() {
		return new PartOnDemandUIPrintGenerator(this);
	}

	public PrintSettingPane getConcretSettingPane() {
		return new DefaultPrintSettingPane(this);
	}
}
