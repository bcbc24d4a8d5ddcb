/*
 * Sets up the columns and wiring for a list screen of inspection reports and leaves the class
 * abstract for subclasses to complete. The base list class is told that rows carry
 * InspectionReportInfoVO objects, gets its heading from a localized string and receives an
 * InspectionReportActionManager for its actions. createTable registers one column per report field
 * on BB2Node rows. The report-number column uses InspectionReportRenderer so a cell can open that
 * report, and other columns use boolean, number, date or operating-instructions renderers where
 * the value needs one.
 */
package com.obriren.bb2.gui.man.oi.ir;

import com.obriren.bb2.common.InspectionReportInfoVO;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.man.oi.OperatingInstructionsRenderer;
import com.obriren.bb2.gui.man.oi.type.OperatingInstructionsTypeRenderer;
import com.obriren.bb2.gui.swing.BooleanRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberRenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class InspectionReportListUI extends AbstractListUI {

	public InspectionReportListUI() {
		super(false);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.obriren.bb2.gui.base.AbstractListUI#getVOClass()
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected Class getVOClass() {
		// Tells the base list which value-object class its rows hold.
		return InspectionReportInfoVO.class;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.obriren.bb2.gui.base.AbstractListUI#getHeaderTitle()
	 */
	@Override
	public String getHeaderTitle() {
		return ManufacturingUtil.getString("InspectionReportListUI.Title");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.obriren.bb2.gui.base.AbstractListUI#createActionManager()
	 */
	@Override
	protected AbstractActionManager createActionManager() {
		// Each list gets its own action manager, bound to this screen.
		return new InspectionReportActionManager(this);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.obriren.bb2.gui.base.AbstractListUI#createTable()
	 */
	@Override
	protected TTable createTable() {
		// Every column is created with false as its editable argument, so nothing in this list can
		// be edited in place.
		HyperElementTable table = new HyperElementTable();
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();

		// The report-number cell is drawn by InspectionReportRenderer, whose action opens that
		// report's detail tab when the cell is used.
		attributes.add(HyperElementTable.createClientProperty("bb2.inspectionReportNumber", ManufacturingUtil
						.getString("InspectionReportListUI.InspectionReportNumber"), false, new InspectionReportRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.printedBoardNumber", ManufacturingUtil
						.getString("InspectionReportListUI.PrintedBoardNumber"), false));
		attributes.add(HyperElementTable.createClientProperty("bb2.drawingNumber", ManufacturingUtil
						.getString("InspectionReportListUI.DrawingNumber"), false));
		// Operating environment and the mutual check flag are shown through BooleanRenderer rather
		// than as plain values.
		attributes.add(HyperElementTable.createClientProperty("bb2.operatingEnvironment", ManufacturingUtil
						.getString("InspectionReportListUI.OperatingEnvironment"), false, new BooleanRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.pickListOrderNumber", ManufacturingUtil
						.getString("InspectionReportListUI.PickListOrderNumber"), false));
		// Quantity, good quantity and reject quantity all go through NumberRenderer.
		attributes.add(HyperElementTable.createClientProperty("bb2.quantity", ManufacturingUtil
						.getString("InspectionReportListUI.Quantity"), false, new NumberRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.sealWorker", ManufacturingUtil
						.getString("InspectionReportListUI.SealWorker"), false));
		attributes.add(HyperElementTable.createClientProperty("bb2.measureWorker", ManufacturingUtil
						.getString("InspectionReportListUI.MeasureWorker"), false));
		attributes.add(HyperElementTable.createClientProperty("bb2.cleanWorker", ManufacturingUtil
						.getString("InspectionReportListUI.CleanWorker"), false));
		attributes.add(HyperElementTable.createClientProperty("bb2.checkEachOther", ManufacturingUtil
						.getString("InspectionReportListUI.CheckEachOther"), false, new BooleanRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.goodQty", ManufacturingUtil
						.getString("InspectionReportListUI.GoodQty"), false, new NumberRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.rejectQty", ManufacturingUtil
						.getString("InspectionReportListUI.RejectQty"), false, new NumberRenderer()));
		// Reject reason and inspection result pass an extra true argument, the same form the item
		// table uses for its description and request columns.
		attributes.add(HyperElementTable.createClientProperty("bb2.rejectReason", ManufacturingUtil
						.getString("InspectionReportListUI.RejectReason"), false, true));
		attributes.add(HyperElementTable.createClientProperty("bb2.inspectionResult", ManufacturingUtil
						.getString("InspectionReportListUI.InspectionResult"), false, true));
		attributes.add(HyperElementTable.createClientProperty("bb2.inspector", ManufacturingUtil
						.getString("InspectionReportListUI.Inspector"), false));
		// The report date is drawn with DateRenderer.
		attributes.add(HyperElementTable.createClientProperty("bb2.inspectionReportDate", ManufacturingUtil
						.getString("InspectionReportListUI.InspectionReportDate"), false, new DateRenderer()));
		// The operating-instructions columns use their own renderers from the oi packages, and the
		// type column's key goes one level deeper, to the description of the type.
		attributes.add(HyperElementTable.createClientProperty("bb2.operatingInstructionsNumber", ManufacturingUtil
						.getString("InspectionReportListUI.OperatingInstructionsNumber"), false, new OperatingInstructionsRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.operatingInstructionsType.description", ManufacturingUtil
						.getString("InspectionReportListUI.OperatingInstructionsType"), false, new OperatingInstructionsTypeRenderer()));

		// Attributes are registered for BB2Node, the element class of the rows. initExtendColumn
		// is called only after registration, the same order the item table follows.
		table.registerElementClassAttributes(BB2Node.class, attributes);
		table.initExtendColumn();
		return table;
	}

}
