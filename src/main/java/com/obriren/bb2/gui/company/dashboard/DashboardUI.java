/*
 * Builds a single shared dashboard window that arranges chart panes in a 4×4 grid of InfoNode
 * docking views. On construction, createRootWindow restores the arrangement from the dashboard
 * layout file through ChartViewSerializer. If the file is missing or cannot be read, it builds
 * default views and nests them in split windows instead. The views and charts arrays are kept
 * parallel by slot index, and all later refresh and print calls depend on that. The first time the
 * window is shown, every chart refreshes, and cleanup writes the current layout back to the file
 * when the system finalizes.
 */
package com.obriren.bb2.gui.company.dashboard;

import com.obriren.bb2.gui.ClientConst;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.company.dashboard.chart.ApArChart;
import com.obriren.bb2.gui.company.dashboard.chart.ChartGenerator;
import com.obriren.bb2.gui.company.dashboard.chart.EmptyChart;
import com.obriren.bb2.gui.company.dashboard.chart.FiscalYearBudgetChart;
import com.obriren.bb2.gui.company.dashboard.chart.FiscalYearInvoicedChart;
import com.obriren.bb2.gui.company.dashboard.chart.InventoryByMonthChart;
import com.obriren.bb2.gui.company.dashboard.chart.NcrYearRateChart;
import com.obriren.bb2.gui.company.dashboard.chart.PurchaseChart;
import com.obriren.bb2.gui.company.dashboard.chart.PurchaseIncomingChart;
import com.obriren.bb2.gui.company.dashboard.chart.SalesChart;
import com.obriren.bb2.gui.company.dashboard.chart.SalesIncomingChart;
import com.obriren.bb2.gui.company.dashboard.chart.WorkOrderOutputValueChart;
import com.obriren.bb2.gui.main.MainUIActionManager;
import com.obriren.bb2.gui.main.SystemFinalizer;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import net.infonode.docking.DockingWindow;
import net.infonode.docking.RootWindow;
import net.infonode.docking.SplitWindow;
import net.infonode.docking.View;
import net.infonode.docking.properties.RootWindowProperties;
import net.infonode.docking.theme.DockingWindowsTheme;
import net.infonode.docking.theme.ShapedGradientDockingTheme;
import net.infonode.docking.util.DockingUtil;
import net.infonode.docking.util.PropertiesUtil;
import net.infonode.docking.util.ViewMap;

public class DashboardUI extends ClientUI implements SystemFinalizer, PrintableDetailUI {
	/**
	 * Created on the first getInstance call and set back to null by clearCache, so the next
	 * getInstance builds a fresh window.
	 */
	private static DashboardUI instance = null;
	/**
	 * Rows times columns gives 16 slots; defaultLayoutView reads views[0] to views[15] directly,
	 * so a smaller product makes it index past the array.
	 */
	private static int CHART_ROW_COUNT = 4;
	private static int CHART_COLUMN_COUNT = 4;
	private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,print,refresh,|close");
	private JPanel centerPane = new JPanel(new BorderLayout());
	/**
	 * Parallel to views by index; on restore, empty slots hold null, while the default path fills
	 * only the first ten entries.
	 */
	private ChartLet[] charts = null;
	View[] views = null;
	/**
	 * Makes the first componentShown event trigger one full refresh and no more.
	 */
	private boolean inited = false;

	/** Static Initializer */
	static {
		// The cache-clearing method is named here as a string, so clearCache must keep that exact
		// name.
		MainUIActionManager.registerCache(DashboardUI.class, "clearCache"); //$NON-NLS-1$
	}

	/** Default Constructor */
	private DashboardUI() {
		// init adds the root window, which also fills views and charts, before setupWindow sizes
		// the frame.
		init();
		ClientUtil.setupWindow(this);
	}

	private void init() {
		add(buttonPane, BorderLayout.SOUTH);
		centerPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		centerPane.add(createRootWindow(), BorderLayout.CENTER);
		add(centerPane, BorderLayout.CENTER);

		// gui configuration
		setTitle(CompanySettingsUtil.getString("DashboardUI.Title")); //$NON-NLS-1$
		buttonPane.getRefreshButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				refreshViews();
			}
		});

		// add reset button
		BB2UIButton btnReset = new BB2UIButton(CompanySettingsUtil
				.getString("DashboardUI.Reset")); //$NON-NLS-1$
		btnReset.setToolTipText(CompanySettingsUtil
				.getString("DashboardUI.ResetTip")); //$NON-NLS-1$
		btnReset.setIcon(IconStore.RESET_ICON);
		// The Reset button goes into the left button area, apart from the standard help, print,
		// refresh and close buttons.
		buttonPane.getLeftButtonPane().add(btnReset);
		btnReset.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				resetLayout();

			}
		});
	}

	/**
	 * Singleton
	 */
	public static DashboardUI getInstance() {
		// Only the call that creates an instance registers it as a system finalizer, so cleanup is
		// registered once per instance.
		if (instance == null) {
			instance = new DashboardUI();
			MainUIActionManager.addSysteFinalizer(instance);
		}
		return instance;
	}

	/**
	 * Deleting the saved layout makes createRootWindow take the default path. The old root window
	 * is removed first, so child 0 of centerPane stays the only root window, which cleanup relies
	 * on.
	 */
	private void resetLayout() {
		File file = new File(ClientConst.getDashboardLayoutFile());
		file.delete();
		centerPane.removeAll();
		centerPane.revalidate();
		centerPane.add(createRootWindow(), BorderLayout.CENTER);
		centerPane.revalidate();
		refreshViews();
		ClientUtil.setupWindow(this);
	}

	/**
	 * Ten charts fill slots 0 to 9, and the other six slots get a pane wrapping EmptyChart. Each
	 * view is titled from its chart, can close and minimize but not undock, and is linked back to
	 * its pane.
	 */
	private View[] createDefaultViews() {
		charts = new ChartLet[] { new SalesChart(), // 0
				new SalesIncomingChart(), // 1
				new PurchaseChart(), // 2
				new PurchaseIncomingChart(), // 3
				new WorkOrderOutputValueChart(), // 4
				new ApArChart(), // 5
				new NcrYearRateChart(), // 6
				new FiscalYearBudgetChart(), // 7
				new InventoryByMonthChart(), // 8
				new FiscalYearInvoicedChart(), // 9
		};

		ChartPane[] components = new ChartPane[CHART_ROW_COUNT
				* CHART_COLUMN_COUNT];
		for (int i = 0; i < CHART_ROW_COUNT * CHART_COLUMN_COUNT; i++) {
			// With ten charts, i = 10 gives 10 > 9, so slots 10 to 15 get EmptyChart.
			if (i > charts.length - 1) {
				components[i] = new ChartPane(new EmptyChart());
			} else {
				components[i] = new ChartPane(charts[i]);
			}
		}

		View[] views = new View[CHART_ROW_COUNT * CHART_COLUMN_COUNT];
		for (int i = 0; i < CHART_ROW_COUNT * CHART_COLUMN_COUNT; i++) {
			String title = null;
			if (components[i].getChart() != null) {
				title = components[i].getChart().getViewTitle();
			} else {
				title = ""; //$NON-NLS-1$
			}
			views[i] = new View(title, null, components[i]);
			views[i].getWindowProperties().setCloseEnabled(true);
			views[i].getWindowProperties().setUndockEnabled(false);
			views[i].getWindowProperties().setMinimizeEnabled(true);
			components[i].setView(views[i]);
		}

		return views;
	}

	/**
	 * Slot indices 0 to 15 become the view ids.
	 */
	private ViewMap createDefaultViewMap(View[] views) {
		ViewMap viewMap = new ViewMap();
		for (int i = 0; i < CHART_ROW_COUNT * CHART_COLUMN_COUNT; i++) {
			viewMap.addView(i, views[i]);
		}
		return viewMap;
	}

	private RootWindow createRootWindow() {
		ChartViewSerializer serializer = new ChartViewSerializer();
		RootWindow rootWindow = null;
		File file = new File(ClientConst.getDashboardLayoutFile());
		// needCreate starts true only when no saved layout file exists.
		boolean needCreate = file.exists() ? false : true;
		if (!needCreate) {
			// Starts from an empty view map; the serializer supplies the views while the layout is
			// read.
			rootWindow = DockingUtil.createRootWindow(new ViewMap(),
					serializer, true);
			try {
				readLayout(rootWindow);
				views = serializer.getViews();
				if (views != null) {
					// Rebuilds charts to match the restored views, turning EmptyChart slots into
					// null so printing skips them.
					charts = new ChartLet[views.length];
					for (int i = 0; i < views.length; i++) {
						if (views[i] != null) {
							ChartLet chart = ((ChartPane) views[i].getComponent()).getChart();
							charts[i] = chart instanceof EmptyChart ? null : chart;
						}
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				// Any read or cast failure falls through to the default layout, which replaces
				// this root window.
				needCreate = true;
			}
		}
		if (needCreate) {
			views = createDefaultViews();
			ViewMap viewMap = createDefaultViewMap(views);
			rootWindow = DockingUtil.createRootWindow(viewMap, serializer, true);
			DockingWindow view = defaultLayoutView(views);
			rootWindow.setWindow(view);
		}
		// The theme and title-bar properties are added as super objects of the root window's own
		// properties.
		DockingWindowsTheme theme = new ShapedGradientDockingTheme();
		rootWindow.getRootWindowProperties().addSuperObject(
				theme.getRootWindowProperties());
		RootWindowProperties titleBarStyleProperties = PropertiesUtil
				.createTitleBarStyleRootWindowProperties();
		rootWindow.getRootWindowProperties().addSuperObject(
				titleBarStyleProperties);
		// add component listener
		final View[] theViews = views;
		addComponentListener(new ComponentAdapter() {
			@Override
			public void componentShown(ComponentEvent e) {
				if (!inited) {
					refreshLater(theViews);
					inited = true;
				}
			}
		});
		return rootWindow;
	}

	/**
	 * Horizontal splits at 0.5 pair views into rows of four (0–3, 4–7, 8–11, 12–15), then vertical
	 * splits at 0.5 stack the four rows, so each cell gets an equal share.
	 */
	private DockingWindow defaultLayoutView(View[] views) {
		DockingWindow view1 = new SplitWindow(true, 0.5f, new SplitWindow(true,
				0.5f, views[0], views[1]), new SplitWindow(true, 0.5f, views[2],
				views[3]));
		DockingWindow view2 = new SplitWindow(true, 0.5f, new SplitWindow(true,
				0.5f, views[4], views[5]), new SplitWindow(true, 0.5f, views[6],
				views[7]));
		DockingWindow view3 = new SplitWindow(true, 0.5f, new SplitWindow(true,
				0.5f, views[8], views[9]), new SplitWindow(true, 0.5f, views[10],
				views[11]));
		DockingWindow view4 = new SplitWindow(true, 0.5f, new SplitWindow(true,
				0.5f, views[12], views[13]), new SplitWindow(true, 0.5f,
				views[14], views[15]));
		DockingWindow view = new SplitWindow(false, 0.5f, new SplitWindow(false,
				0.5f, view1, view2), new SplitWindow(false, 0.5f, view3, view4));

		return view;
	}

	/**
	 * If one view fills the root window, only that pane is refreshed; otherwise every view is
	 * refreshed.
	 */
	public void refreshViews() {
		// test if not selected, if selected, only refresh the selected one
		if (views != null && views.length > 0) {
			for (int i = 0; i < views.length; i++) {
				View view = views[i];
				if (view != null && view.getRootWindow() != null) {
					// For example, with the root window at 812×612, a view of 800×600 passes
					// because each side plus 12 matches, and only that pane reloads.
					if ((view.getSize().width + 12) == view.getRootWindow()
							.getSize().width
							&& (view.getSize().height + 12) == view
									.getRootWindow().getSize().height) {
						ChartPane pane = (ChartPane) view.getComponent();
						pane.showWaiting();
						pane.refresh();
						return;
					}
				}
			}
		}
		// not selected view, refresh all
		refreshLater(views);
	}

	/**
	 * The first pass shows the waiting state on every pane before any data loads. The second pass
	 * refreshes only views that belong to a ClientUI, and both passes stop once MainUI is no
	 * longer instanced.
	 */
	private void refreshLater(View[] views) {
		if (views != null && views.length > 0) {
			for (int i = 0; i < views.length; i++) {
				// exit if MainUI was recycled
				if (!MainUI.isInstanced()) {
					return;
				}
				View view = views[i];
				ChartPane pane = (ChartPane) view.getComponent();
				pane.showWaiting();
			}
			for (int i = 0; i < views.length; i++) {
				// exit if MainUI was recycled
				if (!MainUI.isInstanced()) {
					return;
				}
				View view = views[i];
				ClientUI ui = ClientUtil.getClientUIForComponent(view);
				if (ui != null) {
					ChartPane pane = (ChartPane) view.getComponent();
					pane.refresh();
				}
			}
			return;
		}
	}

	/** Used by MainUIActionManager to reset this. */
	public static void clearCache() {
		instance = null;
	}

	/**
	 * Overwrites the layout file because append is false.
	 */
	private static void writeLayout(RootWindow rootWindow) throws Exception {
		if (rootWindow != null) {
			boolean append = false;
			FileOutputStream fos = new FileOutputStream(ClientConst
					.getDashboardLayoutFile(), append);
			ObjectOutputStream out = new ObjectOutputStream(fos);
			rootWindow.write(out);
			out.close();
		}
	}

	private static void readLayout(RootWindow rootWindow) throws Exception {
		if (rootWindow != null) {
			FileInputStream fin = new FileInputStream(ClientConst
					.getDashboardLayoutFile());
			ObjectInputStream out = new ObjectInputStream(fin);
			rootWindow.read(out);
			out.close();
		}
	}

	/**
	 * Runs on system finalization. Component 0 of centerPane is the root window, because init and
	 * resetLayout each add exactly one.
	 */
	public void cleanup() {
		if (instance != null) {
			try {
				writeLayout((RootWindow) centerPane.getComponent(0));
			} catch (Exception ex) {
				ClientUtil.showException(this, ex);
			}
		}
	}

	public TemplateGenerator getConcretGenerator() {
		Vector<ChartPane> paneVec = new Vector<ChartPane>();
		// Charts is null only if no views were ever created or restored.
		if (charts == null) {
			CommonUI.showNoData(this);
			return null;
		}
		for (int i = 0; i < charts.length; i++) {
			// A chart is printed only when it is real, its view is on screen, and it sits inside a
			// ChartPane, which is its parent.
			if (charts[i] != null && views[i] != null && views[i].isShowing()
					&& ((Component) charts[i]).getParent() != null) {
				paneVec.add((ChartPane) ((Component) charts[i]).getParent());
			}
		}
		// Shows the no-data message and returns null when nothing visible can be printed.
		if (paneVec.isEmpty()) {
			CommonUI.showNoData(this);
			return null;
		}
		return new ChartGenerator(paneVec);
	}

	public PrintSettingPane getConcretSettingPane() {
		// No print setting pane is supplied for the dashboard.
		return null;
	}
}
