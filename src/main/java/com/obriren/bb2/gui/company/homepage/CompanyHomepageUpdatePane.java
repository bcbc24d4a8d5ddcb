/*
 * Lets the user edit a company homepage as a graph of nodes in an editable network view. The
 * network, the property sheet and the tree all share one data box, so a selection or edit in one
 * shows in the others. The constructor registers the editable attributes for each node class and
 * builds the split layout and the toolbar. It then loads the incoming serialized data and opens
 * the sub-homepage whose "myId" client property equals the given id. Finish serializes the data
 * box, sends it to the server, opens a fresh homepage view tab and disposes this pane.
 */
package com.obriren.bb2.gui.company.homepage;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.VersionManager;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.main.MainUITreePane;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperTPropertySheet;
import com.obriren.bb2.gui.swing.UpdateUI;

import free.FreeIconStore;
import free.FreeUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

import twaver.DataBoxSelectionEvent;
import twaver.DataBoxSelectionListener;
import twaver.Element;
import twaver.ElementAttribute;
import twaver.Generator;
import twaver.VisibleFilter;
import twaver.network.TNetwork;
import twaver.network.background.ColorBackground;
import twaver.network.toolbar.BaseNetworkDnDButton;
import twaver.network.toolbar.NetworkCreateNodeButton;
import twaver.table.Category;
import twaver.table.editor.HTMLTextEditor;
import twaver.table.editor.ImageURLEditor;
import twaver.tree.TTree;
import twaver.tree.TTreeCellIcon;

/**
 * This class is used to update company home page.
 */
public class CompanyHomepageUpdatePane extends UpdateUI{

	/**
	 * Later in the constructor the OK button is relabelled Finish, and its listener runs
	 * showDetailUI.
	 */
	private ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help|okWithoutClose,addCancel"); //$NON-NLS-1$
	private HomepageEditNetwork network = new HomepageEditNetwork();
	private HyperTPropertySheet sheet = new HyperTPropertySheet();
	private TTree tree = new TTree();
	/**
	 * The manager is given this pane, and its back and forward buttons are placed first on the
	 * network toolbar.
	 */
	private BB2NavigateManager manager = new BB2NavigateManager(this);
	/**
	 * Starts disabled and is toggled by the selection listener below, so delete is only offered
	 * while something is selected.
	 */
	private BB2UIButton btnDelete = new BB2UIButton();

	public CompanyHomepageUpdatePane(byte[] data, Object id) {
		this.setTabCloseListener(null);
		// Binding the sheet to the network's data box makes it show the attributes of whatever
		// node is selected in the network.
		sheet.setDataBox(network.getDataBox());
		if (VersionManager.isFreeVersion()) {
			sheet.getTableHeader().setBackground(FreeUtil.ALL_UI_BACKGROUD_COLOR);
			sheet.setBackground(Color.WHITE);
		}

		tree.setRootVisible(false);
		tree.setIconHeight(16);
		tree.setIconWidth(16);
		// Every tree row gets the same internet icon, whatever the element's class.
		tree.setElementIconGenerator(new Generator() {
			@Override
			public Object generate(Object object) {
				return new TTreeCellIcon((Element)object, tree) {
					@Override
					protected Icon getElementIcon() {
						return IconStore.INTERNET_ICON;
					}
				};
			}
		});
		tree.setDataBox(network.getDataBox());
		// Only BB2SubNetwork elements pass, so the tree lists just the sub-homepages. As a side
		// effect, each sub-network checked here is given a back-reference to this pane.
		tree.addVisibleFilter(new VisibleFilter() {
			@Override
			public boolean isVisible(Element element) {
				if (element instanceof BB2SubNetwork) {
					BB2SubNetwork e = (BB2SubNetwork)element;
					e.setCompanyHomepageUI(CompanyHomepageUpdatePane.this);
					return true;
				}
				return false;
			}
		});
		network.getDataBox().getSelectionModel().addDataBoxSelectionListener(new DataBoxSelectionListener() {
			@Override
			public void selectionChanged(DataBoxSelectionEvent dataBoxSelectionEvent) {
				// For example, selecting two nodes gives size 2 and enables delete, and clearing
				// the selection gives 0 and disables it.
				if (network.getDataBox().getSelectionModel().size()>=1) {
					btnDelete.setEnabled(true);
				} else {
					btnDelete.setEnabled(false);
				}
			}
		});
		// Sub-homepages show a fixed double-click hint instead of their own tooltip. Other
		// elements use their own tooltip text, and non-elements get null, which means no tooltip.
		network.setElementToolTipTextGenerator(new Generator() {
			@Override
			public Object generate(Object o) {
				if (o instanceof BB2SubNetwork) {
					return CompanySettingsUtil.getString("CompanyHomepageUpdatePane.Doubleclick");
				} else if (o instanceof Element) {
					return ((Element)o).getToolTipText();
				}
				return null;
			}
		});

		// These category keys match the last argument of each attribute below, which groups the
		// sheet rows under the translated headings.
		Category.registerCategory("system.basic", CompanySettingsUtil.getString("CompanyHomepageUpdatePane.Basic")); //$NON-NLS-2$ 
		Category.registerCategory("system.label", CompanySettingsUtil.getString("CompanyHomepageUpdatePane.Color")); //$NON-NLS-2$ 
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		// Name
		attributes.add(HyperElementTable.createJaveBean("name", CompanySettingsUtil.getString("CompanyHomepageUpdatePane.Name"), true, null, null, null, null, null, "system.basic")); //$NON-NLS-1$ //$NON-NLS-2$
		// Font
		attributes.add(HyperElementTable.createClientProperty("label.font", CompanySettingsUtil.getString("CompanyHomepageUpdatePane.Font"), true, Font.class, null, null, "system.basic")); //$NON-NLS-1$ //$NON-NLS-2$
		// Image
		attributes.add(HyperElementTable.createJaveBean("image", CompanySettingsUtil.getString("CompanyHomepageUpdatePane.Image"), true, null, null, ImageURLEditor.class.getName(), "setImage", "getImageURL", "system.basic")); //$NON-NLS-1$
		// Tool-Tip Text
		attributes.add(HyperElementTable.createJaveBean("toolTipText", CompanySettingsUtil.getString("CompanyHomepageUpdatePane.ToolTipText"), true, null, null, HTMLTextEditor.class.getName(), null, null, "system.basic")); //$NON-NLS-1$
		// Label Color
		attributes.add(HyperElementTable.createClientProperty("label.color", CompanySettingsUtil.getString("CompanyHomepageUpdatePane.BodyColor"), true, Color.class, null, null, "system.label")); //$NON-NLS-1$ //$NON-NLS-2$

		// Label background color
		attributes.add(HyperElementTable.createClientProperty("label.background", CompanySettingsUtil.getString("CompanyHomepageUpdatePane.BackgroundColor"), true, Color.class, null, null, "system.label")); //$NON-NLS-1$ //$NON-NLS-2$
		// Highlight With Color
		attributes.add(HyperElementTable.createClientProperty("label.highlight.foreground", CompanySettingsUtil.getString("CompanyHomepageUpdatePane.ForegroudColor"), true, Color.class, null, null, "system.label")); //$NON-NLS-1$ //$NON-NLS-2$

		// The title attribute is appended only after the document, image and sub-homepage
		// registrations, immediately before GroupNode's.
		sheet.registerElementClassAttributes(DocumentNode.class, attributes);
		sheet.registerElementClassAttributes(ImageNode.class, attributes);
		sheet.registerElementClassAttributes(BB2SubNetwork.class, attributes);
		//Title
		attributes.add(HyperElementTable.createJaveBean("title", CompanySettingsUtil.getString("CompanyHomepageUpdatePane.title"), true, null, null, null, null, null, "system.basic")); //$NON-NLS-1$
		sheet.registerElementClassAttributes(GroupNode.class, attributes);

		this.setLayout(new BorderLayout());
		JSplitPane mainSplit = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		JSplitPane treeSplit = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
		this.add(mainSplit, BorderLayout.CENTER);
		this.add(windowButtonPane, BorderLayout.SOUTH);
		this.setTitle(CompanySettingsUtil.getString("CompanyHomePage.UpdateCompanyHomePage")); //$NON-NLS-1$

		mainSplit.setBorder(ClientUtil.createTitleBorder("", new Insets(0,10,0,10))); //$NON-NLS-1$
		mainSplit.setContinuousLayout(true);
		treeSplit.setContinuousLayout(true);

		JScrollPane mainScroll = new JScrollPane();
		// Container.add returns its argument, so the left component set here is the network
		// itself.
		mainSplit.setLeftComponent(mainScroll.add(network));
		mainSplit.setRightComponent(treeSplit);
		treeSplit.setBorder(null);
		JScrollPane scroll = new JScrollPane(sheet);
		scroll.setBorder(null);
		treeSplit.setTopComponent(scroll);
		treeSplit.setBottomComponent(new JScrollPane(tree));
		// When shown, adjust divider position
		this.addComponentListener(new ComponentAdapter(){
			@Override
			public void componentShown(ComponentEvent e) {
				mainSplit.setDividerLocation(0.7);
				treeSplit.setDividerLocation(0.5);
			}

		});
		sheet.setEditable(true);


		// button
		network.getToolbar().removeAll();
		network.getToolbar().add(manager.getBackButton());
		network.getToolbar().add(manager.getForwardButton());
		NetworkCreateNodeButton btnCreateText = new NetworkCreateNodeButton(network, DocumentNode.class); // add a button to create document
		btnCreateText.setIcon((VersionManager.isFreeVersion()) ? FreeIconStore.TEXT_ICON : IconStore.TEXT_ICON);
		btnCreateText.setText(CompanySettingsUtil.getString("CompanyHomepageUpdatePane.Text")); //$NON-NLS-1$
		btnCreateText.setToolTipText(CompanySettingsUtil.getString("CompanyHomepageUpdatePane.CreateTextTip")); //$NON-NLS-1$
		network.getToolbar().add(btnCreateText);

		NetworkCreateNodeButton btnCreateImage = new NetworkCreateNodeButton(network, ImageNode.class); // add a button to create pictures
		btnCreateImage.setIcon((VersionManager.isFreeVersion()) ? FreeIconStore.PICTURE_ICON : IconStore.PICTURE_ICON);
		btnCreateImage.setText(CompanySettingsUtil.getString("CompanyHomepageUpdatePane.Image")); //$NON-NLS-1$
		btnCreateImage.setToolTipText(CompanySettingsUtil.getString("CompanyHomepageUpdatePane.CreateImageTip")); //$NON-NLS-1$
		network.getToolbar().add(btnCreateImage);
		// The group-creation button exists only in the free version, although GroupNode attributes
		// are registered in both versions.
		if (VersionManager.isFreeVersion()) { //Only for Free BB
			NetworkCreateNodeButton btnCreateGroup = new NetworkCreateNodeButton(network, GroupNode.class); // add a button to create group
			btnCreateGroup.setIcon(FreeIconStore.GROUP_ICON);
			btnCreateGroup.setText("Group");
			btnCreateGroup.setToolTipText("Group");
			network.getToolbar().add(btnCreateGroup);
		}
		// Creates sub-homepage nodes by drag and drop. Its tooltip says the name entered becomes
		// the sub-homepage's title.
		BaseNetworkDnDButton btn = new BaseNetworkDnDButton(network, BB2SubNetwork.class);
		btn.setText(CompanySettingsUtil.getString("CompanyHomepageUpdatePane.Subhomepage"));
		btn.setIcon(FreeIconStore.SUB_PAGE_ICON);
		btn.setToolTipText(CompanySettingsUtil.getString("CompanyHomepageUpdatePane.CreatSubhomepageTheNameYouInputWillBeItsTitle"));
		network.getToolbar().add(btn);
		// Rebuilds the window title whenever the current sub-network changes. At the top level it
		// is just the base title. Otherwise "--" and the display name are appended, with a leading
		// "<html>" stripped: "<html>News" gives "...--News". A name that ClientUtil treats as null
		// becomes a single space.
		network.addPropertyChangeListener("currentSubNetwork", new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				Element subNetwork = network.getCurrentSubNetwork();
				String title = CompanySettingsUtil.getString("CompanyHomePage.UpdateCompanyHomePage");
				if (subNetwork != null) {
					String homeName = subNetwork.getDisplayName();
					if (ClientUtil.isNullObject(homeName)) {
						homeName = " "; //$NON-NLS-1$
					}
					if (homeName.startsWith("<html>")) { //$NON-NLS-1$
						homeName = homeName.substring("<html>".length()); // remove label <html> //$NON-NLS-1$
					}
					title += ("--"+homeName); //$NON-NLS-1$
				}
				setTitle(title);
			}
		});

		//Delete

		btnDelete.setIcon(IconStore.DELETE_ICON);
		btnDelete.setText(CompanySettingsUtil.getString("CompanyHomepageUpdatePane.Delete"));
		btnDelete.setToolTipText(CompanySettingsUtil.getString("CompanyHomepageUpdatePane.DeleteaselectedItem"));
		network.getToolbar().add(btnDelete);
		btnDelete.setEnabled(false);
		// Asks for confirmation first, and only a YES answer removes the selected elements from
		// the shared data box.
		btnDelete.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				int rt = JOptionPane.showConfirmDialog(CompanyHomepageUpdatePane.this, CompanySettingsUtil.getString("CompanyHomepageUpdatePane.Areyousuretodeleteselecteditem"), CompanySettingsUtil.getString("CompanyHomepageUpdatePane.Delete"), JOptionPane.YES_NO_OPTION);
				if (rt == JOptionPane.YES_OPTION){
					network.getDataBox().removeSelectedElements();
				}
			}
		});

		//set data
		if (data != null && data.length != 0) {
			// Null or empty data leaves a blank editor. If loading throws, the exception is shown,
			// but the loop below still runs over whatever the box holds.
			try {
				ClientUtil.setDataBoxByJarData(network.getDataBox(), data);
				tree.expandAll();
			} catch (IOException ex) {
				ClientUtil.showException(this, ex);
			}
			// Each homepage element and sub-network is refreshed with updateElement(true, false).
			// The sub-network whose "myId" equals id becomes current and gets the internet icon.
			// If several match, the last one iterated wins.
			Iterator it = network.getDataBox().iterator();
			while (it.hasNext()) {
				Object o = it.next();
				if (o instanceof HomepageElement) {
					HomepageElement element = (HomepageElement)o;
					element.updateElement(true, false);
				}
				if (o instanceof BB2SubNetwork) {
					BB2SubNetwork e = (BB2SubNetwork)o;
					e.updateElement(true, false);
					if (((Object)e.getClientProperty("myId")).equals(id)) {
						network.setCurrentSubNetwork(e);
						e.setIcon("/com/obriren/bb2/gui/images/internet.png");
					}
				} 
			}
		}
		//finish
		this.windowButtonPane.getOkButton().setMnemonic('U');
		this.windowButtonPane.getOkButton().setText(BB2Translator.getString("WizardPane.Finish")); //$NON-NLS-1$
		if (VersionManager.isFreeVersion()) {
			ClientUtil.setPreferredWidth(windowButtonPane.getOkButton(), 80);
		}
		this.windowButtonPane.getOkButton().addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				showDetailUI();
			}
		});

		// The window is set up and the update highlight border is applied only after all
		// components are added. The free-version background colors follow.
		ClientUtil.setupWindow(this);
		ClientUtil.setUpdateHighlightBorder(this);
		if (VersionManager.isFreeVersion()) {
			ClientUtil.setBgColor(scroll, FreeUtil.ALL_UI_BACKGROUD_COLOR);
			network.setBackground(new ColorBackground(Color.white));
		}

	}

	/**
	 * Serializes the whole data box and clears the server-action cache before sending the update.
	 * The homepage view is then reopened in a new tab, and the cached homepage entry keyed by the
	 * CompanyHomepageUI class name is removed. If any step throws, the exception is shown. When
	 * serialization or the update throws, dispose is never reached, so the pane stays open with
	 * its edits.
	 */
	private void showDetailUI() {
		try {
			byte[] data = ClientUtil.getDataBoxJarData(network.getDataBox());
			CompanySettingServerActionManager.clearCache();
			CompanySettingServerActionManager.getInstance().updateCompanyHome(data);
			CompanyHomepageUI ui = new CompanyHomepageUI();
			MainUI.getInstance().showTab(ui);
			this.dispose();
			MainUITreePane.getHomepageCache().remove(CompanyHomepageUI.class.getName());
		} catch (Exception ex) {
			ClientUtil.showException(this, ex);
		}
	}

	//getter
	public HyperTPropertySheet getSheet() {
		return sheet;
	}

	//setter
	public void setSheet(HyperTPropertySheet sheet) {
		this.sheet = sheet;
	}

	public BB2NavigateManager getManager() {
		return manager;
	}

	/**
	 * Returns the editing network typed as TNetwork, so callers can reach its data box and current
	 * sub-network.
	 */
	public TNetwork getNetwork(){
		return network;
	}

}
