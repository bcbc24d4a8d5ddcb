/*
 * Plots actual against budgeted amounts over dates for the accounts the user picks. The
 * constructor builds a multi-check account picker above the chart and two fixed series named by
 * the localized Actual and Budget text. Picked account numbers are saved as a comma-joined client
 * property. getServerData reads them back to request fiscal-year budget and actual data, and setVO
 * finds the two series by name and refills them. Confirming the picker saves the selection and
 * asks the enclosing ChartPane to refresh.
 */
package com.obriren.bb2.gui.company.dashboard.chart;

import com.obriren.bb2.common.AccountsChartResult;
import com.obriren.bb2.common.AccountsChartVO;
import com.obriren.bb2.common.BB2DoubleString;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.company.dashboard.ChartLet;
import com.obriren.bb2.gui.company.dashboard.ChartPane;
import com.obriren.bb2.gui.company.dashboard.ChartPopupMenuGenerator;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.AccountPickPane;
import com.obriren.bb2.gui.swing.MultiCheckComboButton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import twaver.Element;
import twaver.Node;
import twaver.PopupMenuGenerator;
import twaver.chart.LineChart;

public class FiscalYearBudgetChart extends LineChart implements ChartLet{
    /**
     * Client property key under which the selected account numbers are stored.
     */
    private static final String CLIENT_DASHBOARD_CHART_OF_ACCOUNT_KEY = "CLIENT_DASHBOARD_CHART_OF_ACCOUNT_KEY";

    private JComboBox cmbAccounts = new JComboBox();

    private Object[] iterator = null;

    public FiscalYearBudgetChart() {
        setLowerLimit(0);
        setYScaleTextVisible(true);
        setLegendLayout(2);
        setLineType(1);
        setXScaleTextOrientation(1);
        setYAxisVisible(true);
        setYScaleValueGapAutoCalculate(true);

        Collection<AccountsChartVO> accountVector = AccountPickPane.getAllChartofAccounts();

        Collection<BB2DoubleString> accountKeyValue = new ArrayList<BB2DoubleString>();
        iterator = accountVector.toArray();
        for (int i = 0; i < iterator.length; i++) {
            AccountsChartVO vo = (AccountsChartVO) iterator[i];
            // Each option's id is the account number and its label is the number plus the
            // description, e.g. 4000 and "4000 Sales".
            BB2DoubleString keyValue = new BB2DoubleString(vo.getAccountNumber(), vo.getAccountNumber() + " " + vo.getDescription());
            accountKeyValue.add(keyValue);
        }

        JPanel pane = new JPanel(new BorderLayout());

        pane.add(new JLabel(CompanySettingsUtil.getString("AccountsChar.AccountNumber")), BorderLayout.WEST);
        // Previously saved account numbers are passed in as the initial selection.
        pane.add(new MultiCheckComboButton(accountKeyValue, (Collection) Arrays.asList(getNccodeFormFile())) {
            @Override
            public void preOKButtonClick() {
                // Joins the ids with a trailing comma, so 4000 and 4100 become "4000,4100,". When
                // the value is read back, String.split drops the trailing empty piece.
                String localNccodes = "";
                for (String s : super.getSelectedId()) {
                    localNccodes = localNccodes + s + ",";
                }
                // The selection is saved first because getServerData reads the account numbers
                // back from the client property, not from the picker.
                FiscalYearBudgetChart.this.writeNccodeToFile(localNccodes);

                FiscalYearBudgetChart.this.refresh();
            }
        }, BorderLayout.NORTH);

        add(pane, BorderLayout.NORTH);

            // On a selection change, walks up the container chain to the nearest ChartPane and
            // refreshes it. The loop stops at the first match or when no parent is left.
            cmbAccounts.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {

                    Container parent = getParent();

                    while(parent != null) {
                        if (parent instanceof ChartPane) {
                            ChartPane wrapper = (ChartPane)parent;
                            wrapper.refresh();
                            break;
                        }
                        parent = parent.getParent();
                    }

                }
            });


        // The two series are created once here. setVO looks them up by the same localized names,
        // so the names must stay identical in both places.
        Element actual = new Node();
        Element budget = new Node();

        actual.setName(CompanySettingsUtil.getString("AccountsChar.Actual"));
        budget.setName(CompanySettingsUtil.getString("AccountsChar.Budget"));

        actual.putChartColor(Color.RED);
        budget.putChartColor(Color.GREEN);


        getDataBox().addElement(actual);
        getDataBox().addElement(budget);
    }

    private void writeNccodeToFile(String chartOfAccounts) {
        ClientUtil.saveClientProperty(CLIENT_DASHBOARD_CHART_OF_ACCOUNT_KEY, chartOfAccounts);
    }

    /**
     * Returns the saved account numbers, or an empty array when the property fails
     * BB2Util.isNotEmptyString. In that case the picker starts with no selection and the server
     * request gets no accounts.
     */
    private String[] getNccodeFormFile() {
        String s = ClientUtil.readClientProperty(CLIENT_DASHBOARD_CHART_OF_ACCOUNT_KEY);
        if (BB2Util.isNotEmptyString(s)) {
            return s.split(",");
        }

        return new String[0];
    }

    public String getParams(){
        return null;
    }

    public Object getServerData() throws ServerActionException {
        return AccountingServerActionManager.getInstance().findFiscalYearBudgetAndActualAmountByCharts(getNccodeFormFile(),
                "0");
    }

    public String getViewTitle() {
        return CompanySettingsUtil.getString("AccountsChar.AccountsTitle");
    }

    public void setVO(Object vo) {
        if (vo == null) {
            return;
        }

        AccountsChartResult result = (AccountsChartResult) vo;
        if (result == null) {
            return;
        }

        // Both maps are used without null checks, so the result must carry non-null actual and
        // budget maps.
        Map<Date, BigDecimal> actualMap = result.getActualAccountsChart();
        Map<Date, BigDecimal> bufgetMap = result.getBudgetAccountsChart();

        Object[] actualKey = actualMap.keySet().toArray();
        Object[] bufgetKey = bufgetMap.keySet().toArray();

        Element actual = getDataBox().getElementByName(CompanySettingsUtil.getString("AccountsChar.Actual"));
        Element budget = getDataBox().getElementByName(CompanySettingsUtil.getString("AccountsChar.Budget"));

        actual.clearChartValues();
        budget.clearChartValues();

        // Orders dates ascending: equal dates compare as 0, and otherwise before decides, so
        // values are added in time order.
        Comparator c = new Comparator() {
            public int compare(Object o1, Object o2) {
                if (o1.equals(o2)) return 0;
                return ((Date) o1).before((Date) o2) ? -1 : 1;
            }
        };

        Arrays.sort(actualKey, c);
        Arrays.sort(bufgetKey, c);

        List dates = new ArrayList();

        // Labels are merged across both series without duplicates. Actual dates come first, and
        // budget dates not already present are appended after them. For example, actual on dates A
        // and C with budget on A and B gives the labels A, C, B.
        for(int i = 0; i < actualKey.length; i++) {
            String dateString = (ClientUtil.getDateLocalString((Date)actualKey[i]));
            if(!(dates.indexOf(dateString) >= 0)) dates.add(dateString);
            actual.addChartValue(((BigDecimal) actualMap.get(actualKey[i])).doubleValue());
        }
        
        for(int i = 0; i < bufgetKey.length; i++) {
            String dateString = (ClientUtil.getDateLocalString((Date) bufgetKey[i]));
            if(!(dates.indexOf(dateString) >= 0)) dates.add(dateString);
            budget.addChartValue(((BigDecimal) bufgetMap.get(bufgetKey[i])).doubleValue());
        }
        
        this.setXScaleTextList(dates);
    }

    /**
     * Refreshes only when the direct parent is a ChartPane, whereas the combo listener searches
     * all ancestors.
     */
    public void refresh(){
        if( this instanceof JComponent){
            JComponent parent = (JComponent)this.getParent();
            if(parent instanceof ChartPane){
                ChartPane wrapper = (ChartPane)parent;
                wrapper.refresh();
            }
        }
    }

    public PopupMenuGenerator getPopupMenuGenerator() {
        return new ChartPopupMenuGenerator(this);
    }
}
