/*
 * A paged list of work order part detail rows (WOItemPartDetailNotIssue) loaded from the work
 * order server actions. createTable builds the columns for each row. getTotalCount and
 * queryFromServer read the same positional request values through the private getters and pass
 * them in the same order to the count and page queries. The date filter is fixed: type "DUEDATE"
 * with no start or end date. The nested MfgID, MfgName and MfgPart classes turn a list of
 * manufacturer records into column text, each reading one bean property of the first entry.
 */
package com.obriren.bb2.gui.pur.mrp;

import com.obriren.bb2.common.WOItemPartDetailNotIssue;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.base.ReflectUtil;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.BB2RefDocEditor;
import com.obriren.bb2.gui.swing.ControlledDecimalRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.renderer.BB2PartWithoutPARenderer;
import com.obriren.bb2.gui.swing.renderer.BB2RefdocRenderer;
import com.obriren.bb2.gui.swing.renderer.MRPRenderer;
import com.obriren.bb2.gui.swing.renderer.MfrRenderer;
import com.obriren.bb2.gui.swing.renderer.OnDemandRenderer;
import com.obriren.bb2.gui.swing.renderer.OnHandRenderer;
import com.obriren.bb2.gui.swing.renderer.OnOrderRenderer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import twaver.ElementAttribute;
import twaver.table.TTable;

public class WOOnDemandReportListUI extends AbstractListUI{
	public WOOnDemandReportListUI() {
		super(false);
	}

	/**
	 * The row value class the list base works with for this report.
	 */
	protected Class getVOClass() {
		return WOItemPartDetailNotIssue.class;
	}

	protected TTable createTable() {
		// Each column is a client property keyed by a bean path, with a localized header and, for
		// most columns, a renderer. The whole list is registered for BB2Node, so these columns
		// apply to rows of that class.
		HyperElementTable workedOperationTable = new HyperElementTable();

		ArrayList<ElementAttribute> workedOperationClientProperties = new ArrayList<ElementAttribute>();
		ElementAttribute woNumberAttribute = HyperElementTable.createClientProperty("bb2.woItems",
				PurchasingUtil.getString("WOOnDemandReportListUI.WO"), false, new BB2RefdocRenderer());
		// Only the work order column gets an editor. setEditable(true) is called after the
		// attribute is already in the list, and this still takes effect because the list holds the
		// same object.
		woNumberAttribute.setEditorClass(BB2RefDocEditor.class.getName());
		workedOperationClientProperties.add(woNumberAttribute);
		woNumberAttribute.setEditable(true);
		workedOperationClientProperties.add(HyperElementTable.createClientProperty("bb2.part",
				PurchasingUtil.getString("WOOnDemandReportListUI.PartNumber"), false, new BB2PartWithoutPARenderer()));
		workedOperationClientProperties.add(HyperElementTable.createClientProperty("bb2.part.partType", PurchasingUtil
				.getString("WOOnDemandReportListUI.PartType"), false));
		workedOperationClientProperties.add(HyperElementTable.createClientProperty("bb2.description", PurchasingUtil
				.getString("WOOnDemandReportListUI.Description"), false, true));
		workedOperationClientProperties.add(HyperElementTable.createClientProperty("bb2.quantity", PurchasingUtil
				.getString("WOOnDemandReportListUI.Qty"), false, new RightRenderer()));
		workedOperationClientProperties.add(HyperElementTable.createClientProperty("bb2.issueQuantity", PurchasingUtil
				.getString("WOOnDemandReportListUI.Issued"), false, new RightRenderer()));
		workedOperationClientProperties.add(HyperElementTable.createClientProperty("bb2.avgCost", PurchasingUtil
				.getString("WOOnDemandReportListUI.avgcost"), false, new ControlledDecimalRenderer()));
		workedOperationClientProperties.add(HyperElementTable.createClientProperty("bb2.stdCost", PurchasingUtil
				.getString("WOOnDemandReportListUI.stdcost"), false, new ControlledDecimalRenderer()));
		workedOperationClientProperties.add(HyperElementTable.createClientProperty("bb2.onhand", GeneralUtil
				.getString("OnHand"), false, new OnHandRenderer()));
		workedOperationClientProperties.add(HyperElementTable.createClientProperty("bb2.onorder", GeneralUtil
				.getString("OnOrder"), false, new OnOrderRenderer()));
		workedOperationClientProperties.add(HyperElementTable.createClientProperty("bb2.ondemand", GeneralUtil
				.getString("OnDemand"), false, new OnDemandRenderer()));
		workedOperationClientProperties.add(HyperElementTable.createClientProperty("bb2.text:MRP", GeneralUtil
				.getString("MRP"), false, new MRPRenderer(),false,true));
		// These keys hold the fully qualified names of the nested MfgID, MfgName and MfgPart
		// classes with a java.util.List parameter and pmList, which matches their single-List
		// constructors below. Renaming or moving those classes must be matched in these strings,
		// because they are referenced by text, not by type.
		workedOperationClientProperties.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.gui.pur.mrp.WOOnDemandReportListUI$MfgID(java.util.List):pmList", EngineeringUtil
				.getString("BomTreeTableModel.Column.MfgID"), false, new MfrRenderer())); //$NON-NLS-1$
		workedOperationClientProperties.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.gui.pur.mrp.WOOnDemandReportListUI$MfgName(java.util.List):pmList", EngineeringUtil
				.getString("BomTreeTableModel.Column.MfgName"), false)); //$NON-NLS-1$
		workedOperationClientProperties.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.gui.pur.mrp.WOOnDemandReportListUI$MfgPart(java.util.List):pmList", EngineeringUtil
				.getString("BomTreeTableModel.Column.MfgPart"), false)); //$NON-NLS-1$
		
		workedOperationTable.registerElementClassAttributes(BB2Node.class, workedOperationClientProperties);
		workedOperationTable.initExtendColumn();

		workedOperationTable.setEditable(true);
		return workedOperationTable;
	}

	public String getHeaderTitle() {
		return PurchasingUtil.getString("MrpHomePage.WOOnDemandReport");
	}

	// //////////////////////////////////////////////////////////////////////////////////////////
	// request params
	private String getWorkOrderNumber() {
		// Request values are read by position: 0 work order number, 1 project, 2 part number, 3
		// part type, 4 part from, 5 include-ref-doc flag. Each cast fails if its slot holds
		// another type.
		return (String) getValue(0);
	}

	private String getProject() {
		return (String) getValue(1);
	}
	private String getPartNumber() {
		return (String) getValue(2);
	}
	private String getPartType() {
		return (String) getValue(3);
	}
	private String getPartFrom() {
		return (String) getValue(4);
	}
	private boolean isIncludeRefDoc() {
		// Slot 5 must hold a Boolean. A null there throws NullPointerException when it is unboxed.
		return (Boolean) getValue(5);
	}
	private String getDateType() {
		// The date filter is not taken from the request: the due date type with both range ends
		// null.
		return "DUEDATE";
	}
	private Date getDateFrom() {
		return null;
	}
	private Date getDateTo() {
		return null;
	}

	// //////////////////////////////////////////////////////////////////////////////////////////
	// load data
	public int getTotalCount() throws ServerActionException {
		// The count takes the same arguments in the same order as queryFromServer, so the total
		// matches the paged results. The server methods take project after part from, not in slot
		// order.
		return WorkOrderServerActionManager.getInstance().getPartInWorkOrderPartDetailCount(
				getWorkOrderNumber(),getPartNumber(),getPartType(),getPartFrom(),getProject(),isIncludeRefDoc(),getDateType(),getDateFrom(),getDateTo());
	}

	public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
		// firstIndex and maxLength select one page. For example, firstIndex 40 and maxLength 20
		// ask for up to 20 rows starting at index 40.
		return WorkOrderServerActionManager.getInstance().findPartInWorkOrderPartDetail(
				getWorkOrderNumber(),getPartNumber(),getPartType(),getPartFrom(),getProject(),isIncludeRefDoc(),getDateType(),getDateFrom(),getDateTo(), firstIndex,
				maxLength);
	}
	/**
	 * Text for the manufacturer ID column.
	 */
	public static class MfgID {
		List manufacturer;

		public MfgID(List manufacturer) {
			this.manufacturer = manufacturer;
		}

		public String toString() {
			String result = ""; //$NON-NLS-1$
			// Only the first manufacturer in the list is shown. A null or empty list, a reflection
			// failure or a non-String value (its ClassCastException is caught too) all leave the
			// empty string.
			if (manufacturer != null && !manufacturer.isEmpty()) {
				try {
					result = (String) ReflectUtil.getObjectBeanValue(manufacturer.iterator().next(), "manufacturerId"); //$NON-NLS-1$
				} catch (Exception ignored) {
				}
			}
			return result;
		}
	}// MfgID

	/**
	 * Same pattern as MfgID, reading manufacturerName from the first entry.
	 */
	public static class MfgName {
		List manufacturer;

		public MfgName(List manufacturer) {
			this.manufacturer = manufacturer;
		}

		public String toString() {
			String result = ""; //$NON-NLS-1$
			if (manufacturer != null && !manufacturer.isEmpty()) {
				try {
					result = (String) ReflectUtil.getObjectBeanValue(manufacturer.iterator().next(), "manufacturerName"); //$NON-NLS-1$
				} catch (Exception ignored) {
				}
			}
			return result;
		}
	}// MfgName
	/**
	 * Same pattern, reading manufacturerPartNumber. A list of two records shows only the first
	 * record's part number.
	 */
	public static class MfgPart {
		List manufacturer;

		public MfgPart(List manufacturer) {
			this.manufacturer = manufacturer;
		}

		public String toString() {
			String result = ""; //$NON-NLS-1$
			if (manufacturer != null && !manufacturer.isEmpty()) {
				try {
					result = (String) ReflectUtil.getObjectBeanValue(manufacturer.iterator().next(),
							"manufacturerPartNumber"); //$NON-NLS-1$
				} catch (Exception ignored) {
				}
			}
			return result;
		}
	}// MfgPart
}
