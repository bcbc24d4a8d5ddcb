/*
 * Shows one inventory part in a detail window and fills it from the server. retrieveVO loads the
 * part and, when the part has a picture, its main picture. It wraps both in a PartUIData, and
 * setVO(PartUIData) copies them into the general, inventory, table and footer fields. The field vo
 * keeps the part last shown. getUpdateUI, getLookUpPK and a null-key retrieveVO read its key, so a
 * part must have been set before any of them is called. The document list is fetched separately
 * inside setVO, so showing a part costs one more server call.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.PartInventoryVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.UpdateableUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.DocumentServerActionManager;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JPopupButton;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/**
 * Detail window of one inventory part: general information with the main picture, inventory
 * figures, multilingual descriptions, vendors, manufacturers and documents, filled by setVO.
 * The panes act on the part held in vo and call refresh() after a change.
 */
public class PartUI extends ClientUI implements UpdateableUI, PrintableDetailUI {
	JPanel mainPane = new JPanel(new BorderLayout());
	/**
	 * Built during field initialisation with this window, before the constructor body runs. init
	 * later adds the where-used button to its left button pane.
	 */
	ButtonPane windowButtonPane = ButtonPaneFactory.createStandardDetailUIButtonPane(this);

	/**
	 * Null until setVO receives a part, and set back to null when setVO gets no data.
	 */
	PartVO vo = null;

	PartUIGeneralPane generalPane = null;
	/**
	 * These panes need no window reference, so they are built at field time. The general and
	 * document panes and the where-used button are built in init instead.
	 */
	PartUIInventoryPane inventoryPane = new PartUIInventoryPane();
	PartUIVendorPane vendorPane = new PartUIVendorPane();
	PartUIManufacturerPane manufacturerPane = new PartUIManufacturerPane();
	PartUIDocumentPane documentPane = null;
	PartUIMultilingualDescriptionTable multilingualDescriptionTable = new PartUIMultilingualDescriptionTable();
	JTabbedPane tab = new JTabbedPane();
	JPopupButton btnWhereUsed = null;
	PartPrintSettingPane printSettingPane = null;

	DisplayTextField txtLastChanged = new DisplayTextField();
	DisplayTextField txtLastChangedBy = new DisplayTextField();
	DisplayTextField txtCreateDate = new DisplayTextField();
	DisplayTextField txtOrigin = new DisplayTextField();

	public PartUI() {
		init();
		// Must follow init, because generalPane and its part number field only exist once init has
		// built them.
		ClientUtil.setHighlightComponent(generalPane.txtPartNumber);
		ClientUtil.setupWindow(this);
	}

	private void init() {
		this.setLayout(new BorderLayout());
		mainPane.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));

		// The panes that act on the part take this window, so they are built here.
		generalPane = new PartUIGeneralPane(this);
		documentPane = new PartUIDocumentPane(this);
		btnWhereUsed = new PartUIWhereUsedPopupButton(this);

		inventoryPane.setBorder(ClientUtil.createTitleBorder(EngineeringUtil.getString("PartUI.Inventory"),
				new Insets(0, 10, 0, 10)));

		JPanel topPane = new JPanel(new BorderLayout());
		topPane.add(generalPane, BorderLayout.NORTH);
		topPane.add(inventoryPane, BorderLayout.CENTER);

		// The description table sits in a scroll pane with a fixed preferred size so the tab area
		// keeps its height whatever the row count.
		JScrollPane multilingualScroll = new JScrollPane(multilingualDescriptionTable);
		multilingualScroll.setPreferredSize(new Dimension(453, 40));
		tab.setPreferredSize(new Dimension(458, 150));
		tab.add(multilingualScroll, EngineeringUtil.getString("PartUI.MultilingualDescription"));
		tab.add(vendorPane, EngineeringUtil.getString("PartUI.Vendor"));
		tab.add(manufacturerPane, EngineeringUtil.getString("PartUI.Manufacturer"));
		tab.add(documentPane, EngineeringUtil.getString("PartUI.Document"));

		JPanel centerPane = new JPanel(new BorderLayout());
		centerPane.add(topPane, BorderLayout.NORTH);
		centerPane.add(tab, BorderLayout.CENTER);
		mainPane.add(centerPane, BorderLayout.CENTER);

		// eight preferred-size columns in a single preferred-size row
		JPanel lastChangedPane = new JPanel(new TableLayoutEx(new double[] { -2.0, -2.0, -2.0, -2.0,
				-2.0, -2.0, -2.0, -2.0 }, new double[] { -2.0 }, 10, 10));
		lastChangedPane.add(new JLabel(EngineeringUtil.getString("PartUI.CreateDate")), "0,0");
		lastChangedPane.add(txtCreateDate, "1,0");
		lastChangedPane.add(new JLabel(EngineeringUtil.getString("PartUI.Origin")), "2,0");
		lastChangedPane.add(txtOrigin, "3,0");
		lastChangedPane.add(new JLabel(EngineeringUtil.getString("PartUI.LastChanged")), "4,0");
		lastChangedPane.add(txtLastChanged, "5,0");
		lastChangedPane.add(new JLabel(EngineeringUtil.getString("PartUI.By")), "6,0");
		lastChangedPane.add(txtLastChangedBy, "7,0");
		// The footer with creation and last-change details goes at the bottom of mainPane, while
		// the window's button pane takes this window's own bottom edge.
		mainPane.add(lastChangedPane, BorderLayout.SOUTH);

		this.add(mainPane, BorderLayout.CENTER);
		windowButtonPane.getLeftButtonPane().add(btnWhereUsed, null);
		this.add(windowButtonPane, BorderLayout.SOUTH);
	}

	/**
	 * Reloads the part from the server and shows it again.
	 */
	public void refresh() {
		// Reloading goes through the refresh button, so it follows the same path as a click on
		// that button.
		windowButtonPane.getRefreshButton().doClick();
	}

	public PrintSettingPane getConcretSettingPane() {
		// Stores the new pane in printSettingPane as well as returning it. getConcretGenerator
		// hands that field to the generator, so this method has to run first.
		return printSettingPane = new PartPrintSettingPane(this);
	}

	public TemplateGenerator getConcretGenerator() {
		return new PartPrintGenerator(printSettingPane);
	}

	public ClientUI getAddUI() {
		try {
			// If building the add dialog throws, the error is shown and null is returned instead
			// of a window.
			return AddUI.createAddDialog(new AddPartPane(), EngineeringUtil.getString("PartHomePage.AddPart"));
		} catch (Exception e) {
			ClientUtil.showException(e);
			return null;
		}
	}

	public ClientUI getUpdateUI() {
		// Uses the key of the part currently shown.
		return PartActionManager.createUpdateUI(this, vo.getPk());
	}

	/**
	 * A null key reloads the current part. The result carries the main picture when the part
	 * has one; a part not found gives null and keeps the previous one.
	 */
	public Object retrieveVO(Object key) throws ServerActionException {
		// For example, a null key while part A100 of type PCB is shown reloads A100/PCB; any other
		// key is cast to PartPK.
		PartPK pk = (key == null) ? vo.getPk() : (PartPK) key;
		PartVO tempvo = EngServerActionManager.getInstance().findPart(pk);
		if (tempvo == null) {
			return null;
		}
		// The picture is fetched only when ClientUtil.isNullObject does not report the part's
		// picture flag as null; otherwise the data carries no picture.
		return new PartUIData(tempvo, ClientUtil.isNullObject(tempvo.getHavePicture()) ? null
				: PartActionManager.getPartMainPicture(pk, this));
	}

	/**
	 * Looks up the typed number under the current part's type.
	 */
	public Object getLookUpPK(String text) {
		// For example, typing B200 while a PCB part is shown gives the key B200/PCB, so look-ups
		// never change the part type.
		return new PartPK(text, vo.getPk().getPartType());
	}

	public void setVO(PartUIData data) {
		if (data == null) {
			vo = null;
			return;
		}
		// The part's fields are filled first; the picture label is set afterwards, using a stock
		// not-found image when the data has no picture.
		setVO(data.getPart());
		ImageIcon picture = data.getPartPicture();
		generalPane.lbPicture.setImageIcon(picture != null ? picture : PartUIData.getNotFoundImage());
	}

	/**
	 * Fills every field from the part. A null part only clears vo.
	 */
	public void setVO(PartVO vo) {
		this.vo = vo;
		if (vo == null) {
			return;
		}
		PartPK pk = vo.getPk();
		// One part reference, tagged INVENTORY, is passed with every value to the fields that take
		// setBB2Part: revision, work instruction and the quantities.
		BB2Part part = new BB2Part(pk, "INVENTORY");
		windowButtonPane.getLookUpPane().setLookupText(pk.getPartNumber());
		// For example, part A100 of type PCB gives the title "A100 [PCB] " followed by the
		// localised properties text.
		setTitle(pk.getPartNumber() + " [" + pk.getPartType() + "] "
				+ EngineeringUtil.getString("PartUI.PartProperties"));

		generalPane.txtPartNumber.setText(pk.getPartNumber());
		generalPane.txtType.setText(pk.getPartType());
		generalPane.txtPartDescription.setText(vo.getDescription());
		generalPane.txtComment.setText(vo.getComment());
		generalPane.txtUnit.setText(vo.getPartUnit());
		generalPane.txtPOUnit.setText(vo.getPartPoUnit());
		generalPane.txtPOUnitRate.setText(ClientUtil.getNumberString(vo.getPartPoUnitRate()));
		generalPane.txtCatalog.setText(vo.getCatalog());
		generalPane.txtMakeBuy.setText(vo.getMakeBuy());
		generalPane.txtOwner.setText(vo.getOwner());
		generalPane.txtCommodityCode.setText(vo.getCommodityCode());
		generalPane.txtModel.setText(vo.getModelNumber());
		generalPane.txtRevision.setBB2Part(part, vo.getRevision());
		// A missing revision date shows as an empty field instead of being formatted.
		generalPane.txtRevisionDate.setText(vo.getRevisionDate() == null ? ""
				: ClientUtil.getDateLocalString(vo.getRevisionDate()));
		// Each flag box is checked when its value is not null according to
		// ClientUtil.isNullObject.
		generalPane.txtBom.setValue(!ClientUtil.isNullObject(vo.getBill()));
		generalPane.txtDwg.setValue(!ClientUtil.isNullObject(vo.getDrawing()));
		generalPane.txtTraceable.setValue(!ClientUtil.isNullObject(vo.getTraceable()));
		generalPane.txtHold.setValue(!ClientUtil.isNullObject(vo.getHold()));
		generalPane.wiDetailPane.setBB2Part(part, vo.getWi());

		txtLastChanged.setText(ClientUtil.getTimeLocalString(vo.getLastChangeDate()));
		txtLastChangedBy.setText(vo.getLastUser());
		txtCreateDate.setText(ClientUtil.getTimeLocalString(vo.getCreatedDate()));
		txtOrigin.setText(vo.getOrigin());

		PartInventoryVO inventory = vo.getPartInventory();
		// A part without an inventory record hides the whole inventory pane, and its fields keep
		// whatever the previous part put there.
		inventoryPane.setVisible(inventory != null);
		if (inventory != null) {
			inventoryPane.txtHand.setBB2Part(part, inventory.getOnhand());
			inventoryPane.txtDemand.setBB2Part(part, inventory.getOnDemandQty());
			inventoryPane.txtOrder.setBB2Part(part, inventory.getOnOrderQty());
			inventoryPane.txtInWip.setBB2Part(part, inventory.getWorkInProcessQty());
			inventoryPane.txtInQA.setBB2Part(part, inventory.getInQualityCheckingQty());
			inventoryPane.txtOnLoan.setBB2Part(part, inventory.getOnloanQty());
			inventoryPane.txtInSip.setBB2Part(part, inventory.getShipInProcessQty());
			inventoryPane.inSITPane.setBB2Part(part, inventory.getShipInTransactionQty());
			inventoryPane.txtListPrice.setText(ClientUtil.getNumberStringControlledDecimal(inventory.getListPrice()));
			inventoryPane.txtStdCost.setText(ClientUtil.getNumberStringControlledDecimal(inventory.getStandardCost()));
			inventoryPane.txtAverageCost.setText(ClientUtil.getNumberStringControlledDecimal(inventory.getAverageCost()));
			inventoryPane.txtLastPurchaseCost.setText(ClientUtil.getNumberStringControlledDecimal(inventory.getLastPurchaseCost()));
			inventoryPane.txtLeadTime.setText(ClientUtil.getNumberString(inventory.getLeadTime()));
			inventoryPane.txtMaxQty.setText(ClientUtil.getNumberString(inventory.getMaxQty()));
			inventoryPane.txtMinQty.setText(ClientUtil.getNumberString(inventory.getMinQty()));
			inventoryPane.txtQtrUsage.setText(ClientUtil.getNumberString(inventory.getQuarterUsage()));
			inventoryPane.txtYrUsage.setText(ClientUtil.getNumberString(inventory.getYearUsage()));
			inventoryPane.txtPCode.setText(inventory.getPCode());
			inventoryPane.txtCCode.setText(inventory.getCCode());
			inventoryPane.txtOCode.setText(inventory.getOCode());
			inventoryPane.txtDCode.setText(inventory.getDCode());
			inventoryPane.txtECode.setText(inventory.getECode());
			inventoryPane.txtPartClass.setText(inventory.getPartClass());
		}

		// The description, vendor and manufacturer tables come straight from lists carried in the
		// part itself.
		multilingualDescriptionTable.installTableData(vo.getMultiLanguage());
		vendorPane.table.installTableData(vo.getVendors());
		manufacturerPane.table.installTableData(vo.getManufacturers());
		try {
			// Documents are looked up by part number alone, from offset 0 with Integer.MAX_VALUE
			// as the limit so every match is returned. If the call fails, the error is shown and
			// the rest of the window stays filled.
			documentPane.table.installTableData(DocumentServerActionManager.getInstance()
					.findPartDocumentByPartNumber(pk.getPartNumber(), 0, Integer.MAX_VALUE));
		} catch (ServerActionException ex) {
			ClientUtil.showException(this, ex);
		}
	}
}
