/*
 * Opens client screens that let the user fix a problem the server reported, with each handler
 * taking one Object parameter. handleException is the entry point. A handle that starts with
 * "code:" in any case is run as a "/" quick-action command through the main window's quick search
 * box. Any other handle is looked up by reflection as a public method of this class taking one
 * Object, and is invoked with the parameter. Most handlers build an add pane, prefill one field
 * from the parameter's toString() (empty text on null), and show it in a dialog whose title comes
 * from a resource key. Errors from server lookups, reflection or quick actions are shown through
 * ClientUtil.showException rather than thrown to the caller.
 */
package com.obriren.bb2.gui.server;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.DwfUploadSettingsVO;
import com.obriren.bb2.common.DwgUploadSettingsVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.VersionManager;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.acc.gl.GLApprovalAddPane;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.company.DwfServerSettingUI;
import com.obriren.bb2.gui.company.DwfServerSettingsEditUI;
import com.obriren.bb2.gui.company.DwgServerSettingUI;
import com.obriren.bb2.gui.company.DwgServerSettingsEditUI;
import com.obriren.bb2.gui.company.WeightUnitAddPane;
import com.obriren.bb2.gui.company.acc.setup.SetupUI;
import com.obriren.bb2.gui.doc.DocumentUtil;
import com.obriren.bb2.gui.doc.miscdoc.MiscDocumentSettingAddPane;
import com.obriren.bb2.gui.doc.partdoc.UploadDocumentUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.bom.BomApprovalAddPane;
import com.obriren.bb2.gui.eng.ecn.ECNApproveAddPane;
import com.obriren.bb2.gui.eng.ecn.EcnHomePageSearchPane;
import com.obriren.bb2.gui.eng.ecr.ECRApproveAddPane;
import com.obriren.bb2.gui.eng.multicom.organization.AddPartOrganizationPane;
import com.obriren.bb2.gui.eng.multicom.securitylevel.AddPartSecurityLevelPane;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.main.LoginUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.man.mecn.MEcnHomePageByPartSearchPane;
import com.obriren.bb2.gui.man.toolroom.ToolActionManager;
import com.obriren.bb2.gui.man.wi.wiapproval.WorkInstructionApprovalAddPane;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.pur.control.POReviewAddPane;
import com.obriren.bb2.gui.pur.rtv.RTVReviewAddPane;
import com.obriren.bb2.gui.pur.vg.VendorPartAddPane;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.sales.control.SOReviewAddPane;
import com.obriren.bb2.gui.sales.incoterm.IncotermAddPane;
import com.obriren.bb2.gui.sales.rma.RMAReviewAddPane;
import com.obriren.bb2.gui.sales.salescode.SalesCodeAddPane;
import com.obriren.bb2.gui.sales.salesman.SalesmanAddPane;
import com.obriren.bb2.gui.security.user.UserActionManager;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.textfield.QuickActionTextField;
import com.obriren.bb2.gui.ware.WareHouseUtil;
import com.obriren.bb2.gui.ware.loan.OnLoanReviewAddPane;
import com.obriren.bb2.gui.wo.WorkOrderUtil;
import com.obriren.bb2.gui.wo.approval.WOApprovalAddPane;

import free.FreeLoginUI;

import java.lang.reflect.Method;

import javax.swing.JComponent;

/**
 * The Class ExceptionActionManager. This class is used when handle exceptions
 * from server. In some server exceptions, we may want to pop up a UI in order
 * to correct the problem or reduce the effort of user, so this class is
 * introduced.
 */
public class ExceptionActionManager
{
	/**
	 * Add weight unit.
	 * 
	 * @param parameter
	 *            the parameter
	 */
	public static void addWeightUnit(Object parameter)
	{
		WeightUnitAddPane addPane = new WeightUnitAddPane();
		// A null parameter leaves the name field empty; otherwise the parameter's toString() text
		// is prefilled, and later handlers repeat this same null-to-empty rule.
		addPane.getTxtWeightUnitName().setText(parameter == null ? "" : parameter.toString());
		AddUI.createAddDialog(addPane, CompanySettingsUtil.getString("CompanySettingHomePage.AddWeightUnit")).setVisible();
	}

	/**
	 * Adds the so review.
	 * 
	 * @param parameter
	 *            the parameter
	 */
	public static void addSOReview(Object parameter)
	{
		SOReviewAddPane addPane = new SOReviewAddPane();
		// Here the text goes to the picker pane itself, whereas the WO, PO and BOM handlers set it
		// on the picker's inner text field.
		addPane.getEmployeePickerPane().setText(parameter == null ? "" : parameter.toString());
		AddUI.createAddDialog(addPane, SalesUtil.getString("SOReviewActionManager.AddNewSOReview")).setVisible();
	}

	/**
	 * Adds the wO review.
	 * 
	 * @param parameter
	 *            the parameter
	 */
	public static void addWOReview(Object parameter)
	{
		WOApprovalAddPane addPane = new WOApprovalAddPane();
		addPane.getEmployeePickerPane().getTextField().setText(parameter == null ? "" : parameter.toString());
		AddUI.createAddDialog(addPane, WorkOrderUtil.getString("WOApprovalUI.AddWOApproval")).setVisible();
	}

	/**
	 * Adds the p o review.
	 * 
	 * @param parameter
	 *            the parameter
	 */
	public static void addPOReview(Object parameter)
	{
		POReviewAddPane addPane = new POReviewAddPane();
		addPane.getEmployeePickerPane().getTextField().setText(parameter == null ? "" : parameter.toString());
		AddUI.createAddDialog(addPane, PurchasingUtil.getString("POReviewActionManager.AddNewPOApproval")).setVisible();
	}

	/**
	 * Adds the RT v review.
	 * 
	 * @param parameter
	 *            the parameter
	 */
	public static void addRTVReview(Object parameter)
	{
		RTVReviewAddPane addPane = new RTVReviewAddPane();
		// The RTV and RMA panes expose the approver through getTxtApproverName rather than an
		// employee picker, but the text still goes into its inner text field.
		addPane.getTxtApproverName().getTextField().setText(parameter == null ? "" : parameter.toString());
		AddUI.createAddDialog(addPane, PurchasingUtil.getString("RTVReviewActionManager.2AddRTVApproval")).setVisible();
	}

	/**
	 * Adds the RM a review.
	 * 
	 * @param parameter
	 *            the parameter
	 */
	public static void addRMAReview(Object parameter)
	{
		RMAReviewAddPane addPane = new RMAReviewAddPane();
		addPane.getTxtApproverName().getTextField().setText(parameter == null ? "" : parameter.toString());
		AddUI.createAddDialog(addPane, SalesUtil.getString("RMAReviewActionManager.2AddRMAReview")).setVisible();
	}

	/**
	 * Adds the BOM review.
	 * 
	 * @param parameter
	 *            the parameter
	 */
	public static void addBOMReview(Object parameter)
	{
		BomApprovalAddPane addPane = new BomApprovalAddPane();
		addPane.getEmployeePickerPane().getTextField().setText(parameter == null ? "" : parameter.toString());
		AddUI.createAddDialog(addPane, EngineeringUtil.getString("BomApprovalActionManager.addBOMApproval")).setVisible();
	}

	/**
	 * Adds the ECN control.
	 * 
	 * @param parameter
	 *            the parameter
	 */
	public static void addECNControl(Object parameter)
	{
		ECNApproveAddPane addPane = new ECNApproveAddPane();
		addPane.getEmployeePickerPane().setText(parameter == null ? "" : parameter.toString());
		AddUI.createAddDialog(addPane, EngineeringUtil.getString("ECNApprovalActionManager.AddNewECNApproval")).setVisible();
	}

	/**
	 * Adds the ECR control.
	 * 
	 * @param parameter
	 *            the parameter
	 */
	public static void addECRControl(Object parameter)
	{
		ECRApproveAddPane addPane = new ECRApproveAddPane();
		addPane.getEmployeePickerPane().setText(parameter == null ? "" : parameter.toString());
		AddUI.createAddDialog(addPane, EngineeringUtil.getString("ECRApprovalActionManager.AddNewECRApproval")).setVisible();
	}

	/**
	 * Setup accounting.
	 * 
	 * @param parameter
	 *            the parameter
	 */
	public static void setupAccounting(Object parameter)
	{
		// The parameter is ignored; a new setup screen opens as a main-window tab instead of a
		// dialog.
		MainUI.getInstance().showTab(new SetupUI());
	}

	/**
	 * Adds the sales code.
	 * 
	 * @param parameter
	 *            the parameter
	 */
	public static void addSalesCode(Object parameter)
	{
		SalesCodeAddPane addPane = new SalesCodeAddPane();
		addPane.getTxtID().setText(parameter == null ? "" : parameter.toString());
		AddUI.createAddDialog(addPane, SalesUtil.getString("SalesCodeActionManager.AddNewSalesCode")).setVisible();
	}

	/**
	 * Setup dwg document setting.
	 * 
	 * @param parameter
	 *            the parameter
	 */
	public static void setupDWGDocumentSetting(Object parameter)
	{
		try
		{
			// A null parameter selects the "INVENTORY" drawing type, and the same default is
			// applied again below so the lookup key and the new VO's type match.
			DwgUploadSettingsVO vo = CompanySettingServerActionManager.getInstance().getDwgUploadSettingsVO(parameter == null ? "INVENTORY" : parameter.toString());

			// No settings are stored for this type, so a new VO carrying only the drawing type is
			// opened in the edit UI, constructed with true, for the user to fill in.
			if (vo == null)
			{
				vo = new DwgUploadSettingsVO();
				vo.setDrawingType(parameter == null ? "INVENTORY" : parameter.toString());

				DwgServerSettingsEditUI ui = new DwgServerSettingsEditUI(true);
				ui.setVO(vo);
				ui.setVisible();
			}
			else
			{

				// Settings already exist, so the fetched VO is shown in the viewing UI instead of
				// the editor.
				DwgServerSettingUI ui = new DwgServerSettingUI();
				ui.setVO(vo);
				ui.setVisible();
			}

		}
		catch (ServerActionException e)
		{
			// A failed lookup is reported to the user, and no settings window opens.
			ClientUtil.showException(e);
		}
	}

	/**
	 * Setup miscellaneous document.
	 * 
	 * @param parameter
	 *            the parameter
	 */
	public static void setupMiscellaneousDocument(Object parameter)
	{
		String type = parameter == null ? "" : parameter.toString();

		MiscDocumentSettingAddPane actionPane = new MiscDocumentSettingAddPane();
		actionPane.setDocType(type);
		// Unlike setupMiscDocumentSetting, this passes an extra true flag to createAddDialog; both
		// build the same pane with the doc type preset.
		AddUI.createAddDialog(actionPane, DocumentUtil.getString("DocumentHomePage.AddDoc"), true).setVisible();
	}

	/**
	 * Setup dwf document setting.
	 * 
	 * @param parameter
	 *            the parameter
	 */
	public static void setupDWFDocumentSetting(Object parameter)
	{
		try
		{
			// Same flow as the DWG handler: "INVENTORY" default on null, fetch, then the edit UI
			// for missing settings or the viewing UI for existing ones.
			DwfUploadSettingsVO vo = CompanySettingServerActionManager.getInstance().getDwfUploadSettingsVO(parameter == null ? "INVENTORY" : parameter.toString());

			if (vo == null)
			{
				vo = new DwfUploadSettingsVO();
				vo.setDrawingType(parameter == null ? "INVENTORY" : parameter.toString());

				DwfServerSettingsEditUI ui = new DwfServerSettingsEditUI(true);
				ui.setVO(vo);
				ui.setVisible();
			}
			else
			{

				DwfServerSettingUI ui = new DwfServerSettingUI();
				ui.setVO(vo);
				ui.setVisible();
			}

		}
		catch (ServerActionException e)
		{
			ClientUtil.showException(e);
		}
	}

	/**
	 * Adds the salesman.
	 * 
	 * @param parameter
	 *            the parameter
	 */
	public static void addSalesman(Object parameter)
	{
		SalesmanAddPane addPane = new SalesmanAddPane();
		addPane.getTxtLastName().getTextField().setText(parameter == null ? "" : parameter.toString());
		AddUI.createAddDialog(addPane, SalesUtil.getString("SalesmanActionManager.AddNewSalesman")).setVisible();
	}

	/**
	 * Adds the gl review.
	 * 
	 * @param parameter
	 *            the parameter
	 */
	public static void addGLReview(Object parameter)
	{
		// The parameter is not used; the GL approval pane opens with no field prefilled.
		GLApprovalAddPane addPane = new GLApprovalAddPane();
		AddUI.createAddDialog(addPane, AccountingUtil.getString("GLApprovalActionManager.addGLApproval")).setVisible();
	}

	/**
	 * Setup standard cost.
	 * 
	 * @param parameter
	 *            the parameter
	 */
	public static void setupStandardCost(Object parameter)
	{
		// The parameter must be an Object[] with at least part number, part type and source, none
		// of them null, e.g. {"P-100", "A", "inventory"}; a null parameter does nothing.
		if (!ClientUtil.isNullObject(parameter))
		{
			Object[] bb2Part = (Object[]) parameter;
			String partNumber = bb2Part[0].toString();
			String partType = bb2Part[1].toString();
			String partFrom = bb2Part[2].toString();

			// The source is compared ignoring case, so {"P-100", "A", "inventory"} opens the part
			// update tab for PartPK("P-100", "A"). "TOOL ROOM" opens the tool update tab instead,
			// and any other source opens nothing.
			if (partFrom.equalsIgnoreCase("INVENTORY"))
			{
				ClientUI ui = PartActionManager.createUpdateUI(MainUI.getInstance(), new PartPK(partNumber, partType));
				MainUI.getInstance().showTab(ui);
			}
			else if (partFrom.equalsIgnoreCase("TOOL ROOM"))
			{
				ClientUI ui = ToolActionManager.createUpdateUI(MainUI.getInstance(), new PartPK(partNumber, partType));
				MainUI.getInstance().showTab(ui);
			}
		}
	}

	/**
	 * Adds the customer vendor part.
	 * 
	 * @param parameter
	 *            the parameter
	 */
	public static void addCustomerVendorPart(Object parameter)
	{
		// Expects Object[] {part number, part type, part from, vendor}, each read with toString(),
		// so none may be null; all four go into the vendor part form.
		if (!ClientUtil.isNullObject(parameter))
		{
			Object[] cvPart = (Object[]) parameter;
			String partNumber = cvPart[0].toString();
			String partType = cvPart[1].toString();
			String partFrom = cvPart[2].toString();
			String vendor = cvPart[3].toString();

			VendorPartAddPane addPane = new VendorPartAddPane();
			addPane.getTxtVendorID().setText(vendor);
			addPane.getTxtVendorPartFrom().setText(partFrom);
			addPane.getTxtVendorPartNumber().setText(partNumber);
			addPane.getTxtVendorPartType().setText(partType);

			AddUI.createAddDialog(addPane, PurchasingUtil.getString("VendorPartActionManager.2AddVendorPart")).setVisible();
		}
	}

	/**
	 * Adds the incoterm.
	 * 
	 * @param parameter
	 *            the parameter
	 */
	public static void addIncoterm(Object parameter)
	{
		// The incoterm pane is built with the main window's split pane, unlike the other add panes
		// here, which take no argument.
		IncotermAddPane addPane = new IncotermAddPane(MainUI.getInstance().getSplitPane());
		addPane.getTxtId().setText(parameter == null ? "" : parameter.toString());
		AddUI.createAddDialog(addPane, SalesUtil.getString("IncotermActionManager.AddNewIncoterm")).setVisible();
	}

	public static void addPartSecurityLevel(Object parameter)
	{
		AddPartSecurityLevelPane addPane = new AddPartSecurityLevelPane();
		// The parameter becomes the security level id, empty on null.
		addPane.getTxtLevelId().setText(parameter == null ? "" : parameter.toString());
		AddUI.createAddDialog(addPane, CompanySettingsUtil.getString("AddSecurityLevelUI.AddTitle")).setVisible();
	}

	public static void addEngGroup(Object parameter)
	{
		AddPartOrganizationPane addPane = new AddPartOrganizationPane();
		// The parameter becomes the organization id of the new part organization, empty on null.
		addPane.getTxtId().setText(parameter == null ? "" : parameter.toString());
		AddUI.createAddDialog(addPane, EngineeringUtil.getString("AddPartOrganizationPane.AddTitle")).setVisible();
	}

	public static void addWIReview(Object parameter)
	{
		WorkInstructionApprovalAddPane addPane = new WorkInstructionApprovalAddPane();
		// The employee id field is a picker-style component, so the text goes into its inner text
		// field.
		addPane.getTxtEmployeeId().getTextField().setText(parameter == null ? "" : parameter.toString());
		AddUI.createAddDialog(addPane, ManufacturingUtil.getString("WorkInstructionApprovalActionManager.2AddWIApproval")).setVisible();
	}

	public static void addOnLoanReview(Object parameter)
	{
		OnLoanReviewAddPane addPane = new OnLoanReviewAddPane();
		// Here the employee id is set directly on the returned field, with no inner text field.
		addPane.getTxtEmployeeID().setText(parameter == null ? "" : parameter.toString());
		AddUI.createAddDialog(addPane, WareHouseUtil.getString("OnLoanReviewActionManager.AddOnLoanReview")).setVisible();
	}

	public static void updateCloseOrderPermission(Object parameter)
	{
		// Opens, as a tab, the user update screen for the user named by the parameter, using an
		// empty name when the parameter is null.
		ClientUI ui = UserActionManager.createUpdateUI(MainUI.getInstance().getSplitPane(), parameter == null ? "" : parameter.toString());
		MainUI.getInstance().showTab(ui);
	}

	public static void searchOpenECNbyPart(Object parameter)
	{
		// Input components 1 and 2 are cast below to the part number browse pane and the part type
		// combo box, so the casts depend on that component order in the search pane.
		EcnHomePageSearchPane pane = new EcnHomePageSearchPane();
		JComponent jc1 = pane.getInputComponent(1);
		JComponent jc2 = pane.getInputComponent(2);

		// A BB2Part carries its source, so only INVENTORY parts (any case) use the engineering ECN
		// search. A PartPK has no source and always does. Any other type, including null, leaves
		// the pane unused and runs no search.
		if (parameter instanceof BB2Part)
		{
			BB2Part part = (BB2Part) parameter;

			if ("INVENTORY".equalsIgnoreCase(part.getPartFrom()))
			{
				((PartNumberBrowsePane) jc1).getTextField().setText(part.getPartNumber());
				((PartTypeWithAllComboBox) jc2).setSelectedItem(part.getPartType());
				// Clicking the search button in code runs the search with the prefilled part
				// number and type.
				pane.getSearchButton().doClick();
			}
			else
			{
				// For any source other than INVENTORY, the manufacturing pane's two components
				// replace jc1 and jc2, with the same casts and prefill applied to them.
				MEcnHomePageByPartSearchPane mPane = new MEcnHomePageByPartSearchPane();
				jc1 = mPane.getComponentOne();
				jc2 = mPane.getComponentTwo();
				((PartNumberBrowsePane) jc1).getTextField().setText(part.getPartNumber());
				((PartTypeWithAllComboBox) jc2).setSelectedItem(part.getPartType());

				mPane.getSearchButton().doClick();
			}
		}
		else if (parameter instanceof PartPK)
		{
			PartPK part = (PartPK) parameter;
			((PartNumberBrowsePane) jc1).getTextField().setText(part.getPartNumber());
			((PartTypeWithAllComboBox) jc2).setSelectedItem(part.getPartType());
			// PartPK input follows the inventory path: prefill both engineering fields, then
			// search.
			pane.getSearchButton().doClick();
		}
	}

	public static void setupMiscDocumentSetting(Object parameter)
	{
		// Builds the same pane as setupMiscellaneousDocument, but the dialog is created below
		// without the extra flag.
		MiscDocumentSettingAddPane addPane = new MiscDocumentSettingAddPane();
		addPane.setDocType(parameter == null ? "" : parameter.toString());

		AddUI ui = AddUI.createAddDialog(addPane, DocumentUtil.getString("DocumentHomePage.AddDoc"));
		ui.setVisible();
	}
	
	public static void setupUploadDocumentSetting(Object parameter)
	{
		UploadDocumentUI udui = new UploadDocumentUI();
		
		// The document type is chosen by selecting the parameter's text in a combo box rather than
		// typing it into a field.
		udui.getTxtDocumentType().setSelectedItem(parameter == null ? "" : parameter.toString());
		
		udui.setVisible();
	}

	public static void reLogin(Object parameter)
	{
		// The free and full editions each keep their own login UI singleton. If the matching one
		// has not been created, no re-login happens.
		if (VersionManager.isFreeVersion())
		{
			FreeLoginUI ui = FreeLoginUI.getInstance();
			if (ui != null)
			{
				ui.reLogin();
			}
		}
		else
		{
			LoginUI ui = LoginUI.getInstance();
			if (ui != null)
			{
				ui.reLogin();
			}
		}
	}

	public static void invokeMethod(String methodName, Object parameter)
	{
		try
		{
			Class clazz = com.obriren.bb2.gui.server.ExceptionActionManager.class;
			// getMethod searches public methods only, so a handler reachable from handleException
			// must be public, static and take exactly one Object parameter.
			Method m = clazz.getMethod(methodName, new Class[] { Object.class });
			if (m == null)
				return;

			// A null target is passed, which works because the handlers looked up here are static.
			m.invoke(null, parameter);
		}
		catch (Exception e)
		{
			// An unknown name raises NoSuchMethodException, and a failing handler is wrapped in
			// InvocationTargetException; both are shown to the user, not rethrown.
			ClientUtil.showException(e);
		}
	}

	public static void handleException(String exceptionHandle, Object parameter)
	{
		// The prefix test ignores case, so "Code:ABC" and "code:ABC" both take this branch; a null
		// handle is not accepted.
		if (exceptionHandle.toLowerCase().startsWith("code:"))
		{
			// Drops the five prefix characters, so "code:ABC" yields "ABC", which is then run as
			// the quick action "/ABC".
			String operateCode = exceptionHandle.substring(5, exceptionHandle.length());

			// Without a main window there is no quick search box, so the code is dropped without
			// any message.
			if (MainUI.isInstanced())
			{
				QuickActionTextField txt = MainUI.getInstance().getMainTreePane().getQuickSearchBox().getTextField();

				try
				{
					// Failures from the quick action are caught and shown here, so handleException
					// itself does not throw them.
					txt.doAction("/" + operateCode);
				}
				catch (Exception e)
				{
					ClientUtil.showException(e);
				}
			}
		}
		else
		{
			// Any other handle is a method name, e.g. "addSalesCode" calls addSalesCode(parameter)
			// through invokeMethod.
			invokeMethod(exceptionHandle, parameter);
		}
	}

}
