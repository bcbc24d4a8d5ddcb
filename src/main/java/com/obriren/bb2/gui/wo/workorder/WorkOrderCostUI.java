/*
 * Shows work order cost results in a tree table inside a window, with a toggle that switches part
 * detail on and off and hooks for the print framework. The constructor builds the table, lays it
 * out through init, then picks the title and detail mode from the isShowCost flag and sorts by the
 * first column. setVO later feeds each result to the table as a root. For printing,
 * getConcretSettingPane must run before getConcretGenerator, because the generator is built from
 * the setting pane kept in a field.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.common.WorkOrderItemListResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.swing.BB2UIToggleButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class WorkOrderCostUI extends ClientUI  implements PrintableDetailUI{
    WorkOrderCostTreeTable table = null;
    ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,print|close");
    WorkOrderCostPrintSettingPane printSettingPane = null;

    Collection<WorkOrderItemListResult> issueList;
    BB2UIToggleButton btnShowDetail = new BB2UIToggleButton(WorkOrderUtil.
        getString("WorkOrderCostUI.ShowPartDetail"));
    String dateType = "";
    Date fromDate = null;
    Date toDate = null;

    /**
     * When isShowCost is false, the toggle is hidden and detail is forced off, overriding the
     * detail-on state that init sets; the initial sort on column 0 runs after that choice.
     */
    public WorkOrderCostUI(boolean isShowCost) {
        setSearchDate();
        table = new WorkOrderCostTreeTable(isShowCost,this);
        init();

        ClientUtil.setupWindow(this);
        if (isShowCost) {
            setTitle(WorkOrderUtil.getString(
                "WorkOrderHomePageSearchTopMainWOPane.SearchAllSubWorkOrder"));
        }
        else {
            setTitle(WorkOrderUtil.getString(
                "WorkOrderHomePageSearchTopMainWOPane.SearchAllTopMasterWorkOrderStatus"));
            this.btnShowDetail.setVisible(false);
            table.showDetail(false);
        }
        table.getTableModel().sortColumn(table.getColumnByIndex(0), 1, false);
    }

    private void init() {
        JPanel tablePane = new JPanel(new BorderLayout());
        tablePane.add(new JScrollPane(table), BorderLayout.CENTER);
        tablePane.setBorder(BorderFactory.createEmptyBorder(10,10,0,10));
        add(tablePane);
        add(buttonPane, BorderLayout.SOUTH);

        buttonPane.getLeftButtonPane().add(btnShowDetail);
        // The toggle starts selected, so the table opens with detail shown; the listener below
        // keeps the table in step with each later click.
        btnShowDetail.setSelected(true);
        table.showDetail(btnShowDetail.isSelected());

        btnShowDetail.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        table.showDetail(btnShowDetail.isSelected());
                    }
                });
    }

    /**
     * A null or empty set is still stored but leaves the table unchanged; otherwise each element
     * goes to setRoot in the set's iteration order, which HashSet does not fix.
     */
    public void setVO(HashSet<WorkOrderItemListResult> issueList) {
        this.issueList = issueList;
        if (issueList == null || issueList.isEmpty()) return;

        for (WorkOrderItemListResult result:issueList) {
            table.setRoot(result);
        }
    }

    public void setSearchDate() {
    }

    public Object[] getTemplatePrintData() {
        return null;
    }

    public String getTemplatePrintType() {
        return null;
    }

    public TemplateGenerator getConcretGenerator() {
        return new WorkOrderCostPrintGenerator(this.printSettingPane);
    }

    /**
     * Each call builds a fresh setting pane and replaces the stored one, so a generator made
     * afterwards uses the latest pane.
     */
    public PrintSettingPane getConcretSettingPane() {
        printSettingPane = new WorkOrderCostPrintSettingPane(this);
        return printSettingPane;
    }
}
