/*
 * Draws one line per key of a month-indexed result map, with a colored total for each key and the
 * legend underneath, and can print the chart as an image. A subclass supplies the server query,
 * the title and the legend name. retrieveVO runs the query for a month count and wraps the count
 * with the result. setVO unpacks that wrapper, rebuilds the chart's data box and fills the totals
 * label. The month count typed into the lookup pane reaches retrieveVO as a plain string through
 * getLookUpPK, and setVO writes the count it used back into that pane.
 */
package com.obriren.bb2.gui.manage;

import com.obriren.bb2.common.InfoByMonthChartResult;
import com.obriren.bb2.common.InfoByMonthResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.FontStyle;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;
import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import twaver.Element;
import twaver.Node;
import twaver.TDataBox;
import twaver.TWaverUtil;
import twaver.chart.LineChart;

@SuppressWarnings({ "serial", "unchecked" })
public abstract class InfoByMonthChartUI extends AbstractInfoChartUI {
	
	// A line's color is picked by its key's position in iteration order, and COLORS_STR holds the
	// matching HTML color name at the same index, so each key's total text is drawn in its line's
	// color.
	private static Color[] COLORS_LINE = new Color[] { Color.red, Color.green, Color.blue, Color.cyan, Color.yellow, Color.magenta, Color.pink, Color.orange };	
	private static String[] COLORS_STR = new String[] { "red", "green", "blue", "cyan", "yellow", "magenta", "pink", "orange" };
	
	// Holds one Node per map key; the chart reads its series from this box, so clearing it removes
	// every line.
	TDataBox box = new TDataBox();
	LineChart chart = new LineChart(box);
	ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,print,refresh,lookup|close");
	
	// Kept after setVO so each key's total can be read from its total map while the lines are
	// built.
	InfoByMonthChartResult chartResult = null;
	Map<String, HashMap<Date, InfoByMonthResult>> vo = null;
	// Last month count shown; retrieveVO falls back to it when it gets no lookup key.
	int monthCount = 0;
	JLabel lbTotal = new JLabel("", JLabel.CENTER);
	
	public InfoByMonthChartUI() {
		this(true);
	}
	
	// needLookUp only shows or hides the month lookup pane; the no-argument constructor passes
	// true.
	public InfoByMonthChartUI(boolean needLookUp) {
		windowButtonPane.getLookUpPane().setVisible(needLookUp);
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
		
		JPanel totalPane = new JPanel(new BorderLayout(0,10));
		totalPane.setBackground(chart.getBackground());
		totalPane.add(lbTotal);
		totalPane.add(chart.getLegendPane(), BorderLayout.SOUTH);		
		// The legend is moved out of the chart into totalPane, so it sits below the totals label
		// at the chart's bottom edge.
		chart.remove(chart.getLegendPane());
		chart.add(totalPane, BorderLayout.SOUTH);
		
		windowButtonPane.getLookUpPane().setLookupButtonLabel(ManagementUtil.getString("SalesInfoByMonthUI.Month"));
		
		JPanel mainPane = new JPanel(new BorderLayout());
		mainPane.setBorder(BorderFactory.createEmptyBorder(0,10,0,10));
		mainPane.add(chart);

		add(mainPane, BorderLayout.CENTER);
		add(windowButtonPane, BorderLayout.SOUTH);
	}

	public void setVO(MonthandInfoByMonthChartResult res) {
		
		// An empty month count string becomes 0; any other text is parsed as an int.
		if (!"".equals(res.getMonthCount())) {
			monthCount = Integer.parseInt(res.getMonthCount());
		} else {
			monthCount = 0;
		}
		windowButtonPane.getLookUpPane().setLookupText(monthCount + "");
		
		chartResult = res.getChartResult();
		vo = chartResult.getInfoByMonthMap();
		
		String title = getTitle(monthCount);
		
		chart.setTitle(title);
		setTitle(title);
		// Clearing the box and the x labels first keeps a refresh from stacking new lines and
		// labels onto the old ones.
		box.clear();
		chart.setXScaleTextList(null);
		
		if (vo != null) {
			Collection currencyKeySet = vo.keySet();
			Iterator itCurrency = currencyKeySet.iterator();
			String totalString = "";
			int currencyIndex = 0;
			while (itCurrency.hasNext()) {
				Object key = itCurrency.next();
				HashMap<Date, InfoByMonthResult> value = vo.get(key);
				Element currencyElement = new Node();
				String legandName = getLegandName(key.toString());
				
				currencyElement.setName(legandName);
				currencyElement.putChartColor(COLORS_LINE[currencyIndex]);
				box.addElement(currencyElement);
				
				// Dates are sorted so each line's points run oldest to newest. X-axis labels are
				// added once per date from the first key only.
				TreeSet<Date> orderedKeySet = new TreeSet<Date>(value.keySet());
				Iterator itDateKey = orderedKeySet.iterator();
				while (itDateKey.hasNext()) {
					Date date = (Date) itDateKey.next();
					String dateString = getDateLocalStringInYearMonth(date);
					if (currencyIndex == 0) {
						chart.addXScaleText(dateString);
					}
					
					InfoByMonthResult result = value.get(date);
					if (result != null) {						
						if (result.getTotalMoney() == null) {
							// A present result with no total money plots 0, while a date whose
							// entry is null adds no point at all.
							currencyElement.addChartValue(0);
						} else {
							currencyElement.addChartValue(result.getTotalMoney().doubleValue());
						}						
					} 										
				}
								
				// Adds one HTML line per key; for the second key this is the key text and its
				// total to two decimals, wrapped in a green font tag.
				totalString += "<font color=" + COLORS_STR[currencyIndex] + ">" + key.toString() + " " + ClientUtil.getNumberString((Number) chartResult.getInfoTotalMap().get(key), 2) + "  </font><br>";
				currencyIndex++;
			}			
						
			lbTotal.setText("<html>  " + totalString + "</html>");
		}		
	}
	
	public Object retrieveVO(Object key) throws ServerActionException {
		try {
			// A null key reuses the stored count; a non-numeric key such as "abc" reaches the
			// NumberFormatException handler and becomes a ServerActionException carrying the
			// localized valid-number message.
			int monthCount = this.monthCount;
			if (key != null) {
				monthCount = Integer.parseInt(key.toString());
			}
			
			InfoByMonthChartResult result = getInfoByMonthChartResult(monthCount);
			
			// A null result or an empty month map yields null instead of a wrapper; otherwise the
			// count is stored as a string, which setVO parses back.
			if (result == null || result.getInfoByMonthMap().isEmpty()) {
				return null;
			} else {
				return new MonthandInfoByMonthChartResult(monthCount + "", result);
			}						
		} catch (NumberFormatException ex) {
			throw new ServerActionException(ManagementUtil.getString("ManagementHomePageMonthlySalesChartPane.ValidNumber"));
		}
	}
	
	public abstract InfoByMonthChartResult getInfoByMonthChartResult(int monthCount) throws ServerActionException;
	
	public abstract String getTitle(int monthCount);
	
	public abstract String getLegandName(String name);
	
	public Object getLookUpPK(String text) {
		return text;
	}
	
	public String getLookUpButtonLabel() {
		return "";
	}
	
	public TemplateGenerator getConcretGenerator() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Renders the chart at scale 1 over its current bounds into PNG bytes; the generator
		// embeds those bytes and takes the no-argument window title as its file name.
		TWaverUtil.exportImage(chart, out, "png", 1, chart.getBounds());
		InfoByMonthPrintGenerator generator = new InfoByMonthPrintGenerator(out, false, getTitle());
		return generator;
	}

	public PrintSettingPane getConcretSettingPane() {
		return null;
	}
}
