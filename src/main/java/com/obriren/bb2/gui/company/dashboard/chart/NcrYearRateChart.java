/*
 * Shows this year's rejected quantities per nonconformance code as a 3D pie chart, with a code
 * selector above it and a drill-down on double-click. addDrillDownPanel loads the year's results
 * on a background thread and fills a MultiCheckComboButton; confirming it saves the chosen codes
 * as a client property and calls refresh. setVO then gives each saved code its own slice and folds
 * every other code into one "Other" slice, or shows each code separately when nothing is saved.
 * Double-clicking a slice opens an NCR search pane for that code starting at January 1 of the
 * current year.
 */
package com.obriren.bb2.gui.company.dashboard.chart;

import com.obriren.bb2.common.BB2DoubleString;
import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.NCQRejectResult;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.company.dashboard.ChartLet;
import com.obriren.bb2.gui.company.dashboard.ChartPane;
import com.obriren.bb2.gui.company.dashboard.ChartPopupMenuGenerator;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.quality.nc.NcCodeActionManager;
import com.obriren.bb2.gui.quality.ncr.NcrHomePageByDateSearchPane;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.MultiCheckComboButton;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import twaver.Element;
import twaver.MouseActionEvent;
import twaver.Node;
import twaver.PopupMenuGenerator;
import twaver.TWaverUtil;
import twaver.chart.PieChart;

public class NcrYearRateChart extends PieChart implements ChartLet {

    private static final int LABEL_LENGTH_LIMIT = 15;
    private static final String CLIENT_NCCODES_KEY = "CLIENT_NCCODES";

    /**
     * Read once per instance from company settings; the format below wraps it in quotes so it is
     * printed literally after the four-digit year in the title.
     */
    private String YEAR_MARKER = CompanySettingsUtil.getString("AbstractBarChart.YEAR");
    protected SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy'" + YEAR_MARKER + "'", ClientContext.getLocale());
    /**
     * Holder for the code selector; it is emptied and refilled on every addDrillDownPanel call.
     */
    JPanel pane = new JPanel(new BorderLayout());
    /**
     * Guards the double-click listener so repeated refreshes, which rebuild the selector, register
     * it at most once per chart.
     */
    private boolean drillDownListenerAdded = false;
    /**
     * Placeholder shown when setVO receives null; kept in a field so the next setVO can remove it.
     */
    private EmptyChart emptyChart;

    public NcrYearRateChart() {
        super();
        this.set3D(true);
        this.setLegendLayout(2);

        JPanel legendPane = getLegendPane();

        // The legend takes the default background of a fresh JButton rather than the chart's own
        // color.
        legendPane.setBackground(new JButton().getBackground());

        // The legend scrolls vertically only, so a long code list does not widen the chart.
        JScrollPane sp = new JScrollPane(legendPane);
        ClientUtil.setBgColor(sp, this.getBackground());
        sp.setBorder(null);
        sp.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        this.add(sp, BorderLayout.EAST);

        addDrillDownPanel();
    }

    // Loads the NC codes in the background and builds the code selector above the chart
    private void addDrillDownPanel() {

        // The server call runs off the Swing event thread; every change to the panel is posted
        // back with invokeLater.
        new Thread() {
            public void run() {

                final JLabel lb = new JLabel(GeneralUtil.getString("LazyLoaderComboBox.LoadingData"), SwingConstants.CENTER);

                SwingUtilities.invokeLater(new Runnable() {

                    public void run() {

                        // removeAll drops the previous selector when this runs again from refresh,
                        // and a loading label stands in until the data arrives.
                        pane.removeAll();
                        pane.add(new JLabel(CompanySettingsUtil.getString("NcrYearRateChart.nccodes")), BorderLayout.WEST);
                        pane.add(lb);


                        NcrYearRateChart.this.add(pane, BorderLayout.NORTH);

                       
                    }
                });

                Collection<NCQRejectResult> accountVector = new ArrayList<NCQRejectResult>();

                try {
                    // On failure the message is shown and the code continues with the empty list,
                    // so the selector still appears with no choices.
                    accountVector = (Collection<NCQRejectResult>) getServerData();
                } catch (ServerActionException e1) {
                    ClientUtil.showMessage(NcrYearRateChart.this,CompanySettingsUtil.getString("NcrYearRateChart.getDataError"));
                }
                Collection<BB2DoubleString> nccodeKeyValue = new ArrayList();

                if (accountVector != null && accountVector.size() != 0) {
                    Object[] iterator = accountVector.toArray();
                    for (int i = 0; i < iterator.length; i++) {
                        NCQRejectResult vo = (NCQRejectResult) iterator[i];
                        // Each code is used as both id and label of its selector entry.
                        BB2DoubleString keyValue = new BB2DoubleString(vo.getNonConformanceCode(), vo.getNonConformanceCode());
                        nccodeKeyValue.add(keyValue);
                    }
                }

                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {

                        pane.remove(lb);

                        // Entries whose id appears in the saved property start out checked.
                        pane.add(new MultiCheckComboButton(nccodeKeyValue, Arrays.asList(getNccodeFormFile())) {
                                    public void preOKButtonClick() {
                                        String localNccodes = "";
                                        // Selected ids are joined with a trailing comma, e.g. A
                                        // and B become "A,B,"; String.split drops the trailing
                                        // empty piece when the value is read back, giving
                                        // ["A","B"]. With nothing selected an empty string is
                                        // saved, which later means show every code.
                                        for (String s : super.getSelectedId()) {
                                            localNccodes += s + ",";
                                        }
                                        writeNccodeToFile(localNccodes);
                                        NcrYearRateChart.this.refresh();
                                    }

                                }, BorderLayout.CENTER);

                        // The double-click listener is registered only on the first load.
                        if (!drillDownListenerAdded) {
                            drillDownListenerAdded = true;
                            addElementDoubleClickedActionListener(new ActionListener() {
                                public void actionPerformed(ActionEvent e) {
                                    MouseActionEvent event = (MouseActionEvent) (Object) e;
                                    drillDown(event);
                                }
                            });
                        }
                    }
                });
            }
        }.start();


    }

    /**
     * Stores the comma-joined codes as a client-side property under CLIENT_NCCODES_KEY, so the
     * choice outlives the chart instance.
     */
    private void writeNccodeToFile(String nccodes) {
        ClientUtil.saveClientProperty(CLIENT_NCCODES_KEY, nccodes);
    }

    private String[] getNccodeFormFile() {
        String s = ClientUtil.readClientProperty(CLIENT_NCCODES_KEY);
        // A null or empty property yields an empty array, which setVO reads as "no selection".
        if (BB2Util.isNotEmptyString(s)) {
            return s.split(",");
        } else {
            return new String[0];
        }
    }

    private void drillDown(MouseActionEvent event) {

        Element element = (Element) event.getSource();
        // The "Other" slice is created without a user object, so vo is null for it and the
        // not-found message is shown instead of a search.
        final NCQRejectResult vo = (NCQRejectResult) element.getUserObject();

        NcrHomePageByDateSearchPane pane = new NcrHomePageByDateSearchPane() {

            public String getCustomizedHeaderTitle() {
                return CompanySettingsUtil.getString("NcrRateChart.Title", vo.getNonConformanceCode());
            }
        };

        if (vo != null) {
            pane.setNCCode(vo.getNonConformanceCode());
            pane.setFromDate(getYearFirstDay());
            pane.setStatus("ALL");
            // Clicking the search button programmatically runs the search with the filters just
            // set: this code, all statuses, from the start of the year.
            pane.getSearchButton().doClick();
        } else {
            CommonUI.showMessage(this, QualityUtil.getString("NcCodeHomePageLookupSearchPane.NotFoundMessage", "Other"));
        }
    }

    public Object getServerData() throws ServerActionException {
        // The selector in addDrillDownPanel also calls this, so its choices are exactly the codes
        // returned for January 1 of this year up to the current time; an empty code array, 0 and
        // Integer.MAX_VALUE are passed as the remaining arguments.
        return QualityServerActionManager.getInstance().findNCQsByNCCode(new String[0], this.getYearFirstDay(),
                BB2TimeFactory.getBB2Time(), 0, Integer.MAX_VALUE);

    }

    private Date getYearFirstDay() {
        // Starts from the time BB2TimeFactory reports rather than the local clock.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(BB2TimeFactory.getBB2Time());
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        calendar.set(Calendar.HOUR_OF_DAY, calendar.getActualMinimum(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.MINUTE, calendar.getActualMinimum(Calendar.MINUTE));
        calendar.set(Calendar.SECOND, calendar.getActualMinimum(Calendar.SECOND));
        // Day, hour, minute and second are set to their minimums, then the month, giving January 1
        // at 00:00:00 of the current year, e.g. any moment in 2024 maps to 1 January 2024.
        calendar.set(Calendar.MONTH, calendar.getActualMinimum(Calendar.MONTH));
        Date startDate = calendar.getTime();
        return startDate;
    }

    protected String getFormatedText(Element element, double d) {
        // Elements without a "percent" property fall back to the chart's default text.
        if (element.getClientProperty("percent") == null) {
            return super.getFormatedText(element, d);
        } else {
            // Shows the value and its share on two centered lines, e.g. d = 12.0 and percent 0.25
            // give 12.0 over (25.00%) when the number helper formats with two decimals.
            return "<html><center>" + d + "<br>(" + ClientUtil.getNumberString(((BigDecimal) element.getClientProperty("percent")).doubleValue() * 100, 2) + "%)</center></html>";
        }
    }

    @Override
    public void setVO(Object obj) {
        // Clears old slices and removes any earlier empty placeholder before rebuilding, so
        // repeated calls do not accumulate.
        box.clear();
        if (emptyChart != null) {
            this.remove(emptyChart);
            emptyChart = null;
        }
        if (obj != null) {
            List<NCQRejectResult> list = (List<NCQRejectResult>) obj;
            // Copied into an ArrayList because Arrays.asList is fixed-size and the fallback below
            // adds to it.
            List<String> localNccode = new ArrayList<String>(Arrays.asList(getNccodeFormFile()));
            // With no saved codes, every code is shown as its own slice.
            if (localNccode.isEmpty()) {
                for (NCQRejectResult n : list) {
                    localNccode.add(n.getNonConformanceCode());
                }
            }
            double otherRejectQuantity = 0d;
            double otherPercent = 0d;
            for (int i = 0; i < list.size(); i++) {
                Element node;
                node = new Node();
                NCQRejectResult vo = list.get(i);
                node.setUserObject(vo);
                // The same reject quantity is both put and added as the node's chart value.
                node.putChartValue(vo.getRejectQuantity().doubleValue());
                node.addChartValue(vo.getRejectQuantity().doubleValue());
                // The percent stored here is read back by getFormatedText for the slice label.
                node.putClientProperty("percent", vo.getRejectPercent());

                String code = vo.getNonConformanceCode();
                String description = NcCodeActionManager.getNCCodeDescriptionByNCCode(code);
                
                // The name joins code, a localized colon and the code's description; trim removes
                // trailing space left by an empty description.
                String name = code+ CompanySettingsUtil.getString("TaskEditPane.Colon") +description;
                name = name.trim();
                node.setToolTipText(name);
                String tooltip = CompanySettingsUtil.getString("NCRRateChar.NodeToolTip",code );
                // This second call replaces the tooltip set just above, so the visible tooltip is
                // the localized NodeToolTip text for the code.
                node.setToolTipText(tooltip);
                
                // Names over LABEL_LENGTH_LIMIT characters keep their first 15 and gain "...",
                // e.g. a 20-character name becomes 15 characters plus "..." before the percent is
                // appended.
                name = name.length() > LABEL_LENGTH_LIMIT ? name.substring(0, LABEL_LENGTH_LIMIT) + "..." : name;

                name += " " + ClientUtil.getNumberString(vo.getRejectPercent().doubleValue() * 100, 2) + '%';
                node.setName(name);

                // Slice colors are random, so they change on every setVO.
                node.putChartColor(TWaverUtil.getRandomColor());
                // Example: results A (qty 5, 0.5), B (3, 0.3) and C (2, 0.2) with only A saved
                // give an A slice and an Other slice of qty 5 and percent 0.5.
                if (localNccode.contains(vo.getNonConformanceCode())) {
                    box.addElement(node);
                } else {
                    otherRejectQuantity += vo.getRejectQuantity().doubleValue();
                    otherPercent += vo.getRejectPercent().doubleValue();
                }
            }

            // Codes not selected by the user are grouped into one "Other" slice
            if (otherRejectQuantity > 0) {
                Element node;
                node = new Node();
                node.putChartValue(otherRejectQuantity);
                node.addChartValue(otherRejectQuantity);
                // The summed percent is wrapped in BigDecimal to match the type getFormatedText
                // casts to.
                node.putClientProperty("percent", BigDecimal.valueOf(otherPercent));

                String code = "Other";
                String description = NcCodeActionManager.getNCCodeDescriptionByNCCode(code);
                
                String name = code+ CompanySettingsUtil.getString("TaskEditPane.Colon") +description;
                name = name.trim();
                node.setToolTipText(name);
                String tooltip = CompanySettingsUtil.getString("NCRRateChar.NodeToolTip",code );
                node.setToolTipText(tooltip);
                
                
                name = name.length() > LABEL_LENGTH_LIMIT ? name.substring(0, LABEL_LENGTH_LIMIT) + "..." : name;

                name += " " + ClientUtil.getNumberString(otherPercent * 100, 2) + '%';
                node.setName(name);

                node.putChartColor(TWaverUtil.getRandomColor());

                box.addElement(node);

            }

        }else{
            // With no data the placeholder fills the center of the chart until the next non-null
            // setVO removes it.
            emptyChart = new EmptyChart();
            this.add(emptyChart,BorderLayout.CENTER);
        }
    }

    @Override
    public String getViewTitle() {
        // The title uses the local current date with the localized year marker, followed by the
        // localized chart name.
        return yearFormat.format(new Date()) + " " + CompanySettingsUtil.getString("NCRRateChar.MonthlyNCRRate");
    }

    @Override
    public String getParams() {
        return null;
    }

    @Override
    public void refresh() {
        // A refresh rebuilds the selector and, when the parent is a ChartPane, lets that wrapper
        // reload the chart.
        if (this instanceof JComponent) {
            addDrillDownPanel();
            Object parent = ((JComponent) this).getParent();
            if (parent instanceof ChartPane) {
                ChartPane wrapper = (ChartPane) parent;
                wrapper.refresh();
            }

        }

    }

    public PopupMenuGenerator getPopupMenuGenerator() {
        // A new generator bound to this chart is returned on every call.
        return new ChartPopupMenuGenerator(this);
    }




}
