/*
 * Draws accounts payable and receivable per currency as two bar series, open and due.
 * getServerData first asks the accounting server manager to close the general ledger, then fetches
 * the dashboard account info. setVO folds the four item lists into the currencies table, keyed by
 * currency plus an AP or AR suffix, so one currency can appear twice. It then sorts the keys
 * case-insensitively and adds one x label, one due value and one open value per key.
 */
package com.obriren.bb2.gui.company.dashboard.chart;

import com.obriren.bb2.common.AccountInfoCenterItemResult;
import com.obriren.bb2.common.AccountInfoCenterResult;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.company.dashboard.DashboardUtil;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.server.ManageServerActionManager;

import java.awt.Color;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;

import twaver.Node;

public class ApArChart extends AbstractBarChart
{
    private String POSTFIX_AP = CompanySettingsUtil.getString("POSTFIX_AP");
    private String POSTFIX_AR = CompanySettingsUtil.getString("POSTFIX_AR");
    private String OPEN = CompanySettingsUtil.getString("OPEN");
    private String DUE = CompanySettingsUtil.getString("DUE");

    /**
     * Maps keys such as currency + " " + POSTFIX_AP to their open and due totals. It is cleared on
     * each setVO so currencies from an earlier load do not linger.
     */
    private Hashtable<String, OpenDuePair> currencies = new Hashtable<String, OpenDuePair>();

    public ApArChart() {
        setBarType(4);
    }

    public Object getServerData() throws ServerActionException {
        AccountingServerActionManager.getInstance().closeGeneralLedger();
        return ManageServerActionManager.getInstance().getAccountInfoDashBoardResult();
    }

    public void setVO(Object data) {
        setXScaleTextList(null);
        getDataBox().clear();
        currencies.clear();
        if (data == null) {
            return;
        }

        AccountInfoCenterResult infoResult = (AccountInfoCenterResult) data;

        double maxValue = 0;

        Iterator apOpenItems = infoResult.getApOpenItems().iterator();
        Iterator apDueItems = infoResult.getApDueItems().iterator();

        Iterator arOpenItems = infoResult.getArOpenItems().iterator();
        Iterator arDueItems = infoResult.getArDueItems().iterator();

        // AP open and AP due items for the same currency land in the same pair, so one x position
        // shows both of its bars.
        while(apOpenItems.hasNext()) {
            AccountInfoCenterItemResult result = (AccountInfoCenterItemResult) apOpenItems.next();
            OpenDuePair pair = getOpenDuePair(result.getCurrency(), true);
            pair.setOpenQuantity(result.getTotal().doubleValue());
        }

        while(apDueItems.hasNext()) {
            AccountInfoCenterItemResult result = (AccountInfoCenterItemResult) apDueItems.next();
            OpenDuePair pair = getOpenDuePair(result.getCurrency(), true);
            pair.setDueQuantity(result.getTotal().doubleValue());
        }

        while(arOpenItems.hasNext()) {
            AccountInfoCenterItemResult result = (AccountInfoCenterItemResult) arOpenItems.next();
            OpenDuePair pair = getOpenDuePair(result.getCurrency(), false);
            pair.setOpenQuantity(result.getTotal().doubleValue());
        }

        while(arDueItems.hasNext()) {
            AccountInfoCenterItemResult result = (AccountInfoCenterItemResult) arDueItems.next();
            OpenDuePair pair = getOpenDuePair(result.getCurrency(), false);
            pair.setDueQuantity(result.getTotal().doubleValue());
        }

        Node openNode = new Node();
        Node dueNode = new Node();



        openNode.setName(OPEN);
        openNode.putChartColor(Color.cyan.darker());
        openNode.putChartValueTextPosition(2);


        dueNode.setName(DUE);
        dueNode.putChartColor(Color.red.darker());
        dueNode.putChartValueTextPosition(1);



        // Due is added to the box before open, which fixes their order in the data box.
        box.addElement(dueNode);
        box.addElement(openNode);


        // Hashtable key order is not defined, so sorting keeps the bar order stable across
        // reloads. For example, "eur AR", "USD AP" and "EUR AP" sort as "EUR AP", "eur AR", "USD
        // AP".
        Object[] it = currencies.keySet().toArray();

        Arrays.sort(it, new Comparator() {
            public int compare(Object o1, Object o2) {
                return ((String) o1).compareToIgnoreCase((String)o2);
            }
        });

        for(int i = 0; i < it.length; i++) {

            String currency = (String) it[i];

            addXScaleText(currency);

            OpenDuePair pair = (OpenDuePair) currencies.get(currency);
            dueNode.addChartValue(pair.getDueQuantity());
            openNode.addChartValue(pair.getOpenQuantity());

            maxValue = Math.max(maxValue, pair.getDueQuantity());
            maxValue = Math.max(maxValue, pair.getOpenQuantity());

        }


        setYScaleValueGapAutoCalculate(true);

    }

    /**
     * Returns the pair for a currency and side, creating an empty one on first use. A null
     * currency is concatenated as the text null.
     */
    private OpenDuePair getOpenDuePair(String currency, boolean isAp) {
        String key = currency + (isAp ? " " + POSTFIX_AP : " " + POSTFIX_AR);
        if (!currencies.containsKey(key)) {
            currencies.put(key, new OpenDuePair());
        }
        return (OpenDuePair) currencies.get(key);
    }

    /**
     * Builds the title from the year name, the month name and the localized AP/AR label, using the
     * current clock time on each call.
     */
    public String getViewTitle() {
        Date now = new Date();
        String title = DashboardUtil.getYearName(now) + " " + DashboardUtil.getMonthName(now) + " " + CompanySettingsUtil.getString("ApArChart.APAR");
        return title;
    }
}
