/*
 * Modal dialog that sets a new password for the vendor group user whose id it is given. The user
 * types the new password twice, and the OK button runs doAddAction. That method checks that the
 * entry is non-empty and that both entries match. It then loads the user record from the server by
 * id, replaces its password and sends the record back.
 */
package com.obriren.bb2.gui.pur.vg;

import com.obriren.bb2.common.VendorGroupUserVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.AddressServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

public class VgUserResetPassWordUI extends JDialog{

	JLabel lbOld = new JLabel(PurchasingUtil.getString("VgUserResetPassWordUI.OldPassWord"));
    JPasswordField txtOld = new JPasswordField();
    JLabel lbNewOne = new JLabel(PurchasingUtil.getString("VgUserResetPassWordUI.NewPassWord"));
    JPasswordField txtNewOne = new JPasswordField();
    JLabel lbNewTwo = new JLabel(PurchasingUtil.getString("VgUserResetPassWordUI.Affirm"));
    JPasswordField txtNewTwo = new JPasswordField();
    
    String id = "";

    JPanel mainPane = new JPanel(new TableLayout(5,5));
	/**
	 * The OK button is the okWithoutClose kind, so the dialog stays open until doAddAction
	 * disposes it after a successful update.
	 */
	ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|okWithoutClose,close");
	public VgUserResetPassWordUI(Window parent, String id) {
		super(ClientUtil.getWindowForComponent(parent));
		// Being modal, showing this dialog blocks the caller until it is disposed or closed.
		setModal(true);

		this.id = id;

		init();
		setSize(200, 200);
		ClientUtil.setupWindow(this);
	}

	private void init() {
		setLayout(new BorderLayout());
		add(mainPane);
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		mainPane.add(lbNewOne, null);
		mainPane.add(txtNewOne, null);
		mainPane.add(lbNewTwo, null);
		mainPane.add(txtNewTwo, null);

		add(buttonPane, BorderLayout.SOUTH);
		ClientUtil.setupWindow(this);

		buttonPane.getOkButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				doAddAction();
			}
		});
	}

	/**
	 * Validates in order: an empty first entry is rejected before the two entries are compared, so
	 * two empty fields give the empty-password message.
	 */
	void doAddAction() {
		if (new String(txtNewOne.getPassword()).equals("")) {
			CommonUI.showMessage(this,
					PurchasingUtil.getString("VgUserResetPassWordUI.PassWordisempty"));
			return;
		}
		if (!(new String(txtNewOne.getPassword()))
				.equals((new String(txtNewTwo.getPassword())))) {
			CommonUI.showMessage(this,
					PurchasingUtil.getString("VgUserResetPassWordUI.NottheSameone"));
			return;
		}
		try {

			// The record comes from the server first, so the update sends it back with only the
			// password changed.
			VendorGroupUserVO vo = AddressServerActionManager.getInstance().getVendorGroupUser(id);
			vo.setPassword(new String(txtNewOne.getPassword()));
			AddressServerActionManager.getInstance().updateVendorGroupUser(vo);
			CommonUI.showSuccess(this);
			dispose();
		} catch (ServerActionException e) {
			// On a server failure the dialog stays open with its entries kept, so the user can
			// retry.
			ClientUtil.showException(e);
			e.printStackTrace();
		}
	}
}
