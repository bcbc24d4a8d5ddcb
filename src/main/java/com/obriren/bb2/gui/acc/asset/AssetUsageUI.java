/*
 * Modal dialog that creates or updates one asset usage record, with receive and return fields.
 * With a null record it works on a new AssetUsageVO, and a record whose key is null is treated as
 * new. init copies the record into the fields and renames the confirm button for updates;
 * addAction copies the fields back, inserts or updates through the accounting server action
 * manager, reloads the owning panel's table and closes the dialog.
 */
package com.obriren.bb2.gui.acc.asset;

import com.obriren.bb2.common.AssetUsagePK;
import com.obriren.bb2.common.AssetUsageVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

@SuppressWarnings("serial")
public class AssetUsageUI extends JDialog {
	JLabel lbAsset = new JLabel(
			AccountingUtil.getStringWithColon("AssetUsageVO.Asset"));
	JTextField txtAsset = new DisplayTextField();
	JLabel lbReceiveDate = new JLabel(
			AccountingUtil.getStringWithColon("AssetUsageVO.ReceiveDate"));
	JDatePicker txtReceiveDate = new JDatePicker();
	JLabel lbReturnDate = new JLabel(
			AccountingUtil.getStringWithColon("AssetUsageVO.ReturnDate"));
	JDatePicker txtReturnDate = new JDatePicker();
	JLabel lbReceiveSign = new JLabel(
			AccountingUtil.getStringWithColon("AssetUsageVO.ReceiveSign"));
	JTextField txtReceiveSign = new JTextField();
	JLabel lbReturnSign = new JLabel(
			AccountingUtil.getStringWithColon("AssetUsageVO.ReturnSign"));
	JTextField txtReturnSign = new JTextField();
	JLabel lbReceiveDepartment = new JLabel(
			AccountingUtil.getStringWithColon("AssetUsageVO.ReceiveDepartment"));
	JTextField txtReceiveDepartment = new JTextField();
	JLabel lbReturnDepartment = new JLabel(
			AccountingUtil.getStringWithColon("AssetUsageVO.ReturnDepartment"));
	JTextField txtReturnDepartment = new JTextField();
	JLabel lbReceiveComment = new JLabel(
			AccountingUtil.getStringWithColon("AssetUsageVO.ReceiveComment"));
	JTextField txtReceiveComment = new JTextField();
	JLabel lbReturnComment = new JLabel(
			AccountingUtil.getStringWithColon("AssetUsageVO.ReturnComment"));
	JTextField txtReturnComment = new JTextField();
	AssetUITabPanel parent = null;

	JPanel centerPane = new JPanel();
	ButtonPane buttonPane = ButtonPaneFactory
			.createStandardAddUIButtonPane();
	/**
	 * Replaced by the constructor argument when that is non-null; its null key is what makes
	 * addAction insert.
	 */
	AssetUsageVO vo = new AssetUsageVO();

	/**
	 * vo and parent are assigned before init because init reads both, parent.assetNumber for the
	 * asset field and vo for every other field.
	 */
	public AssetUsageUI(AssetUITabPanel parent, AssetUsageVO vo) {
		super(ClientUtil.getWindowForComponent(parent));
		if (vo != null) {
			this.vo = vo;
		}

		this.parent = parent;
		setModal(true);
		init();
		this.setSize(500, 400);
		setTitle(AccountingUtil.getString("AssetUsageVO.UsageRecords"));
		ClientUtil.setupWindow(this);
	}

	private void init() {
		getContentPane().setLayout(new BorderLayout());
		centerPane.setBorder(BorderFactory.createTitledBorder(BorderFactory
				.createEmptyBorder(20, 20, 0, 10), AccountingUtil
				.getString("AssetUsageVO.UsageRecords")));

		centerPane.setLayout(new TableLayout(10, 5));
		// Fields are added as label and field pairs, receive fields before return fields; the
		// order sets the layout.
		centerPane.add(lbAsset);
		centerPane.add(txtAsset);

		centerPane.add(lbReceiveDate);
		centerPane.add(txtReceiveDate);
		centerPane.add(lbReceiveSign);
		centerPane.add(txtReceiveSign);
		centerPane.add(lbReceiveDepartment);
		centerPane.add(txtReceiveDepartment);
		centerPane.add(lbReceiveComment);
		centerPane.add(txtReceiveComment);

		centerPane.add(lbReturnDate);
		centerPane.add(txtReturnDate);
		centerPane.add(lbReturnSign);
		centerPane.add(txtReturnSign);
		centerPane.add(lbReturnDepartment);
		centerPane.add(txtReturnDepartment);
		centerPane.add(lbReturnComment);
		centerPane.add(txtReturnComment);

		// The asset field always shows the owning panel's current asset number, for an edit as
		// well as a new record.
		txtAsset.setText(parent.assetNumber);
		txtReceiveSign.setText(vo.getReceiveSign());
		txtReceiveDate.setSelectedDate(vo.getReceiveDate());
		txtReceiveDepartment.setText(vo.getReceiveDepartment());
		txtReceiveComment.setText(vo.getReceiveComment());
		txtReturnSign.setText(vo.getReturnSign());
		txtReturnDate.setSelectedDate(vo.getReturnDate());
		txtReturnDepartment.setText(vo.getReturnDepartment());
		txtReturnComment.setText(vo.getReturnComment());

		this.add(centerPane, BorderLayout.CENTER);
		this.add(buttonPane, BorderLayout.SOUTH);
		// A non-null key means an existing record, so the confirm button reads as update.
		if (vo.getPk() != null) {
			buttonPane.getAddButton().setText(
					BB2Translator.getString("UpdateButton.Update"));
		}
		buttonPane.getAddButton().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				addAction();
			}
		});
	}

	/**
	 * Fields are trimmed and copied into vo before the server call, so the saved record always
	 * holds the dialog's current values.
	 */
	public void addAction() {
		ClientUtil.trimWindowTextFields(this);
		vo.setReceiveSign(txtReceiveSign.getText());
		vo.setReceiveDate(txtReceiveDate.getSelectedDate());
		vo.setReceiveDepartment(txtReceiveDepartment.getText());
		vo.setReceiveComment(txtReceiveComment.getText());
		vo.setReturnSign(txtReturnSign.getText());
		vo.setReturnDate(txtReturnDate.getSelectedDate());
		vo.setReturnDepartment(txtReturnDepartment.getText());
		vo.setReturnComment(txtReturnComment.getText());
		Collection collection = null;
		try {
			if (vo.getPk() == null) {
				// A new key takes the asset field's text and the next item number from the parent
				// table's "pk.ii" column; the add call returns the refreshed record list, while
				// the update path fetches it separately by asset number.
				AssetUsagePK pk = new AssetUsagePK();
				pk.setAssetNumber(txtAsset.getText());
				pk.setIi(Short.valueOf(parent.itemTable.getNextItemNumber("pk.ii",
						3)));
				vo.setPk(pk);
				collection = AccountingServerActionManager.getInstance().addAssetUsage(vo);
			} else {
				AccountingServerActionManager.getInstance().updateAssetUsage(vo);
				collection = AccountingServerActionManager.getInstance()
						.getAssetUsageById(vo.getPk().getAssetNumber());
			}
			// The parent's table is reloaded with the server's list, so both add and edit show
			// server state.
			parent.itemTable.installTableData(collection);
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
		// Runs even after a server error has been shown, so the entered values are discarded in
		// that case too.
		this.dispose();
	}
}
