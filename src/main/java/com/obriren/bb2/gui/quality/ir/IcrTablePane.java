/*
 * A panel holding a tabbed pane with a single scrollable tab of report items, filled from a report
 * vo.
 */
package com.obriren.bb2.gui.quality.ir;

import com.obriren.bb2.common.InspectionConformanceReportVO;
import com.obriren.bb2.gui.quality.QualityUtil;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class IcrTablePane extends JPanel{
    private IRReportItemTable itemTable = new IRReportItemTable();
    private JTabbedPane tab = new JTabbedPane();
    
    public IcrTablePane(){
        setLayout(new BorderLayout());
        add(tab);
        
        tab.addTab(QualityUtil.getString("IcrTablePane.Items"),new JScrollPane(itemTable));
    }
    
    public void setVO(InspectionConformanceReportVO vo){
        // A null vo is ignored and the table keeps whatever items it already shows.
        if(vo != null){
            itemTable.installTableData(vo.getIcrItems());
        }
    }
}
