/*
 * Shows company units as a hierarchy in three views that share one data box: a network, a tree and
 * a list. installData must be called after construction to fill the box; it fetches every unit
 * from the server, adds one node per unit keyed by its ID, and then links each node to its parent
 * unit. When chart-of-account display is on, double-clicking a unit node fetches its accounts and
 * adds them as child nodes linked by their account parents. A checkbox on the network toolbar
 * hides or shows account nodes in all three views through a shared visible filter.
 */
package com.obriren.bb2.gui.company.unit;

import com.obriren.bb2.common.AccountsChartVO;
import com.obriren.bb2.common.CompanyUnitAccountVO;
import com.obriren.bb2.common.CompanyUnitVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.AccountPickPane;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.topo.AutoLayoutComboBox;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

import twaver.Element;
import twaver.Generator;
import twaver.Link;
import twaver.Node;
import twaver.SelectableFilter;
import twaver.TDataBox;
import twaver.VisibleFilter;
import twaver.list.TList;
import twaver.network.TNetwork;
import twaver.network.background.ColorBackground;
import twaver.tree.TTree;

/**
 * company unit topo pane.
 */
public class CompanyUnitTopoPane extends JPanel
{

    /**
     * topo data box
     */
    private TDataBox box = new TDataBox(CompanySettingsUtil.getString("CompanyUnitTopoUI.DataBoxName"));
    /**
     * topo network
     */
    private TNetwork network = new TNetwork(box);
    /**
     * tree
     */
    private TTree tree = new TTree(box);
    /**
     * list of elements
     */
    private TList list = new TList(box);

    /**
     * company element.
     */
    private CompanyUnitNode companyNode = null;
    /**
     * auto layout combo box
     */
    private AutoLayoutComboBox cbLayout = new AutoLayoutComboBox(network, false, true, 1);
    /**
     * list UI button
     */
    private BB2UIButton btnListUI = new BB2UIButton();
    /**
     * hide account ID ?
     */
    private JCheckBox cbHideAccountID = new JCheckBox();

    /**
     * showListButton controls whether the list view button is shown; showChartOfAccount controls
     * whether double-clicking a unit loads its accounts.
     */
    public CompanyUnitTopoPane(boolean showListButton, boolean showChartOfAccount)
    {
        btnListUI.setVisible(showListButton);

        // Glue takes up the free toolbar space, so the controls added after it line up at the
        // right end.
        network.getToolbar().add(Box.createGlue());

        btnListUI.setIcon(IconStore.USER_ICON);
        btnListUI.setText(CompanySettingsUtil.getString("CompanyUnitTopoUI.ListView"));

        btnListUI.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                // Opens the full company unit list as a new tab in the main window.
                AllCompanyUnitListUI ui = new AllCompanyUnitListUI();
                MainUI.getInstance().showTab(ui);
            }
        });

        //hide account ID
        cbHideAccountID.setText(CompanySettingsUtil.getString("CompanyUnitTopoUI.HideAccountID"));
        network.getToolbar().add(cbHideAccountID);

        network.getToolbar().add(cbLayout);
        network.getToolbar().add(btnListUI);
        network.setNetworkBackground(new ColorBackground(Color.white));

        // Changing the checkbox alters what the visible filter returns, so all three views have to
        // be repainted or updated to apply it.
        cbHideAccountID.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                //update networks/tree
                network.getCanvas().repaint();
                tree.updateTViewUI();
                list.updateTViewUI();
            }
        });

        // Network labels are short: an account node shows its account number, a unit node its unit
        // ID, and any other element gets null.
        network.setElementLabelGenerator(new Generator()
        {
            @Override
            public Object generate(Object object)
            {
                if (object instanceof CompanyUnitAccountNode)
                {
                    CompanyUnitAccountNode node = (CompanyUnitAccountNode) object;
                    return node.getCompanyUnitAccountVO().getPk().getAccountNumber();
                } else if (object instanceof CompanyUnitNode)
                {
                    CompanyUnitNode node = (CompanyUnitNode) object;
                    return ((CompanyUnitVO) node.getUserObject()).getId();
                }
                return null;
            }
        });

        // Tooltips give longer text: the account description for account nodes and the unit name
        // for unit nodes.
        network.setElementToolTipTextGenerator(new Generator()
        {
            @Override
            public Object generate(Object object)
            {
                if (object instanceof CompanyUnitAccountNode)
                {
                    CompanyUnitAccountNode node = (CompanyUnitAccountNode) object;
                    return AccountPickPane.getDescriptionForAccount(node.getCompanyUnitAccountVO().getPk().getAccountNumber());
                } else if (object instanceof CompanyUnitNode)
                {
                    CompanyUnitNode node = (CompanyUnitNode) object;
                    return ((CompanyUnitVO) node.getUserObject()).getName();
                }
                return null;
            }
        });

        //add visible filter for hiding account ID
        VisibleFilter hideAccountFileter = new VisibleFilter()
        {
            @Override
            public boolean isVisible(Element element)
            {
                // Only account nodes depend on the checkbox; unit nodes and links are never hidden
                // by this filter.
                if (element instanceof CompanyUnitAccountNode)
                {
                    return !cbHideAccountID.isSelected();
                } else
                {
                    return true;
                }
            }
        };
        // One filter instance is shared by all three views, so the checkbox hides accounts
        // everywhere at once.
        this.network.addVisibleFilter(hideAccountFileter);
        this.tree.addVisibleFilter(hideAccountFileter);
        this.list.addVisibleFilter(hideAccountFileter);

        if (showChartOfAccount)
        {
            network.addElementDoubleClickedActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    // The event source is the element that was double-clicked, which may be a
                    // unit, an account node or a link; exploreChartOfAccounts ignores anything
                    // that is not a unit node.
                    Element element = (Element) e.getSource();
                    exploreChartOfAccounts(element);
                }
            });
        }


        //hide link for tree/list
        VisibleFilter filter = new VisibleFilter()
        {
            @Override
            public boolean isVisible(Element element)
            {
                return !(element instanceof Link);
            }
        };
        // Links are hidden only in the tree and list, where parent and child nesting already shows
        // the hierarchy; the network still draws them.
        this.tree.addVisibleFilter(filter);
        this.list.addVisibleFilter(filter);
        // Scrolls the list so that a selected element comes into view.
        this.list.setEnsureVisibleOnSelected(true);

        this.tree.setBorder(null);
        this.list.setBorder(null);
        // Hides the tree's root so the unit nodes show as the top level.
        this.tree.setRootVisible(false);

        this.setLayout(new BorderLayout());
        // The tree sits on top of the list on the left, 400 pixels down, and the network fills the
        // right side from 200 pixels in.
        JSplitPane leftSplit = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
        leftSplit.setContinuousLayout(true);
        leftSplit.setDividerLocation(400);
        leftSplit.setBorder(null);
        leftSplit.setTopComponent(new JScrollPane(this.tree));
        leftSplit.setBottomComponent(new JScrollPane(this.list));
        JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
        split.setBorder(null);
        split.setLeftComponent(leftSplit);
        split.setRightComponent(this.network);
        split.setContinuousLayout(true);
        split.setDividerLocation(200);
        this.add(split, BorderLayout.CENTER);

        // Links can never be selected in the network, so a selection there holds only nodes, which
        // matches the pickers that expect one selected node.
        network.addSelectableFilter(new SelectableFilter()
        {
            @Override
            public boolean isSelectable(Element element)
            {
                //only can select nodes
                return element instanceof Node;
            }
        });
    }


    /**
     * Install data.
     * @throws com.obriren.bb2.gui.ServerActionException
     */
    public void installData() throws ServerActionException
    {

        //clear data box
        this.network.getDataBox().clear();
        // companyNode is reset here and assigned again in the loop below, which adds every unit
        // node, the company node included.
        this.companyNode = null;

        // Range 0 to Integer.MAX_VALUE asks for all units in one call.
        Collection<CompanyUnitVO> users = CompanySettingServerActionManager.getInstance().findAllCompanyUnit(0, Integer.MAX_VALUE);
        //fill company units
        Iterator<CompanyUnitVO> it = users.iterator();
        // First pass: each node takes its unit ID as element ID, so the second pass can find it
        // with getElementByID.
        while (it.hasNext())
        {
            CompanyUnitVO vo = it.next();
            CompanyUnitNode node = new CompanyUnitNode(vo);
            this.network.getDataBox().addElement(node);
            // The unit with ID "0" is the root company.
            if (vo.getId().equals("0"))
            {
                this.companyNode = node;
            }
        }

        //then parent
        it = users.iterator();
        // The second pass runs only after every node exists, so a parent is found whatever order
        // the server returns the units in.
        while (it.hasNext())
        {
            CompanyUnitVO vo = it.next();

            // A null parent ID means the unit has no parent, so no link is drawn for it.
            String parentID = CompanyUnitActionManager.getParentCompanyUnitID(vo.getId());
            if (parentID != null)
            {
                Node parentNode = (Node) this.network.getDataBox().getElementByID(parentID);
                Node node = (Node) this.network.getDataBox().getElementByID(vo.getId());

                //link them
                node.setParent(parentNode);
                // Each parent-child pair is linked with a thin black line, unlike the darker
                // orange used for account links.
                Link link = new Link(parentNode, node);
                link.putLinkWidth(1);
                link.putLinkOutlineWidth(0);
                link.putLinkColor(Color.black);
                this.network.getDataBox().addElement(link);
            }
        }

        //layout
        this.network.doLayout(1, false);
        this.tree.expandAll();
    }

    /**
     * get topo network.
     * @return topo network
     */
    public TNetwork getNetwork()
    {
        return network;
    }

    /**
     * explore chart of accounts for company units.
     * @param element element to explore.
     */
    private void exploreChartOfAccounts(Element element)
    {
        // Only unit nodes are explored; account nodes and links are ignored.
        if (element instanceof CompanyUnitNode)
        {
            Node exploringNode = (Node) element;
            // The "explored" client property stops a unit's accounts from being added twice.
            if (Boolean.TRUE != element.getClientProperty("explored"))
            {
                // The element ID is the unit ID given in CompanyUnitNode's constructor.
                String unitID = element.getID().toString();
                //find accounts for the unit.
                try
                {
                    Collection<CompanyUnitAccountVO> accounts =
                            CompanySettingServerActionManager.getInstance().getCompanyUnitAccountByCompanyUnit(unitID);

                    // The whole chart of accounts is fetched on each exploration, only to find
                    // each account's up-level account.
                    Collection<AccountsChartVO> allAccounts = AccountingServerActionManager.getInstance().findAllAccountsCharts(false, 0, Integer.MAX_VALUE);
                    //accountNumber->ParentNumber
                    Hashtable<String, String> parentMapping = new Hashtable<String, String>();
                    Iterator<AccountsChartVO> iterator = allAccounts.iterator();
                    while (iterator.hasNext())
                    {
                        AccountsChartVO accountVO = iterator.next();
                        parentMapping.put(accountVO.getAccountNumber(), accountVO.getUpLevelAccount());
                    }

                    // With no accounts nothing is added and the flag is not set, so a later
                    // double-click asks the server again.
                    if (accounts != null && !accounts.isEmpty())
                    {
                        Iterator<CompanyUnitAccountVO> it = accounts.iterator();
                        //accountNumber->node
                        Hashtable<String, CompanyUnitAccountNode> children = new Hashtable<String, CompanyUnitAccountNode>();
                        while (it.hasNext())
                        {
                            CompanyUnitAccountVO vo = it.next();
                            // Each account node starts as a child of the unit at the unit's
                            // location, so the layout spreads it out from there.
                            CompanyUnitAccountNode accountNode = new CompanyUnitAccountNode(vo);
                            accountNode.setParent(exploringNode);
                            //set position
                            accountNode.setLocation(exploringNode.getLocation());

                            this.network.getDataBox().addElement(accountNode);
                            children.put(vo.getPk().getAccountNumber(), accountNode);
                        }

                        //re-link accounts by found parent setting
                        Iterator<CompanyUnitAccountNode> itAccount = children.values().iterator();
                        while (itAccount.hasNext())
                        {
                            CompanyUnitAccountNode child = itAccount.next();
                            String childID = child.getCompanyUnitAccountVO().getPk().getAccountNumber();
                            // For example, if account 1100 has up-level 1000 and 1000 is also
                            // assigned to this unit, 1100 is linked under 1000; if not, it is
                            // linked directly to the unit.
                            String parentID = parentMapping.get(childID);
                            CompanyUnitAccountNode parentNode = children.get(parentID);
                            Link link = null;
                            if (parentID != null && parentNode != null)
                            {
                                //link them with parent in account
                                link = new Link(parentNode, child);
                                child.setParent(parentNode);
                            } else
                            {
                                //no parent found in account, just link to company unit
                                link = new Link(exploringNode, child);
                                child.setParent(exploringNode);
                            }

                            link.putLinkWidth(1);
                            link.putLinkOutlineWidth(0);
                            // Account links are drawn in darker orange so they stand apart from
                            // the black unit links.
                            link.putLinkColor(Color.orange.darker());
                            this.network.getDataBox().addElement(link);
                        }


                        // The flag is set only after all account nodes and links are added, so a
                        // server error leaves the unit open to another try.
                        element.putClientProperty("explored", Boolean.TRUE);
                        //do a layout
                        cbLayout.layoutNetwork();
                        //expand tree
                        this.tree.expandAll();
                    }
                } catch (ServerActionException ex)
                {
                    // On a server error the user sees the message, and the unit can be explored
                    // again.
                    ClientUtil.showException(this, ex);
                }
            }
        }

    }
}//end CompanyUnitTopoPane
