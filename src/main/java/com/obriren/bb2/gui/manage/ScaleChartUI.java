/*
 * Renders per-currency monthly money totals as a bar chart, with a colored HTML totals label and
 * the legend beneath it, and exports the chart image for printing. setVO turns the server's
 * date-to-result maps into one chart element per currency, with x-axis labels taken from one
 * currency's sorted dates. Subclasses supply the titles and how the data is fetched. The chart,
 * its data box and the totals label are built once in the constructor and refilled on every setVO.
 */
package com.obriren.bb2.gui.manage;

import com.obriren.bb2.common.InfoByMonthChartResult;
import com.obriren.bb2.common.InfoByMonthResult;
import com.obriren.bb2.gui.ClientUtil;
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeSet;

import javax.swing.JLabel;
import javax.swing.JPanel;

import twaver.Element;
import twaver.Node;
import twaver.TDataBox;
import twaver.TWaverUtil;
import twaver.chart.AbstractScaleChart;
import twaver.chart.BarChart;

public abstract class ScaleChartUI extends ClientUI implements DetailUI,
  PrintableDetailUI {
   /**
    * Bar colors, paired by index with the color names in COLORS_STR that tint each currency's
    * total line; both arrays hold seven entries and are indexed modulo 7.
    */
   private static Color[] COLORS_LINE = {
     Color.orange.darker(), Color.green.darker(), Color.blue, Color.cyan,
       Color.magenta, Color.pink, Color.red
   };

   private static String[] COLORS_STR = {
     "orange", "green", "blue", "cyan", "magenta", "pink", "red"
   };

   private TDataBox box = new TDataBox();
   private AbstractScaleChart chart;

   /**
    * Shared by all instances; its time zone is set to the company zone before each format.
    */
   private static final SimpleDateFormat fomatter =
   new SimpleDateFormat("yyyy-MM");

   private Map<String,HashMap<Date,InfoByMonthResult>> vo = null;
   private InfoByMonthChartResult chartResult = null;

   ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,print,refresh|close");

   JLabel lbTotal = new JLabel("", JLabel.CENTER);

   public ScaleChartUI() {
      init();
      ClientUtil.setupWindow(this);
   }

   /**
    * A bar chart bound to the shared data box; subclasses in this package can override it to use
    * another scale chart.
    */
   AbstractScaleChart getChar() {
      BarChart chart = new BarChart(box);
      chart.setBarType(2);
      return chart;
   }

    /**
     * The legend pane is moved out of the chart into totalPane under the totals label, and
     * totalPane is added back to the chart's south, so the totals and the legend sit together
     * below the bars.
     */
    private void init() {
      chart = getChar();
      chart.setTitle(getCharTitle());
      chart.setDataBox(box);
      final JPanel totalPane = new JPanel(new BorderLayout(0, 10));
      totalPane.setBackground(chart.getBackground());
      totalPane.add(lbTotal);
      totalPane.add(chart.getLegendPane(), BorderLayout.SOUTH);
      chart.remove(chart.getLegendPane());
      chart.add(totalPane, BorderLayout.SOUTH);

      chart.setBackgroundFillColor(Color.gray);
      chart.setBackgroundGradientColor(Color.white);
      chart.setBackgroundVisible(true);

      add(chart, BorderLayout.CENTER);

      this.add(windowButtonPane, BorderLayout.SOUTH);

      initChart();
    }

   void initChart() {
     chart.setYScaleTextVisible(true);
     chart.setYScaleMinTextVisible(true);

     chart.setShadowOffset(10);

     chart.setXGap(50);
     chart.setYGap(50);
   }

   abstract String getCharTitle();

   abstract String getCharItemTitle(String itemString);

   /**
    * Returns an empty string for null; otherwise a yyyy-MM string in the company time zone.
    */
   private static final String getDateLocalStringInYearMonth(Date date) {
      if (date == null) {
         return "";
      }
      fomatter.setTimeZone(ClientUtil.getCompanyTimeZone());
      String result = fomatter.format(date);
      return result;
   }

  /**
   * Clears the data box and the x labels first, so a refresh does not stack bars from the previous
   * result; nothing is drawn when the map is null.
   */
  public void setVO(MonthandInfoByMonthChartResult res) {
    chartResult = res.getChartResult();
    vo = chartResult.getInfoByMonthMap();
    box.clear();
    chart.setXScaleTextList(null);
    if (vo != null) {
      //month

      Iterator itCurrency = vo.keySet().iterator();
      //just use one sample item
      Object currency = itCurrency.next();

      // The dates of the first currency the iterator returns, sorted by the TreeSet, become the
      // x-axis labels; the other series line up with them only if they hold the same dates.
      HashMap<Date, InfoByMonthResult> map = vo.get(currency);

      TreeSet dates = new TreeSet(map.keySet());
      Iterator months = dates.iterator();
      while (months.hasNext()) {
        Date date = (Date) months.next();
        String dateString = getDateLocalStringInYearMonth(date);
        chart.addXScaleText(dateString);
      }

      // currencyIndex picks the color for both the bars and the totals line, so the nth currency
      // gets entry n % 7; for example, the eighth currency (index 7) reuses orange.
      int currencyIndex = 0;
      String totalString = "";
      itCurrency = vo.keySet().iterator();
      while (itCurrency.hasNext()) {
        Object key = itCurrency.next();
        HashMap<Date, InfoByMonthResult> value = vo.get(key);
        Element currencyElement = new Node();

        String legandName = getCharItemTitle(key.toString());
        currencyElement.setName(legandName);
        currencyElement.putChartColor(COLORS_LINE[currencyIndex % 7]);
        box.addElement(currencyElement);
        // Values are added in ascending date order to match the x labels; a null total counts as
        // 0, and a null entry adds no bar.
        TreeSet orderedKeySet = new TreeSet(value.keySet());
        Iterator itDateKey = orderedKeySet.iterator();
        while (itDateKey.hasNext()) {
          Date date = (Date) itDateKey.next();
          InfoByMonthResult result = (InfoByMonthResult) value.get(date);
          if (result != null) {
            if (result.getTotalMoney() == null) {
              currencyElement.addChartValue(0D);
            }
            else {
              currencyElement.addChartValue(result.getTotalMoney().
                                          doubleValue());
            }
          }
        }

        // One HTML line per currency: its key and its total from getInfoTotalMap, formatted to two
        // decimals, in that currency's color name.
        totalString = totalString + "<font color=" +
          COLORS_STR[currencyIndex % 7] + ">" + key.toString() + " " +
          ClientUtil.getNumberString( (Number)chartResult.getInfoTotalMap().get(key), 2) +
          "  </font><br>";

        currencyIndex++;

      }
      // Wrapping the text in html lets the JLabel render the font colors and the line breaks.
      lbTotal.setText("<html>"+totalString+"</html>");
    }
  }

   public Object getLookUpPK(String IDStr) {
      return null;
   }

   public abstract Object retrieveVO(Object id) throws ServerActionException;

   /**
    * Exports the chart as a PNG into memory, at scale 1.0 over its current bounds, and hands the
    * bytes and the window title to the print generator.
    */
   public TemplateGenerator getConcretGenerator() {
      ByteArrayOutputStream out =  new ByteArrayOutputStream();
      TWaverUtil.exportImage(chart, out,"png", 1.0, chart.getBounds());

     return new InfoByMonthPrintGenerator(out,true,getTitle());
   }

   public PrintSettingPane getConcretSettingPane() {
      return null;
   }

}
