/*
 * Fills a panel with a grid of label and value pairs, one grid row for each element of the
 * collection given to setData. Each value is read from the element by bean property name,
 * formatted with two decimals and prefixed with a currency. The labels and propertys arrays are
 * read together by the same index. When data is not a collection, or is an empty one, the panel is
 * hidden and keeps its old contents. getLayoutLocation asks for the panel to be placed at the
 * south edge.
 */
package com.obriren.bb2.gui.swing.homepage;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.WindowUtil;
import com.obriren.bb2.gui.base.ListUIInfoPane;
import com.obriren.bb2.gui.base.ReflectUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.DisplayTextField;

import java.awt.BorderLayout;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JLabel;
import javax.swing.JPanel;

import twaver.swing.TableLayout;

public class AbstractListUIInfoPane extends JPanel implements ListUIInfoPane {
    private String[] labels;
    private String[] propertys;
    private String currency;

    /**
     *
     * @param labels (must be the same length as propertys)
     * @param propertys
     * @param currency null ->use company currency
     */
    public AbstractListUIInfoPane(String[] labels, String[] propertys, String currency) {
        this.labels = labels;
        this.propertys = propertys;
        this.currency = currency;
    }

    @Override
    public void setData(Object data) throws Exception {
        if (!(data instanceof Collection)) {
            setVisible(false);
            return;
        }
        Collection result = (Collection) data;
        int row = result.size();
        if (row == 0) {
            setVisible(false);
            return;
        }
        setVisible(true);
        // Each label gets two columns, so three labels give six columns. Even columns hold labels
        // and get -2.0, and odd columns hold values and get -1.0.
        double[] cols = new double[labels.length * 2];
        double[] rows = new double[row];
        for (int i = 0; i < cols.length; i++) {
            if (i % 2 == 0) {
                cols[i] = -2.0;
            } else {
                cols[i] = -1.0;
            }
        }
        for (int i = 0; i < row; i++) {
            rows[i] = -2.0;
        }
        setLayout(new TableLayout(cols, rows, 5, 5));
        // Components from an earlier setData call are dropped, so that calling it again does not
        // stack the old rows under the new ones.
        removeAll();

        Iterator it = result.iterator();

        int i = 0;
        while (it.hasNext()) {
            Object total = it.next();
            for (int col = 0; col < labels.length; col++) {
                // A skipped column leaves its two cells empty in that row. The grid size itself
                // stays the same.
                if (propertys[col].equalsIgnoreCase("totalStandardCost") && it.hasNext()) {
                    // totalStandardCost is only shown on the last row
                    continue;
                }
                // Constraints are "column,row". The label for column 1 in row 2 goes to "2,2" and
                // its value goes to "3,2".
                add(new JLabel(labels[col]), col * 2 + "," + i);
                DisplayTextField txt = new DisplayTextField(4, true);
                // The property must hold a BigDecimal, or the cast throws.
                String str = ClientUtil.getNumberStringWithTwoDigits((BigDecimal) ReflectUtil.getObjectBeanValue(total, propertys[col]));
                // When currency is set, it is used as a property name and read from each element,
                // so every row can carry its own currency.
                str = (ClientUtil.isNullObject(currency) ? CompanySettingServerActionManager.getInstance().getCompanyCurrency() : ReflectUtil.getObjectBeanValue(total, currency)) + " " + str;
                txt.setText(str);
                add(txt, col * 2 + 1 + "," + i);
            }
            i++;
        }
        WindowUtil.setBackground(this);
        WindowUtil.setTextFieldBorder(this);

        // Revalidate runs after every component is added, so the new grid gets laid out.
        revalidate();
        ClientUtil.setupWindow(this);
    }

    @Override
    public String getLayoutLocation() {
        return BorderLayout.SOUTH;
    }
}
