/*
 * Editable grid of amortization expense account rows (item, company unit, account, percent) built
 * on HyperElementTable, where each row node carries an AssetAmortizationExpenseAccountVO as its
 * user object. New rows come from the operation pane's account picker. Edits to company unit,
 * account or percent are checked by a data-box property listener, which puts back the old value
 * when a check fails. Account checks confirm that the account exists for the unit and is of an
 * expense type, and that the unit/account pair is not already in the table. isDataRigth is the
 * final check that the percentages total 100.
 */
package com.obriren.bb2.gui.acc.asset;

import com.obriren.bb2.common.AssetAmortizationExpenseAccountPK;
import com.obriren.bb2.common.AssetAmortizationExpenseAccountVO;
import com.obriren.bb2.common.AssetVO;
import com.obriren.bb2.common.CompanyUnitAccountPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.company.AccountEditor;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.AddButton;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.CompanyUnitAccountPickPane;
import com.obriren.bb2.gui.swing.DeleteButton;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberRenderer;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JPanel;

import twaver.ElementAttribute;
import twaver.TWaverUtil;

public class AmortizationExpenseAccountTable extends HyperElementTable {

	AssetVO assetVO = null;

	public AmortizationExpenseAccountTable(AssetVO assetVO) {
		this(false, assetVO);
	}

	public AmortizationExpenseAccountTable(boolean editable, AssetVO assetVO) {
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		// Every column key carries this prefix, and the listener below matches property names
		// against the same prefix.
		final String prefix = "bb2.";
		attributes.add(HyperElementTable.createClientProperty(prefix
				+ "pk.item",
				AccountingUtil
						.getString("AmortizationExpenseAccountTable.Item"),
				false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty(prefix
				+ "companyUnit",
				AccountingUtil
						.getString("AmortizationExpenseAccountTable.CompanyUnit"),
				false, new CenteredRenderer()));
		attributes
				.add(HyperElementTable.createClientProperty(
						prefix
								+ "account",
						AccountingUtil
						.getString("AmortizationExpenseAccountTable.Account"),
						editable,
						String.class, new CenteredRenderer(), AccountEditor.class
								.getName()));
		attributes
				.add(HyperElementTable.createClientProperty(
						prefix
								+ "percent",
						AccountingUtil
								.getString("AmortizationExpenseAccountTable.Percent"),
						editable, BigDecimal.class, new NumberRenderer()));

		this.registerElementClassAttributes(attributes);
		initExtendColumn();

		this.assetVO = assetVO;

		this.setEditable(true);
		this.getDataBox().addElementPropertyChangeListener(
				new PropertyChangeListener() {

					public void propertyChange(PropertyChangeEvent evt) {
						// Putting back an old value with putClientProperty can raise another
						// property event; the isAdjusting flag makes such nested events return at
						// once, so the revert is not checked again.
						if (isAdjusting) {
							return;
						}
						isAdjusting = true;
						String property = TWaverUtil.getPropertyName(evt);
						String prefix = "bb2.";
						BB2Node node = (BB2Node) evt.getSource();
						AssetAmortizationExpenseAccountVO vo = (AssetAmortizationExpenseAccountVO) node
								.getUserObject();
						if (property
								.equals(prefix
										+ "companyUnit")
								|| property
										.equals(prefix
												+ "account")) {
							if (!checkAccount(vo.getAccount(),
									vo.getCompanyUnit())) {
								node.putClientProperty(property,
										evt.getOldValue());
							}
							// The edited node is passed in so that checkExist skips its own row
							// and does not report it as a duplicate of itself.
							if (checkExist(vo.getAccount(),
									vo.getCompanyUnit(), node)) {
								node.putClientProperty(property,
										evt.getOldValue());
							}
						} else if (property
								.equals(prefix
										+ "percent")) {
							// Only negative percentages are rejected here; zero is allowed, and
							// the 100 total is checked later by isDataRigth.
							if (vo.getPercent().compareTo(BigDecimal.ZERO) < 0) {
								CommonUI
										.showMessage(
												AmortizationExpenseAccountTable.this,
												AccountingUtil
														.getString("AmortizationExpenseAccountTable.Cantbenegative"));
								node.putClientProperty(property,
										evt.getOldValue());
							}
						}
						isAdjusting = false;
					}
				});
	}

	@Override
	public JPanel getOperationPane() {
		JPanel pane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
		final CompanyUnitAccountPickPane accountPane = new CompanyUnitAccountPickPane();
		AddButton btnAdd = new AddButton();
		DeleteButton btnDelete = new DeleteButton();

		btnAdd.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// No row is added unless a company unit and an account were both picked, the
				// account passes checkAccount, and the pair is not already in the table.
				String companyUnit = accountPane.getCompanyUnitID();
				String account = accountPane.getChartOfAccount();
				if (companyUnit == null || companyUnit.isEmpty() || account == null
						|| account.isEmpty()) {
					return;
				}
				
				if (!checkAccount(account, companyUnit)) {
					return;
				}
				if (checkExist(account, companyUnit, null)) {
					return;
				}
				AssetAmortizationExpenseAccountVO vo = new AssetAmortizationExpenseAccountVO();
				// The item number is derived by ClientUtil from the pk.item values of the existing
				// rows.
				String item = ClientUtil.getNextItemNumber(getDataBox(),
						"pk.item", 3,
						false);
				// The primary key pairs the asset's number with that item, so assetVO must be
				// non-null whenever a row is added.
				String asset_number = assetVO.getAssetNumber();
				vo.setPk(new AssetAmortizationExpenseAccountPK(asset_number,
						item));
				vo.setAccount(account);
				vo.setCompanyUnit(companyUnit);
				addElement(vo);

			}
		});
		btnDelete.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				if (getSelectedRowCount()>0) {
					deleteSelectedRow();
				}

			}
		});
		this.setDeleteButton(btnDelete, true);
		pane.add(accountPane);
		pane.add(btnAdd);
		pane.add(btnDelete);
		return pane;

	}

	// 获取判断总和是否为100
	public static boolean isDataRigth(Component parent, Collection<AssetAmortizationExpenseAccountVO> datas) {
		// Sums every row's percent and compares with BigDecimal.compareTo, so scale does not
		// matter: 60 + 40.0 = 100.0 passes, while 60 + 30 = 90 shows a message and returns false.
		// An empty collection totals 0 and fails.
		Iterator<AssetAmortizationExpenseAccountVO> it = datas.iterator();
		BigDecimal total = BigDecimal.ZERO;
		while (it.hasNext()) {
			AssetAmortizationExpenseAccountVO vo = it.next();
			total = total.add(vo.getPercent());
		}
		if (total.compareTo(new BigDecimal(100)) != 0) {
			CommonUI.showMessage(parent, AccountingUtil
					.getString("AmortizationExpenseAccountDialog.Totalisnotright"));
			return false;
		}
		return true;
	}

	// 检查是否存在的科目重复
	private boolean checkExist(String account, String companyUnit, BB2Node node) {
		// Walks every row node except the one being edited (null when adding). It shows a message
		// naming the first row with the same account and company unit and returns true; otherwise
		// it returns false.
		Iterator<BB2Node> it = getDataBox().getAllElementsReverse().iterator();
		while (it.hasNext()) {
			BB2Node e = it.next();
			if (e == node) {
				continue;
			}
			AssetAmortizationExpenseAccountVO vo = (AssetAmortizationExpenseAccountVO) e
					.getUserObject();
			if (vo.getAccount().equals(account)
					&& vo.getCompanyUnit().equals(companyUnit)) {
				CommonUI
						.showMessage(
								AmortizationExpenseAccountTable.this,
								AccountingUtil
										.getString(
												"AmortizationExpenseAccountTable.Alreadyexist",
												companyUnit + "." + account));
				return true;
			}
		}

		return false;
	}

	// 检查科目
	private boolean checkAccount(String account, String companyUnit) {
		// Company unit "0" is checked against the general account list and any other unit against
		// that unit's own accounts. The account's chart type must then start with "E", in either
		// case, to count as an expense account. Any server error is shown and treated as a failed
		// check.
		try {
			if (companyUnit.equals("0")) {
				if(!AccountingServerActionManager.getInstance().isAccountsExist(account)){
					CommonUI.showMessage(this,
							AccountingUtil.getString(
									"UpdateAssetUI.AccountNotExist", companyUnit
											+ "." + account));
					return false;
				}

			} else {
				if (!CompanySettingServerActionManager.getInstance()
						.isCompanyUnitAccountExistent(
								new CompanyUnitAccountPK(companyUnit, account))) {
					CommonUI.showMessage(this,
							AccountingUtil.getString(
									"UpdateAssetUI.AccountNotExist", companyUnit
											+ "." + account));
					return false;
				}
			}

			String type = AccountingServerActionManager.getInstance().getAccountsChartByPk(account).getAccountType();
			if (type.toUpperCase().startsWith("E")) {
				return true;
			}

			CommonUI.showMessage(AmortizationExpenseAccountTable.this,
					AccountingUtil.getString("UpdateAssetUI.ExpenseTypeNeeded"));
			return false;
		} catch (ServerActionException ex) {
			ClientUtil.showException(AmortizationExpenseAccountTable.this, ex);
			return false;
		}
	}

	/**
	 * Toggled only inside the property listener, where it marks that a revert is in progress.
	 */
	private boolean isAdjusting = false;
}
