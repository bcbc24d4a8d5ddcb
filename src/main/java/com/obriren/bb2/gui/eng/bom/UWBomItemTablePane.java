/*
 * A wizard step that lists a bill's items in an editable table, loads them from the server when
 * the bill already has a key, and on leaving writes them back into the bill as a fresh set of
 * BillItemVO copies. The showPfep flag is fixed at construction and switches the whole pane
 * between two modes: Pfe mode adds sequence and kit columns, drops the spare-part column, hides
 * the button bar and hides rows whose spare-part value is not empty. Rows sharing an item number
 * are painted yellow as they render, and beforeLeave refuses to move on while two rows convert to
 * equal BillItemVOs. The add and edit dialogs receive this pane itself.
 */
package com.obriren.bb2.gui.eng.bom;

import com.obriren.bb2.common.BillItemReplacementVO;
import com.obriren.bb2.common.BillItemVO;
import com.obriren.bb2.common.BillItemWithPartInfoResult;
import com.obriren.bb2.common.BillVO;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.WindowUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.AddButton;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.BooleanRenderer;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.DeleteAllButton;
import com.obriren.bb2.gui.swing.DeleteButton;
import com.obriren.bb2.gui.swing.EditButton;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.editor.BillItemReplacementEditor;
import com.obriren.bb2.gui.swing.renderer.BillItemReplacementRenderer;
import com.obriren.bb2.gui.swing.renderer.DwgRenderer;
import com.obriren.bb2.gui.swing.renderer.PartRenderer;
import com.obriren.bb2.gui.swing.renderer.RevRenderer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.TableCellRenderer;

import twaver.Element;
import twaver.ElementAttribute;
import twaver.VisibleFilter;

/**
 * 
 * Bom维护向导 维护BomItem
 * 
 */
public class UWBomItemTablePane extends JPanel implements UpdateStep
{
	BorderLayout layout = new BorderLayout();

	JPanel tab = new JPanel(new BorderLayout());// 主面板

	JPanel mainPane = new JPanel();

	BorderLayout mainPaneLayout = new BorderLayout();

	/**
	 * Every cell of a row is painted yellow when isValueExist, given the row's node, reports its
	 * item number for the item-number property, so duplicates are visible before beforeLeave
	 * rejects them.
	 */
	HyperElementTable table = new HyperElementTable()
	{
		public Component prepareRenderer(TableCellRenderer renderer, int row, int col)
		{
			Component component = super.prepareRenderer(renderer, row, col);

			// 检查重复项
			BB2Node selectedNode = (BB2Node) this.getElementByRowIndex(row);

			// Every element in the table must be a BB2Node whose user object is a
			// BillItemWithPartInfoResult, or this cast fails during painting.
			BillItemWithPartInfoResult item = (BillItemWithPartInfoResult) selectedNode.getUserObject();

			if (table.isValueExist("billItemPk.billItemNumber", item.getBillItemPk().getBillItemNumber(), selectedNode))
			{
				// 发现重复
				component.setBackground(Color.YELLOW);
			}

			return component;
		}
	};

	JScrollPane scroll = new JScrollPane(table);

	/**
	 * The bill being edited; beforeLeave replaces its item set, and the dialogs' titles read its
	 * number and type from its key.
	 */
	BillVO vo = null;

	JPanel buttonPane = new JPanel(new BorderLayout());

	JPanel leftPane = new JPanel();

	FlowLayout leftLayout = new FlowLayout();

	JPanel rightPane = new JPanel();

	FlowLayout rightLayout = new FlowLayout();

	BB2UIButton btnRemoveAll = new DeleteAllButton();

	BB2UIButton btnAddFromBom = new AddButton();

	BB2UIButton btnRemove = new DeleteButton();

	EditButton btnEdit = new EditButton();

	BB2UIButton btnAdd = new AddButton();

	/**
	 * Read by initTable, init and the visible filter, so it must be set before those run and is
	 * not changed afterwards.
	 */
	boolean showPfep;

	/**
	 * The flag and bill are stored first because initTable and init read showPfep, and the columns
	 * must be registered before initData installs any rows.
	 */
	public UWBomItemTablePane(BillVO vo, boolean showPfep)
	{
		super();
		this.vo = vo;
		this.showPfep = showPfep;

		initTable();
		init();

		// In Pfe mode the items can only be viewed and edited in place, since no add, edit or
		// remove buttons are shown.
		buttonPane.setVisible(!showPfep); // Pfe模式下面的按钮板块隐藏

		if (vo != null)
		{
			initData(vo);
		}
	}

	private void initTable()
	{
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();

		attributes.add(HyperElementTable.createClientProperty("bb2.billItemPk.billItemNumber", EngineeringUtil.getString("BomItemTable.Item"), false, new CenteredRenderer()));

		// Pfe需要显示装配顺序和箱号
		if (showPfep)
		{
			// Pfe columns go right after the item number, so the order becomes Item, MfgSeq, Box,
			// Qty, Part, and so on.
			ElementAttribute att = HyperElementTable.createClientProperty("bb2.asmSequenceNo", EngineeringUtil.getString("BomTreeTableModel.Column.MfgSeq"), true, new CenteredRenderer());

			att.setMinPackWidth(100);
			attributes.add(att);

			att = HyperElementTable.createClientProperty("bb2.kitNumber", EngineeringUtil.getString("BomTreeTableModel.Column.Box"), true, new CenteredRenderer());

			att.setMinPackWidth(100);
			attributes.add(att);
		}

		attributes.add(HyperElementTable.createClientProperty("bb2.partQuantity", EngineeringUtil.getString("BomItemTable.Qty"), false, new RightRenderer()));

		attributes.add(HyperElementTable.createClientProperty("bb2.partPk", EngineeringUtil.getString("BomItemTable.PartNumber"), false, new PartRenderer()));

		if (!showPfep)
		{
			// Outside Pfe mode the spare-part column takes the slot after the part number instead
			// of the two Pfe columns.
			attributes.add(HyperElementTable.createClientProperty("bb2.sparePart", EngineeringUtil.getString("BomItemTable.SparePart"), false, new BooleanRenderer()));
		}

		attributes.add(HyperElementTable.createClientProperty("bb2.revision", EngineeringUtil.getString("BomItemTable.Revision"), false, new RevRenderer()));

		attributes.add(HyperElementTable.createClientProperty("bb2.drawing", EngineeringUtil.getString("BomTreeTableModel.Column.DWG"), false, new DwgRenderer()));

		attributes.add(HyperElementTable.createClientProperty("bb2.partUnit", EngineeringUtil.getString("BomTreeTableModel.Column.UOM"), false));

		attributes.add(HyperElementTable.createClientProperty("bb2.description", EngineeringUtil.getString("BomItemTable.Description"), false, true));

		attributes.add(HyperElementTable.createClientProperty("bb2.comments", EngineeringUtil.getString("BomItemTable.Comments"), false, true));

		attributes.add(HyperElementTable.createClientProperty("bb2.billItemReplacements", EngineeringUtil.getString("BomItemTable.billItemReplacements"), true, new BillItemReplacementRenderer()));

		table.registerElementClassAttributes(BB2Node.class, attributes);

		table.initExtendColumn();

		// 可编辑的表格
		table.setEditable(true);

		// 替代件列的编辑器
		table.getColumnByName("bb2.billItemReplacements").setCellEditor(new BillItemReplacementEditor());

		// Column 0 is the item-number column registered first, so rows are sorted by item number.
		table.getTableModel().sortColumn(0, false);

		// Pfe不用设置
		if (!showPfep)
		{
			// The table is only given the delete and update buttons outside Pfe mode, where the
			// button bar is visible.
			table.setDeleteButton(btnRemove);

			table.setUpdateButton(btnEdit);
		}
	}

	private void initData(BillVO bill)
	{
		if (bill != null)
		{
			// A bill with no key is new and has no stored items, so the table starts empty.
			if (bill.getPk() == null) // 表示新建
			{
				return;
			}
			else
			{
				// 读取Item以填充表格
				try
				{
					Collection set = EngServerActionManager.getInstance().findBillItemWithPartInfoByBillPk(bill.getPk(), ClientContext.getLanguageCode(), false);

					// The returned rows replace whatever the table held, and the duplicate check
					// in prepareRenderer then applies to them.
					table.installTableData(set);
				}
				catch (ServerActionException ex)
				{
					// On a server error the message is shown to the user and the table stays empty
					// rather than the constructor failing.
					ClientUtil.showException(this, ex);
				}
			}
		}
	}

	private void init()
	{
		this.setLayout(layout);

		mainPane.setLayout(mainPaneLayout);

		leftPane.setLayout(leftLayout);

		leftLayout.setAlignment(FlowLayout.LEFT);

		leftLayout.setHgap(0);

		leftLayout.setVgap(0);

		rightPane.setLayout(rightLayout);

		rightLayout.setAlignment(FlowLayout.RIGHT);

		rightLayout.setHgap(0);

		rightLayout.setVgap(0);

		// 若Pfe则不载入SparePart的Part
		table.addVisibleFilter(new VisibleFilter()
		{
			@Override
			public boolean isVisible(Element element)
			{
				BillItemWithPartInfoResult item = (BillItemWithPartInfoResult) ((BB2Node) element).getUserObject();

				// A row is hidden only when Pfe mode is on and its spare-part value is not the
				// empty string; for example, in Pfe mode a value of "" stays visible, while
				// outside Pfe mode every row is visible. getSparePart must not return null here.
				return showPfep && !item.getSparePart().equals("") ? false : true;
			}
		});

		btnRemoveAll.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				btnRemoveAll_actionPerformed(e);
			}
		});

		btnAddFromBom.setText(EngineeringUtil.getString("UWBomItemTablePane.AddBom"));

		btnAddFromBom.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				btnAddFromBom_actionPerformed(e);
			}
		});

		btnRemove.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				btnRemove_actionPerformed(e);
			}
		});

		btnEdit.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				btnEdit_actionPerformed(e);
			}
		});

		btnAdd.setText(EngineeringUtil.getString("UWBomItemTablePane.AddItemTip"));

		btnAdd.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				btnAdd_actionPerformed(e);
			}
		});

		this.add(tab, BorderLayout.CENTER);

		// The caption names either the manufacturing BOM's items or the BOM's items, depending on
		// the mode.
		tab.add(new JLabel(showPfep ? EngineeringUtil.getString("BomGeneralTabPane.PartItemsofManufacturingBOM") : EngineeringUtil.getString("BomGeneralTabPane.PartItemsOfBom")), BorderLayout.NORTH);

		tab.add(mainPane);

		mainPane.add(scroll, BorderLayout.CENTER);

		mainPane.add(buttonPane, BorderLayout.SOUTH);

		buttonPane.add(leftPane, BorderLayout.WEST);

		buttonPane.add(rightPane, BorderLayout.CENTER);

		rightPane.add(btnAdd);

		rightPane.add(btnAddFromBom);

		rightPane.add(btnEdit);

		rightPane.add(btnRemove);

		rightPane.add(btnRemoveAll);

		// 初始时，只有选择了Item才能删除编辑
		btnEdit.setEnabled(false);

		// Both start disabled, so they stay unusable until a row is selected.
		btnRemove.setEnabled(false);
	}

	///////////////////////////// 向导按钮相关 ////////////////////////////////////////////////
	public void afterActive()
	{

	}

	public boolean beforeFinish()
	{
		return true;
	}

	/**
	 * 在step title下面显示文本
	 */
	public String getDescription()
	{
		// A new bill with a null key has no bill number yet, so an empty number is shown.
		return EngineeringUtil.getString("UWBomItemTablePane.Description", vo.getPk() == null ? "" : vo.getPk().getBillNumber());
	}

	/**
	 * Step面板标题名,显示在向导左边列表
	 */
	public String getTitle()
	{
		return EngineeringUtil.getString("UWBomItemTablePane.Title");
	}

	/**
	 * Help处理
	 */
	public void doHelp()
	{

	}

	/**
	 * 可否取消
	 */
	public boolean isCancelable()
	{
		return true;
	}

	/**
	 * 可否完成
	 */
	public boolean isFinishable()
	{
		return true;
	}

	/**
	 * 否可离开当前步骤
	 */
	public boolean beforeLeave()
	{
		// 去掉textField的首尾空格
		ClientUtil.trimWindowTextFields(this);

		// 二、更新BillItem
		HashSet<BillItemVO> result = new HashSet<BillItemVO>();

		// 2.1.表格为空,提示
		if (table.getDataBox().isEmpty())
		{
			// An empty table needs confirmation: No keeps the user on this step, while Yes
			// continues and the bill ends up with an empty item set.
			if (!CommonUI.showYesNoConfirm(this, EngineeringUtil.getString("UWBomItemTablePane.Itemequired")))
				return false;
		}

		// 2.2.有重复项，则阻止
		for (Iterator it = table.getDataBox().iterator(); it.hasNext();)
		{
			BillItemWithPartInfoResult item = (BillItemWithPartInfoResult) ((BB2Node) it.next()).getUserObject();

			// Rows are compared through their converted BillItemVO, so whether two rows count as
			// duplicates depends on BillItemVO's equals and hashCode, not on row identity.
			BillItemVO itemVo = getBillItemVO(item);

			if (result.contains(itemVo))
			{
				// The first duplicate stops the loop, and because vo is only updated after the
				// loop, the bill keeps its previous items.
				CommonUI.showMessage(this, EngineeringUtil.getString("UWBomItemTablePane.DuplicateItemNumber", itemVo.getPk().getBillItemNumber()));

				return false;
			}

			result.add(itemVo);
		}

		// The bill's whole item set is replaced only after every row passes the duplicate check.
		vo.setBillItem(result);

		return true;
	}

	public void btnAdd_actionPerformed(ActionEvent e)
	{
		// Needs a bill with a key, because the title is built from its number and type; the dialog
		// is opened in its add form with true.
		String title = EngineeringUtil.getString("UWBomItemTablePane.AddItemTitle", new String[] { vo.getPk().getBillNumber(), vo.getPk().getBillType() });

		AddBomItemUI dialog = new AddBomItemUI(this, title, true);

		dialog.setVisible(true);
	}

	public void btnAddFromBom_actionPerformed(ActionEvent e)
	{
		String title = EngineeringUtil.getString("UWBomItemTablePane.AddItemsTitle", new String[] { vo.getPk().getBillNumber(), vo.getPk().getBillType() });

		AddBomItemsUI dialog = new AddBomItemsUI(this, title);

		dialog.setVisible(true);
	}

	public void btnEdit_actionPerformed(ActionEvent e)
	{
		// Nothing happens unless exactly one row is selected; the same dialog class is then opened
		// in its edit form with false.
		if (table.getSelectedRowCount() == 1)
		{
			String title = EngineeringUtil.getString("UWBomItemTablePane.EditItemTitle", new String[] { vo.getPk().getBillNumber(), vo.getPk().getBillType() });

			AddBomItemUI dialog = new AddBomItemUI(this, title, false);

			dialog.setVisible(true);
		}
	}

	public void btnRemove_actionPerformed(ActionEvent e)
	{
		table.deleteSelectedRow();
	}

	public void btnRemoveAll_actionPerformed(ActionEvent e)
	{
		// The whole table is cleared only on Yes; any other answer, including closing the dialog,
		// leaves the rows untouched.
		int result = JOptionPane.showConfirmDialog(this, EngineeringUtil.getString("BomItemEditTable.RemoveAllWarningMessage"), EngineeringUtil.getString("BomItemEditTable.RemoveItem"), JOptionPane.YES_NO_OPTION);

		if (result == JOptionPane.YES_OPTION)
		{
			table.getDataBox().clear();
		}
	}

	/**
	 * Builds a detached BillItemVO from a table row by copying the key, part, quantity, sequence,
	 * kit, spare-part and comment values, and rebuilds the replacements as new objects. A null or
	 * empty replacement set yields an empty set, never null.
	 */
	private BillItemVO getBillItemVO(BillItemWithPartInfoResult item)
	{
		BillItemVO billItem = new BillItemVO();

		billItem.setPk(item.getBillItemPk());

		billItem.setPartNumber(item.getPartPk().getPartNumber());

		billItem.setPartType(item.getPartPk().getPartType());

		billItem.setPartQuantity(item.getPartQuantity());

		billItem.setAsmSequenceNo(item.getAsmSequenceNo());

		billItem.setKitNumber(item.getKitNumber());

		billItem.setSparePart(item.getSparePart());

		billItem.setComments(item.getComments());

		Set<BillItemReplacementVO> set = item.getBillItemReplacements();
		Set<BillItemReplacementVO> result = new HashSet<BillItemReplacementVO>();

		if (set != null && set.size() > 0)
		{
			for (BillItemReplacementVO replace : set)
			{
				BillItemReplacementVO replaceResult = new BillItemReplacementVO();

				replaceResult.setBillNumber(replace.getBillNumber());

				replaceResult.setBillType(replace.getBillType());
				
				// The replacement's own sequence number is discarded, so every replacement under
				// the same item carries that item's number.
				replaceResult.setAsmSequenceNo(item.getBillItemPk().getBillItemNumber()); // 序列号使用子零件

				replaceResult.setReplacePartNumber(replace.getReplacePartNumber());

				replaceResult.setReplacePartType(replace.getReplacePartType());

				replaceResult.setRatio(replace.getRatio());

				result.add(replaceResult);
			}
		}

		billItem.setBillItemReplacements(result);

		return billItem;
	}

	/**
	 * 滚动条滚动到最下面
	 */
	public void scrollToBottom()
	{
		// The local variable hides the field of the same name, so the pane that gets scrolled is
		// whatever JScrollPane WindowUtil finds from this pane; when none is found, nothing is
		// scrolled.
		JScrollPane scroll = (JScrollPane) WindowUtil.findComponentInParent(this, JScrollPane.class);

		if (scroll != null)
		{
			ClientUtil.scrollToBottom(scroll);
		}
	}

}
