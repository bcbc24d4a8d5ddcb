package com.obriren.bb2.gui.company.dashboard;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.company.dashboard.chart.ChartGenerator;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileOutputStream;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import twaver.PopupMenuGenerator;
import twaver.TView;
import twaver.TWaverUtil;

/**
 * Popup menu of a dashboard chart: refresh it, save it as a PNG image, or print it.
 */
public class ChartPopupMenuGenerator implements PopupMenuGenerator {

	private ChartLet chart = null;

	public ChartPopupMenuGenerator(ChartLet chart) {
		this.chart = chart;
	}

	public JPopupMenu generate(TView view, MouseEvent event) {
		// A fresh menu on every call, so the print item follows the chart's current parent.
		JPopupMenu menu = new JPopupMenu();

		JMenuItem refreshItem = new JMenuItem(CompanySettingsUtil.getString("ChartPopupMenuGenerator.Refresh"));
		refreshItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// ChartLet.refresh reloads through the enclosing ChartPane; outside a pane it does
				// nothing.
				chart.refresh();
			}
		});
		menu.add(refreshItem);

		JMenuItem exportItem = new JMenuItem(CompanySettingsUtil.getString("ChartPopupMenuGenerator.ExportImage"));
		exportItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				exportImage();
			}
		});
		menu.add(exportItem);

		// Printing needs the ChartPane around the chart, as the print output is made of panes.
		final Component parent = ((Component) chart).getParent();
		// Only the direct parent is checked, matching the ChartPane holding the chart as its
		// direct child.
		if (parent instanceof ChartPane) {
			JMenuItem printItem = new JMenuItem(CompanySettingsUtil.getString("ChartPopupMenuGenerator.Print"));
			printItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					try {
						new ChartGenerator((ChartPane) parent).generate(parent);
					} catch (Exception ex) {
						ClientUtil.showException(parent, ex);
					}
				}
			});
			menu.add(printItem);
		}
		return menu;
	}

	/**
	 * Asks for a file and writes the chart to it as a PNG image at its current size; ".png" is
	 * added to a name without it.
	 */
	private void exportImage() {
		// Exporting needs the chart to be a JComponent.
		JComponent component = (JComponent) chart;
		JFileChooser chooser = new JFileChooser();
		// The trimmed view title suggests the name, e.g. " Sales " gives "Sales.png".
		chooser.setSelectedFile(new File(chart.getViewTitle().trim() + ".png"));
		if (chooser.showSaveDialog(component) != JFileChooser.APPROVE_OPTION) {
			return;
		}
		File file = chooser.getSelectedFile();
		// The check ignores case, so "a.PNG" keeps its name, while "report" becomes "report.png".
		if (!file.getName().toLowerCase().endsWith(".png")) {
			file = new File(file.getParentFile(), file.getName() + ".png");
		}
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				// Scale 1 and the component's bounds write the chart at its size on screen.
				TWaverUtil.exportImage(component, out, "png", 1d, component.getBounds());
			} finally {
				// The stream is closed even when the export throws.
				out.close();
			}
		} catch (Exception ex) {
			ClientUtil.showException(component, ex);
		}
	}
}
