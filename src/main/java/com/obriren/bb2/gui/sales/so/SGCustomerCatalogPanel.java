/*
 * Shows, for one customer, the catalog parts already assigned to that customer and the parts that
 * could still be added, and lets the user add, update or delete assignments. The refresh button is
 * the single reload path: it checks the customer ID, takes the catalog ID from the combo, fetches
 * the assigned parts and passes them to setVO, which fills the upper table and fetches the
 * unassigned parts for the lower table. Adding checked rows and the Update and Delete links in the
 * upper table each call the server and then click refresh, so both tables are rebuilt after every
 * change. Clicking a part number in either table opens that part.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.common.PartCatalogPK;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.SGCustomerCatalogPK;
import com.obriren.bb2.common.SGCustomerCatalogVO;
import com.obriren.bb2.common.SGPartCatalogResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.BooleanRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperLinkAction;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.renderer.BOMRenderer;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import twaver.Element;
import twaver.ElementAttribute;

public class SGCustomerCatalogPanel extends ClientUI
{
	private JLabel lbCustomerID = new JLabel(SalesUtil.getString("SalesOrderAddPane.CustomerID"));
	private AddressBrowserPickPane txtCustomerID = new AddressBrowserPickPane();
	private JLabel lbCatalogID = new JLabel(SalesUtil.getString("CatalogHomePageSearchPane.CatalogID") + ":");
	/**
	 * Combo whose entries carry the catalog ID before a colon; both button handlers cut the ID out
	 * of the selected entry.
	 */
	private CatalogIDComboBox txtCatalogID = new CatalogIDComboBox();
	private JButton btnRefresh = new BB2UIButton(IconStore.REFRESH_ICON);
	private JButton btnAdd = new BB2UIButton(SalesUtil.getString("SGCustomerCatalogPanel.2Add"),IconStore.ADD_ICON);
	private JPanel btnPane = new JPanel(new FlowLayout(FlowLayout.RIGHT));
	/**
	 * Upper table of parts already assigned to the customer, with Update and Delete link columns.
	 */
	private HyperElementTable table = createTable();
	/**
	 * Lower table of parts not yet assigned, with a check column whose ticked rows the Add button
	 * sends to the server.
	 */
	private HyperElementTable addTable = createAddTable();
	/**
	 * Five columns and one row: labels go in columns 0 and 2, the two inputs in columns 1 and 3,
	 * and the refresh button in column 4, matching the "column,row" constraints used in init.
	 */
	private JPanel generalPane = new JPanel(new TableLayoutEx(
			new double[]{-2.0,-1.0,-2.0,-1.0,-2.0},
			new double[]{-2.0}));
	JTabbedPane tab = new JTabbedPane();

	/**
	 * Builds and wires the components before ClientUtil.setupWindow sees the finished panel.
	 */
	public SGCustomerCatalogPanel()
	{
		init();
		ClientUtil.setupWindow(this);
	}

	private void init()
	{
        setLayout(new BorderLayout());
        add(generalPane,BorderLayout.NORTH);
        add(tab);

        btnPane.add(btnAdd);
        generalPane.add(lbCustomerID,"0,0");
        generalPane.add(txtCustomerID,"1,0");
        generalPane.add(lbCatalogID,"2,0");
        generalPane.add(txtCatalogID,"3,0");
        generalPane.add(btnRefresh,"4,0");
        generalPane.setBorder(ClientUtil.createGeneralTitleBorder());

        JPanel tablePane = new JPanel(new BorderLayout());

        // The preferred height is fixed at 250 while the width comes from the normal calculation,
        // so in the NORTH slot the assigned-parts table keeps that height and the add area below
        // takes the rest of the space.
        JScrollPane sp = new JScrollPane()
        {
            @Override
            public Dimension getPreferredSize()
            {
                return new Dimension(super.getPreferredSize().width, 250);
            }
        };
        sp.getViewport().add(table);
        tablePane.add(sp, BorderLayout.NORTH);

        // The 5-pixel vertical gap separates the caption, the add table and the button row.
        JPanel centerPane = new JPanel(new BorderLayout(0,5));
		tablePane.add(centerPane);
		centerPane.add(new JLabel(SalesUtil.getString("SGCustomerCatalogPanel.AvailableParts2Add"),JLabel.LEFT),BorderLayout.NORTH);
		centerPane.add(new JScrollPane(addTable));
		centerPane.add(btnPane, BorderLayout.SOUTH);

		tab.add(tablePane,SalesUtil.getString("CatalogDetailUI.PartCatalog"));

		// Marks the customer label as required, since refresh and add both refuse to run without a
		// customer ID.
		ClientUtil.setRequisiteLabel(lbCustomerID);

        // Listeners are attached last, after every component they use has been placed.
        initAction();

	}

	void initAction()
	{
		// Refresh requires a non-empty customer ID that exists as an address, then loads that
		// customer's catalog parts and hands them to setVO.
		btnRefresh.addActionListener(new ActionListener(){
		public void actionPerformed(ActionEvent e)
		{
			String custID = txtCustomerID.getText();
			if(custID == null || custID.equals("")) {
				// The required-input message points at the text field of the customer pick pane.
				CommonUI.showInputRequired(new JTextField[]{txtCustomerID.getTextField()},new String[]{SalesUtil.getString("UWSgCustomerSalesItemUI.CustomerID")});
				return;
			}
			// An unknown customer is reported and the field is cleared, so nothing is loaded for
			// it.
			if(CVAddressActionManager.isAddressExistent(custID)==false){
				ClientUtil.showMessage(SGCustomerCatalogPanel.this,custID+SalesUtil.getString("SalesOrderAddPane.doesnotexist"));
				txtCustomerID.setText("");
				return;
			}
			String catalogID = "";
			if (txtCatalogID.getSelectedItem()!=null){
				// the combo entry starts with the catalog ID followed by a colon
				catalogID = txtCatalogID.getSelectedItem().toString();
				// For an entry such as "C01:Standard", indexOf returns 3 and substring(0,3) yields
				// "C01".
				catalogID = catalogID.substring(0,catalogID.indexOf(":"));
			}
			Collection<SGPartCatalogResult> list = null;
			try
			{
				// If the call throws, the exception is shown, list stays null and the code still
				// goes on to setVO with it.
				list = SalesServerActionManager.getInstance().getSGPartCatalogResultsforCustomerID(custID,catalogID);
			}
			catch (ServerActionException e1)
			{
				ClientUtil.showException(e1);
			}
			SGCustomerCatalogResult vo = new SGCustomerCatalogResult(custID,catalogID,list);
			setVO(vo);
		}
		});
		// Add requires a customer ID, collects the rows ticked in the lower table and asks the
		// server to assign them to that customer.
		btnAdd.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				String custID = txtCustomerID.getText();
				if(custID == null || custID.equals("")) {
					CommonUI.showInputRequired(new JTextField[]{txtCustomerID.getTextField()},new String[]{SalesUtil.getString("UWSgCustomerSalesItemUI.CustomerID")});
					return;
				}
				// As in refresh, with no catalog selected the catalog ID stays the empty string.
				String catalogID = "";
				if (txtCatalogID.getSelectedItem()!=null){
					catalogID = txtCatalogID.getSelectedItem().toString();
					catalogID = catalogID.substring(0,catalogID.indexOf(":"));
				}
				// Walks every element of the lower table, not only the visible or selected ones,
				// and reads the check state that the selectable column keeps in the
				// "HyperElementTable.Select" client property.
				Collection c = addTable.getDataBox().getAllElements();
				Iterator it = c.iterator();
				ArrayList<PartCatalogPK> partCatalogPks = new ArrayList<PartCatalogPK>();
				while(it.hasNext()){
					Element node = (Element)it.next();
					// Comparing against true autoboxes to Boolean.TRUE, so only rows whose check
					// value is exactly true are taken.
					if (node.getClientProperty("HyperElementTable.Select").equals(true)){
						SGPartCatalogResult vo = (SGPartCatalogResult)node.getUserObject();
						// Each key is built from the row's part number and part type with the
						// fixed location "INVENTORY"; an empty list is still sent when nothing is
						// ticked.
						partCatalogPks.add(new PartCatalogPK(vo.getPartNumber(), vo.getPartType(), "INVENTORY"));
					}
				}
				String customerID = txtCustomerID.getText();
				try
				{
					SalesServerActionManager.getInstance().addSGCustomerCatalog(customerID, partCatalogPks);
				}
				catch (ServerActionException e1)
				{
					ClientUtil.showException(e1);
				}
				// Clicking refresh runs its handler at once on this thread and reloads both
				// tables, whether or not the server call above succeeded.
				getRefreshButton().doClick();
			}
		});
	}

	/**
	 * Puts the customer and catalog IDs back into the inputs, installs the assigned parts in the
	 * upper table, then asks the server for the parts not assigned to that customer and installs
	 * them in the lower table.
	 */
	public void setVO(SGCustomerCatalogResult vo)
	{
		txtCustomerID.setText(vo.getCustID());
		txtCatalogID.setSelectedItem(vo.getCatalogID());
		table.installTableData(vo.getSGPartCatalogResult());
		ArrayList list = null;
		try
		{
			// The cast requires the server to return an ArrayList, otherwise a ClassCastException
			// is thrown; on a server error the exception is shown and the lower table gets null.
			list =  (ArrayList) SalesServerActionManager.getInstance().getSGPartCatalogResultsNotforCustomerID(vo.getCustID(), vo.getCatalogID());
		}
		catch (ServerActionException e)
		{
			ClientUtil.showException(e);
		}
		addTable.installTableData(list);
		// The window title is filled with the catalog ID first and the customer ID second.
		setTitle(SalesUtil.getString("SGCustomerCatalogPanel.SetSGCustomerCatalog", new Object[]{vo.getCatalogID(),vo.getCustID()}));
	}

	/**
	 * Used by the add, update and delete actions to reload the panel through the refresh handler.
	 */
	public JButton getRefreshButton()
	{
		return btnRefresh;
	}

	/**
	 * Builds the lower table: a check column first, then the part columns, with a link on the part
	 * number that opens the part.
	 */
	private HyperElementTable createAddTable()
	{
		HyperElementTable table = new HyperElementTable();

		// The check column added here is where the "HyperElementTable.Select" value read by the
		// Add button comes from.
		ArrayList<ElementAttribute> attribute = table.getSelectableAttributes(SalesUtil.getString("PartCatalogTable.ChecktoAdd"), true, false);

		attribute.add(HyperElementTable.createClientProperty("bb2.partNumber",
				StringUtil.removeLastColon(SalesUtil.getString("PartCatalogAddPane.Part")),
				false, new CenteredHyperRenderer()));

		attribute.add(HyperElementTable.createClientProperty("bb2.partType",
				StringUtil.removeLastColon(SalesUtil.getString("PartCatalogAddPane.PartType")),
				false));

		attribute.add(HyperElementTable.createClientProperty("bb2.name",
				StringUtil.removeLastColon(SalesUtil.getString("PartCatalogAddPane.Name")),
				false, new CenteredRenderer()));

		attribute.add(HyperElementTable.createClientProperty("bb2.commodityCode",
				StringUtil.removeLastColon(SalesUtil.getString("PartCatalogAddPane.CommodityCode")),
				false, new CenteredRenderer()));

		attribute.add(HyperElementTable.createClientProperty("bb2.revision",
				StringUtil.removeLastColon(SalesUtil.getString("PartCatalogAddPane.Revision")),
				false));

		attribute.add(HyperElementTable.createClientProperty("bb2.revisionDate",
				StringUtil.removeLastColon(SalesUtil.getString("PartCatalogAddPane.RevisionDate")),
				false, new DateRenderer()));

		attribute.add(HyperElementTable.createClientProperty("bb2.drawing",
				StringUtil.removeLastColon(SalesUtil.getString("PartCatalogAddPane.Drawing")),
				false, new BooleanRenderer()));

		attribute.add(HyperElementTable.createClientProperty("bb2.havePicture",
				StringUtil.removeLastColon(SalesUtil.getString("PartCatalogAddPane.HavePicture")),
				false, new BooleanRenderer()));

		attribute.add(HyperElementTable.createClientProperty("bb2.bill",
				StringUtil.removeLastColon(SalesUtil.getString("PartCatalogAddPane.BOM")),
				false, new BOMRenderer()));

		attribute.add(HyperElementTable.createClientProperty("bb2.weight",
				StringUtil.removeLastColon(SalesUtil.getString("PartCatalogAddPane.Weight")),
				false));

		attribute.add(HyperElementTable.createClientProperty("bb2.weightUnit",
				StringUtil.removeLastColon(SalesUtil.getString("PartCatalogAddPane.WeightUnit")),
				false, new CenteredRenderer()));

		attribute.add(HyperElementTable.createClientProperty("bb2.unit",
				StringUtil.removeLastColon(SalesUtil.getString("PartCatalogAddPane.Unit")),
				false));

		attribute.add(HyperElementTable.createClientProperty("bb2.description",
				StringUtil.removeLastColon(SalesUtil.getString("PartCatalogAddPane.Description")),
				false,true));

		attribute.add(HyperElementTable.createClientProperty("bb2.comments",
				StringUtil.removeLastColon(SalesUtil.getString("PartCatalogAddPane.Comment")),
				false, null,true,false));


		// The columns apply to elements of class BB2Node.
		table.registerElementClassAttributes(BB2Node.class,attribute);

		table.setHyperAction("bb2.partNumber",
				new HyperLinkAction()
				{
					public void hyperLinkClicked(int row,int column,Object value)
					{
						// Here table is the local variable of this method, so the link reads the
						// row from the lower table and not from the field.
						SGPartCatalogResult result = (SGPartCatalogResult)table.getElementByRowIndex(row).getUserObject();
						PartActionManager.showPart(SGCustomerCatalogPanel.this,new PartPK(result.getPartNumber(), result.getPartType()));
					}
				});

		// Extra columns are set up only after the attributes above have been registered.
		table.initExtendColumn();
		table.setEditable(true);

		return table;
	}

	/**
	 * Builds the upper table with the same part columns as the lower one but no check column, plus
	 * Update and Delete link columns handled by the actions below.
	 */
	private HyperElementTable createTable()
	{
		HyperElementTable table = new HyperElementTable();

		ArrayList<ElementAttribute> attribute = new ArrayList<ElementAttribute>();

		attribute.add(HyperElementTable.createClientProperty("bb2.partNumber",
				StringUtil.removeLastColon(SalesUtil.getString("PartCatalogAddPane.Part")),
				false, new CenteredHyperRenderer()));

		attribute.add(HyperElementTable.createClientProperty("bb2.partType",
				StringUtil.removeLastColon(SalesUtil.getString("PartCatalogAddPane.PartType")),
				false, new CenteredRenderer()));

		attribute.add(HyperElementTable.createClientProperty("bb2.name",
				StringUtil.removeLastColon(SalesUtil.getString("PartCatalogAddPane.Name")),
				false, new CenteredRenderer()));

		attribute.add(HyperElementTable.createClientProperty("bb2.commodityCode",
				StringUtil.removeLastColon(SalesUtil.getString("PartCatalogAddPane.CommodityCode")),
				false, new CenteredRenderer()));

		attribute.add(HyperElementTable.createClientProperty("bb2.revision",
				StringUtil.removeLastColon(SalesUtil.getString("PartCatalogAddPane.Revision")),
				false));

		attribute.add(HyperElementTable.createClientProperty("bb2.revisionDate",
				StringUtil.removeLastColon(SalesUtil.getString("PartCatalogAddPane.RevisionDate")),
				false, new DateRenderer()));

		attribute.add(HyperElementTable.createClientProperty("bb2.drawing",
				StringUtil.removeLastColon(SalesUtil.getString("PartCatalogAddPane.Drawing")),
				false, new BooleanRenderer()));

		attribute.add(HyperElementTable.createClientProperty("bb2.havePicture",
				StringUtil.removeLastColon(SalesUtil.getString("PartCatalogAddPane.HavePicture")),
				false, new BooleanRenderer()));

		attribute.add(HyperElementTable.createClientProperty("bb2.bill",
				StringUtil.removeLastColon(SalesUtil.getString("PartCatalogAddPane.BOM")),
				false, new BOMRenderer()));

		attribute.add(HyperElementTable.createClientProperty("bb2.weight",
				StringUtil.removeLastColon(SalesUtil.getString("PartCatalogAddPane.Weight")),
				false));

		attribute.add(HyperElementTable.createClientProperty("bb2.weightUnit",
				StringUtil.removeLastColon(SalesUtil.getString("PartCatalogAddPane.WeightUnit")),
				false, new CenteredRenderer()));

		attribute.add(HyperElementTable.createClientProperty("bb2.unit",
				StringUtil.removeLastColon(SalesUtil.getString("PartCatalogAddPane.Unit")),
				false));

		attribute.add(HyperElementTable.createClientProperty("bb2.description",
				StringUtil.removeLastColon(SalesUtil.getString("PartCatalogAddPane.Description")),
				false,true));

		attribute.add(HyperElementTable.createClientProperty("bb2.comments",
				StringUtil.removeLastColon(SalesUtil.getString("PartCatalogAddPane.Comment")),
				true, true));

		// The property key is "bb2.text:" followed by the localized label; setHyperAction must
		// build exactly the same string, or the link gets no action.
		attribute.add(HyperElementTable.createClientProperty("bb2.text:"+SalesUtil.getString("PartCatalogAddPane.Update"),
				SalesUtil.getString("PartCatalogAddPane.Update"),
				false, new CenteredHyperRenderer()));

		attribute.add(HyperElementTable.createClientProperty("bb2.text:"+SalesUtil.getString("PartCatalogAddPane.Delete"),
				SalesUtil.getString("PartCatalogAddPane.Delete"),
				false, new CenteredHyperRenderer()));

		table.registerElementClassAttributes(BB2Node.class,attribute);

		table.setHyperAction("bb2.partNumber",
				new HyperLinkAction()
				{
					public void hyperLinkClicked(int row,int column,Object value)
					{
						SGPartCatalogResult result = (SGPartCatalogResult)table.getElementByRowIndex(row).getUserObject();
						PartActionManager.showPart(SGCustomerCatalogPanel.this,new PartPK(result.getPartNumber(), result.getPartType()));
					}
				});
		table.setHyperAction("bb2.text:"+SalesUtil.getString("PartCatalogAddPane.Update"),
				new HyperLinkAction()
				{
					// Sends only the key and the comments held by the row's result object; the
					// refresh runs only when the update succeeds.
					public void hyperLinkClicked(int row,int column,Object value)
					{
						SGPartCatalogResult result = (SGPartCatalogResult)table.getElementByRowIndex(row).getUserObject();
						SGCustomerCatalogVO vo = new SGCustomerCatalogVO();
						// The key uses the row's own customer ID with the fixed location
						// "INVENTORY", the same as the keys built by the Add button.
						SGCustomerCatalogPK pk = new SGCustomerCatalogPK(result.getCustID(),result.getPartNumber(),result.getPartType(),"INVENTORY");
						vo.setPk(pk);
						vo.setComments(result.getComments());
						try
						{
							SalesServerActionManager.getInstance().updateSGCustomerCatalog(vo);
							getRefreshButton().doClick();
						}
						catch (ServerActionException e)
						{
							ClientUtil.showException(e);
						}
					}
				});

		table.setHyperAction("bb2.text:"+SalesUtil.getString("PartCatalogAddPane.Delete"),
				new HyperLinkAction()
				{
					// Deletes only after the user answers Yes; No or closing the dialog leaves the
					// row as it is.
					public void hyperLinkClicked(int row,int column,Object value)
					{
						int answer = JOptionPane.showConfirmDialog(SGCustomerCatalogPanel.this,
								SalesUtil.getString("SGCustomerCatalogPanel.SuretoDelete"),
								SalesUtil.getString("SGCustomerCatalogPanel.Confirm"),
								JOptionPane.YES_NO_OPTION);
					    if(answer==JOptionPane.YES_OPTION){
					    	SGPartCatalogResult result = (SGPartCatalogResult)table.getElementByRowIndex(row).getUserObject();
							SGCustomerCatalogPK pk = new SGCustomerCatalogPK(result.getCustID(),result.getPartNumber(),result.getPartType(),"INVENTORY");
							try
							{
								SalesServerActionManager.getInstance().deleteSGCustomerCatalog(pk);
								// On success the refresh removes the row and lists the part again
								// among the parts that can be added.
								getRefreshButton().doClick();
							}
							catch (ServerActionException e)
							{
								ClientUtil.showException(e);
							}
					    }
					}
				});

		table.initExtendColumn();
		table.setEditable(true);

		return table;
	}

}
