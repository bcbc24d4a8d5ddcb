/*
 * Shows a twaver line chart of one measure across months in a Swing window, with a total label and
 * the chart's legend stacked under the chart and a help, print, refresh, lookup and close button
 * bar at the bottom. The constructor sets the lookup pane's visibility, builds the layout in init,
 * then hands the window to ClientUtil.setupWindow. Subclasses supply the data loading and lookup
 * label, while the lookup text itself serves as the key. Printing renders the chart to an
 * in-memory PNG for InfoByMonthPrintGenerator.
 */
package com.obriren.bb2.gui.manage;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.FontStyle;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;
import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import twaver.TDataBox;
import twaver.TWaverUtil;
import twaver.chart.LineChart;

/**
 * 按月度统计信息基类
 * 统计某一指标在不同月份中数值，以折线图形式显示。
 * 有关图表的操作按钮均已添加。
 * 子类只需实现相应抽象方法。
 */
public abstract class AbstractInfoChartUI
			extends ClientUI
			implements DetailUI, PrintableDetailUI {

	/**
	 * One formatter is shared by all instances; each call to getDateLocalStringInYearMonth resets
	 * its time zone before formatting, giving a four-digit year and two-digit month.
	 */
	private static final SimpleDateFormat fomatter = new SimpleDateFormat("yyyy-MM");
	
	TDataBox box = new TDataBox();
	LineChart chart = new LineChart(box);
	ButtonPane windowButtonPane = 
		ButtonPaneFactory.createButtonPane( "help,print,refresh,lookup|close" );
	JLabel lbTotal = new JLabel("", JLabel.CENTER);

	public AbstractInfoChartUI() {
		// The no-argument form keeps the lookup pane visible.
		this(true);
	}

	public AbstractInfoChartUI(boolean needLookUp) {		
		// Passing false hides only the lookup pane; the other buttons stay.
		windowButtonPane.getLookUpPane().setVisible(needLookUp);
		init();		
		// Window setup runs last, after the chart and button bar are in place.
		ClientUtil.setupWindow(this);
	}
	
	private void init() {
		chart.setYAxisVisible(true);
		chart.setYScaleTextVisible(true);
		chart.setXAxisVisible(true);
		chart.setXScaleTextVisible(true);
		chart.setInflexionVisible(true);
		chart.setValueTextVisible(true);
		chart.setYScaleValueGapAutoCalculate(true);
		// Pins the y axis to start at zero instead of at the lowest value.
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
		
		// 将图例移到合计标签下方
		JPanel totalPane = new JPanel(new BorderLayout(0, 10));
		// Matches the chart background so the added panel does not show as a separate block.
		totalPane.setBackground(chart.getBackground());
		totalPane.add(lbTotal);
		totalPane.add(chart.getLegendPane(), BorderLayout.SOUTH);		
		chart.remove(chart.getLegendPane());
		// The combined total label and legend panel takes the chart's south side.
		chart.add(totalPane, BorderLayout.SOUTH);
		
		windowButtonPane.getLookUpPane().setLookupButtonLabel(ManagementUtil.getString("SalesInfoByMonthUI.Month"));
		
		
		JPanel mainPane = new JPanel(new BorderLayout());
		mainPane.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));		
		mainPane.add(chart);
		add(mainPane, BorderLayout.CENTER);
		add(windowButtonPane, BorderLayout.SOUTH);
	}
	
	/**
	 * 将分析月份的时间转换为某年某月的字符串
	 *
	 * @param date
	 * @return String
	 */
	public static final String getDateLocalStringInYearMonth(final Date date) {
		// A null date yields an empty string rather than an exception.
		if (date == null) {
			return "";
		}
		// Month boundaries follow the company time zone, not the JVM default.
		fomatter.setTimeZone(ClientUtil.getCompanyTimeZone());
		final String result = fomatter.format(date);
		return result;
	}

	/* (non-Javadoc)
	 * @see com.obriren.bb2.gui.base.DetailUI#retrieveVO(java.lang.Object)
	 */
	public abstract Object retrieveVO(Object pk) throws ServerActionException;

	public abstract String getLookUpButtonLabel();

	/**
	 * 查询条件文本直接作为主键
	 */
	public Object getLookUpPK(String text) {
		// Returns the text unchanged, including empty text.
		return text;
	}

	/* (non-Javadoc)
	 * @see com.obriren.bb2.gui.print.PrintableDetailUI#getConcretGenerator()
	 */
	public TemplateGenerator getConcretGenerator() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Scale 1 with the chart's current bounds makes the image the same size as on screen.
		TWaverUtil.exportImage(chart, out, "png", 1d, chart.getBounds());
		return new InfoByMonthPrintGenerator(out, false, getTitle());
	}

	/**
	 * 不需要添加打印配置界面
	 */
	public PrintSettingPane getConcretSettingPane() {
		// Returning null means no print settings pane is offered.
		return null;
	}
	
}
