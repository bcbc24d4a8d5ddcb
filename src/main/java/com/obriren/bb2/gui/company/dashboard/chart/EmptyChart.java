/*
 * Placeholder chart that shows only a centered white no-record label. Every ChartLet method does
 * nothing and returns null, an empty title or false, so callers can handle it like a real chart
 * without any server call.
 */
package com.obriren.bb2.gui.company.dashboard.chart;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.company.dashboard.ChartLet;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import twaver.PopupMenuGenerator;

public class EmptyChart extends JComponent implements ChartLet
{
    public EmptyChart(){
        setLayout(new BorderLayout());
        JLabel label =  HyperElementTable.getNoRecordLabel();
        label.setBackground(Color.white);
        label.setOpaque(true);
        label.setHorizontalAlignment(SwingConstants.CENTER);
        add(label, BorderLayout.CENTER);
    }

    public String getViewTitle() {
        return "";  
    }


    public Object getServerData() throws ServerActionException {
        return null;
    }

    public void setVO(Object vo) {

    }

    public PopupMenuGenerator getPopupMenuGenerator() {
        return null;
    }

    /**
     *
     * @return A string with the parameters
     */
    public String getParams(){
        return null;
    }

    /**
     * Always reports that no image was written; chooser and whole are ignored.
     */
    public boolean exportImage(final JFileChooser chooser, final boolean whole) {
        return false;
    }

}
