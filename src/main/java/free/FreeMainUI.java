/*
 * Builds the free main window and sends module navigation through it. The constructor lays out a
 * split pane with the module buttons on the left, the tabbed windows on the right and a status bar
 * below. The modules menu and the button pane are both built from FreeUtil.OutlookMainNodes,
 * filtered by isModuleShown against freshly loaded properties. Both call showModule, which reuses
 * one cached FreePagePane per module and hands it to showTab. The listeners reach this window
 * through MainUI.getInstance() cast to FreeMainUI, so that instance must be of this class.
 */
package free;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.conf.MainTreeHelper;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.main.DefaultMainUIStatusBar;
import com.obriren.bb2.gui.main.MainTabNavigator;
import com.obriren.bb2.gui.main.MainTabbedPane;
import com.obriren.bb2.gui.main.MainUIMenuBar;
import com.obriren.bb2.gui.main.MainUIStatusBar;
import com.obriren.bb2.gui.main.SystemVersion;
import com.obriren.bb2.gui.swing.DetachUI;
import com.obriren.bb2.gui.swing.MainTabHeader;
import com.obriren.bb2.gui.swing.MainTabPopupMenuFactory;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRootPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JToggleButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Main window of the free version: the outlook pane with the modules on the left, the open
 * windows as tabs on the right, the menu bar with the modules, the operate code field and the
 * company logo. The modules shown are the ones chosen in MyFreeBB2ConfigUI (all when none is
 * chosen). Without the native window border the look and feel draws the frame.
 */
public class FreeMainUI extends MainUI {
	/**
	 * Holds every open window; showTab inserts new ones at index 0, while addTab appends them.
	 */
	private FreeMainTabbedPane tab = new FreeMainTabbedPane();
	private FreeMenuBar menuBar = new FreeMenuBar();
	private FreeOutlookPane outlookPane = new FreeOutlookPane();
	private MainUIStatusBar statusBar = new DefaultMainUIStatusBar();
	private JSplitPane mainSplit = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
	/**
	 * Wraps the tabs so the right side of the split pane gets the background colour and
	 * getMainAreaSize can report the area the tabs fill.
	 */
	private JPanel tabParent = new JPanel(new BorderLayout());
	/**
	 * The page of each module, built when the module is first shown.
	 */
	private Map<String, FreePagePane> pagePanes = new HashMap<String, FreePagePane>();

	public FreeMainUI() {
		initComponents();
	}

	private void initComponents() {
		// This is the frame's size when it is not maximized; setExtendedState below maximizes it
		// when it is first shown.
		setSize(800, 600);
		// The close box alone neither hides nor disposes the frame.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		setIconImage(FreeIconStore.BB2_FRAME_ICON);
		// setUndecorated is only allowed before the frame becomes displayable, which is why it
		// runs in the constructor; the root pane then asks the look and feel to draw a frame-style
		// title bar.
		if (!FreeUtil.isUseNativeWindowBorder()) {
			setUndecorated(true);
			getRootPane().setWindowDecorationStyle(JRootPane.FRAME);
		}
		setJMenuBar(menuBar);
		setExtendedState(MAXIMIZED_BOTH);

		tabParent.setOpaque(true);
		tabParent.setBackground(FreeUtil.ALL_UI_BACKGROUD_COLOR);
		tabParent.add(tab, BorderLayout.CENTER);

		// JSplitPane stops the divider at the components' minimum sizes, so zero sizes let it be
		// dragged or one-touch collapsed all the way to either side.
		outlookPane.setMinimumSize(new Dimension(0, 0));
		tab.setMinimumSize(new Dimension(0, 0));
		mainSplit.setLeftComponent(outlookPane);
		mainSplit.setRightComponent(tabParent);
		// The outlook pane starts 180 pixels wide.
		mainSplit.setDividerLocation(180);
		mainSplit.setOneTouchExpandable(true);
		mainSplit.setBorder(null);

		getContentPane().add(mainSplit, BorderLayout.CENTER);
		getContentPane().add(statusBar, BorderLayout.SOUTH);
	}

	/**
	 * Whether the module is shown: true when it is chosen, or when nothing is stored for it.
	 */
	private static boolean isModuleShown(Properties p, String moduleName) {
		// For example, a missing key or "TRUE" shows the module, while "false" or "yes" hides it.
		String value = p.getProperty(moduleName);
		return value == null || "true".equalsIgnoreCase(value);
	}

	/**
	 * Shows the page of the module.
	 */
	public void showModule(String moduleName) {
		// Entries are never removed from the map, so a module's page keeps its state across
		// repeated visits.
		FreePagePane page = pagePanes.get(moduleName);
		if (page == null) {
			page = new FreePagePane(moduleName);
			pagePanes.put(moduleName, page);
		}
		showTab(page);
	}

	@Override
	public void showTab(ClientUI newUI, ClientUI currentUI) {
		// Replaces the tab of currentUI in place and keeps its position; when currentUI is not a
		// tab, newUI is shown the ordinary way at index 0.
		int index = tab.indexOfComponent(currentUI);
		if (index == -1) {
			showTab(newUI);
		} else {
			tab.setComponentAt(index, newUI);
			tab.setSelectedComponent(newUI);
			// The header is rebuilt because a FreeTabComponent's close button stays bound to the
			// window it was made for; keeping the old header would close currentUI instead.
			tab.setTabComponentAt(index, new FreeTabComponent(newUI, newUI.getTitle()));
			// The selected index does not change here, so the change listener that normally
			// refreshes the frame title need not fire; the title is refreshed directly.
			tab.updateMainUITitle();
		}
	}

	/**
	 * Shows the window as the first tab, or selects its tab when it is open. Only one home page is
	 * open at a time: a new one closes the others (and its detached window).
	 */
	@Override
	public void showTab(ClientUI clientUI) {
		if (clientUI == null) {
			return;
		}
		if (clientUI instanceof BaseHomePage) {
			// A home page shown in a detached window is taken out of it before it is placed as a
			// tab.
			Window win = ClientUtil.getWindowForComponent(clientUI);
			if (win instanceof DetachUI) {
				win.dispose();
			}
			// Other home pages are removed only when this one is not already a tab; the loop runs
			// from the last index down so removals do not shift tabs that are still to be checked.
			if (tab.indexOfComponent(clientUI) == -1) {
				for (int i = tab.getTabCount() - 1; i >= 0; i--) {
					Component c = tab.getComponentAt(i);
					if (c instanceof BaseHomePage) {
						tab.remove(c);
					}
				}
			}
		}
		if (tab.indexOfComponent(clientUI) == -1) {
			// Index 0 puts the newest window first; a window that is already open keeps its place
			// and is only selected.
			tab.add(clientUI, 0);
			tab.setTitleAt(0, clientUI.getTitle());
			tab.setTabComponentAt(0, new FreeTabComponent(clientUI, clientUI.getTitle()));
			tab.setToolTipTextAt(0, clientUI.getTitle());
		}
		tab.setSelectedComponent(clientUI);
	}

	@Override
	public MainUIStatusBar getStatusBar() {
		return statusBar;
	}

	@Override
	public MainTabbedPane getTabbedPane() {
		return tab;
	}

	@Override
	public JSplitPane getSplitPane() {
		return mainSplit;
	}

	@Override
	public Dimension getMainAreaSize() {
		// This size is zero until the window has been laid out.
		return tabParent.getSize();
	}

	@Override
	public MainUIMenuBar getMainUIMenuBar() {
		return menuBar;
	}

	public FreeMenuBar getFreeMenuBar() {
		return menuBar;
	}

	public FreeOutlookPane getFreeOutlookPane() {
		return outlookPane;
	}

	/**
	 * The tabs of the free main window, with FreeTabComponent headers.
	 */
	private static class FreeMainTabbedPane extends MainTabbedPane {
		private MainTabNavigator navigator = new MainTabNavigator(this);

		public FreeMainTabbedPane() {
			setTabLayoutPolicy(SCROLL_TAB_LAYOUT);
			setFont(FreeUtil.getFont12Plain());
			addMouseListener(new MouseAdapter() {
				public void mouseReleased(MouseEvent e) {
					// This fires only where the platform reports the popup trigger on release, and
					// the menu acts on the selected tab, which need not be the one under the
					// pointer.
					if (e.isPopupTrigger() && getSelectedComponent() instanceof ClientUI) {
						JPopupMenu menu = MainTabPopupMenuFactory.createTabPopupMenu((ClientUI) getSelectedComponent());
						menu.show(FreeMainTabbedPane.this, e.getX(), e.getY());
					}
				}
			});
			addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					updateMainUITitle();
				}
			});
		}

		@Override
		public void updateMainUITitle() {
			// Builds "v<version> - <window title> <company name>"; when no ClientUI is selected,
			// the " - <window title>" part is left out.
			String title = "v" + SystemVersion.getVersion();
			if (getSelectedComponent() instanceof ClientUI) {
				title += " - " + ((ClientUI) getSelectedComponent()).getTitle();
			}
			MainUI.getInstance().setTitle(title + " " + StringUtil.getCompanyNameForFrameTitle());
		}

		@Override
		public void addTab(MainTabHeader tabHeader, JComponent component) {
			// Appends at the end, unlike showTab, then sets the header at whatever index the
			// component landed on.
			add(component);
			setTabComponentAt(indexOfComponent(component), tabHeader);
		}

		@Override
		public void removeAllExcept(ClientUI ui) {
			// A null or closed ui gives -1, which matches no index, so every tab is removed. Tabs
			// go through MainUI.removeTab one by one from the last down, so the indexes below i
			// stay valid; each tab must be a ClientUI for the cast.
			int index = ui == null ? -1 : indexOfComponent(ui);
			for (int i = getTabCount() - 1; i >= 0; i--) {
				if (i != index) {
					MainUI.getInstance().removeTab((ClientUI) getComponentAt(i));
				}
			}
		}

		@Override
		public MainTabNavigator getNavigator() {
			return navigator;
		}
	}

	/**
	 * Menu bar of the free main window: the modules menu before the menus of the main window, then
	 * the operate code field and the company logo on the right.
	 */
	public static class FreeMenuBar extends MainUIMenuBar {
		private JMenu menuModules = new JMenu(BB2Translator.getString("FreeMainUI.Modules"));
		private JMenuItem itemConfig = new JMenuItem(BB2Translator.getString("FreeMainUI.ConfigModules"));
		private JMenuItem itemPreferences = new JMenuItem(BB2Translator.getString("FreeMainUI.Preferences"));
		private FreeOperateCodeSearchTextField txtOperateCode = new FreeOperateCodeSearchTextField();
		private FreeMainUILogo lbLogo = new FreeMainUILogo();

		public FreeMenuBar() {
			// Index 0 puts the modules menu before the menus the superclass constructor has
			// already added.
			add(menuModules, 0);
			// The glue takes up the spare width and pushes the field and logo to the right edge.
			add(Box.createHorizontalGlue());
			ClientUtil.setPreferredWidth(txtOperateCode, 150);
			// Caps the field at 150 pixels, since the menu bar's box layout would otherwise
			// stretch it.
			txtOperateCode.setMaximumSize(new Dimension(150, FreeUtil.PREFER_HEIGHT));
			add(txtOperateCode);
			add(Box.createHorizontalStrut(10));
			add(lbLogo);

			itemConfig.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// A new config window is built on every click, so showTab never finds it open
					// and inserts another tab.
					MainUI.getInstance().showTab(new MyFreeBB2ConfigUI());
				}
			});
			itemPreferences.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					new FreePreferencesUI(MainUI.getInstance()).setVisible(true);
				}
			});
			// Runs after the field initializers, so itemConfig and itemPreferences already exist
			// to be appended.
			adjustMainMenu();
		}

		public FreeMainUILogo getLbLogo() {
			return lbLogo;
		}

		/**
		 * Rebuilds the modules menu from the modules chosen.
		 */
		public void adjustMainMenu() {
			// Clearing first lets the menu be rebuilt after the choice changes without duplicating
			// items.
			menuModules.removeAll();
			// The properties are loaded anew on each rebuild so the latest choice is used.
			Properties p = ClientUtil.loadMyFreeBB2Properties();
			Iterator<String> it = FreeUtil.OutlookMainNodes.iterator();
			while (it.hasNext()) {
				final String moduleName = it.next();
				if (isModuleShown(p, moduleName)) {
					JMenuItem item = new JMenuItem(MainTreeHelper.getI18nNameByKey("MainTreeHelper." + moduleName));
					item.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							((FreeMainUI) MainUI.getInstance()).showModule(moduleName);
						}
					});
					menuModules.add(item);
				}
			}
			// The separator and the config and preferences items are always appended, even when no
			// module is shown.
			menuModules.add(new JSeparator());
			menuModules.add(itemConfig);
			menuModules.add(itemPreferences);
		}
	}

	/**
	 * The modules chosen, one button each; a click shows the module's page.
	 */
	public static class FreeOutlookPane extends JPanel {
		/**
		 * Lays the buttons out in one column with as many rows as there are buttons, 2 pixels
		 * apart, each button the same height.
		 */
		private JPanel buttonPane = new JPanel(new GridLayout(0, 1, 0, 2));

		public FreeOutlookPane() {
			super(new BorderLayout());
			setBackground(FreeUtil.ALL_UI_BACKGROUD_COLOR);
			buttonPane.setOpaque(false);
			buttonPane.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
			// NORTH keeps the buttons at their preferred height at the top rather than stretching
			// them over the pane.
			add(buttonPane, BorderLayout.NORTH);
			adjustMainNode();
		}

		/**
		 * Rebuilds the buttons from the modules chosen.
		 */
		public void adjustMainNode() {
			buttonPane.removeAll();
			// A fresh group on each rebuild keeps at most one module button selected; the old
			// buttons are dropped together with the old group.
			ButtonGroup group = new ButtonGroup();
			Properties p = ClientUtil.loadMyFreeBB2Properties();
			Iterator<String> it = FreeUtil.OutlookMainNodes.iterator();
			while (it.hasNext()) {
				final String moduleName = it.next();
				if (isModuleShown(p, moduleName)) {
					JToggleButton button = new JToggleButton(MainTreeHelper.getI18nNameByKey("MainTreeHelper." + moduleName),
							FreeIconStore.MODULE_ICON);
					button.setHorizontalAlignment(JToggleButton.LEFT);
					button.setFont(FreeUtil.getFont13Bold());
					button.setFocusable(false);
					button.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							((FreeMainUI) MainUI.getInstance()).showModule(moduleName);
						}
					});
					group.add(button);
					buttonPane.add(button);
				}
			}
			// Needed because the buttons change after the pane may already be on screen.
			revalidate();
			repaint();
		}
	}
}
