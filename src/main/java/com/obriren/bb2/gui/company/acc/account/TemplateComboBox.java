/*
 * Offers the bundled account templates as classpath paths, which SetupAccountUI opens directly.
 * Each one is shown through a localized label instead of the raw path.
 */
package com.obriren.bb2.gui.company.acc.account;

import com.obriren.bb2.gui.acc.AccountingUtil;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

public class TemplateComboBox extends JComboBox
{

    /**
     * Strips underscores and looks the result up under TemplateComboBox., so ACCT_TEMPLATE_EN
     * becomes the key TemplateComboBox.ACCTTEMPLATEEN.
     */
    public static String getLabelString(String name)
    {
        String text = name.replaceAll("_", "");
        return AccountingUtil.getString("TemplateComboBox." + text);
    }

    public TemplateComboBox()
    {
        super(
                new Object[]
                {
                    "/com/obriren/bb2/gui/conf/template/acct_template_cn.txt",
                    "/com/obriren/bb2/gui/conf/template/acct_template_en.txt",
                });
        setRenderer(new DefaultListCellRenderer()
        {

            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
            {
                super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                if (value != null)
                {
                    // The label name is the file name between the last / and the last dot,
                    // uppercased: acct_template_cn.txt gives ACCT_TEMPLATE_CN. A value with no dot
                    // makes substring throw.
                    int indexFrom = value.toString().lastIndexOf("/") + 1;
                    int indexTo = value.toString().lastIndexOf(".");
                    String name = value.toString().substring(indexFrom, indexTo).toUpperCase();
                    this.setText(getLabelString(name));
                }
                return this;
            }
        });
    }
}
