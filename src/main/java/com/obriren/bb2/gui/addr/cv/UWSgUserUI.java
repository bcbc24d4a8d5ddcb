/*
 * Edits one portal user and manages the part catalog entries tied to that user's customer. The
 * constructor fills the form from the given SgClientProgramUserVO. For the catalog chosen in the
 * combo box, it loads two tables from SalesServerActionManager: parts not yet assigned to the
 * customer, with a check column, and parts already assigned, with Update and Delete links.
 * Changing the catalog first offers to assign the checked parts, then reloads both tables. As an
 * UpdateStep, beforeLeave validates the form, checks each customer id with the address server and
 * writes the edited fields back into the same VO.
 */
package com.obriren.bb2.gui.addr.cv;

import com.obriren.bb2.common.PartCatalogPK;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.SGCustomerCatalogPK;
import com.obriren.bb2.common.SGCustomerCatalogVO;
import com.obriren.bb2.common.SGPartCatalogResult;
import com.obriren.bb2.common.SgClientProgramUserVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.sales.so.CatalogIDComboBox;
import com.obriren.bb2.gui.sales.so.CatalogRenderer;
import com.obriren.bb2.gui.server.AddressServerActionManager;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.swing.ChangePasswordBrowserPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperLinkAction;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.VerticalLayout;
import com.obriren.bb2.gui.swing.renderer.BB2PartRenderer;
import com.obriren.bb2.gui.swing.renderer.CVAddressRenderer;

import java.awt.BorderLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import twaver.Element;
import twaver.ElementAttribute;

/**
 * <p>
 * Description: 门户登录用户界面
 * </p>
 */
public class UWSgUserUI extends JPanel implements UpdateStep {

	/**
	 * The labels passed to setRequisiteLabel in init are the same five fields that beforeLeave
	 * requires to be filled.
	 */
	JLabel lbCustomerID = new JLabel(AddressUtil
			.getString("SGUserDetailUI.CustomerID"));
	AddressBrowserPickPane txtCustomerId = new AddressBrowserPickPane(true);
	JLabel lbPassword = new JLabel(AddressUtil
			.getString("SGUserDetailUI.Password"));
	ChangePasswordBrowserPane txtPassword = new ChangePasswordBrowserPane();
	JLabel lbUserName = new JLabel(AddressUtil
			.getString("SGUserDetailUI.UserName"));
	JTextField txtUserName = new DisplayTextField();
	JLabel lbFullName = new JLabel(AddressUtil
			.getString("SGUserAddPane.FullName"));
	JTextField txtFullName = new JTextField();
	JLabel lbMobile = new JLabel(AddressUtil.getString("SGUserDetailUI.Mobile"));
	JTextField txtMobile = new JTextField();
	JLabel lbFax = new JLabel(AddressUtil.getString("SGUserDetailUI.Fax"));
	JTextField txtFax = new JTextField();
	JLabel lbEmail = new JLabel(AddressUtil.getString("SGUserDetailUI.Email"));
	JTextField txtEmail = new JTextField();
	JButton btnReset = new BB2UIButton(AddressUtil
			.getString("SGUserDetailUI.Reset"), IconStore.RESET_ICON);

	/**
	 * Two columns (label, field) and eight rows; init places each component with a "column,row"
	 * string against this grid.
	 */
	double[] column = { -2, -1 };
	double[] row = { -2, -2, -2, -2, -2, -2, -2, -2 };

	TableLayoutEx tablelayout = new TableLayoutEx(column, row, 5, 5);

	JPanel northPane = new JPanel(tablelayout);
	JPanel centerPane = new JPanel(new BorderLayout());
	JPanel centerNorthPane = new JPanel(new BorderLayout());

	/**
	 * Both tables are built during field initialization, which runs before the constructor body,
	 * so init can already place them and hook their headers.
	 */
	HyperElementTable table = createTable();
	HyperElementTable catalogTable = createCatalogTable();

	CatalogIDComboBox txtCatalogId = new CatalogIDComboBox();
	/**
	 * User being edited; when it is null no table is loaded, the catalog listener skips reloading
	 * and beforeLeave writes nothing back.
	 */
	SgClientProgramUserVO vo = null;

	/**
	 * Catalog whose parts are shown; it is read again from the combo box at every load.
	 */
	String catalogID = null;
	/**
	 * Set while the catalog listener runs, so a nested item event returns at once instead of
	 * repeating the confirmation and reload.
	 */
	boolean isUpdate = false;

	/**
	 * Fields are filled only when vo is not null. The catalog listener reloads the tables only
	 * when vo is not null.
	 */
	public UWSgUserUI(SgClientProgramUserVO vo) {
		try {
			init();
			this.vo = vo;
			if (vo != null) {
				txtCustomerId.setText(vo.getCustID());
				txtEmail.setText(vo.getUserEmail());
				txtFax.setText(vo.getFax());
				txtFullName.setText(vo.getFullName());
				txtMobile.setText(vo.getMobile());
				txtPassword.setText(vo.getPassword());
				txtUserName.setText(vo.getUserName());
				// The combo box's initial selection decides which catalog is loaded first; with no
				// selection both tables stay empty until the user picks one.
				catalogID = txtCatalogId.getCatalogID();
				if (catalogID != null) {
					// Unassigned parts go to the upper, checkable table and assigned ones to the
					// lower table; each server failure is shown to the user and loading carries on
					// with the next call.
					ArrayList list = null;
					try {
						list = (ArrayList) SalesServerActionManager
								.getInstance()
								.getSGPartCatalogResultsNotforCustomerID(
										vo.getCustID(), catalogID);
					} catch (ServerActionException e1) {
						ClientUtil.showException(e1);
					}
					table.installTableData(list);
					try {
						list = (ArrayList) SalesServerActionManager
								.getInstance()
								.getSGPartCatalogResultsforCustomerID(
										vo.getCustID(), catalogID);
					} catch (ServerActionException e1) {
						ClientUtil.showException(e1);
					}
					catalogTable.installTableData(list);
				}
			}
		} catch (Exception ex) {
			ClientUtil.showException(ex);
		}
	}

	/**
	 * Builds the form in the north area and, below it, the catalog picker above the two tables,
	 * stacked with a "Has Added" caption between them, then registers the catalog listener.
	 */
	private void init() {

		this.setLayout(new BorderLayout(5, 5));

		this.add(northPane, BorderLayout.NORTH);
		
		northPane.add(lbCustomerID, "0,0");
		northPane.add(txtCustomerId, "1,0");
		northPane.add(lbUserName, "0,1");
		northPane.add(txtUserName, "1,1");
		northPane.add(lbPassword, "0,2");
		// The inner password text field cannot be typed into; it is filled from the VO in the
		// constructor.
		txtPassword.getTxtPassword().setEditable(false);
		northPane.add(txtPassword, "1,2");
		northPane.add(lbFullName, "0,3");
		northPane.add(txtFullName, "1,3");
		northPane.add(lbMobile, "0,5");
		northPane.add(txtMobile, "1,5");
		northPane.add(lbFax, "0,6");
		northPane.add(txtFax, "1,6");
		northPane.add(lbEmail, "0,7");
		northPane.add(txtEmail, "1,7");
		centerPane.add(centerNorthPane, BorderLayout.NORTH);
		centerNorthPane.add(new JLabel("Set Catalog:"), BorderLayout.WEST);

		centerNorthPane.add(txtCatalogId);
		JPanel tablePane = new JPanel(new VerticalLayout());
		// Headers are added by hand because the tables sit directly in a panel rather than in a
		// JScrollPane, which would otherwise show the header.
		tablePane.add(this.table.getTableHeader());
		tablePane.add(this.table);
		tablePane.add(new JLabel("Has Added", SwingConstants.CENTER));
		tablePane.add(this.catalogTable.getTableHeader());
		tablePane.add(catalogTable);

		centerPane.add(tablePane);
		ClientUtil.setRequisiteLabel(new JLabel[] { lbCustomerID, lbUserName,
				lbPassword, lbFullName, lbEmail });
		this.txtCatalogId.addItemListener(new ItemListener() {

			// Order matters: checked rows still belong to the catalog being left, so they are
			// offered for assignment before the tables are replaced with the new catalog's parts.
			public void itemStateChanged(ItemEvent e) {
				// ignore events fired while the tables are being reloaded
				if (UWSgUserUI.this.isUpdate) {
					return;
				}
				UWSgUserUI.this.isUpdate = true;
				Collection c = table.getSelectedObjects();
				if (c != null && !c.isEmpty()) {
					int answer = JOptionPane.showConfirmDialog(
							UWSgUserUI.this,
							"Catalog Id changed,do you want to set the selected",
							"Confirm", JOptionPane.YES_NO_OPTION);
					if (answer == JOptionPane.YES_OPTION) {
						addCatalogAction();
					}
				}
				catalogID = txtCatalogId.getCatalogID();
				// A reload needs both a selected catalog and a user; without either, the tables
				// keep their previous contents.
				if (catalogID != null && UWSgUserUI.this.vo != null) {
					ArrayList list = null;
					try {
						list = (ArrayList) SalesServerActionManager
								.getInstance()
								.getSGPartCatalogResultsNotforCustomerID(
										UWSgUserUI.this.vo.getCustID(),
										catalogID);
					} catch (ServerActionException e1) {
						ClientUtil.showException(e1);
					}
					table.installTableData(list);
					try {
						list = (ArrayList) SalesServerActionManager
								.getInstance()
								.getSGPartCatalogResultsforCustomerID(
										UWSgUserUI.this.vo.getCustID(),
										catalogID);
					} catch (ServerActionException e1) {
						ClientUtil.showException(e1);
					}
					catalogTable.installTableData(list);
				}
				// Cleared at the end so the next catalog change is handled again.
				isUpdate = false;
			}
		});
	}

	/**
	 * Collects every row of the upper table whose "HyperElementTable.Select" client property is
	 * true and assigns them all to the user's customer in one addSGCustomerCatalog call. Each row
	 * is keyed by part number, part type and "INVENTORY", so checking two rows sends a list of two
	 * PartCatalogPK values. A server error is shown and not retried. It is called only from the
	 * catalog listener, and only when the selection is non-empty.
	 */
	private void addCatalogAction() {
		Collection c = table.getDataBox().getAllElements();
		Iterator it = c.iterator();
		ArrayList<PartCatalogPK> partCatalogPks = new ArrayList<PartCatalogPK>();
		while (it.hasNext()) {
			Element node = (Element) it.next();
			if (node.getClientProperty("HyperElementTable.Select").equals(true)) {
				SGPartCatalogResult vo = (SGPartCatalogResult) node
						.getUserObject();
				partCatalogPks.add(new PartCatalogPK(vo.getPartNumber(), vo
						.getPartType(), "INVENTORY"));
			}
		}
		try {
			SalesServerActionManager.getInstance().addSGCustomerCatalog(
					this.vo.getCustID(), partCatalogPks);
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}

	}

	/**
	 * UpdateStep callbacks: finishing and cancelling are always allowed, and only beforeLeave
	 * validates anything.
	 */
	public void afterActive() {

	}

	public boolean beforeFinish() {
		return true;
	}

	public String getDescription() {
		return null;
	}

	public String getTitle() {
		return null;
	}

	public void doHelp() {

	}

	public boolean isCancelable() {
		return true;
	}

	public boolean isFinishable() {
		return true;
	}

	/**
	 * Validation order is trim the text fields, require customer id, user name, password, full
	 * name and email, check each customer id, then check the email format. The first failure
	 * returns false, which keeps the user on this step.
	 */
	public boolean beforeLeave() {
		ClientUtil.trimWindowTextFields(this);
		if (!CommonUI
				.showInputRequired(
						new JTextField[] { txtCustomerId.getTextField(),
								txtUserName, txtPassword.getTxtPassword(),
								txtFullName, txtEmail },
						new String[] {
								StringUtil.removeLastColon(AddressUtil
										.getString("SGUserDetailUI.CustomerID")),
								StringUtil.removeLastColon(AddressUtil
										.getString("SGUserDetailUI.UserName")),
								StringUtil.removeLastColon(AddressUtil
										.getString("SGUserDetailUI.Password")),
								StringUtil.removeLastColon(AddressUtil
										.getString("SGUserAddPane.FullName")),
								StringUtil.removeLastColon(AddressUtil
										.getString("SGUserDetailUI.Email")) })) {
			return false;
		}
		// The customer field may hold several ids separated by commas. For "A1,B2" both are looked
		// up, and if "B2" is missing the message names it and focus returns to the field. A lookup
		// that throws is reported and that id is passed over.
		String[] ids = txtCustomerId.getText().split(",");
		for (int i = 0; i < ids.length; i++) {
			try {
				boolean isExist = AddressServerActionManager.getInstance()
						.isAddressExistent(ids[i]);
				if (isExist) {
					continue;
				}
				CommonUI
						.showMessage(this, AddressUtil.getString(
								"SGUserAddPane.CustmoerIdNotExist", ids[i]));
				txtCustomerId.requestFocus();
				return false;
			} catch (ServerActionException e) {
				ClientUtil.showException(e);
			}

		}
		if (!StringUtil.isValidEmailAddress(txtEmail.getText())) {
			CommonUI.showMessage(this, AddressUtil
					.getString("SGUserAddPane.IllegalEmailAccount"));
			txtEmail.requestFocus();
			return false;
		}
		// Writes back into the VO given to the constructor; the user name is not copied back.
		if (vo != null) {
			vo.setCustID(txtCustomerId.getText());
			vo.setFax(txtFax.getText());
			vo.setFullName(txtFullName.getText());
			vo.setMobile(txtMobile.getText());
			vo.setPassword(txtPassword.getPassword().toString());
			vo.setUserEmail(txtEmail.getText());
		}

		return true;
	}

	/**
	 * Upper table of parts not yet assigned, with a "Check to Add" checkbox column followed by
	 * catalog, part number, part type and comments. Clicking a part number opens that part through
	 * PartActionManager, using the row's part number and type.
	 */
	private HyperElementTable createTable() {
		final HyperElementTable table = new HyperElementTable();
		ArrayList<ElementAttribute> attribute = table
				.getSelectableAttributes("Check to Add", true, false);
		attribute.add(HyperElementTable
				.createClientProperty("bb2.catalog", StringUtil
						.removeLastColon(SalesUtil
								.getString("PartCatalogTable.Catalog")), false,
						new CatalogRenderer()));
		attribute.add(HyperElementTable
				.createClientProperty("bb2.partNumber", StringUtil
						.removeLastColon(SalesUtil
								.getString("PartCatalogAddPane.Part")), false,
						new CenteredHyperRenderer()));
		attribute.add(HyperElementTable.createClientProperty("bb2.partType",
				StringUtil.removeLastColon(SalesUtil
						.getString("PartCatalogAddPane.PartType")), false));
		attribute.add(HyperElementTable.createClientProperty("bb2.comments",
				StringUtil.removeLastColon(SalesUtil
						.getString("PartCatalogAddPane.Comment")), false, null,
				true, false));
		table.registerElementClassAttributes(BB2Node.class, attribute);
		table.setHyperAction("bb2.partNumber", new HyperLinkAction() {

			public void hyperLinkClicked(int row, int column, Object value) {
				SGPartCatalogResult result = (SGPartCatalogResult) table
						.getElementByRowIndex(row).getUserObject();
				PartActionManager.showPart(UWSgUserUI.this, new PartPK(result
						.getPartNumber(), result.getPartType()));
			}

		});
		table.initExtendColumn();
		table.setEditable(true);
		return table;
	}

	/**
	 * Lower table of assigned parts, adding customer id and Update and Delete link columns. Update
	 * sends the row's current comments under a key built from customer id, part number, part type
	 * and "INVENTORY"; Delete uses the same key.
	 */
	private HyperElementTable createCatalogTable() {
		final HyperElementTable table = new HyperElementTable();
		ArrayList<ElementAttribute> attribute = new ArrayList<ElementAttribute>();
		attribute
				.add(HyperElementTable.createClientProperty("bb2.catalog",
						StringUtil.removeLastColon(SalesUtil
								.getString("PartCatalogTable.Catalog")), false,
						new CatalogRenderer()));
		attribute
				.add(HyperElementTable.createClientProperty("bb2.custID",
						StringUtil
								.removeLastColon(SalesUtil
										.getString("UWSgCustomerSalesItemUI.CustomerID")),
						false, new CVAddressRenderer()));
		attribute
				.add(HyperElementTable.createClientProperty("bb2.part",
						StringUtil.removeLastColon(SalesUtil
								.getString("PartCatalogAddPane.Part")), false,
						new BB2PartRenderer()));
		attribute
				.add(HyperElementTable.createClientProperty("bb2.partType",
						StringUtil.removeLastColon(SalesUtil
								.getString("PartCatalogAddPane.PartType")),
						false));
		attribute.add(HyperElementTable.createClientProperty("bb2.comments",
				StringUtil.removeLastColon(SalesUtil
						.getString("PartCatalogAddPane.Comment")), true, true));
		attribute.add(HyperElementTable.createClientProperty("bb2.text:Update",
				"Update", false, new CenteredHyperRenderer()));
		attribute.add(HyperElementTable.createClientProperty("bb2.text:Delete",
				"Delete", false, new CenteredHyperRenderer()));
		table.registerElementClassAttributes(BB2Node.class, attribute);
		table.setHyperAction("bb2.text:Update", new HyperLinkAction() {

			public void hyperLinkClicked(int row, int column, Object value) {
				SGPartCatalogResult result = (SGPartCatalogResult) table
						.getElementByRowIndex(row).getUserObject();
				SGCustomerCatalogVO vo = new SGCustomerCatalogVO();
				SGCustomerCatalogPK pk = new SGCustomerCatalogPK(result
						.getCustID(), result.getPartNumber(), result
						.getPartType(), "INVENTORY");
				vo.setPk(pk);
				vo.setComments(result.getComments());
				try {
					SalesServerActionManager.getInstance()
							.updateSGCustomerCatalog(vo);
				} catch (ServerActionException e) {
					ClientUtil.showException(e);
				}
			}

		});
		table.setHyperAction("bb2.text:Delete", new HyperLinkAction() {

			public void hyperLinkClicked(int row, int column, Object value) {
				SGPartCatalogResult result = (SGPartCatalogResult) table
						.getElementByRowIndex(row).getUserObject();
				SGCustomerCatalogPK pk = new SGCustomerCatalogPK(result
						.getCustID(), result.getPartNumber(), result
						.getPartType(), "INVENTORY");
				try {
					SalesServerActionManager.getInstance()
							.deleteSGCustomerCatalog(pk);
					// The row is removed only after the server delete returns, so a failed delete
					// leaves it in the table.
					table.getDataBox().removeElement(
							table.getElementByRowIndex(row));
				} catch (ServerActionException e) {
					ClientUtil.showException(e);
				}
			}

		});
		table.initExtendColumn();
		table.setEditable(true);
		return table;
	}

}
