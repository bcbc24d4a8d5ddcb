/*
 * Builds a dialog for choosing parts to add to engineering sharing, in one of two modes picked by
 * the constructor. The first mode shows a bill-of-materials tree, hides items whose engineering
 * group the server does not report as existing, and preselects every element left visible. The
 * second mode shows a paged, checkable part list that the server fills by part range, part type
 * and engineering group. In both modes the OK listener collects the chosen part keys, warns and
 * stays open if there are none, and otherwise sends them to the server. It then queues a refresh
 * of the owning list on the event thread and closes the dialog, while a server error is shown and
 * leaves the dialog open.
 */
package com.obriren.bb2.gui.eng.part.engsharing;

import com.obriren.bb2.common.BillItemWithPartInfoResult;
import com.obriren.bb2.common.BillWithPartInfoResult;
import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.conf.ConfigurationBuilder;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.bom.BomTTreeTable;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.eng.part.PartListUI;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.PagingCheckHyperElementTable;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import twaver.Element;
import twaver.ElementAttribute;
import twaver.VisibleFilter;
import twaver.table.TTable;

public class EngSharingPartDialog extends ClientUI {
	/**
	 * The OK button does not close the dialog by itself; each OK listener below calls dispose, and
	 * only after the server call succeeds.
	 */
	ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|okWithoutClose,cancel");
	
	private int type = 0;
	Component parent = null;
	/**
	 * These filter values are copied from EngSharingAddInfoData by the second constructor and read
	 * by the anonymous list's count and page queries.
	 */
	String fromPart = "";
	String toPart="";
	String partType="";
	String EmployeeId="";
	String engGroup="";
	EngSharingItemListUI ui = null;
	/**
	 * Tree mode: every part picked here is sent to the server together with companyId.
	 */
	EngSharingPartDialog(final BillWithPartInfoResult bill, Component parent, EngSharingItemListUI ui, final String companyId)
	{
		
		final BomTTreeTable table = new BomTTreeTable(BomTTreeTable.getBomTree(), false);
		table.getTree().setTTreeSelectionMode(1);

		table.setRoot(bill, true);
		table.setEditable(true);
		
		// hide items whose engineering group no longer exists
		final VisibleFilter engGroupFilter = new VisibleFilter()
		{
			@Override
			public boolean isVisible(Element e)
			{
				BillItemWithPartInfoResult item = (BillItemWithPartInfoResult) e.getUserObject();
				if (item.getEngGroup() != null && !"".equals(item.getEngGroup()))
				{
					// The server is asked on each visibility check, so a lookup error shows the
					// exception and hides that item, while an item with a null or empty group is
					// always shown.
					boolean exist = false;
					try
					{
						exist = EngServerActionManager.getInstance().isEngGroupExistent(item.getEngGroup());
					}
					catch (ServerActionException se)
					{
						ClientUtil.showException(se);
						return false;
					}
					return exist;
				}
				return true;
			}
		};
		table.addVisibleFilter(engGroupFilter);
		// Only the first root is expanded; expandNode then descends through it recursively.
		List rootElements = table.getTree().getDataBox().getRootElements(); 
		if(rootElements != null && rootElements.size()>0)
			expandNode(table,(BB2Node)rootElements.get(0));
		// Selection is appended after the filter is added and covers only the elements it shows.
		List visibleElements = new ArrayList();
		for (Iterator it = table.getDataBox().getAllElements().iterator(); it.hasNext();)
		{
			Element element = (Element) it.next();
			// The filter is called again here, so each element makes one more server lookup and
			// can raise its error dialog a second time.
			if (engGroupFilter.isVisible(element))
				visibleElements.add(element);
		}
		table.getDataBox().getSelectionModel().appendSelection(visibleElements);
		
		
		JPanel topPane = new JPanel(new BorderLayout());
		topPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		topPane.add(new JScrollPane(table));
		add(topPane, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);

		buttonPane.getOkButton().addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				try
				{
					ArrayList<PartPK> pks = new ArrayList<PartPK>();
					// The selection starts as the visible elements but reflects any changes the
					// user made before pressing OK.
					for (Iterator it = table.getDataBox().getSelectionModel().getAllSelectedElement().iterator(); it.hasNext();)
					{
						BB2Node node = (BB2Node) it.next();
						BillItemWithPartInfoResult vo = (BillItemWithPartInfoResult) node.getUserObject();
						pks.add(vo.getPartPk());
					}
					if (pks.isEmpty())
					{
						CommonUI.showMessage(EngSharingPartDialog.this, EngineeringUtil.getString("EngSharingPartDialog.NoSelection"));
						return;
					}
					EngServerActionManager.getInstance().addEngineeringSharingItems(pks, companyId);
					// The refresh is deferred with invokeLater so it runs after this handler
					// returns and the dialog has been disposed.
					SwingUtilities.invokeLater(new Runnable()
					{
						public void run()
						{
							ui.refresh();
						}
					});
					dispose();
				}
				catch (ServerActionException se)
				{
					ClientUtil.showException(se);
				}
			}
		});
		ClientUtil.setupEnterKey(this, buttonPane.getOkButton());
		setTitle(EngineeringUtil.getString("EngSharingPartDialog.Title"));

		ClientUtil.setupWindow(this);
	}
	
	EngSharingPartDialog(final EngSharingAddInfoData data, Component parent, EngSharingItemListUI ui)
	{
		this.parent = parent;
		this.fromPart=data.getFromPart();
		this.toPart=data.getToPart();
		this.partType=data.getPartType();
		this.EmployeeId=data.getEmployeeId();
		this.engGroup=data.getEngGroup();
		// Anonymous list whose instance initializer hides the operation pane; all its data comes
		// from the four filter fields.
		PartListUI listUI = new PartListUI()
		{
			{
				getOperationPane().setVisible(false);
			}
			public int getTotalCount() throws ServerActionException
			{
				// The count and the page query use the same four filters, so the paging total
				// matches the rows that are returned.
				return EngServerActionManager.getInstance().getEngSharingPartsCountByPnAndengGroup(EngSharingPartDialog.this.fromPart, EngSharingPartDialog.this.toPart, EngSharingPartDialog.this.partType, EngSharingPartDialog.this.engGroup);
			}

			public Collection queryFromServer(final int firstIndex, final int length) throws ServerActionException
			{
				return EngServerActionManager.getInstance().findEngSharingPartsByPnAndEngGroup(EngSharingPartDialog.this.fromPart, EngSharingPartDialog.this.toPart, EngSharingPartDialog.this.partType, EngSharingPartDialog.this.engGroup,firstIndex, length);
			}
			
			@Override
			protected TTable createTable()
			{
				PagingCheckHyperElementTable table = new PagingCheckHyperElementTable()
				{
					@Override
					public ArrayList<ElementAttribute> getElementAttribute()
					{
						ArrayList<ElementAttribute> att = getSelectableAttributes(true, false);
						// The column configuration file is chosen from the company setting for
						// showing organisation and level on parts.
						String confFileName = CompanySettingsUtil.isShowOrgAndLevelForPart(this)?"MultiCompanyPartBasicInfo.xml":"PartBasicInfo.xml";
						att = ConfigurationBuilder.getElementTableAttribute(att,confFileName);
						return att;
					}
				};
				table.initExtendColumn();
				table.setEditable(true);
				return table;
			}
			@Override
			protected AbstractActionManager createActionManager()
			{
				// Every add, detail, delete, update, refresh, print and search action is turned
				// off, so the list is only for checking rows.
				return new PartActionManager(this)
				{
					protected ClientUI getAddUI()
					{
						return null;
					}

					protected ClientUI getDetailUI(Object vo)
					{
						return null;
					}

					protected boolean isDeletable()
					{
						return false;
					}

					protected boolean isAddable()
					{
						return false;
					}
					protected boolean isUpdateable()
					{
						return false;
					}

					protected boolean hasDetailUI()
					{
						return false;
					}

					public boolean isRefreshable()
					{
						return false;
					}

					public boolean isPrintable()
					{
						return false;
					}

					public boolean isSeatchable()
					{
						return false;
					}
				};
			}
		};
		listUI.getMainPaneWithoutTitle();
		add(listUI, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);
		// Loads the first page from the server before the dialog is shown.
		listUI.refresh();
		buttonPane.getOkButton().addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				try
				{
					ArrayList<PartPK> pks = new ArrayList<PartPK>();
					// Rows come from the check boxes, not from the table selection, and each is
					// treated as a PartBasicInfo.
					PagingCheckHyperElementTable table = (PagingCheckHyperElementTable) listUI.getTable();
					for (Iterator it = table.getCheckedData().iterator(); it.hasNext();)
					{
						PartBasicInfo vo = (PartBasicInfo) it.next();
						pks.add(vo.getPartPk());
					}
					if (pks.isEmpty())
					{
						CommonUI.showMessage(EngSharingPartDialog.this, EngineeringUtil.getString("EngSharingPartDialog.NoSelection"));
						return;
					}
					// In this mode the second argument is the employee id from the data, where the
					// tree mode passes the company id.
					EngServerActionManager.getInstance().addEngineeringSharingItems(pks, data.getEmployeeId());
					SwingUtilities.invokeLater(new Runnable()
					{
						public void run()
						{
							ui.refresh();
						}
					});
					dispose();
				}
				catch (ServerActionException se)
				{
					ClientUtil.showException(se);
				}
			}
		});
		ClientUtil.setupEnterKey(this, buttonPane.getOkButton());
		setTitle(EngineeringUtil.getString("EngSharingPartDialog.Title"));

		ClientUtil.setupWindow(this);
	}
	/**
	 * Expands the node, then recurses depth-first only into children whose item has a bill by
	 * ClientUtil.isNullObject, so leaf parts are never expanded.
	 */
	private void  expandNode(BomTTreeTable table,BB2Node node)
	{
		table.getTree().expand(node);
		for(Iterator it=node.children(); it.hasNext();)
		{
			BB2Node child = (BB2Node) it.next();
			BillItemWithPartInfoResult item = (BillItemWithPartInfoResult) child.getUserObject();
			if(!ClientUtil.isNullObject(item.getBill()))
				expandNode(table,child);
		}
	}

	public int getConfirm()
	{
		return type;
	}

	/**
	 * Builds the list-mode dialog, shows it, and returns getConfirm once setVisible returns.
	 */
	public static int showEngSharingPartDialog(final EngSharingAddInfoData data, Component parent, EngSharingItemListUI ui)
	{
		EngSharingPartDialog dialog = new EngSharingPartDialog(data, parent, ui);
		dialog.setVisible();
		return dialog.getConfirm();
	}

	/**
	 * Holds the part-number range, part type, engineering group and employee id that the list-mode
	 * constructor copies into the dialog.
	 */
	public static class EngSharingAddInfoData
	{
		String fromPart = "";
		String toPart="";
		String partType="";
		String employeeId="";
		String engGroup="";
		public EngSharingAddInfoData(String fromPart, String toPart, String partType, String employeeId, String engGroup)
		{
			this.fromPart = fromPart;
			this.toPart=toPart;
			this.partType=partType;
			this.employeeId=employeeId;
			this.engGroup=engGroup;
		}

		public String getFromPart()
		{
			return fromPart;
		}
		public String getToPart()
		{
			return toPart;
		}
		public String getPartType()
		{
			return partType;
		}
		public String getEmployeeId()
		{
			return employeeId;
		}
		public String getEngGroup()
		{
			return engGroup;
		}
	}
}
