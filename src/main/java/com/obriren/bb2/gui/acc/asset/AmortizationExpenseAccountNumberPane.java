/*
 * Compact field-plus-button editor for an asset's amortization expense accounts: the text field
 * shows a summary such as "A-60%,B-40%" and the button opens AmortizationExpenseAccountDialog. The
 * pane owns the current set, and the dialog's table is filled with copies of each VO. Those edits
 * come back only when the pane is editable and the dialog reports OK, and then the table's rows
 * replace the set. setAssetVO loads both the asset and its accounts, and the asset is passed on to
 * the table, where it supplies the key for new rows.
 */
package com.obriren.bb2.gui.acc.asset;

import com.obriren.bb2.common.AssetAmortizationExpenseAccountVO;
import com.obriren.bb2.common.AssetVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.DisplayTextField;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.Icon;
import javax.swing.JPanel;

public class AmortizationExpenseAccountNumberPane extends JPanel{

	private DisplayTextField txtAccounts = new DisplayTextField();
	private BB2UIButton btnDetail = new BB2UIButton(
			IconStore.UPDATE_ICON);

	private AssetVO assetVO = null;

	private boolean editable = false;

	/**
	 * Replaced as a whole, never merged, by setAssetAmortizationExpenseAccounts; the getter hands
	 * out this same set, not a copy.
	 */
	private Set<AssetAmortizationExpenseAccountVO> assetAmortizationExpenseAccounts = new HashSet<AssetAmortizationExpenseAccountVO>();

	public AmortizationExpenseAccountNumberPane() {
		this(false, null);
	}
	
	public AmortizationExpenseAccountNumberPane(AssetVO assetVO) {
		this(false, assetVO);
	}

	public AmortizationExpenseAccountNumberPane(boolean editable) {
		this(editable, null);
	}

	public AmortizationExpenseAccountNumberPane(boolean editable, AssetVO assetVO) {

		this.setLayout(new BorderLayout());
		this.add(txtAccounts, BorderLayout.CENTER);
		this.add(btnDetail, BorderLayout.EAST);
		this.assetVO = assetVO;
		this.editable = editable;

		btnDetail.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				showDetail();
			}
		});
	}

	/**
	 * The dialog is modal, so setVisible blocks until it is disposed and the OK flag is read only
	 * afterwards. Because the table holds copies, edits made in a cancelled dialog never reach
	 * this pane's set.
	 */
	private void showDetail() {
		AmortizationExpenseAccountDialog dialog = new AmortizationExpenseAccountDialog(this, editable, assetVO);
		dialog.getTable().installTableData(getCopyAssetAmortizationExpenseAccounts());
		dialog.setVisible(true);
		if (isEditable()) {
			if (dialog.isClickOKButton()) {
				setAssetAmortizationExpenseAccounts(dialog.getTable().getAllObject());
			}
		}
	}
	
	public AssetVO getAssetVO() {
		return assetVO;
	}

	public void setAssetVO(AssetVO assetVO) {
		this.assetVO = assetVO;
		this.setAssetAmortizationExpenseAccounts(assetVO.getAmortizationExpenseAccounts());
	}

	public Set<AssetAmortizationExpenseAccountVO> getAssetAmortizationExpenseAccounts() {
		return assetAmortizationExpenseAccounts;
	}

	public void setAssetAmortizationExpenseAccounts(
			Set<AssetAmortizationExpenseAccountVO> assetAmortizationExpenseAccounts) {
		this.assetAmortizationExpenseAccounts = assetAmortizationExpenseAccounts;

		// && binds tighter than ||, so the button is enabled when the set has entries or when the
		// pane is editable, even if the set is null or empty.
		if (assetAmortizationExpenseAccounts != null
				&& !assetAmortizationExpenseAccounts.isEmpty() || editable) {
			btnDetail.setEnabled(true);
			String text = "";
			// editable panes may have no accounts yet
			if (this.assetAmortizationExpenseAccounts != null) {
				Iterator<AssetAmortizationExpenseAccountVO> it = this.assetAmortizationExpenseAccounts.iterator();
				while (it.hasNext()) {
					AssetAmortizationExpenseAccountVO vo = it.next();
					text += ","+vo.getAccount()+"-"+ClientUtil.getNumberStringWithoutEndZero(vo.getPercent())+"%";
				}
			}
			// Strips the comma added before the first entry, e.g. ",A-60%,B-40%" becomes
			// "A-60%,B-40%"; with no entries the text stays empty.
			text = text.replaceFirst(",", "");
			txtAccounts.setText(text);
		}else{
			btnDetail.setEnabled(false);
		}
	}

	public boolean isEditable() {
		return editable;
	}

	public void setEditable(boolean editable) {
		btnDetail.setEnabled(true);
		this.editable = editable;
	}

	/**
	 * Builds a new VO for each entry with ClientUtil.copyVO, so the dialog's table can change them
	 * freely; null or empty input yields an empty set.
	 */
	private Set<AssetAmortizationExpenseAccountVO> getCopyAssetAmortizationExpenseAccounts(){
		Set<AssetAmortizationExpenseAccountVO> copyAssetAmortizationExpenseAccounts = new TreeSet<AssetAmortizationExpenseAccountVO>();
		if (assetAmortizationExpenseAccounts != null
				&& assetAmortizationExpenseAccounts.size() > 0) {
			Iterator<AssetAmortizationExpenseAccountVO> it = assetAmortizationExpenseAccounts
					.iterator();
			while (it.hasNext()) {
				AssetAmortizationExpenseAccountVO vo = it.next();
				AssetAmortizationExpenseAccountVO newVO = new AssetAmortizationExpenseAccountVO();
				ClientUtil.copyVO(vo, newVO);
				copyAssetAmortizationExpenseAccounts.add(newVO);
			}
		}
		return copyAssetAmortizationExpenseAccounts;
	}
	
	public String getText(){
		return txtAccounts.getText();
	}
	
	/**
	 * Unlike the display text, this lists only the account codes, each preceded by a space (e.g. "
	 * A B"), without percentages.
	 */
	public String getAccountText(){
		Set<AssetAmortizationExpenseAccountVO> assetAmortizationExpenseAccounts = getAssetAmortizationExpenseAccounts();
		Iterator<AssetAmortizationExpenseAccountVO> it = assetAmortizationExpenseAccounts.iterator();
		String text = "";
		while (it.hasNext()) {
			AssetAmortizationExpenseAccountVO vo = it.next();
			text += " "+vo.getAccount();
		}
		return text;
	}
	
	public void setButtonIcon(Icon icon){
		btnDetail.setIcon(icon);
	}
}
