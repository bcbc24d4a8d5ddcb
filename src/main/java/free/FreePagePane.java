package free;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.conf.MainTreeHelper;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

/**
 * The page of a module in the free version's main window, with two views: the module view, one
 * button per page of the module that opens the page, and the quick access view, the module's
 * quick access groups (from /free/quickaccess/<module>.xml when shipped). The view the user
 * chose in the preferences comes first.
 */
public class FreePagePane extends ClientUI {
	public static final String QUICK_ACCESS_PATH = "/free/quickaccess/";

	private String moduleName;
	private JTabbedPane tab = new JTabbedPane(JTabbedPane.BOTTOM);
	/**
	 * Left-aligned flow with no gaps keeps the buttons at the top left at their preferred width.
	 */
	private JPanel moduleView = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
	private FreeQuickAccessPane quickAccessView;
	/**
	 * The pages opened from the module view, by class, so a page is built once.
	 */
	private Map<String, ClientUI> pages = new HashMap<String, ClientUI>();

	public FreePagePane(String moduleName) {
		this.moduleName = moduleName;
		setTitle(MainTreeHelper.getI18nNameByKey("MainTreeHelper." + moduleName));
		String xml = QUICK_ACCESS_PATH + moduleName + ".xml";
		// The path is absolute, so it is looked up from the classpath root. When no file is
		// shipped for the module, the pane is built without one.
		quickAccessView = FreeUtil.class.getResource(xml) == null ? new FreeQuickAccessPane() : new FreeQuickAccessPane(xml);
		// The module view is filled before resetTab wraps it in a scroll pane.
		initModuleView();
		add(tab, BorderLayout.CENTER);
		resetTab(FreeUtil.isShowQuickAccessFirst());
	}

	public String getModuleName() {
		return moduleName;
	}

	private void initModuleView() {
		JPanel buttons = new JPanel(new GridLayout(0, 1, 0, 5));
		buttons.setOpaque(false);
		// Each entry is used as {name key, class name}: page[0] labels the button and page[1] is
		// the class showPage builds.
		for (final String[] page : MainTreeHelper.getModulePages(moduleName)) {
			JButton button = new JButton(MainTreeHelper.getI18nNameByKey(page[0]), FreeIconStore.SUB_PAGE_ICON);
			button.setHorizontalAlignment(JButton.LEFT);
			button.setFont(FreeUtil.getFont14Plain());
			button.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			button.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					showPage(page[1]);
				}
			});
			buttons.add(button);
		}
		moduleView.setBackground(FreeUtil.ALL_UI_BACKGROUD_COLOR);
		moduleView.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
		moduleView.add(buttons);
	}

	/**
	 * Shows the page of the class, built on a worker thread the first time (pages load their data
	 * from the server when they are built).
	 */
	private void showPage(final String className) {
		// A page already built is only shown again.
		ClientUI page = pages.get(className);
		if (page != null) {
			MainUI.getInstance().showTab(page);
			return;
		}
		// Wait cursor until the build ends; both the success path and the failure path reset it.
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		new Thread() {
			public void run() {
				try {
					// Needs a public no-argument constructor. Any failure, including a class that
					// is not a ClientUI, is reported to the user.
					final ClientUI ui = (ClientUI) Class.forName(className).newInstance();
					// Back on the event thread before touching pages or Swing, so the map is only
					// used there.
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							setCursor(Cursor.getDefaultCursor());
							pages.put(className, ui);
							ClientUtil.setTextFieldBorder(ui);
							MainUI.getInstance().showTab(ui);
						}
					});
				} catch (final Exception ex) {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							setCursor(Cursor.getDefaultCursor());
							ClientUtil.showException(FreePagePane.this, ex);
						}
					});
				}
			}
		}.start();
	}

	/**
	 * Puts the two views in the order chosen: the quick access view first or the module view
	 * first, and selects the first.
	 */
	public void resetTab(boolean quickAccessFirst) {
		// removeAll drops the old scroll pane, so a new one wraps the module view each time.
		tab.removeAll();
		String moduleTitle = CompanySettingsUtil.getString("FreePagePane.ModuleDiagramView");
		String quickAccessTitle = CompanySettingsUtil.getString("FreePagePane.QuickAccessView");
		JScrollPane moduleScroll = new JScrollPane(moduleView);
		moduleScroll.setBorder(null);
		if (quickAccessFirst) {
			tab.addTab(quickAccessTitle, quickAccessView);
			tab.addTab(moduleTitle, moduleScroll);
		} else {
			tab.addTab(moduleTitle, moduleScroll);
			tab.addTab(quickAccessTitle, quickAccessView);
		}
		// Whichever view came first is selected.
		tab.setSelectedIndex(0);
	}
}
