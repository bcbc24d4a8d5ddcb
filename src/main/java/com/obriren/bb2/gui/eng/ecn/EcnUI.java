/*
 * Shows one engineering change in a detail window: a general pane on top, with an actions tab and
 * a document tab below. retrieveVO fetches the change by number from the server and keeps it in
 * vo, and setVO copies its fields into the panes, loads the part's inventory into inv and reports
 * whether it succeeded. Most later calls read vo without a null check, so a change must be loaded
 * first. The inner document panes send upload, update, download and delete to the server action
 * manager. For printing, getConcretSettingPane must run before getConcretGenerator.
 */
package com.obriren.bb2.gui.eng.ecn;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.EngineeringChangeDocumentVO;
import com.obriren.bb2.common.EngineeringChangeVO;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.common.PartInventoryVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.VO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.NoticeableUI;
import com.obriren.bb2.gui.base.UpdateableUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.help.HelpTarget;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.TemplatePrintableDetailUI;
import com.obriren.bb2.gui.security.user.UserActionManager;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class EcnUI extends ClientUI implements UpdateableUI, NoticeableUI, TemplatePrintableDetailUI, HelpTarget {
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel mainPane = new JPanel();
	/**
	 * Detail button pane with a notice button; the status field's action listener reuses its
	 * refresh button to reload the window.
	 */
	ButtonPane windowButtonPane = ButtonPaneFactory.createStandardDetailUIButtonPaneWithNotice(this);
	BorderLayout mainPaneLayout = new BorderLayout();

	/**
	 * Null until setVO or retrieveVO stores a change; getHelpKey, getUpdateUI and
	 * getPartOnhandAndOnorder use it without checking.
	 */
	EngineeringChangeVO vo = null;
	EcnUIActionsPane actionPane = new EcnUIActionsPane(this);
	EcnUIGeneralPane generalPane = new EcnUIGeneralPane(this);
	EcnDocumentPane docPane = new EcnDocumentPane();

	JTabbedPane tab = new JTabbedPane();
	/**
	 * Set only by getConcretSettingPane; getConcretGenerator passes whatever this holds at that
	 * moment.
	 */
	EcnPrintSettingPane settingPane;

	/**
	 * Inventory from the last setVO; getPartOnhandAndOnorder treats null as zero quantities.
	 */
	PartInventoryVO inv = null;

	/**
	 * Builds the components before setupWindow runs.
	 */
	public EcnUI() {
		init();
		ClientUtil.setupWindow(this);
	}

	@Override
	public String getHelpKey() {

		// Matched ignoring case, so a number such as "m123" or "M123" selects the MecnUI help key
		// and any other number selects EcnUI.
		if (vo.getEngineeringChangeNumber().toUpperCase().startsWith("M")) {
			return "MecnUI";
		}
		return "EcnUI";
	}

	private void init() {
		this.setLayout(borderLayout1);
		mainPane.setLayout(mainPaneLayout);
		mainPaneLayout.setHgap(0);
		mainPane.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));

		setTitle(EngineeringUtil.getString("EcnUI.GeneralTitle"));

		add(mainPane, BorderLayout.CENTER);

		// The actions tab takes its title from the on-order action label.
		tab.addTab(EngineeringUtil.getString("EcnUIActionsPane.OnOrderAction"), actionPane);
		tab.addTab(EngineeringUtil.getString("EcnUI.Document"), docPane);

		mainPane.add(tab, BorderLayout.CENTER);
		mainPane.add(generalPane, BorderLayout.NORTH);

		add(windowButtonPane, BorderLayout.SOUTH);

		// Approves the change from the status field, then reloads it
		generalPane.txtStatus.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				try {
					// Approves by the current change number, then clicks Refresh so the reload
					// takes the button pane's usual path; if approval throws, the error is shown
					// and no refresh happens.
					EngServerActionManager.getInstance().approveEngineeringChange(vo.getEngineeringChangeNumber());

					windowButtonPane.getRefreshButton().doClick();
				} catch (ServerActionException ex) {
					ClientUtil.showException(EcnUI.this, ex);
				}

			}
		});

	}

	/**
	 * A null key reloads the change already shown; any other key must be a String, as getLookUpPK
	 * supplies. If the server returns null, vo is left as it was and null is returned.
	 */
	public Object retrieveVO(Object key) throws ServerActionException {
		String pk = null;
		if (key == null) {
			pk = vo.getEngineeringChangeNumber();
		} else {
			pk = (String) key;
		}

		EngineeringChangeVO tempvo = EngServerActionManager.getInstance().getEngineeringChangeById(pk);
		if (tempvo != null) {
			vo = tempvo;
			return vo;
		}
		return null;
	}

	/**
	 * The lookup text is the change number itself, with no conversion.
	 */
	public Object getLookUpPK(String text) {
		return text;
	}

	public TemplateGenerator getConcretGenerator() {
		return new EcnPrintGenerator(settingPane);
	}

	public PrintSettingPane getConcretSettingPane() {
		// Stores the new pane before returning it, so a generator created afterwards reads these
		// settings.
		return settingPane = new EcnPrintSettingPane(this);
	}

	/**
	 * Returns false for a null change or when the inventory lookup throws; in the second case
	 * every field has already been filled from the new change.
	 */
	public boolean setVO(EngineeringChangeVO vo) {
		if (vo == null) {
			return false;
		}
		this.vo = vo;

		// Only an exact "CLOSED" status with a user who lacks update rights hides the document
		// buttons; nothing in this method shows them again.
		if ("CLOSED".equals(vo.getStatus()) && !UserActionManager.canUpdateAnything()) {
			docPane.setButtenVisible(false);
		}

		this.windowButtonPane.getLookUpPane().setLookupText(vo.getEngineeringChangeNumber());

		// Unlike the check above, this one ignores case, so "closed" also disables Update.
		if (vo.getStatus().equalsIgnoreCase("CLOSED")) {
			windowButtonPane.getUpdateButton().setEnabled(false);
		} else {
			windowButtonPane.getUpdateButton().setEnabled(true);
		}

		BB2Part bb2Part = new BB2Part(vo.getPartNumber(), vo.getPartType(), vo.getPartFrom());
		PartBasicInfo info = PartActionManager.getPartBasicInfo(bb2Part);
		// With no basic info, the hold flag and description keep their previous values.
		if (info != null) {
			// Hold is checked when the hold text is non-null and non-empty, e.g. any code at all;
			// "" or null leaves it unchecked.
			generalPane.txtHold.setValue(info.getHold() != null && !info.getHold().equals(""));

			generalPane.txtPartDescription.setText(info.getDescription());
		}

		setTitle(EngineeringUtil.getString("EcnUI.Title", vo.getEngineeringChangeNumber()));

		generalPane.txtEcnNumber.setText(vo.getEngineeringChangeNumber());

		generalPane.txtPart.setBB2Part(bb2Part);

		// Null dates leave the field empty. The last change
		// date is converted without this check.
		if (vo.getApprovedDate() != null) {
			generalPane.txtApprovedDate.setText(ClientUtil.getDateLocalString(vo.getApprovedDate()));
		} else {
			generalPane.txtApprovedDate.setText("");
		}
		if (vo.getEngineeringChangeDate() != null) {
			generalPane.txtEcnDate.setText(ClientUtil.getDateLocalString(vo.getEngineeringChangeDate()));
		} else {
			generalPane.txtEcnDate.setText("");
		}
		generalPane.txtStatus.setText(vo.getStatus());
		if (vo.getDueDate() != null) {
			generalPane.txtDueDate.setText(ClientUtil.getDateLocalString(vo.getDueDate()));
		} else {
			generalPane.txtDueDate.setText("");
		}
		generalPane.txtImportEcn.setText(vo.getImportEc());
		generalPane.txtImportCompany.setText(vo.getImportCompany());
		generalPane.txtImportComments.setText(vo.getImportComment());
		generalPane.txtOriginator.setText(vo.getOriginator());
		generalPane.txtApproved.setText(vo.getApproved());
		generalPane.txtOldRev.setText(vo.getOldRev());
		generalPane.txtRefDoc1.setText(vo.getRefDoc1());
		generalPane.txtRefDoc2.setText(vo.getRefDoc2());
		generalPane.txtLastBy.setText(vo.getLastUser());
		generalPane.txtLastChangeDate.setText(ClientUtil.getDateLocalString(vo.getLastChangeDate()));

		actionPane.txtNewRev.setText(vo.getNewRev());
		actionPane.txtChangeDescription.setText(vo.getDescription());

		// Only "YES" in any case checks Revised; null or any other text unchecks it.
		actionPane.txtRevised.setValue("YES".equalsIgnoreCase(vo.getHaveDrawingRevised()));
		docPane.table.installTableData(vo.getEngineeringChangeDocuments());

		// A null effective or revise date leaves the field as it was, rather than clearing it as
		// the general pane's dates are cleared.
		if (vo.getEffectiveDate() != null) {
			actionPane.txtEffectiveDate.setText(ClientUtil.getTimeLocalString(vo.getEffectiveDate(), false));
		}

		if (vo.getDrawingRevisedDate() != null) {
			actionPane.txtReviseDate.setText(ClientUtil.getDateLocalString(vo.getDrawingRevisedDate()));
		}

		// All six icons are cleared first so that reloading another change does not keep the old
		// marks.
		actionPane.lbInInventoryModify.setIcon(null);
		actionPane.lbInInventoryScrap.setIcon(null);
		actionPane.lbInInventoryUse.setIcon(null);
		actionPane.lbOnOrderModify.setIcon(null);
		actionPane.lbOnOrderScrap.setIcon(null);
		actionPane.lbOnOrderUse.setIcon(null);

		// Mark each chosen disposition with an OK icon
		if (vo.getInventoryModify() != null && !vo.getInventoryModify().equals("")) {
			// A disposition counts as chosen when its text is non-null and non-empty.
			actionPane.lbInInventoryModify.setIcon(IconStore.OK_ICON);
		}

		if (vo.getInventoryScrap() != null && !vo.getInventoryScrap().equals("")) {
			actionPane.lbInInventoryScrap.setIcon(IconStore.OK_ICON);
		}

		if (vo.getInventoryUseAsIs() != null && !vo.getInventoryUseAsIs().equals("")) {
			actionPane.lbInInventoryUse.setIcon(IconStore.OK_ICON);
		}

		if (vo.getOnorderModify() != null && !vo.getOnorderModify().equals("")) {
			actionPane.lbOnOrderModify.setIcon(IconStore.OK_ICON);
		}

		if (vo.getOnorderScrap() != null && !vo.getOnorderScrap().equals("")) {
			actionPane.lbOnOrderScrap.setIcon(IconStore.OK_ICON);
		}

		if (vo.getOnorderUseAsIs() != null && !vo.getOnorderUseAsIs().equals("")) {
			actionPane.lbOnOrderUse.setIcon(IconStore.OK_ICON);
		}

		try {
			// Inventory is keyed by part number and type only; the part's source is used only for
			// the displayed part.
			inv = EngServerActionManager.getInstance().getPartInventoryByPk(new PartPK(vo.getPartNumber(), vo.getPartType()));
			if (inv != null) {
				actionPane.txtInInventory.setBB2Part(bb2Part, inv.getOnhand());
				actionPane.txtOnOrder.setBB2Part(bb2Part, inv.getOnOrderQty());
			}
			// Success even when no inventory record exists; the quantity fields then keep their
			// earlier values.
			return true;
		} catch (ServerActionException ex) {
			ClientUtil.showException(this, ex);
		}
		return false;
	}

	/**
	 * Add and edit dialog for change documents; saving goes through the server upload-or-update
	 * call, and the order shown is the current change number.
	 */
	class EcnDocumentAddandUpdatePane extends DefaultDocumentAddandEditPane {

		public EcnDocumentAddandUpdatePane(DefaultDocumentPane parent) {
			super(parent);
		}

		public EcnDocumentAddandUpdatePane(DefaultDocumentPane parent, VO vo) {
			super(parent, vo);
		}

		@Override
		protected Collection addOrUpdate(MiscDocAgent agent) throws ServerActionException {
			// Returns the collection from the server call unchanged.
			return EngServerActionManager.getInstance().uploadOrUpdateFTPECDoc(agent);
		}

		@Override
		protected String getOrderLabel() {
			return EngineeringUtil.getString("EcnUIGeneralPane.ECN");
		}

		@Override
		protected String getOrderValue() {
			return EcnUI.this.vo.getEngineeringChangeNumber();
		}
	}

	/**
	 * Document tab for the change; each server call is given an agent built by createAgent.
	 */
	class EcnDocumentPane extends DefaultDocumentPane {

		@Override
		protected void deleteObject(Object o) throws ServerActionException {
			EngServerActionManager.getInstance().deleteFTPECDoc(createAgent((VO) o));
		}

		@Override
		public String getTitle(boolean add) {
			if (add) {
				return EngineeringUtil.getString("EcnUI.UploadEcnDoc");
			} else {
				return EngineeringUtil.getString("EcnUI.UpdateEcnDoc");
			}
		}

		@Override
		public MiscDocAgent createAgent(VO vo) {
			// Any VO that is not a change document gives a null agent.
			if (vo instanceof EngineeringChangeDocumentVO) {
				EngineeringChangeDocumentVO o = (EngineeringChangeDocumentVO) vo;
				MiscDocAgent agent = new MiscDocAgent();

				// The document's control number comes from getIi, and its order number is the
				// change number.
				agent.setControlNumber(o.getIi());
				agent.setOrderNumber(o.getEngineeringChangeNumber());
				agent.setComments(o.getComments());
				agent.setDocDescription(o.getDocDescription());
				agent.setDocLength(o.getDocLength());
				agent.setDocName(o.getDocFileName());

				agent.setDocumentDate(o.getDocumentDate());

				agent.setExtension(o.getExtension());
				// The local IP and hardware address are sent along with every document request.
				agent.setLanIp(ClientUtil.getLocalIpAddress());
				agent.setMacAdd(ClientUtil.getHardwareAddress());
				// Marks every agent from this pane with the ECN_DOC document type.
				agent.setDocType("ECN_DOC");

				return agent;
			} else {
				return null;
			}
		}

		@Override
		public byte[] downloadFtpDoc(MiscDocAgent agent) throws ServerActionException {
			return EngServerActionManager.getInstance().downloadFTPECDoc(agent);
		}

		@Override
		public DefaultDocumentAddandEditPane getAddandEditPane(VO vo) {
			return new EcnDocumentAddandUpdatePane(this, vo);
		}

	}

	public String getOrderDisplayName() {
		return EngineeringUtil.getString("EcnUI.OrderDisplayName");
	}

	public String getOrderID() {
		// The only getter here that checks vo for null; it returns null before any change is
		// loaded.
		if (this.vo != null)
			return vo.getEngineeringChangeNumber();
		return null;
	}

	public String getModuelType() {
		return "ECN";
	}

	/**
	 * Opens a blank add dialog that does not depend on the change shown.
	 */
	public ClientUI getAddUI() {
		return AddUI.createAddDialog(new EcnAddPane(), EngineeringUtil.getString("EcnHomePage.AddNewECNTitle"));
	}

	public ClientUI getUpdateUI() {
		// Builds the update window for the change currently shown.
		return EcnActionManager.createUpdateUI(this, vo.getEngineeringChangeNumber());
	}

	public Object[] getPartOnhandAndOnorder() {
		// Order is part, on-hand, on-order; with inv null both quantities are BigDecimal.ZERO.
		return new Object[] { new BB2Part(vo.getPartNumber(), vo.getPartType(), vo.getPartFrom()),
				inv == null ? BigDecimal.ZERO : inv.getOnhand(), inv == null ? BigDecimal.ZERO : inv.getOnOrderQty() };
	}

	public Object[] getTemplatePrintData() {
		// The template receives just the loaded change as its only element.
		return new Object[] { vo };
	}

	public String getTemplatePrintType() {
		return Constant.PrintTemplateType.ECN;
	}

}
