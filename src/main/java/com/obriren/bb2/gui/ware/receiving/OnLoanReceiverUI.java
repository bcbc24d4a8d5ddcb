/*
 * Shows one on-loan receiver read-only: setVO copies an OnloanReceiverVO into the general pane,
 * the address and comment pane and the item table, and allows editing only when the status is not
 * CLOSED. retrieveVO loads a receiver by the given key or by the current receiver number, keeping
 * it as vo when found. For printing, getConcretSettingPane creates and stores the setting pane
 * that getConcretGenerator later hands to the generator, so the settings pane must be requested
 * first; the print data is the current vo.
 */
package com.obriren.bb2.gui.ware.receiving;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.OnloanReceiverVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.TemplatePrintableDetailUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class OnLoanReceiverUI extends ClientUI implements DetailUI, TemplatePrintableDetailUI
{

	BorderLayout borderLayout1 = new BorderLayout();
	ButtonPane windowButtonPane = ButtonPaneFactory
			.createButtonPane("help,print,edit,lookup|close");

	JPanel jPanel2 = new JPanel();
	BorderLayout borderLayout2 = new BorderLayout();

	OnloanReceiverUIGeneralPane generalPane = new OnloanReceiverUIGeneralPane();
	OnloanReceiverUITablePane tab = new OnloanReceiverUITablePane();

	JPanel jPanel1 = new JPanel();
	BorderLayout borderLayout3 = new BorderLayout();
	OnloanReceiverUICommentPane commentPane = new OnloanReceiverUICommentPane();

	/**
	 * Null until setVO or a successful retrieveVO; the edit button and printing read it.
	 */
	OnloanReceiverVO vo = null;

	/**
	 * Null until getConcretSettingPane runs.
	 */
	OnloanReceiverPrintSettingPane settingPane = null;

	/**
	 * Default constructor.
	 * 
	 */
	public OnLoanReceiverUI()
	{
		init();
		ClientUtil.setupWindow(this);
		// The receiver number field is marked as the highlighted component.
		ClientUtil.setHighlightComponent(generalPane.txtReceiverNumber);
	}

	/**
	 * Initialize UI components.
	 * 
	 */
	private void init()
	{
		// A generic title until setVO replaces it with one naming the receiver.
		setTitle(WareHouseUtil.getString("ReceiverUI.OldTitle"));
		this.setLayout(borderLayout1);
		jPanel2.setLayout(borderLayout2);
		jPanel2.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		borderLayout2.setHgap(10);
		borderLayout2.setVgap(0);
		jPanel1.setLayout(borderLayout3);
		this.add(windowButtonPane, BorderLayout.SOUTH);
		this.add(jPanel2, BorderLayout.CENTER);
		// The item table takes the center and grows with the window; the general and comment panes
		// stack above it at their preferred heights.
		jPanel2.add(tab, BorderLayout.CENTER);
		jPanel2.add(jPanel1, BorderLayout.NORTH);
		jPanel1.add(generalPane, BorderLayout.NORTH);
		jPanel1.add(commentPane, BorderLayout.SOUTH);

		windowButtonPane.getUpdateButton().addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Opens the update window for the receiver currently shown; the button is usable
				// before setVO, and then vo is null here and nothing opens. createUpdateUI returns
				// null when loading fails, after showing the error.
				if (vo == null)
				{
					return;
				}
				ClientUI ui = OnloanReceiverActionManager.createUpdateUI(OnLoanReceiverUI.this, vo
						.getReceiverNumber());
				if (ui != null)
				{
					ui.setVisible();
				}
			}
		});
	}

	/**
	 * Implements interface method.
	 */
	public Object retrieveVO(Object key) throws ServerActionException
	{
		// A null key means reloading the receiver already shown, which needs vo to be set.
		String pk = null;
		if (key == null)
		{
			pk = vo.getReceiverNumber();
		} else
		{
			// Any non-null key must be a String receiver number or the cast throws.
			pk = (String) key;
		}
		OnloanReceiverVO tempvo = WarehouseServerActionManager.getInstance().getOnloanReceiver(pk);
		// When nothing is found, null is returned and vo keeps the previous receiver; the screen
		// fields are not refreshed here in either case.
		if (tempvo != null)
		{
			vo = tempvo;
			return vo;
		}
		return null;
	}

	/**
	 * Implements interface method.
	 */
	public Object getLookUpPK(String text)
	{
		// The typed lookup text is used as the receiver number unchanged.
		return text;
	}

	/**
	 * Fills the UI from the given receiver.
	 */
	public void setVO(OnloanReceiverVO vo)
	{
		if (vo == null)
		{
			return;
		}
		this.vo = vo;
		windowButtonPane.getLookUpPane().setLookupText(vo.getReceiverNumber());

		// A CLOSED receiver, with any letter case, cannot be edited; any other receiver can. A null
		// status would throw.
		windowButtonPane.getUpdateButton().setEnabled(!vo.getStatus().equalsIgnoreCase("CLOSED"));
		setTitle(WareHouseUtil.getString("ReceiverUI.Title", vo.getReceiverNumber()));
		generalPane.txtReceiverNumber.setText(vo.getReceiverNumber());
		// The buyer field is always cleared, as the receiver carries no buyer.
		generalPane.txtBuyer.setText("");
		generalPane.txtCarrier.setText(vo.getCarrier());
		generalPane.txtChangeOrder.setText(vo.getChangeOrder());
		generalPane.txtChangeOrder.setCOComment(vo.getCoComments());
		generalPane.txtCurrency.setText(vo.getCurrency());
		// The received date field and the receiver date field are both filled from
		// getDateReceived.
		generalPane.txtDateReceived.setText(ClientUtil.getDateLocalString(vo.getDateReceived()));
		generalPane.txtIncoterm.setText(vo.getIncoterm());
		generalPane.txtIncotermPlacePort.setText(vo.getIncotermPlacePort());
		generalPane.txtOnloanNumber.setText(vo.getLnShipperNumber());
		// The on-loan shipper button is disabled for a null or blank shipper number, but setVO
		// never re-enables it, so a later receiver with a number leaves it disabled.
		if (vo.getLnShipperNumber() == null || vo.getLnShipperNumber().trim().equals(""))
		{
			generalPane.btnOnloanShipper.setEnabled(false);
		}
		generalPane.txtProject.setText(vo.getProjectName());
		generalPane.txtReceivedBy.setText(vo.getReceivedBy());
		generalPane.txtReceiverDate.setText(ClientUtil.getDateLocalString(vo.getDateReceived()));
		generalPane.txtReceiverStatus.setText(vo.getStatus());
		generalPane.txtRequestor.setText(vo.getRequester());
		generalPane.txtShipVia.setText(vo.getShippedVia());
		generalPane.txtTerms.setText(vo.getTerms());
		generalPane.txtTrackingNumber.setText(vo.getTracking());
		generalPane.txtRelatedDoc.setText(vo.getRelatedDoc());
		generalPane.txtVendorInvoice.setText(vo.getCusInvoice());
		generalPane.txtVendorShipDate.setText(ClientUtil.getDateLocalString(vo.getCusShipDate()));
		// Without customer address info the address fields are cleared.
		if (vo.getCustomerAddressInfo() != null)
		{
			commentPane.addressPane.txtAddress.setText(vo.getCustomerAddressInfo().getAddress());
			commentPane.addressPane.txtAddress2.setText(vo.getCustomerAddressInfo().getAddress2());
			commentPane.addressPane.txtCity.setText(vo.getCustomerAddressInfo().getCity());
			commentPane.addressPane.txtCountry.setText(vo.getCustomerAddressInfo().getCountry());
			commentPane.addressPane.txtID.setText(vo.getCustomerAddressInfo().getId());
			commentPane.addressPane.txtState.setText(vo.getCustomerAddressInfo().getState());
			commentPane.addressPane.txtZip.setText(vo.getCustomerAddressInfo().getZip());
			commentPane.addressPane.txtName.setText(vo.getCustomerAddressInfo().getName());
		} else
		{
			commentPane.addressPane.txtAddress.setText("");
			commentPane.addressPane.txtAddress2.setText("");
			commentPane.addressPane.txtCity.setText("");
			commentPane.addressPane.txtCountry.setText("");
			commentPane.addressPane.txtID.setText("");
			commentPane.addressPane.txtState.setText("");
			commentPane.addressPane.txtZip.setText("");
			commentPane.addressPane.txtName.setText("");
		}
		commentPane.commentNotePane.setComments(vo.getComments());
		commentPane.commentNotePane.setPrivateNote(vo.getPrivateNotes());
		commentPane.commentNotePane.setBP(vo.getBp());
		// adjustUI runs after the comments, private note and BP are set.
		commentPane.adjustUI();

		tab.table.installTableData(vo.getReceiverItem());
	}

	/**
	 * Implements interface method.
	 */
	public PrintSettingPane getConcretSettingPane()
	{

		// A new setting pane is made on each call and replaces the stored one.
		settingPane = new OnloanReceiverPrintSettingPane(this);
		return settingPane;
	}

	/**
	 * Implements interface method.
	 */
	public TemplateGenerator getConcretGenerator()
	{
		// Uses the pane from the latest getConcretSettingPane call, which is null if that was
		// never called.
		return new OnloanReceiverPrintGenerator(settingPane);
	}

	/**
	 * Implements interface method.
	 */
	public Object[] getTemplatePrintData()
	{
		// A one-element array holding the current receiver, null before any receiver is set.
		return new Object[] { vo };
	}

	/**
	 * Implements interface method.
	 */
	public String getTemplatePrintType()
	{
		return Constant.PrintTemplateType.ONLOANRECEIVER;
	}
}
