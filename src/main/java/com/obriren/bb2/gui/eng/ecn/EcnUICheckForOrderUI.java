/*
 * Shows the open purchase orders and work orders for one part in two tables, fed by an
 * EcnCheckOrderResult. The constructor lays out the part field above the PO and WO tables and
 * attaches hyperlink actions, then calls ClientUtil.setupWindow. setVO must be called before the
 * links, refresh or printing are used, because each of them reads vo.getPart(). setVO sets the
 * title, the part field and both tables; retrieveVO queries the server again for the same part,
 * and getConcretGenerator hands a PDF generator that reads the same vo.
 */
package com.obriren.bb2.gui.eng.ecn;

import com.obriren.bb2.common.EcnCheckOrderResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.pur.mrp.MrpActionCenter;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperLinkAction;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

public class EcnUICheckForOrderUI extends ClientUI implements DetailUI, PrintableDetailUI {
	ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,print,refresh|close");
	JPanel mainPane = new JPanel(new BorderLayout());
	/**
	 * Two rows by one column with 5-pixel gaps: PO table on top, WO table below, at equal heights.
	 */
	JPanel tablePane = new JPanel(new GridLayout(2, 1, 5, 5));
	JPanel poPane = new JPanel(new BorderLayout());
	JPanel woPane = new JPanel(new BorderLayout());
	JLabel lbPo = new JLabel();
	JLabel lbWo = new JLabel();
	/**
	 * Column definitions come from these XML resources; the print generator loads the same paths,
	 * so column changes affect both.
	 */
	HyperElementTable poTable = new HyperElementTable(
			"/com/obriren/bb2/gui/conf/resource/EcnPOOrderResult.xml");
	HyperElementTable woTable = new HyperElementTable(
			"/com/obriren/bb2/gui/conf/resource/EcnWOOrderResult.xml");
	JPanel partPane = new JPanel(new TableLayout());
	JLabel lbPart = new JLabel();
	PartPKPane txtPart = new PartPKPane();

	/**
	 * Null until setVO runs; the link actions, retrieveVO and the print generator all dereference
	 * it.
	 */
	EcnCheckOrderResult vo;

	public EcnUICheckForOrderUI() {
		init();
		ClientUtil.setupWindow(this);
	}

	private void init() {
		lbPart.setText(EngineeringUtil
				.getString("EcnUICheckForOrderUI.PurchaseOrdersOpenandorkOrdersOpenforPartNumber"));
		lbPo.setHorizontalAlignment(SwingConstants.CENTER);
		lbPo.setText(EngineeringUtil.getString("EcnUICheckForOrderUI.POOpen"));
		lbWo.setHorizontalAlignment(SwingConstants.CENTER);
		lbWo.setText(EngineeringUtil.getString("EcnUICheckForOrderUI.WOOpen"));
		this.add(windowButtonPane, BorderLayout.SOUTH);
		this.add(mainPane);
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		mainPane.add(tablePane);
		// partPane goes north, and tablePane, added without a constraint, takes the BorderLayout
		// center.
		mainPane.add(partPane, BorderLayout.NORTH);
		partPane.add(lbPart);
		partPane.add(txtPart);
		tablePane.add(poPane);
		tablePane.add(woPane);
		poPane.add(lbPo, BorderLayout.NORTH);
		poPane.add(new JScrollPane(poTable));
		woPane.add(lbWo, BorderLayout.NORTH);
		woPane.add(new JScrollPane(woTable));

		// Keys name columns from the XML definition. Every action opens the view for vo's part and
		// ignores row, column and value, so each row in a table leads to the same part; the table
		// serves as the parent component.
		poTable.setHyperAction("bb2.onhand", new HyperLinkAction() {
			public void hyperLinkClicked(int row, int column, Object value) {
				MrpActionCenter.showOnHandUI(vo.getPart(), poTable);
			}
		});
		poTable.setHyperAction("bb2.onorder", new HyperLinkAction() {
			public void hyperLinkClicked(int row, int column, Object value) {
				MrpActionCenter.showOnOrderUI(vo.getPart(), poTable);
			}
		});
		poTable.setHyperAction("bb2.ondemand", new HyperLinkAction() {
			public void hyperLinkClicked(int row, int column, Object value) {
				MrpActionCenter.showOnDemandUI(vo.getPart(), poTable);
			}
		});
		// The MRP link column; the printout hides this same column by name.
		poTable.setHyperAction("bb2.text:MRP", new HyperLinkAction() {
			public void hyperLinkClicked(int row, int column, Object value) {
				MrpActionCenter.showSingleMrpUI(vo.getPart(), poTable);
			}
		});

		// The WO table gets the same four actions as the PO table, with woTable as the parent.
		woTable.setHyperAction("bb2.onhand", new HyperLinkAction() {
			public void hyperLinkClicked(int row, int column, Object value) {
				MrpActionCenter.showOnHandUI(vo.getPart(), woTable);
			}
		});
		woTable.setHyperAction("bb2.onorder", new HyperLinkAction() {
			public void hyperLinkClicked(int row, int column, Object value) {
				MrpActionCenter.showOnOrderUI(vo.getPart(), woTable);
			}
		});
		woTable.setHyperAction("bb2.ondemand", new HyperLinkAction() {
			public void hyperLinkClicked(int row, int column, Object value) {
				MrpActionCenter.showOnDemandUI(vo.getPart(), woTable);
			}
		});
		woTable.setHyperAction("bb2.text:MRP", new HyperLinkAction() {
			public void hyperLinkClicked(int row, int column, Object value) {
				MrpActionCenter.showSingleMrpUI(vo.getPart(), woTable);
			}
		});
	}

	/**
	 * A null argument fails at vo.getPart(). The title is the localized prefix joined directly to
	 * the part number, for example the prefix followed by the number with no space added here.
	 */
	public void setVO(EcnCheckOrderResult vo) {
		this.vo = vo;
		this.setTitle(EngineeringUtil
				.getString("EcnUICheckForOrderUI.PurchaseOrdersOpenndWorkOrdersOpenforPartNumber")
				+ vo.getPart().getPartNumber());
		txtPart.setBB2Part(vo.getPart());
		poTable.installTableData(vo.getPoOrderItems());
		woTable.installTableData(vo.getWoOrderItems());
	}

	/**
	 * Text lookup is not supported here; null is always returned.
	 */
	public Object getLookUpPK(String text) {
		return null;
	}

	/**
	 * The key argument is ignored; the query uses the part of the current vo, and the server
	 * result, possibly null, is returned as is.
	 */
	public Object retrieveVO(Object key) throws ServerActionException {
		EcnCheckOrderResult result = EngServerActionManager.getInstance().getEcnCheckOrderResult(vo.getPart());
		return result;
	}

	/**
	 * A new generator bound to this UI is made on each call, so it prints whatever vo holds at
	 * that time.
	 */
	public TemplateGenerator getConcretGenerator() {
		return new EcnUICheckForOrderUIPrintGenerator(this);
	}

	/**
	 * No custom print settings pane is offered.
	 */
	public PrintSettingPane getConcretSettingPane() {
		return null;
	}
}
