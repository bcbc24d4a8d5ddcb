/*
 * Edits the part issue lines of one work-order item: a header pane, three add panes (catalog part,
 * bill of materials, NA item), a table of the current lines and a totals pane. Changes go to
 * WorkOrderServerActionManager and are then reloaded by refetching the part-detail result for the
 * item key held in result. The add panes, refresh and OK all read result.getWoItemPk(), so setVO
 * must run before the window is used. OK reloads the data, opens a WorkOrderItemPartDetailUI tab
 * with it and disposes this editor.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.WorkOrderItemIssuePK;
import com.obriren.bb2.common.WorkOrderItemIssueVO;
import com.obriren.bb2.common.WorkOrderItemPartDetailItemResult;
import com.obriren.bb2.common.WorkOrderItemPartDetailResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.sales.AddBomItemPane;
import com.obriren.bb2.gui.sales.AddPartItemPane;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.AddNAItemPane;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DeleteButton;
import com.obriren.bb2.gui.swing.EditWithoutCloseButton;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

import twaver.Element;

public class WorkOrderItemPartDetailEditUI extends ClientUI implements DetailUI

{
	JPanel mainPane = new JPanel(new BorderLayout(10, 5));
	/**
	 * clearQty and deletAllAction reload by clicking this pane's refresh button rather than
	 * calling refresh() directly.
	 */
	ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,refresh|ok,addCancel");

	WorkOrderItemPartDetailTotalPane totalPane = new WorkOrderItemPartDetailTotalPane(false);
	// two filling columns, two preferred-height rows
	JPanel addPane =
	        new JPanel(new TableLayoutEx(new double[] {-1.0, -1.0}, new double[] {-2.0, -2.0}, 5, 5));
	WorkOrderItemPartDetailGeneralPane generalPane = new WorkOrderItemPartDetailGeneralPane();
	JPanel topPane = new JPanel(new BorderLayout());
	JPanel addPartItem = new JPanel();
	/**
	 * Null until setVO; replaced by each refresh and by OK with a freshly fetched copy.
	 */
	WorkOrderItemPartDetailResult result;

	final JTextField txtPartNumber = new JTextField(8);
	JButton btnLookUp = new BB2UIButton(WorkOrderUtil.getString("WorkOrderItemPartDetailEditUI.LookUp"));

	/**
	 * Merges the selected BOM parts with existing rows: a part already in the table is sent as an
	 * update whose quantity is the selected amount plus that row's quantity, and the rest are
	 * added as new lines. Example: table has P at 2, BOM selects P 3 and Q 1, so P is updated to 5
	 * and Q is added at 1.
	 */
	AddBomItemPane addBomItem = new AddBomItemPane(this, false, true)
	{
		public void operationAfterCheck() throws Exception
		{
			LinkedHashMap<BB2Part, BigDecimal> map = getSelectedBB2PartItem();
			LinkedHashMap<BB2Part, BigDecimal> updateMap = new LinkedHashMap<BB2Part, BigDecimal>();
			int count = WorkOrderItemPartDetailEditUI.this.table.getRowCount();
			for (int i = 0; i < count; i++)
			{
				WorkOrderItemPartDetailItemResult item = (WorkOrderItemPartDetailItemResult) WorkOrderItemPartDetailEditUI.this.table.getElementByRowIndex(i).getUserObject();
				BB2Part part = new BB2Part(item.getPartPk(), item.getPartFrom());
				if (map.containsKey(part))
				{
					updateMap.put(part, map.get(part).add(item.getQuantity()));
					// Removing the part means only the first matching row is merged and the part
					// is not also added as a new line.
					map.remove(part);
				}
			}
			// Both calls are made even when one map is empty, adds before updates.
			WorkOrderServerActionManager.getInstance().addWorkOrderItemIssue(WorkOrderItemPartDetailEditUI.this.result.getWoItemPk(), map);
			WorkOrderServerActionManager.getInstance().updateWorkOrderItemIssue(WorkOrderItemPartDetailEditUI.this.result.getWoItemPk(), updateMap);
			WorkOrderItemPartDetailEditUI.this.refresh();
		}

		public String getTitle()
		{
			return WorkOrderUtil.getString("WorkOrderItemPartDetailEditUI.addbomtopartdetail", new String[] {WorkOrderItemPartDetailEditUI.this.result.getWoItemPk().getWorkOrderNumber(),
			        WorkOrderItemPartDetailEditUI.this.result.getWoItemPk().getWorkOrderItemNumber()});
		}
	};

	AddNAItemPane addNAItemPane = new AddNAItemPane()
	{
		public void operationAfterCheck() throws Exception
		{
			WorkOrderItemPartDetailEditUI.this.addNAItem(getQty(), getQtyIssued(), getCost(), getDescription());
		}
	};

	HyperElementTable table = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/WorkOrderItemPartDetailItemResult.xml");

	DeleteButton btnDelete = new DeleteButton();
	DeleteButton btnDeleteAll = new DeleteButton();
	DeleteButton btnClearQty = new DeleteButton();
	JPanel tablePane = new JPanel(new BorderLayout());

	EditWithoutCloseButton btnEdit = new EditWithoutCloseButton();
	JPanel btnPane = new JPanel();
	JLabel lbTableTitle = new JLabel();

	/**
	 * Item number of the row last opened for editing, truncated to short; refresh reselects the
	 * row with this number, and 0 matches nothing unless an issue has item number 0.
	 */
	int lastEditItemNumber = 0;

	public WorkOrderItemPartDetailEditUI()
	{
		init();
		setTitle(WorkOrderUtil.getString("WorkOrderItemPartDetailEditUI.UpdatePartDetail"));
		ClientUtil.setupWindow(this);
	}

	private void init()
	{
		table.setEnsureVisibleOnSelected(true);
		this.setLayout(new BorderLayout());
		mainPane.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
		topPane.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
		btnDelete.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				deleteAction();
			}
		});

		btnDeleteAll.setText(WorkOrderUtil.getString("WorkOrderItemPartDetailEditUI.DeleteAll"));
		btnDeleteAll.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				deletAllAction();
			}
		});

		btnClearQty.setText(WorkOrderUtil.getString("WorkOrderItemPartDetailEditUI.ClearQty"));
		btnClearQty.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				clearQty();
			}
		});

		btnEdit.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				editAction();
			}
		});

		btnLookUp.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// The normalized text is written back so the field shows exactly what was matched.
				String partNumber = txtPartNumber.getText().trim().toUpperCase();
				txtPartNumber.setText(partNumber);
				for (Object o : table.getDataBox().getAllElements())
				{
					BB2Node node = (BB2Node) o;
					WorkOrderItemPartDetailItemResult result = (WorkOrderItemPartDetailItemResult) node.getUserObject();
					// Exact, case-sensitive match against the uppercased text; every non-matching
					// row is deselected.
					if (result.getPartPk().getPartNumber().equals(partNumber))
					{
						node.setSelected(true);
					}
					else
					{
						node.setSelected(false);
					}
				}
			}
		});
		btnPane.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 0));
		tablePane.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED, Color.white, Color.white, new Color(103, 101, 98), new Color(148, 145, 140)));
		lbTableTitle.setHorizontalAlignment(SwingConstants.CENTER);
		lbTableTitle.setText(WorkOrderUtil.getString("WorkOrderItemPartDetailEditUI.PartDetailfor"));
		this.add(mainPane, BorderLayout.CENTER);
		mainPane.add(totalPane, BorderLayout.SOUTH);
		this.add(buttonPane, BorderLayout.SOUTH);
		topPane.add(generalPane, BorderLayout.CENTER);
		this.add(topPane, BorderLayout.NORTH);
		mainPane.add(addPane, BorderLayout.NORTH);
		// Replaces the empty panel created at field initialization; this must happen before it is
		// added to addPane below.
		addPartItem = new AddPartItemPane(this, false, false, true)
		{
			public void operationAfterCheck() throws Exception
			{
				WorkOrderItemPartDetailEditUI.this.addItem(getBB2Part(), getQuantity());
			}
		};
		addPane.add(addPartItem, "0,0");
		addPane.add(addBomItem, "1,0");
		// Spans both columns of the second row.
		addPane.add(addNAItemPane, "0,1,1,1");

		mainPane.add(tablePane, BorderLayout.CENTER);

		tablePane.add(new JScrollPane(table), BorderLayout.CENTER);

		buttonPane.getOkButton().addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				try
				{
					// On a server failure the editor stays open and result keeps its old value.
					result = WorkOrderServerActionManager.getInstance().getPartDetailResult(result.getWoItemPk());
					WorkOrderItemPartDetailUI ui = new WorkOrderItemPartDetailUI();
					ui.setVO(result);
					MainUI.getInstance().showTab(ui);
					dispose();
				}
				catch (ServerActionException ex)
				{
					ClientUtil.showException(WorkOrderItemPartDetailEditUI.this, ex);
				}
			}
		});
		// Single selection matters because edit and delete act on the last selected element only.
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		tablePane.add(btnPane, BorderLayout.SOUTH);
		btnPane.add(btnDeleteAll, null);
		btnPane.add(btnClearQty);
		btnPane.add(btnEdit, null);
		btnPane.add(btnDelete, null);
		btnPane.add(txtPartNumber);
		btnPane.add(btnLookUp);
		tablePane.add(lbTableTitle, BorderLayout.NORTH);
		table.setUpdateButton(btnEdit);
		table.setDeleteButton(btnDelete);
	}

	private void addNAItem(BigDecimal qty, BigDecimal qtyIssued, BigDecimal cost, String description) throws Exception
	{
		WorkOrderServerActionManager.getInstance().addWorkOrderItemIssue(result.getWoItemPk(), qty, qtyIssued, cost, description);
		refresh();
	}

	/**
	 * A non-negative quantity is checked against existing rows first; a negative one always
	 * creates a new line.
	 */
	private void addItem(BB2Part part, BigDecimal qty) throws Exception
	{
		int i;
		int count = table.getRowCount();
		if (qty.compareTo(BigDecimal.ZERO) >= 0)
		{
			boolean isExist = false;
			int index = 0;
			for (i = 0; i < count; i++)
			{
				WorkOrderItemPartDetailItemResult item = (WorkOrderItemPartDetailItemResult) table.getElementByRowIndex(i).getUserObject();
				// Only rows with positive quantity match, and only for positive qty, so adding a
				// zero quantity always creates a separate line.
				if (part.equals(new BB2Part(item.getPartPk(), item.getPartFrom())) && item.getQuantity().compareTo(BigDecimal.ZERO) > 0 && qty.compareTo(BigDecimal.ZERO) > 0)
				{
					isExist = true;
					index = i;
					break;
				}
			}
			if (isExist)
			{
				WorkOrderItemPartDetailItemResult item = (WorkOrderItemPartDetailItemResult) table.getElementByRowIndex(index).getUserObject();
				// This local int shadows the result field, which is why the server call below uses
				// this.result.
				int result = CommonUI.showWarningConfirm(this, WorkOrderUtil.getString("WorkOrderItemPartDetailEditUI.DuplicatePart", item.getPartPk().getPartNumber()),
				        JOptionPane.YES_NO_OPTION);
				if (result == JOptionPane.YES_OPTION)
				{
					// Example: existing row for P at 4, user adds P 2 and confirms, so the issue
					// quantity becomes 6.
					item.getIssueVo().setQuantity(item.getIssueVo().getQuantity().add(qty));
					WorkOrderServerActionManager.getInstance().updateWorkOrderItemIssue(item.getIssueVo());
					refresh();
				}
				else
				{
					// Declining the merge leaves data unchanged and highlights the existing row
					// instead.
					table.getSelectionModel().setSelectionInterval(index, index);
				}
			}
			else
			{
				WorkOrderServerActionManager.getInstance().addWorkOrderItemIssue(this.result.getWoItemPk(), part, qty);
				refresh();
			}
		}
		else
		{
			// The returned row is appended directly without refresh, so the header and totals
			// panes are not reloaded here.
			WorkOrderItemPartDetailItemResult issue = WorkOrderServerActionManager.getInstance().addWorkOrderItemIssue(this.result.getWoItemPk(), part, qty);
			table.addElement(issue);
		}

	}

	/**
	 * Opens the selected line in its own edit tab, loading a fresh copy from the server rather
	 * than using the table row.
	 */
	private void editAction()
	{
		if (table.getSelectedRow() < 0)
		{
			CommonUI.showMessage(this, WorkOrderUtil.getString("WorkOrderItemPartDetailEditUI.NoItemisSelected"));
			return;
		}
		WorkOrderItemPartDetailItemResult tabelItem = (WorkOrderItemPartDetailItemResult) table.getDataBox().getSelectionModel().lastElement().getUserObject();
		// Remembered so refresh can reselect this row after the edit tab saves.
		lastEditItemNumber = tabelItem.getIssueVo().getPk().getItemNumber().shortValue();
		WorkOrderItemPartDetailItemResult item = null;
		try
		{
			item = WorkOrderServerActionManager.getInstance().getWorkOrderItemPartDetailItemResult(tabelItem.getItemIssuePk());
		}
		catch (ServerActionException e)
		{
			ClientUtil.showException(this, e);
		}
		WorkOrderItemPartDetailItemEditUI ui = new WorkOrderItemPartDetailItemEditUI(this);
		// item stays null when the fetch fails, after the exception has been shown.
		if (item == null)
		{
			CommonUI.showNoData(ui);
			return;
		}
		// Lines whose part number is NA, in any case, get the on-hand button disabled.
		if (item.getPartPk().getPartNumber().equalsIgnoreCase("NA"))
		{
			ui.txtOnhand.setButtonEnable(false);
		}
		ui.setUIData(item);
		MainUI.getInstance().showTab(ui);
	}

	/**
	 * After confirmation, each line whose quantity differs from its issued quantity has its
	 * quantity reset to the issue record's issued quantity. Example: quantity 10 with 4 issued
	 * becomes 4. A server error stops the loop and skips the reload, while lines already updated
	 * stay updated.
	 */
	private void clearQty()
	{
		int answer = CommonUI.showWarningConfirm(this, WorkOrderUtil.getString("WorkOrderItemPartDetailEditUI.ClearConfirm"), JOptionPane.YES_NO_OPTION);
		if (answer != JOptionPane.YES_OPTION)
		{
			return;
		}
		try
		{
			List<WorkOrderItemPartDetailItemResult> list = table.getAllObjectToList();
			for (WorkOrderItemPartDetailItemResult tabelItem : list)
			{
				// Each row is refetched so the comparison uses current server values, not the
				// table copy.
				WorkOrderItemPartDetailItemResult item = WorkOrderServerActionManager.getInstance().getWorkOrderItemPartDetailItemResult(tabelItem.getItemIssuePk());
				if (item.getQuantity().compareTo(item.getQuantityIssued()) != 0)
				{
					item.getIssueVo().setQuantity(item.getIssueVo().getIssueQuantity());
					WorkOrderServerActionManager.getInstance().updateWorkOrderItemIssue(item.getIssueVo());
				}
			}
			buttonPane.getRefreshButton().doClick();
		}
		catch (ServerActionException e)
		{
			ClientUtil.showException(this, e);
		}
	}

	private void deleteAction()
	{
		if (table.getSelectedRow() < 0)
		{
			CommonUI.showMessage(this, WorkOrderUtil.getString("WorkOrderItemPartDetailEditUI.NoItemisSelected"));
			return;
		}
		WorkOrderItemIssueVO item = ((WorkOrderItemPartDetailItemResult) table.getDataBox().getSelectionModel().lastElement().getUserObject()).getIssueVo();
		// Lines with anything issued are refused; a zero or negative issued quantity may be
		// deleted.
		if (item.getIssueQuantity().compareTo(BigDecimal.ZERO) > 0)
		{
			CommonUI.showMessage(this, WorkOrderUtil.getString("WorkOrderItemPartDetailEditUI.Thisitemhasbeenissuedcannotbedeleted"));
			return;
		}

		try
		{
			WorkOrderServerActionManager.getInstance().deleteWorkOrderItemIssue(item.getPk());
		}
		catch (ServerActionException se)
		{
			ClientUtil.showException(this, se);
			// Returning here skips the reload, so the table still shows the line.
			return;
		}
		refresh();
	}

	/**
	 * Collects only lines whose issued quantity is exactly zero, so issued lines and those with a
	 * negative issued quantity are kept. The list is built before the confirmation, and the
	 * refresh button is clicked even when the delete call fails.
	 */
	private void deletAllAction()
	{
		List<WorkOrderItemPartDetailItemResult> list = table.getAllObjectToList();
		ArrayList<WorkOrderItemIssuePK> pkList = new ArrayList<WorkOrderItemIssuePK>();
		for (WorkOrderItemPartDetailItemResult item : list)
		{
			if (item.getIssueVo().getIssueQuantity().compareTo(BigDecimal.ZERO) == 0)
			{
				WorkOrderItemIssuePK pk = item.getIssueVo().getPk();
				pkList.add(pk);
			}
		}
		int answer = CommonUI.showWarningConfirm(this, WorkOrderUtil.getString("WorkOrderItemPartDetailEditUI.DeleteConfirm"), JOptionPane.YES_NO_OPTION);
		if (answer == JOptionPane.YES_OPTION)
		{
			try
			{
				WorkOrderServerActionManager.getInstance().deleteWorkOrderItemIssues(pkList);
			}
			catch (ServerActionException e)
			{
				ClientUtil.showException(e);
			}
			buttonPane.getRefreshButton().doClick();
		}
		else
		{
			return;
		}
	}

	/**
	 * Stores the item's data and fills the table, header pane, totals pane and table title, the
	 * latter as the title text followed by work order number and item number joined by a dot.
	 */
	public void setVO(WorkOrderItemPartDetailResult result)
	{
		this.result = result;
		table.installTableData(result.getItems());
		generalPane.setVO(result);
		totalPane.setVO(result);
		this.lbTableTitle.setText(WorkOrderUtil.getString("WorkOrderItemPartDetailEditUI.PartDetailfor") + " " + result.getWoItemPk().getWorkOrderNumber() + "."
		        + result.getWoItemPk().getWorkOrderItemNumber());
	}

	/**
	 * The key argument is ignored; the reload always uses the item key of the current result.
	 */
	public Object retrieveVO(Object key) throws ServerActionException
	{
		return WorkOrderServerActionManager.getInstance().getPartDetailResult(result.getWoItemPk());
	}

	public Object getLookUpPK(String text)
	{
		return null;
	}

	/**
	 * Reloads only the table from a fresh server copy; the header and totals panes keep the values
	 * set by setVO. The first row whose item number equals lastEditItemNumber is selected. On
	 * failure the error is shown and the previous table content stays.
	 */
	public void refresh()
	{
		try
		{
			result = WorkOrderServerActionManager.getInstance().getPartDetailResult(result.getWoItemPk());
			table.installTableData(result.getItems());
			for (Object o : table.getDataBox().getAllElements())
			{
				Element node = (Element) o;
				WorkOrderItemPartDetailItemResult item = (WorkOrderItemPartDetailItemResult) node.getUserObject();
				if (lastEditItemNumber == item.getIssueVo().getPk().getItemNumber().shortValue())
				{
					node.setSelected(true);
					break;
				}
			}
		}
		catch (ServerActionException e)
		{
			ClientUtil.showException(e);
		}
	}
}
