package com.obriren.bb2.gui.company.dashboard;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.GeneralUtil;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import net.infonode.docking.View;

import org.apache.log4j.Logger;

import twaver.PopupMenuGenerator;

/**
 * Holds one dashboard chart, which is its direct child, and a "loading" label shown in its place
 * while the chart's data is fetched. refresh() fetches the data in a background thread and gives
 * it to the chart on the event thread.
 */
public class ChartPane extends JPanel {

	private static Logger logger = Logger.getLogger(ChartPane.class);

	private static final String CHART_CARD = "chart";

	private static final String WAITING_CARD = "waiting";

	private CardLayout cardLayout = new CardLayout();

	private ChartLet chart = null;

	private View view = null;

	private JLabel waitingLabel = new JLabel(GeneralUtil.getString("LazyLoaderComboBox.LoadingData"),
			SwingConstants.CENTER);

	public ChartPane(ChartLet chart) {
		this.chart = chart;
		setLayout(cardLayout);
		setBackground(Color.WHITE);
		waitingLabel.setOpaque(true);
		waitingLabel.setBackground(Color.WHITE);
		// Chart and label are two cards of one CardLayout, so only one of them shows at a time;
		// the chart must be a Component.
		add((Component) chart, CHART_CARD);
		add(waitingLabel, WAITING_CARD);
		// The chart shows first; the label shows only while a refresh runs.
		cardLayout.show(this, CHART_CARD);

		// The popup menu is asked of the chart on every trigger, so a chart may change it.
		((Component) chart).addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				showPopup(e);
			}

			public void mouseReleased(MouseEvent e) {
				showPopup(e);
			}
		});
	}

	private void showPopup(MouseEvent e) {
		// Both press and release are checked, as some platforms trigger popups on press and others
		// on release.
		if (!e.isPopupTrigger()) {
			return;
		}
		PopupMenuGenerator generator = chart.getPopupMenuGenerator();
		// A null generator or a null menu means no popup.
		if (generator == null) {
			return;
		}
		JPopupMenu menu = generator.generate(null, e);
		if (menu != null) {
			menu.show(e.getComponent(), e.getX(), e.getY());
		}
	}

	public ChartLet getChart() {
		return chart;
	}

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

	/** Shows the loading label in place of the chart until the next refresh ends. */
	public void showWaiting() {
		cardLayout.show(this, WAITING_CARD);
		repaint();
	}

	/**
	 * Loads the chart again: the data is fetched in a background thread, then set on the chart on
	 * the event thread and the chart is shown. A server error leaves the chart empty and is
	 * shown to the user, unless the main window is gone by then.
	 */
	public void refresh() {
		showWaiting();
		// Each refresh starts its own thread; with two refreshes at once, the one that finishes
		// last sets the data last.
		new Thread() {
			public void run() {
				Object data = null;
				ServerActionException error = null;
				try {
					data = chart.getServerData();
				} catch (ServerActionException ex) {
					logger.error(ex);
					error = ex;
				}
				// data and error are assigned twice, so final copies carry them into the Runnable.
				final Object result = data;
				final ServerActionException failure = error;
				// The Swing components are touched only on the event thread.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						// Once the main window is gone, nothing is set or shown.
						if (!MainUI.isInstanced()) {
							return;
						}
						// After a failure setVO gets null, which the chart shows as no data.
						chart.setVO(result);
						cardLayout.show(ChartPane.this, CHART_CARD);
						// Revalidated, as the new data may change the chart's layout.
						revalidate();
						repaint();
						if (failure != null) {
							ClientUtil.showException(ChartPane.this, failure);
						}
					}
				});
			}
		}.start();
	}
}
