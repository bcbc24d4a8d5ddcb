/*
 * Lists job set-up rows found by quick search and prints a job set-up pack from a chosen row.
 * Searches go through ManServerActionManager with paging, and the table built by createTable turns
 * column 8 into a link. Clicking the link takes the row's JobProcessSheetListResult and opens a
 * print settings dialog for it. On generating, that dialog runs JobSetUpPrintGenerator.
 */
package com.obriren.bb2.gui.man.shopfloor;

import com.obriren.bb2.common.JobProcessSheetListResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.print.PrintDetailSettingUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.HyperLinkAction;

import java.io.File;
import java.util.Collection;
import java.util.Vector;

import twaver.table.TTable;

public abstract class JobSetUpListUI extends AbstractListUI {

    protected AbstractActionManager createActionManager() {
        return new JobProcessSheetActionManager(this);
    }

    public String getHeaderTitle() {
        return ManufacturingUtil.getString("JobSetUpListUI.JobSetUp");
    }

    @Override protected Class getVOClass() {
        return JobProcessSheetListResult.class;
    }

    protected String getConfFileName() {
        return "JobProcessSheetListResult2.xml";
    }

    @SuppressWarnings("unused") public TTable createTable() {
        BaseListTable table = (BaseListTable)super.createTable();
        table.setHyperAction(8, new HyperLinkAction() {
            public void hyperLinkClicked(int row, int col, Object value) {
                JobProcessSheetListResult vo = null;
                // The row argument is not used; the value object comes from the first selected row
                // of the table model, so the clicked row has to be the selected one.
                Vector currentRow = (Vector)JobSetUpListUI.this.getTable().getTableModel().getSelectedRows().get(0);
                // the row's value object is kept in the last column
                Object lastValue = currentRow.get(currentRow.size() - 1);
                vo = (JobProcessSheetListResult)lastValue;
                final JobSetUpPrintSettingPane settingPane = new JobSetUpPrintSettingPane(vo);
                if (null != settingPane) {
                    PrintDetailSettingUI settingUI = new PrintDetailSettingUI(JobSetUpListUI.this) {
                        // The file argument is not used. The settings pane must first copy its
                        // value object into its data, since the generator reads that data; when
                        // the pane has none, it shows a message and nothing is generated.
                        @SuppressWarnings("unused") protected void generatePdf(File file) {
                            try {
                                if (!settingPane.checkInputAndGetData()) {
                                    return;
                                }
                            } catch (Exception e1) {
                                ClientUtil.showException(e1);
                            }
                            // The generator's constructor fetches the process sheet, work
                            // instruction and pick list from the server on this thread. Only the
                            // PDF generation runs on the new thread, and the dialog is disposed
                            // without waiting for it.
                            final JobSetUpPrintGenerator generator = new JobSetUpPrintGenerator(settingPane);
                            if (null != generator) {
                                Thread thread = new Thread() {
                                    public void run() {
                                        try {
                                            generator.generate(JobSetUpListUI.this);
                                        } catch (Exception ex) {
                                            ClientUtil.showException(ex);
                                        }
                                    }
                                };
                                thread.start();
                            }
                            dispose();
                        }
                    };
                    settingUI.setPrintSettingPane(settingPane);
                    settingUI.setVisible(true);
                } else {
                    final TemplateGenerator generator = new JobSetUpPrintGenerator(settingPane);
                    if (null != generator) {
                        Thread thread = new Thread() {
                            public void run() {
                                try {
                                    generator.generate(MainUI.getInstance());
                                } catch (Exception ex) {
                                    ClientUtil.showException(ex);
                                }
                            }
                        };
                        thread.start();
                    }
                }
            }
        });
        return table;
    }

    @SuppressWarnings("unchecked") public
    Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException {
        // Returns one page of lookup results: length rows starting at firstIndex, matched against
        // searchText by the server.
        return ManServerActionManager.getInstance().findJobProcessSheetListResultsByLookup(searchText, firstIndex, length);
    }

    public
    int getCountOnQuickSearch(String searchText) throws ServerActionException {
        // Gives the total count for the same lookup, the counterpart of the paged query above.
        return ManServerActionManager.getInstance().getJobProcessSheetListResultsCountByLookup(searchText);
    }

    public String getQuickSearchTitle(String searchText) {
        // The title is the localized label, a space, then the search text; searching for A100
        // gives a title ending in " A100".
        return new StringBuilder(String.valueOf(ManufacturingUtil.getString("JobSetUpListUI.JobSetUpfor"))).append(" ").append(
                searchText).toString();
    }
}
