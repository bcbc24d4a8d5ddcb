/*
 * Shows a modal About dialog titled with the localized About text, the product full name and the
 * trimmed version string. Its body is a tabbed pane with one System tab listing every JVM system
 * property in a two-column table. A license button on the left of the button pane opens the
 * license text in a separate text-area window.
 */
package com.obriren.bb2.gui.main;

import com.obriren.bb2.common.VersionInformation;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;

import twaver.ElementAttribute;

public class AboutUI extends JDialog {

    private JPanel centerPane = new JPanel(new BorderLayout());
    private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("|close");
    private JButton btnLicense = new JButton();
    private JTabbedPane tab = new JTabbedPane();

    public AboutUI(Frame frame) {
        // Modal to the given frame, so showing it blocks input to that frame until it closes.
        super(frame, ClientUtil.getBB2ProductFullName(), true);
        init();
        // pack lays out the components first, then setSize replaces the packed size with a fixed
        // 650 by 450.
        this.pack();
        this.setSize(650, 450);
        ClientUtil.setupWindow(this);
    }

    private void init() {

        String title = GeneralUtil.getString("AboutUI.About");
        title += " " + ClientUtil.getBB2ProductFullName();
        // trim drops surrounding whitespace from the version text, e.g. 2.1 with a trailing
        // newline becomes v2.1.
        title += " v" + VersionInformation.getVersionString().trim();
        buttonPane.getLeftButtonPane().add(btnLicense);
        this.setTitle(title);
        centerPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        this.getContentPane().add(centerPane, BorderLayout.CENTER);
        this.getContentPane().add(buttonPane, BorderLayout.SOUTH);
        centerPane.add(tab, BorderLayout.CENTER);
        tab.addTab(GeneralUtil.getString("AboutUI.System"), new JScrollPane(createSystemTable()));
        btnLicense.setText(GeneralUtil.getString("AboutUI.LicenseButton"));
        btnLicense.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                showLicense();
            }
        });
    }

    private JTable createSystemTable() {
        HyperElementTable table = new HyperElementTable();
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        // The ids property and value registered here are the keys each BB2Node is filled under
        // below, so the two must stay in step for the cells to show data.
        attributes.add(HyperElementTable.createClientProperty("property", GeneralUtil.getString("AboutUI.Property")));
        attributes.add(HyperElementTable.createClientProperty("value", GeneralUtil.getString("AboutUI.Value")));
        table.registerElementClassAttributes(attributes);
        table.initExtendColumn();
        // Keys are read from System.getProperties() once, when the dialog is built, so later
        // property changes are not shown; each key becomes one row.
        Iterator it = System.getProperties().keySet().iterator();
        while (it.hasNext()) {
            Object key = it.next();
            Object value = System.getProperty(key.toString());
            BB2Node node = new BB2Node();
            node.putClientProperty("property", key);
            node.putClientProperty("value", value);
            table.getDataBox().addElement(node);
        }
        return table;
    }

    private void showLicense() {
        CommonUI.showTextArea(MainUI.getInstance(), GeneralUtil.getString("AboutUI.LicenseTitle"), GeneralUtil.getString("AboutUI.LicenseMessage"), false);
    }
}
