/*
 * Shows the survey-report item table in a scroll pane inside a single-tab panel and refills it
 * from a report value object through setVO.
 */
package com.obriren.bb2.gui.quality.ir;

import com.obriren.bb2.common.POSurveyReportVO;
import com.obriren.bb2.gui.man.ManufacturingUtil;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class POSurveyReportTablePane extends JPanel
{
    private PoSurveyReportItemTable poSurveyReportItemTable = new PoSurveyReportItemTable();
    private JTabbedPane tab = new JTabbedPane();

    public POSurveyReportTablePane()
    {
        setLayout(new BorderLayout());
        add(tab);
        tab.addTab(ManufacturingUtil.getString("WorkInstructionUI.Items"), new JScrollPane(poSurveyReportItemTable));
    }

    public void setVO(POSurveyReportVO vo)
    {
        // A null report leaves the table's current rows unchanged.
        if (vo != null)
        {
            poSurveyReportItemTable.installTableData(vo.getPoSurveyReportItem());
        }
    }
}
