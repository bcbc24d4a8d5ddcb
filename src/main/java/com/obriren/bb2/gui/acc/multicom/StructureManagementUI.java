/*
 * Draws the company structure as a network in a single window: a root node for our own company,
 * group nodes, and one node per subcompany. Subcompanies are linked to their group node, or to the
 * root when they have no group. refresh clears the data box and rebuilds everything from the
 * company settings, the address lookup and the subcompany list, then lays the network out.
 * Double-click and the MulticomNetworkMenu popup call the show, update and delete methods, which
 * act only on nodes marked as subcompanies. The instance is created by getInstance and dropped by
 * clearCache.
 */
package com.obriren.bb2.gui.acc.multicom;

import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.common.SubcompanyVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.main.MainUIActionManager;
import com.obriren.bb2.gui.server.AddressServerActionManager;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.RefreshButton;
import com.obriren.bb2.gui.swing.topo.AutoLayoutComboBox;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import twaver.network.TNetwork;
import twaver.network.background.ColorBackground;

public class StructureManagementUI extends ClientUI {
	
	private static StructureManagementUI instance = null;

	/**
	 * Field initialisers run before the constructor body, so the ping thread gets this window
	 * before init, but it is started only after init has finished.
	 */
	private SubcompanyPingThread pingThread = new SubcompanyPingThread(this);
	private TNetwork network = new TNetwork();
	private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,add|close");
	private AutoLayoutComboBox cbLayout = new AutoLayoutComboBox(network, true, true, 1);
	private JButton btnAdd = buttonPane.getAddButton();
	private JButton btnRefresh = new RefreshButton();

	static {
		// Registers clearCache by method name so that MainUIActionManager can reset the shared
		// instance.
		MainUIActionManager.registerCache(StructureManagementUI.class, "clearCache");
	}
	
	private StructureManagementUI() {
		init();
		pingThread.start();
		ClientUtil.setupWindow(this);
	}
	
	public static StructureManagementUI getInstance() {
		if (instance == null) {
			instance = new StructureManagementUI();
		}
		
		return instance;
	}

	private void init() {
		setTitle(AccountingUtil.getString("StructureManagementUI.Title"));
		setLayout(new BorderLayout());
		JPanel networkParent = new JPanel(new BorderLayout());
		networkParent.add(network, BorderLayout.CENTER);
		network.setBackground(new ColorBackground(Color.white));
		networkParent.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
		network.getToolbar().add(Box.createGlue());
		network.getToolbar().add(new JLabel(AccountingUtil.getString("StructureManagementUI.LayoutStyle")));
		network.getToolbar().add(cbLayout);
		addComponentListener(new ComponentAdapter() {
			@Override
			public void componentResized(ComponentEvent e) {
				// Resizes re-lay out the network only while the window is showing.
				if (isShowing()) {
					layoutNetwork();
				}
			}
		});
		add(networkParent, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);
		btnAdd.setText(AccountingUtil.getString("StructureManagementUI.Add"));
		btnAdd.setToolTipText(AccountingUtil.getString("StructureManagementUI.AddTip"));
		btnAdd.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				MulticomUtil.showAddSubcompanyUI();
			}
		});
		network.addElementDoubleClickedActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Group nodes, links and the root node (created with false) are ignored on
				// double-click.
				if (e.getSource() instanceof CompanyNode) {
					CompanyNode node = (CompanyNode)e.getSource();
					if (node.isSubCompany()) {
						showSubcompanyUI(node);
					}
				}
			}
		});
		network.setPopupMenuFactory(new MulticomNetworkMenu(this));
		btnRefresh.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				refresh();
			}
		});
		buttonPane.getLeftButtonPane().add(btnRefresh, 0);
		// The first getInstance therefore already has a filled network, even before the search
		// pane calls refresh again.
		refresh();
	}

	public void showSubcompanyUI(CompanyNode node) {
		if (node.isSubCompany()) {
			MulticomUtil.showSubcompanyDetailUI(node.getVO());
		}
	}

	public void deleteSubcompany(CompanyNode node) {
		if (node.isSubCompany()) {
			boolean success = MulticomUtil.deleteSubcompany(this, node.getVO());
			// The network is rebuilt only when MulticomUtil reports that the deletion succeeded.
			if (success) {
				refresh();
			}
		}
	}

	public void updateSubcompany(CompanyNode node) {
		if (node.isSubCompany()) {
			SubcompanyVO vo = node.getVO();
			MulticomUtil.showUpdateSubcompanyUI(this, vo);
		}
	}

	public void refresh() {
		// Clearing first makes each refresh a full rebuild instead of adding duplicate elements.
		network.getDataBox().clear();
		try {
			CompanyVO companyVO = CompanySettingServerActionManager.getInstance().getCompanySettings();
			String id = companyVO.getId();
			CustomerVendorAddressVO myselfVO = AddressServerActionManager.getInstance().getCustomerVendorAddressById(id);
			SubcompanyVO myselfSubcompanyVO = new SubcompanyVO();
			// If no address matches the company ID, the root keeps a blank SubcompanyVO.
			if (myselfVO != null) {
				myselfSubcompanyVO.setAddressID(myselfVO.getId());
				myselfSubcompanyVO.setCompanyName(myselfVO.getName());
			}
			CompanyNode rootNode = new CompanyNode(myselfSubcompanyVO, false);
			network.getDataBox().addElement(rootNode);
			Collection subcompanies = CompanySettingServerActionManager.getInstance().findAllSubcompanysById("", 0, Integer.MAX_VALUE);
			for (Iterator it = subcompanies.iterator(); it.hasNext();) {
				SubcompanyVO subcompanyVO = (SubcompanyVO)it.next();
				// A subcompany whose address ID matches our own company ID only triggers a
				// warning; it is still added to the network.
				if (subcompanyVO.getAddressID().equalsIgnoreCase(companyVO.getId())) {
					CommonUI.showMessage(this, "ID of company " + subcompanyVO.getCompanyName() + " equals to our company id. This should not right. Please check");
				}
				String groupName = subcompanyVO.getGroup();
				GroupNode group = null;
				// A null, empty or whitespace-only group name counts as no group, so the
				// subcompany links straight to the root.
				boolean hasGroup = groupName != null && groupName.trim().length() > 0;
				if (hasGroup) {
					// Groups are looked up by element ID using the group name; a new group node
					// and its link to the root are added only when that lookup finds nothing.
					group = (GroupNode)network.getDataBox().getElementByID(groupName);
					if (group == null) {
						group = new GroupNode(groupName);
						network.getDataBox().addElement(group);
						CompanyLink link = new CompanyLink(rootNode, group);
						network.getDataBox().addElement(link);
					}
				}
				CompanyNode sisterNode = new CompanyNode(subcompanyVO, true);
				network.getDataBox().addElement(sisterNode);
				if (hasGroup) {
					network.getDataBox().addElement(new CompanyLink(group, sisterNode));
				} else {
					network.getDataBox().addElement(new CompanyLink(rootNode, sisterNode));
				}
			}
			// Layout runs once, after all nodes and links are in the data box.
			layoutNetwork();
		} catch (ServerActionException ex) {
			ClientUtil.showException(this, ex);
		}
	}

	private void layoutNetwork() {
		network.doLayout(1, false);
		network.layoutToOverview(false);
	}

	@Override
	public JButton getDefaultButton() {
		return buttonPane.getCloseButton();
	}

	public TNetwork getNetwork() {
		return network;
	}
	
	public static void clearCache() {
		// Only the reference is cleared; the next getInstance builds a new window.
		instance = null;
	}
	
}
