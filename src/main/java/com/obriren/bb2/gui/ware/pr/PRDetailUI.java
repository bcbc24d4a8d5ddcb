/*
 * Shows one proforma receiver: header fields, totals, vendor address, an item table and a packing
 * box table, all filled by setVO from a PfReceiverVO. A Receive button asks for confirmation, has
 * the purchasing server finish the receiver, then clicks the refresh button. retrieveVO reloads a
 * receiver by number, and printing hands the held receiver to a template generator.
 * getConcretSettingPane must run before getConcretGenerator, since the generator is given the
 * settings pane stored by that call.
 */
package com.obriren.bb2.gui.ware.pr;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.FinishProformaReceiverAgent;
import com.obriren.bb2.common.PfReceiverVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.base.TotalNumbersPane;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.TemplatePrintableDetailUI;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.CommentNotePane;
import com.obriren.bb2.gui.ware.WareHouseUtil;
import com.obriren.bb2.gui.ware.receiving.ReceiverUIOrganizationPane;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class PRDetailUI extends ClientUI implements DetailUI, TemplatePrintableDetailUI {

	private PRDetailUIGeneralPane generalPane = new PRDetailUIGeneralPane();
	private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,print,refresh,lookup|close");
	
	private TotalNumbersPane totalPane = new TotalNumbersPane();
	private JPanel mainPane = new JPanel(new BorderLayout(0, 1));
	private JPanel topPane = new JPanel(new BorderLayout());
	private CommentNotePane commentPane = new CommentNotePane();
	private ReceiverUIOrganizationPane addressPane = new ReceiverUIOrganizationPane();
	private PRDetailUIItemTablePane tablePane = new PRDetailUIItemTablePane();
	private BB2UIButton btnReceive = new BB2UIButton(WareHouseUtil.getString("PRDetailUI.2Receive"));
	private PfReceiverVO vo = null;
    /**
     * Stays null until getConcretSettingPane is called.
     */
    ProformaReceiverPrintSetting printsettingpane = null;
	public PRDetailUI() {
		init();
		ClientUtil.setHighlightComponent(generalPane.txtID);
		
        ClientUtil.setupWindow(this);
		
	}

	/**
	 * Lays out the general, comment and address panes on top, the item tables in the centre and
	 * totals below them, with the buttons at the bottom and Receive in the left button group.
	 */
	private void init() {
		mainPane.add(totalPane, BorderLayout.SOUTH);
		mainPane.add(topPane, BorderLayout.NORTH);
		mainPane.add(tablePane, BorderLayout.CENTER);
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		topPane.add(generalPane, BorderLayout.NORTH);
		topPane.add(commentPane, BorderLayout.CENTER);
		topPane.add(addressPane, BorderLayout.SOUTH);
		addressPane.setBorder(ClientUtil.createTitleBorder(WareHouseUtil.getString("PRDetailUI.Vendor")));
		add(buttonPane, BorderLayout.SOUTH);
		add(mainPane, BorderLayout.CENTER);
		buttonPane.getLeftButtonPane().add(btnReceive);

		btnReceive.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// The button is disabled while receive runs, so a second click cannot start
				// another finish call before the dialog and server call return.
				btnReceive.setEnabled(false);
				receive();
				btnReceive.setEnabled(true);
			}
		});
	}

	/**
	 * A null VO is ignored, and the previous receiver stays shown. Every field is overwritten on
	 * each call, so one UI can be reused for different receivers.
	 */
	public void setVO(PfReceiverVO vo) {
		if (vo == null)
			return;

		this.vo = vo;

		buttonPane.getLookUpPane().setLookupText(vo.getPfReceiverNumber());

		// The receive button is hidden for received receivers or those with no items, and shown
		// again for any other receiver that is loaded.
		if (vo.getStatus().equalsIgnoreCase("RECEIVED") || vo.getItems().size() == 0) {
			btnReceive.setVisible(false);
		} else {
			btnReceive.setVisible(true);
		}

		setTitle(WareHouseUtil.getString("PRDetailUI.PerformaReceiver") + " " + vo.getPfReceiverNumber());

		// general
		generalPane.txtID.setText(vo.getPfReceiverNumber());
		generalPane.txtAdate.setText(ClientUtil.getDateLocalString(vo.getAdate()));
		generalPane.txtBillOfLading.setText(vo.getBillOfLading());
		generalPane.txtBuyer.setText(vo.getBuyer());
		generalPane.txtCarrier.setText(vo.getCarrier());
		generalPane.txtCarrierAccount.setText(vo.getCarrierAccount());
		generalPane.txtChangeOrder.setText(vo.getChangeOrder());
		generalPane.txtContact.setText(vo.getContact()); 
		generalPane.txtContainerNumber.setText(vo.getContainerNumber());
		generalPane.txtContainerSealNumber.setText(vo.getContainerSealNumber());
		generalPane.txtCurrency.setText(vo.getCurrency());
		generalPane.txtDateReceived.setText(ClientUtil.getDateLocalString(vo.getDateReceived()));
		generalPane.txtIncoterm.setText(vo.getIncoterm());
		generalPane.txtIncotermPlacePort.setText(vo.getIncotermPlacePort());
		generalPane.txtOrigin.setText(vo.getOrigin());
		generalPane.txtPackingBoxNumbers.setText(vo.getPackingBoxNumbers());
		generalPane.txtProjectName.setText(vo.getProjectName());
		generalPane.txtReceivedBy.setText(vo.getReceivedBy());
		generalPane.txtShipDate.setText(ClientUtil.getDateLocalString(vo.getShipDate()));
		generalPane.txtRelatedDoc.setText(vo.getRelatedDoc());
		generalPane.txtRequester.setText(vo.getRequester());
		generalPane.txtShippedVia.setText(vo.getShippedVia());
		generalPane.txtShippingMark.setText(vo.getShippingMark());
		generalPane.txtStatus.setText(vo.getStatus());
		generalPane.txtTerms.setText(vo.getTerms());
		generalPane.txtTracking.setText(vo.getTracking());
		generalPane.txtVendorEmail.setText(vo.getVendorEmail());
		generalPane.txtVendorID.setText(vo.getVendorId());
		generalPane.txtVendorSO.setText(vo.getVendorSO());

		// total
		totalPane.setFreight(ClientUtil.getNumberString(vo.getApFreight()));
		totalPane.setSubTotal(ClientUtil.getNumberString(vo.getApSub()));
		totalPane.setTax(ClientUtil.getNumberString(vo.getApTax()));
		totalPane.setGrantTotal(ClientUtil.getNumberString(vo.getApTotal()));

		if (vo.getVendorAddressInfo() != null) {
			// address

			addressPane.getAddressField().setText(vo.getVendorAddressInfo().getAddress());
			addressPane.getAddress2Field().setText(vo.getVendorAddressInfo().getAddress2());
			addressPane.getCityField().setText(vo.getVendorAddressInfo().getCity());
			addressPane.getCountryField().setText(vo.getVendorAddressInfo().getCountry());
			addressPane.getIDField().setText(vo.getVendorAddressInfo().getId());
			addressPane.getNameField().setText(vo.getVendorAddressInfo().getName());
			addressPane.getStateField().setText(vo.getVendorAddressInfo().getState());
			addressPane.getZipField().setText(vo.getVendorAddressInfo().getZip());
		} else {
			// Address fields are blanked when the receiver has no vendor address, so a previously
			// shown vendor does not remain.
			addressPane.getAddressField().setText("");
			addressPane.getAddress2Field().setText("");
			addressPane.getCityField().setText("");
			addressPane.getCountryField().setText("");
			addressPane.getIDField().setText("");
			addressPane.getNameField().setText("");
			addressPane.getStateField().setText("");
			addressPane.getZipField().setText("");
		}

		// table
		tablePane.itemTable.installTableData(vo.getItems());
		tablePane.boxTable.installTableData(vo.getPrPackingBoxes());
	}

    @Override
    public PrintSettingPane getConcretSettingPane() {
    	// Each call builds a new settings pane and keeps it for getConcretGenerator.
    	printsettingpane = new ProformaReceiverPrintSetting(this);
        return printsettingpane;
    }

    @Override
    public TemplateGenerator getConcretGenerator() {
        return new ProformaReceiverPrintGenerator(printsettingpane);
    }

	/**
	 * A null id reloads the receiver currently shown, so setVO must have run first. When the
	 * server finds nothing, null is returned and the held VO is left as it was; a found VO is
	 * stored but not pushed into the fields here.
	 */
	public Object retrieveVO(Object id) throws ServerActionException {

		String pk = null;
		if (id == null) {
			pk = vo.getPfReceiverNumber();
		} else {
			pk = (String) id;
		}
		PfReceiverVO newVO = PurchasingServerActionManager.getInstance().getPfReceiver(pk);
		if (newVO != null) {
			vo = newVO;
			return vo;
		}

		return null;
	}

	public Object getLookUpPK(String id) {
		return id;
	}

	private void receive() {

		JCheckBox cbSO = new JCheckBox(WareHouseUtil.getString("PRDetailUI.ReceivetoSO"));
		JCheckBox cbWO = new JCheckBox(WareHouseUtil.getString("PRDetailUI.ReceivetoWO"));
		// The check boxes are built here but not passed to the dialog, which gets only the
		// confirmation text, so both flags stay false; finishing a proforma receiver does not
		// read them.
		Object[] message = new Object[] { cbSO, cbWO };

		String[] options = { WareHouseUtil.getString("PRDetailUI.Receive"), WareHouseUtil.getString("PRDetailUI.Cancel") };
		// showOptionDialog returns the index of the chosen option, so 0, the value of OK_OPTION,
		// means the first option, Receive. Cancel gives 1, and closing the dialog gives
		// CLOSED_OPTION.
		int result = JOptionPane
				.showOptionDialog(this, WareHouseUtil.getString("PRDetailUI.Suretoreceive"), WareHouseUtil.getString("PRDetailUI.ReceiveOption"),
						JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[1]);

		if (result == JOptionPane.OK_OPTION) {
			boolean receiveSO = cbSO.isSelected();
			boolean receiveWO = cbWO.isSelected();

			FinishProformaReceiverAgent agent = new FinishProformaReceiverAgent();
			agent.setReceiveAllSo(receiveSO);
			agent.setReceiveAllWo(receiveWO);

			try {
				// Finishes the receiver on the server by its number; the refresh click below runs
				// only when this call returns without an exception.
				PurchasingServerActionManager.getInstance().finishProformaReceiver(vo.getPfReceiverNumber(), agent);
				
				buttonPane.getRefreshButton().doClick();
			
			} catch (Exception ex) {
				ClientUtil.showException(this, ex);
			 
			} finally {
				// Re-enables the button whether the finish succeeds or fails.
				btnReceive.setEnabled(true);
			}
		}
	}

	public PfReceiverVO getVO() {
		return vo;
	}

    /**
     * The print data is the held VO alone, wrapped in a one-element array.
     */
    public Object[] getTemplatePrintData() {
        return new Object[] { vo };
    }

    public String getTemplatePrintType() {
        return Constant.PrintTemplateType.PR;
    }
}
