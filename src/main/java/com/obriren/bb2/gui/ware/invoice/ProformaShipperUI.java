/*
 * Shows one proforma shipper as a detail window: a general info pane, address panes, a comment
 * pane, item and box tables, and a button bar with an add button and a popup menu of related
 * actions. The vo field is the shared state. retrieveVO loads it from the warehouse server, and
 * setVO stores it, copies its fields into the panes and sets which actions are available for its
 * status. Most action listeners and the print methods read vo afterwards. getConcretGenerator uses
 * the setting pane created by the latest getConcretSettingPane call, so the setting pane must be
 * requested first.
 */
package com.obriren.bb2.gui.ware.invoice;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.ProformaInvoiceVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.TemplatePrintableDetailUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.CommentNotePane;
import com.obriren.bb2.gui.swing.JPopupButton;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

public class ProformaShipperUI extends ClientUI implements DetailUI,
		TemplatePrintableDetailUI {

	BorderLayout layout = new BorderLayout();
	JPanel mainPane = new JPanel();
	BorderLayout mainPaneLayout = new BorderLayout();
	InvoiceUIGeneralPane infoPane = new InvoiceUIGeneralPane();
	InvoiceUIAddressPane addressPane = new InvoiceUIAddressPane();
	InvoiceUITablePane tablePane = new InvoiceUITablePane(this);
	ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,print,refresh,edit,lookup|close");
	JPanel jPanel1 = new JPanel();
	BorderLayout borderLayout2 = new BorderLayout();
	/**
	 * Stays null until setVO or retrieveVO succeeds; the update, close-and-ship, packing-box and
	 * export paths dereference it, so they rely on a loaded shipper.
	 */
	ProformaInvoiceVO vo = null;

	JMenuItem btnCloseAddShip = new JMenuItem(
			WareHouseUtil
					.getString("ProformaShipperUI.ProformaShipperisFINISHED2CloseandShip"));
	JMenuItem btnPackingBoxes = new JMenuItem(WareHouseUtil
			.getString("ProformaShipperUI.PackingBoxes"));
	JMenuItem btnPrintLabel = new JMenuItem(WareHouseUtil
			.getString("ProformaShipperUI.PartLabel"), IconStore.PRINT_ICON);
	JMenuItem btnExport = new JMenuItem(WareHouseUtil
			.getString("ProformaShipperUI.ExportExchangeData"));

	JButton addButton = new BB2UIButton(WareHouseUtil
			.getString("ProformaShipperUI.AddProformaShipper"));

	/**
	 * Field initializers run in declaration order, and this button's constructor adds the four
	 * menu items, so it must stay declared after them.
	 */
	ProformaShipperUIPopupButton popuButton = new ProformaShipperUIPopupButton();

	/**
	 * Assigned only by getConcretSettingPane and then read by getConcretGenerator.
	 */
	InvoicePrintSettingPane settingPane;
	CommentNotePane commentPane = new CommentNotePane();

	public ProformaShipperUI() {
		init();
		ClientUtil.setHighlightComponent(infoPane.txtInvoiceNumber);
		ClientUtil.setupWindow(this);
	}

	private void init() {
		addButton.setIcon(IconStore.NEW_ICON);
		// The negative top inset pulls the content up by 3 pixels under the window edge.
		mainPane.setBorder(BorderFactory.createEmptyBorder(-3, 10, 0, 10));
		setTitle(WareHouseUtil.getString("InvoiceUI.InitTitle"));
		jPanel1.setLayout(borderLayout2);
		mainPaneLayout.setVgap(0);
		add(mainPane, BorderLayout.CENTER);
		add(windowButtonPane, BorderLayout.SOUTH);

		mainPane.setLayout(mainPaneLayout);
		mainPane.add(jPanel1, BorderLayout.NORTH);
		jPanel1.add(addressPane, BorderLayout.CENTER);
		jPanel1.add(infoPane, BorderLayout.NORTH);
		jPanel1.add(commentPane, BorderLayout.SOUTH);
		mainPane.add(tablePane, BorderLayout.CENTER);
		windowButtonPane.getLeftButtonPane().add(addButton);
		windowButtonPane.getLeftButtonPane().add(popuButton);

		// Opens the edit UI for the currently loaded shipper number in a new main-window tab.
		windowButtonPane.getUpdateButton().addActionListener(
				new ActionListener() {

					public void actionPerformed(ActionEvent e) {
						ClientUI ui = InvoiceActionManager.createUpdateUI(
								ProformaShipperUI.this,
								vo.getPfInvoiceNumber());
						MainUI.getInstance().showTab(ui);

					}
				});

		// The add dialog uses a fresh add pane and does not depend on the loaded vo.
		addButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				ClientUI ui = AddUI
						.createAddDialog(
								new PFInvoiceAddPane(),WareHouseUtil.getString("ProformaShipperUI.2AddProFormaSHIPPER"));
				MainUI.getInstance().showTab(ui);
			}
		});

		btnCloseAddShip.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				try {
					// If the server reports a hold for this shipper, a message is shown and the
					// finish dialog is not opened. If the check itself throws, the exception is
					// shown and the dialog still opens.
					if (WarehouseServerActionManager.getInstance()
							.isPFSOHoldByPFNumber(vo.getPfInvoiceNumber())) {
						CommonUI
								.showMessage(
										null,
										WareHouseUtil
												.getString("ReceivingHomeReceiveFromPOPane.Orderishold"));
						return;
					}
				} catch (ServerActionException e1) {
					ClientUtil.showException(e1);
				}
				new FinishedPFOptionDialog(ProformaShipperUI.this)
						.setVisible(true);
			}
		});

		btnPackingBoxes.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// Anonymous list UI whose instance initializer removes the quick-search pane. Its
				// paged query and count both filter by this shipper's number with a fixed box
				// argument of 0, so the list and its total stay consistent.
				PackingBoxListUI ui = new PackingBoxListUI() {
					{
						this.getOperationPane().deleteQuickSearchPane();
					}

					public Collection queryFromServer(int firstIndex, int length)
							throws ServerActionException {
						return WarehouseServerActionManager.getInstance()
								.findPackingBoxItemListResultsByPfNumbeAndPBNumber(
										ProformaShipperUI.this.vo.getPfInvoiceNumber(), Integer.valueOf(0),
										firstIndex, length);
					}


					public int getTotalCount() throws ServerActionException {
						return WarehouseServerActionManager
										.getInstance()
										.getPackingBoxItemListResultsCountByPfNumbeAndPBNumber(
												ProformaShipperUI.this.vo.getPfInvoiceNumber(), Integer.valueOf(0));
					}
				};
				// Title and header use the same text with the shipper number and a closing quote
				// appended.
				ui.setTitle(WareHouseUtil
						.getString("ProformaShipperUI.AllPackingBoxsforProformaShipper")
						+ vo.getPfInvoiceNumber() + "\"");
				ui.setHeaderTitle(WareHouseUtil
						.getString("ProformaShipperUI.AllPackingBoxsforProformaShipper")
						+ vo.getPfInvoiceNumber() + "\"");
				MainUI.getInstance().showTab(ui);
			}
		});
		
		btnPrintLabel.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// The label UI receives this window as its parent.
				ClientUI ui = new ProformaShipperPartLabelUI(ProformaShipperUI.this);
				MainUI.getInstance().showTab(ui);
			}
		});
		
		btnExport.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				btnExport_Action();
			}
		});		
	}

	/**
	 * 根据关键字取得可用于显示的VO
	 * 
	 * @param key ProformaShipper number
	 * @return return a vo according to key , may return null
	 */
	public Object retrieveVO(Object key) throws ServerActionException {
		// A null key reloads the shipper that is already shown, which requires vo to be set.
		String pk = null;
		if (key == null) {
			pk = vo.getPfInvoiceNumber();
		} else {
			pk = (String) key;
		}
		ProformaInvoiceVO tempvo = WarehouseServerActionManager.getInstance()
				.getPFInvoiceByPFNumber(pk);
		// When the server finds nothing, vo is left unchanged and null is returned. Otherwise vo
		// is replaced and returned.
		if (tempvo != null) {
			vo = (ProformaInvoiceVO) tempvo;
			return vo;
		} else {
			return null;
		}
	}

	/**
	 * 取得Look up 的关键字。
	 * 
	 * @param text lookup value
	 * @return the lookup key
	 */
	public Object getLookUpPK(String text) {
		// The lookup text is used as the key unchanged, and retrieveVO casts it to String.
		return text;
	}

	public void setVO(ProformaInvoiceVO vo) {
		// The default overload does not switch to the box tab.
		setVO(vo, false);
	}

	public void setVO(ProformaInvoiceVO vo, boolean selectBoxTab) {
		// A null vo is ignored, so the window keeps its previous content.
		if (vo == null) {
			return;
		}
		this.vo = vo;
		windowButtonPane.getLookUpPane().setLookupText(vo.getPfInvoiceNumber());
		
		// Status checks ignore case. Close-and-ship is offered only for an OPEN shipper with at
		// least one item, export is offered only when the status is not OPEN, and editing is
		// disabled only when the status is CLOSED.
		btnCloseAddShip.setVisible(
				vo.getStatus().equalsIgnoreCase("OPEN") && vo.getProformaInvoiceItems().size() != 0);
		btnExport.setVisible(
				!(vo.getStatus().equalsIgnoreCase("OPEN")));
		windowButtonPane.getUpdateButton().setEnabled(
				!vo.getStatus().equalsIgnoreCase("CLOSED"));

		setTitle(WareHouseUtil.getString("InvoiceUI.Title", vo
				.getPfInvoiceNumber()));
		infoPane.txtCarrier.setText(vo.getCarrier());
		infoPane.txtCarrierAccount.setText(vo.getCarrierAccount());
		infoPane.txtContact.setText(vo.getContact());
		infoPane.txtCurrency.setText(vo.getCurrency());
		infoPane.txtDateShipped
				.setText(ClientUtil.getDateLocalString(vo.getDateShipped()));
		infoPane.txtIncotermPlace.setText(vo.getIncotermPlacePort());
		infoPane.txtIncoterm.setText(vo.getIncoterm());
		// The incoterm button is enabled only for a non-blank incoterm.
		infoPane.btnIncoterm.setEnabled(vo.getIncoterm() != null && !vo.getIncoterm().trim().equals(""));
		// The language is shown in lower case, or empty when absent.
		infoPane.txtLanguage.setText(vo.getLanguage() == null ? "" : vo
				.getLanguage().toLowerCase());
		infoPane.txtInvoiceNumber.setText(vo.getPfInvoiceNumber());
		infoPane.txtShipped.setText(ClientUtil.getDateLocalString(vo
				.getShipped()));
		infoPane.txtShippedBy.setText(vo.getShippedBy());
		infoPane.txtShipVia.setText(vo.getShipVia());
		infoPane.txtStatus.setText(vo.getStatus());
		infoPane.txtTerms.setText(vo.getTerms());
		infoPane.txtTracking.setText(vo.getTracking());
		infoPane.txtBillOfLading.setText(vo.getBillOfLading());
		infoPane.txtContainer.setText(vo.getContainerNumber());
		infoPane.txtContainerSeal.setText(vo.getContainerSealNumber());
		infoPane.txtShippingMark.setText(vo.getShippingMark());
		infoPane.txtShipFromID.setText(vo.getShipFromId());
		addressPane.customerPane.setVO(vo.getCustomerAddressInfo());
		addressPane.billToPane.setVO(vo.getBillToAddressInfo());
		addressPane.shipToPane.setVO(vo.getShipToAddressInfo());
		// Totals are shown through each amount's toString.
		tablePane.totalPane.setFreight(vo.getArFreight().toString());
		tablePane.totalPane.setTax(vo.getArTax().toString());
		tablePane.totalPane.setSubTotal(vo.getArNet().toString());
		tablePane.totalPane.setGrantTotal(vo.getArTotal().toString());
		// The ship-to id is given to the item table before its rows are installed.
		tablePane.table.setShipToId(vo.getShipTo());
		tablePane.table.installTableData(vo.getProformaInvoiceItems());
		tablePane.boxTable.installTableData(vo.getPackingBoxes());
		commentPane.setComments(vo.getComments());
		commentPane.setPrivateNote(vo.getNotes());
		commentPane.setBP(vo.getBp());
		if (selectBoxTab) {
			tablePane.selectBoxTab();
		}
	}

	/**
	 * Builds a new setting pane on each call and keeps it for the generator.
	 */
	public PrintSettingPane getConcretSettingPane() {
		settingPane = new InvoicePrintSettingPane(this);
		return settingPane;
	}

	public TemplateGenerator getConcretGenerator() {
		return new InvoicePrintGenerator(settingPane);
	}

	/**
	 * Opens the export data check dialog with this window as its owner.
	 */
	private void btnExport_Action() {
		PFCheckExportDataDialog checkDialog = new PFCheckExportDataDialog(this);
		checkDialog.setVisible(true);
	}

	private class ProformaShipperUIPopupButton extends JPopupButton {
		private ProformaShipperUIPopupButton() {
			getPopupMenu().add(btnCloseAddShip);
			getPopupMenu().add(btnPackingBoxes);
			getPopupMenu().add(btnPrintLabel);
			getPopupMenu().add(btnExport);
			setMnemonic('R');
			setIcon(IconStore.BB2UIBUTTON_ICON);
			setText(EngineeringUtil
					.getString("PartUIWhereUsedPopupButton.Button.Related_Informations"));
		}
	}

	/**
	 * getTemplatePrintData, Should return the data array to be print
	 */
	public Object[] getTemplatePrintData() {
		// Prints a single-element array holding the currently loaded shipper.
		return new Object[] {vo};
	}

	/**
	 * getTemplatePrintType, The print type should be return the PrintTemplateType
	 */

	public String getTemplatePrintType() {
		return Constant.PrintTemplateType.ProformaShipper;
	}

}
