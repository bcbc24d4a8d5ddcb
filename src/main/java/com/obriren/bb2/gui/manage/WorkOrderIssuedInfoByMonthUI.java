/*
 * Draws a two-line chart of work order issued and received amounts per month, for a month count
 * typed into the lookup field. retrieveVO reads that count (or reuses the current one), queries
 * the server, and returns a pair of count text and chart result. setVO takes that pair and
 * rebuilds the series, the month labels, the titles and an HTML totals label. getConcretGenerator
 * exports the current chart as a PNG for printing.
 */
package com.obriren.bb2.gui.manage;

import com.obriren.bb2.common.WOIssuedByMonthChartResult;
import com.obriren.bb2.common.WOIssuedByMonthResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.FontStyle;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.ManageServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;
import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import javax.swing.JLabel;
import javax.swing.JPanel;

import twaver.Element;
import twaver.Node;
import twaver.TDataBox;
import twaver.TWaverUtil;
import twaver.chart.LineChart;

public class WorkOrderIssuedInfoByMonthUI extends ClientUI implements DetailUI,
		PrintableDetailUI {

	/**
	 * Parallel arrays: index i is the same colour in both, so the HTML totals text is coloured
	 * like its line. Only indexes 0 and 1 are used.
	 */
	private static Color[] COLORS_LINE = { Color.red, Color.green, Color.blue,
		Color.cyan, Color.yellow, Color.magenta, Color.pink, Color.orange };
	private static String[] COLORS_STR = { "red", "green", "blue",
		"cyan", "yellow", "magenta", "pink", "orange" };
	/**
	 * Produces year-month labels. The shared formatter gets the company time zone reset before
	 * each use.
	 */
	private final static SimpleDateFormat fomatter = new SimpleDateFormat(
	"yyyy-MM");

	TDataBox box = new TDataBox();
	LineChart chart = new LineChart(box);
	ButtonPane windowButtonPane = ButtonPaneFactory
	.createButtonPane("help,print,refresh,lookup|close");
	WOIssuedByMonthChartResult chartResult = null;
	ArrayList<WOIssuedByMonthResult> issuedByMonthList = null;
	/**
	 * The month count currently shown. retrieveVO falls back to it when no lookup key is given,
	 * and the print title uses it.
	 */
	int monthCount = 0;
	JLabel lbTotal = new JLabel("",JLabel.CENTER);
	public WorkOrderIssuedInfoByMonthUI() {
		init();
		ClientUtil.setupWindow(this);
	}


	private void init() {

		chart.setYAxisVisible(true);
		chart.setYScaleTextVisible(true);
		chart.setXAxisVisible(true);
		chart.setXScaleTextVisible(true);
		chart.setYScaleValueGapAutoCalculate(true);
		chart.setInflexionVisible(true);
		chart.setValueTextVisible(true);
		chart.setLowerLimit(0);
		chart.setAntialias(true);
		chart.setStroke("solid.1");
		chart.setHighlightBackground(new Color(0, 255, 0, 128));
		chart.setHighlightForeground(Color.YELLOW);
		chart.setBackgroundVisible(true);
		chart.setValueTextColor(Color.black);
		chart.setValueTextFont(FontStyle.getInstance().getEnglishHighlightFont());
		chart.setYZoom(0.9);
		chart.setXZoom(0.9);
		chart.setBackgroundFillColor(Color.white);
		// the legend is moved below the totals label
		JPanel totalPane = new JPanel(new BorderLayout(0,10));
		totalPane.setBackground(chart.getBackground());
		totalPane.add(lbTotal);
		totalPane.add(chart.getLegendPane(),BorderLayout.SOUTH);
		chart.remove(chart.getLegendPane());
		chart.add(totalPane, BorderLayout.SOUTH);
		// The lookup field holds the number of months, so the button gets the month label.
		windowButtonPane.getLookUpPane().setLookupButtonLabel(ManagementUtil.getString("SalesInfoByMonthUI.Month"));
		add(chart, BorderLayout.CENTER);
		add(windowButtonPane, BorderLayout.SOUTH);


	}

	private final static String getDateLocalStringInYearMonth(Date date) {
		// A null date gives an empty x-axis label instead of an exception.
		if (date == null)
			return "";
		fomatter.setTimeZone(ClientUtil.getCompanyTimeZone());
		String result = fomatter.format(date);
		return result;
	}

	/**
	 * Expects obj[0] to hold the month count as text and obj[1] to hold the chart result, the
	 * shape retrieveVO returns. Non-numeric text in obj[0] throws NumberFormatException here.
	 */
	public void setVO(Object[] obj) {
		monthCount = Integer.parseInt((String) obj[0]);
		windowButtonPane.getLookUpPane().setLookupText(monthCount + "");
		chartResult = (WOIssuedByMonthChartResult)obj[1];
		issuedByMonthList = chartResult.getIssuedByMonthList();
		String title = ManagementUtil.getString("WorkOrderIssuedInfoByMonthUI.VO_Title", monthCount + "");
		chart.setTitle(title);
		setTitle(title);
		WOIssuedByMonthResult issuedRsult = null;
		// With a null list, the titles still change but the previous series and totals stay on
		// screen.
		if (issuedByMonthList != null) {
			Iterator<WOIssuedByMonthResult> it = issuedByMonthList.iterator();
			String totalString = "";
			int currencyIndex = 0;
			Element issuedCostElement = new Node();
			Element recCostElement = new Node();
			issuedCostElement.putChartColor(COLORS_LINE[0]);
			issuedCostElement.setName(ManagementUtil.getString("WorkOrderIssuedInfoByMonthUI.WorkOrderIssued"));
			recCostElement.putChartColor(COLORS_LINE[1]);
			recCostElement.setName(ManagementUtil.getString("WorkOrderIssuedInfoByMonthUI.WorkOrderReceived"));
			// The box and x-axis labels are cleared first, so each call shows only the two new series.
			box.clear();
			chart.setXScaleTextList(null);
			box.addElement(issuedCostElement);
			box.addElement(recCostElement);

			// Each entry adds one x label and one point to each series, so labels and both series
			// stay the same length. For example, three months give three labels and three points
			// per line.
			while (it.hasNext()) {
				issuedRsult = it.next();
				Date date = issuedRsult.getDate();
				BigDecimal issueCost = issuedRsult.getIssueCost();
				String dateString = getDateLocalStringInYearMonth(date);
				chart.addXScaleText(dateString);
				issuedCostElement.addChartValue(issueCost.doubleValue());
				BigDecimal recCost = issuedRsult.getRecCost();
				recCostElement.addChartValue(recCost.doubleValue());
				currencyIndex++;
			}
			// The totals come from the chart result, not from summing the plotted points, and are
			// formatted to two decimals.
			totalString += "<font color=" + COLORS_STR[0] + ">" + ManagementUtil.getString("WorkOrderIssuedInfoByMonthUI.WorkOrderIssued")+ ":" + ClientUtil.getNumberString(chartResult.getTotalIssuedCost(), 2)+"  </font><br>"; 
			totalString += "<font color=" + COLORS_STR[1] + "> " + ManagementUtil.getString("WorkOrderIssuedInfoByMonthUI.WorkOrderReceived")+ ":" + ClientUtil.getNumberString(chartResult.getTotalRecCost(), 2)+"  </font>";
			lbTotal.setText("<html> "+totalString+"</html>");

		}
	}

	/**
	 * The local monthCount hides the field, so the field only changes when setVO runs. For
	 * example, pk "6" queries six months and returns {"6", result}. A null result or an empty
	 * month list returns null.
	 */
	public Object retrieveVO(Object pk) throws ServerActionException {
		try {
			int monthCount = this.monthCount;
			if (pk != null)
				monthCount = Integer.parseInt(pk.toString());
			WOIssuedByMonthChartResult result = ManageServerActionManager
			.getInstance().getOverIssueItemByMonth(monthCount);
			if (result == null || result.getIssuedByMonthList().isEmpty())
				return null;
			else
				return new Object[] { monthCount + "", result };
		} catch (NumberFormatException e) {
			// Non-numeric lookup text is reported as a ServerActionException carrying the
			// valid-number message.
			throw new ServerActionException(ManagementUtil
					.getString("ManagementHomePageMonthlySalesChartPane.ValidNumber"));
		}

	}

	/**
	 * The lookup text is passed through unchanged as the key; retrieveVO parses it.
	 */
	public Object getLookUpPK(String lookupValue) {
		return lookupValue;
	}

	public TemplateGenerator getConcretGenerator() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Exports the chart at its current on-screen bounds and scale 1, so the printed image
		// matches the displayed size.
		TWaverUtil.exportImage(chart, out, "png", 1, chart.getBounds());
		return new InfoByMonthPrintGenerator(out, false, ManagementUtil
				.getString("WorkOrderIssuedInfoByMonthUI.VO_Title",
						monthCount + ""));
	}

	public PrintSettingPane getConcretSettingPane() {
		// Null means this report has no extra print settings pane.
		return null;
	}

}
