/*
 * Builds the main window's module tree and answers questions about its modules, all from the one
 * MODULES table. createMainTree turns each row into a module node followed by child page nodes and
 * adds them to a new TDataBox. getModuleNames and getModulePages read the same rows without
 * building any nodes. Tree nodes and page pairs get the same name key and the same full class
 * name, because createNode and getModulePages both add the "MainTreeHelper." and GUI prefixes.
 * Adding, moving or renaming a module or page only means editing MODULES.
 */
package com.obriren.bb2.gui.conf;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.i18n.BB2Translator;

import java.util.ArrayList;
import java.util.List;

import twaver.Node;
import twaver.TDataBox;

/**
 * Builds the module tree of the main window: one node per module with its home page, and under
 * it the home pages of the module's documents. Each node carries the home page class
 * ("homeClass") and the i18n key of its name ("nameKey", also its id).
 */
public class MainTreeHelper {
	/**
	 * Package prefix added in front of each relative class name in MODULES, so "acc.gl.GLHomePage"
	 * becomes "com.obriren.bb2.gui.acc.gl.GLHomePage". createNode and getModulePages both add it,
	 * so rows must hold class names relative to this package.
	 */
	private static final String GUI = "com.obriren.bb2.gui.";

	/** Per module: the module's name key and home page, then its pages as name key and class. */
	private static final String[][] MODULES = {
			{ "Company", "company.homepage.CompanyHomepageUI", "CompanySettings", "company.CompanySettingHomePage", "Company_AddressBook",
					"addr.cv.CVAddressHomePage", "Manufacturer", "addr.mfr.MfrHomePage", "Employee", "hr.EmployeeHomePage", "TemporaryWorker", "hr.TemporaryHomePage", "SynthesisManage",
					"hr.custom.SynthesisManageHomepage", "UserGroup", "message.notice.UserGroupHomePage", "CustomSearch",
					"company.customsearch.CustomSearchHomePage", "Management", "manage.ManagementHomePage" },
			{ "Accounting", "acc.AccountBoxHomePage", "GeneralLedger", "acc.gl.GLHomePage", "AccountsReceivable", "acc.ar.ARHomePage",
					"AccountsPayable", "acc.ap.APHomePage", "CreditMemo", "acc.cm.CMHomePage", "ARCashier", "acc.arcashier.ARCashierHomePage",
					"APCashier", "acc.apcashier.APCashierHomePage", "ARPrepay", "acc.arprepay.ARPrepayHomePage", "APPrepay",
					"acc.apprepay.APPrepayHomePage", "Asset", "acc.asset.AssetHomePage", "Budget", "acc.budget.BudgetHomePage", "Expense",
					"acc.expense.ExpenseHomePage", "EP", "acc.ep.EPHomePage", "PA", "acc.pa.PAHomePage", "MultiCompany", "acc.multicom.MultiComHomePage" },
			{ "Sales", "sales.SalesBoxHomePage", "Quote", "sales.quote.QuoteHomePage", "SalesOrder", "sales.so.SalesOrderHomePage", "RMA",
					"sales.rma.RmaHomePage", "ContractPrice", "sales.ccp.ContractPriceHomePage", "Feedback", "cs.feedback.FeedbackHomePage",
					"Incident", "cs.incident.IncidentHomePage" },
			{ "Purchasing", "pur.PurchasingBoxHomePage", "PurchaseOrder", "pur.po.PurchaseOrderHomePage", "PurchaseContract",
					"pur.po.PurchaseContractHomePage", "RFQ", "pur.rfq.RfqHomePage", "RTV", "pur.rtv.RTVHomePage", "VendorContractPrice",
					"pur.vcp.VendorContractPriceHomePage", "MRP", "pur.mrp.MrpHomePage", "PurchaseWorksheet", "pur.ws.PurchaseWorksheetHomePage",
					"VendorGroup", "pur.vg.VgHomePage" },
			{ "Engineering", "eng.EngineeringBoxHomePage", "Part", "eng.part.PartHomePage", "BOM", "eng.bom.BomHomePage", "ECR",
					"eng.ecr.EcrHomePage", "ECN", "eng.ecn.EcnHomePage", "Drawing", "eng.drawing.DrawingHomePage", "DesignControl",
					"eng.dc.DesignControlHomePage", "Material", "eng.material.MaterialHomePage", "Trace", "eng.trace.TraceHomePage", "Document",
					"doc.partdoc.DocumentHomePage", "MiscDocument", "doc.miscdoc.MiscellaneousDocumentHomePage" },
			{ "Manufacturing", "man.ManufacturingBoxHomePage", "WorkCenter", "man.workcenter.WorkCenterHomePage", "WorkCenterOverview",
					"man.mps.WorkCenterOverviewUI", "WorkInstruction", "man.wi.WorkInstructionHomePage", "ShopFloor",
					"man.shopfloor.ShopFloorHomePage", "TimeCard", "man.timecard.TimeCardHomePage", "ToolRoom", "man.toolroom.ToolHomePage",
					"ToolList", "man.toollist.ToolListHomePage", "Equipment", "man.equipment.EquipmentHomePage", "Calibration",
					"man.calibration.CalibrationHomePage", "PFEP", "man.pfep.PFEPHomePage", "ManufactureBOM", "man.pfep.ManufactureBOMHomepage",
					"MECR", "man.mecr.MEcrHomePage", "MECN", "man.mecn.MEcnHomePage", "MRFQ", "man.mrfq.MRfqHomePage", "MPurchasing",
					"man.mp.MPurchasingHomePage", "OperatingInstructions", "man.oi.OperatingInstructionsHomePage" },
			{ "WorkOrder", "wo.WorkOrderBoxHomePage", "WorkOrderHome", "wo.workorder.WorkOrderHomePage", "WOWorksheet",
					"wo.wws.WOWorksheetHomepage" },
			{ "Warehouse", "ware.warehouse.WarehouseBoxHomePage", "Inventory", "ware.warehouse.WarehouseHomePage", "Receiving",
					"ware.receiving.ReceivingHomePage", "Shipping", "ware.shipping.ShippingHomePage", "Invoice", "ware.invoice.InvoiceHomePage",
					"OnLoan", "ware.loan.OnLoanHomePage", "Label", "ware.label.LabelHomePage", "PickList", "ware.picklist.PickListHomePage",
					"PhysicalInventory", "ware.physicalInventory.PhysicalInventoryHomePage" },
			{ "Quality", "quality.QualityBoxHomePage", "IR", "quality.ir.IrHomePage", "POSurvey", "quality.ir.POSurveyHomePage", "NCR",
					"quality.ncr.NcrHomePage", "CAR", "quality.car.CarHomePage", "PAR", "quality.par.ParHomePage", "Certificate",
					"quality.cert.CertificateHomePage", "NCCode", "quality.nc.NcCodeHomePage", "Tracking", "quality.tracking.TrackingHomepage",
					"Serial", "quality.serial.SerialHomePage", "VendorQA", "quality.qa.CVAddressQAHomePage", "QualityGroup",
					"quality.qg.QgUserHomepage" },
			{ "Planning", "plan.home.PlanningHomePage", "ShipList", "plan.shiplist.ShipListHomePage" },
			{ "Security", "security.user.UserHomePage", "Role", "security.role.RoleHomePage", "Permission",
					"security.permission.PermissionHomePage", "Log", "log.oper.LogHomePage" } };

	/**
	 * A new box with the module tree.
	 */
	public static TDataBox createMainTree() {
		// A new box is built on every call, so callers never share nodes from an earlier tree.
		TDataBox box = new TDataBox();
		// Rows are read in array order, which gives the order of the modules in the tree. Each
		// module node is added to the box before its pages.
		for (String[] module : MODULES) {
			Node moduleNode = createNode(module[0], module[1], "module.gif");
			box.addElement(moduleNode);
			// Pages start at index 2 and are read as name and class pairs. The i + 1 < length test
			// drops a trailing name that has no class. For example, the four-entry "Planning" row
			// gives a module node and one page node, "ShipList".
			for (int i = 2; i + 1 < module.length; i += 2) {
				Node page = createNode(module[i], module[i + 1], "homepage.gif");
				// The parent link is what nests the page under its module node in the tree.
				page.setParent(moduleNode);
				box.addElement(page);
			}
		}
		return box;
	}

	private static Node createNode(String name, String homeClass, String icon) {
		// The name key is both the node's id and the key its displayed name is translated from. If
		// the same name appears in two rows, two nodes get the same id.
		String nameKey = "MainTreeHelper." + name;
		Node node = new Node(nameKey);
		node.setName(getI18nNameByKey(nameKey));
		node.setIcon(ClientUtil.getIconPath(icon));
		node.putClientProperty("nameKey", nameKey);
		// Stored with the full package name, so whoever opens a page can use "homeClass" without
		// adding the prefix again.
		node.putClientProperty("homeClass", GUI + homeClass);
		return node;
	}

	/**
	 * The names of the modules, in tree order (a module's name key is "MainTreeHelper." + name).
	 */
	public static List<String> getModuleNames() {
		// Only index 0 of each row is taken, in the same order as the tree's module nodes. The
		// names come back without the "MainTreeHelper." prefix.
		List<String> names = new ArrayList<String>();
		for (String[] module : MODULES) {
			names.add(module[0]);
		}
		return names;
	}

	/**
	 * The pages of the module, each as { name key, home page class }, the module's own home page
	 * first; empty for an unknown module.
	 */
	public static List<String[]> getModulePages(String moduleName) {
		List<String[]> pages = new ArrayList<String[]>();
		// The scan does not stop at the first match, but each module name appears in just one row.
		// A null or unknown name matches no row, and the list comes back empty.
		for (String[] module : MODULES) {
			if (module[0].equals(moduleName)) {
				// Starting at 0 rather than 2 puts the module's own home page first. For example,
				// "Planning" gives { "MainTreeHelper.Planning",
				// "com.obriren.bb2.gui.plan.home.PlanningHomePage" } and then {
				// "MainTreeHelper.ShipList", "com.obriren.bb2.gui.plan.shiplist.ShipListHomePage"
				// }.
				for (int i = 0; i + 1 < module.length; i += 2) {
					pages.add(new String[] { "MainTreeHelper." + module[i], GUI + module[i + 1] });
				}
			}
		}
		return pages;
	}

	/**
	 * The translated name of a tree node's name key.
	 */
	public static String getI18nNameByKey(String nameKey) {
		// Every node name passes through here, so the translation comes only from BB2Translator's
		// lookup of the full "MainTreeHelper." key.
		return BB2Translator.getString(nameKey);
	}
}
