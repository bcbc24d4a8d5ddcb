/*
 * Shows the counted parts of one worksheet and commits the whole worksheet to the server page by
 * page. The lookup field lets the user switch worksheets: retrieveVO, part of the DetailUI
 * contract, takes the text passed through getLookUpPK, checks that a different worksheet exists
 * and loads only its uncommitted rows. The commit button disables itself, sizes the progress bar
 * to the page count, and runs the per-page commit calls on a separate thread. That thread posts
 * progress back to the Swing event thread and disposes the window after the last page.
 */
package com.obriren.bb2.gui.ware.physicalInventory;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

public class PhysicalInventoryFinalCommitWorkSheetUI extends ClientUI implements DetailUI {
    HyperElementTable table = new HyperElementTable();
    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,refresh,lookup|okWithoutClose,addCancel");
    JPanel mainPane = new JPanel(new BorderLayout());
    JProgressBar progress = new JProgressBar();

    private int workSheetNumber;
    /**
     * Rows currently shown; replaced by setVO and by each successful retrieveVO.
     */
    ArrayList vo;

    public PhysicalInventoryFinalCommitWorkSheetUI() {
        initTable();
        init();
        ClientUtil.setupWindow(this);
        ClientUtil.setUpdateHighlightBorder(this);
    }

    /**
     * Also writes the worksheet number into the lookup field so it matches the title.
     */
    public void setVO(PhysicalInventoryWorkSheetVO vo) {
        this.vo = vo.getVo();
        workSheetNumber = vo.getWorkSheetNumber();
        setTitle(WareHouseUtil.getString("PhysicalInventoryFinalCommitWorkSheetUI.CountedPartsListforWorkSheet") + " " + workSheetNumber);
        windowButtonPane.getLookUpPane().setLookupText(workSheetNumber + "");
        table.installTableData(this.vo);
    }

    public Object retrieveVO(Object key) throws ServerActionException {
        int workSheetNumber = 0;
        // A null key reloads the current worksheet, as a refresh.
        if (key == null) {
            workSheetNumber = this.workSheetNumber;
        } else {
            String text = (String) key;
            workSheetNumber = new Integer(text);

            // A different number is adopted only after the server confirms the worksheet exists;
            // otherwise null is returned and workSheetNumber keeps its old value.
            if (this.workSheetNumber != workSheetNumber) {
                boolean isExist = WarehouseServerActionManager.getInstance().isPhysicalWorkSheetExist(workSheetNumber);
                if (!isExist) return null;
                this.workSheetNumber = workSheetNumber;
            }
        }
        // true requests uncommitted rows only; offset 0 and limit Integer.MAX_VALUE fetch them all
        // at once.
        ArrayList vo = (ArrayList) WarehouseServerActionManager.getInstance().findCommitPhysicalInventoryListResults(workSheetNumber, true, 0, Integer.MAX_VALUE);
        if (vo != null) {
            this.vo = vo;
            return new PhysicalInventoryWorkSheetVO(vo, workSheetNumber);
        }
        return null;
    }

    public Object getLookUpPK(String text) {
        return text;
    }

    private void init() {
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        add(mainPane);
        mainPane.add(progress, BorderLayout.SOUTH);
        // Hidden until a commit starts; its maximum is set on each commit from the page count.
        progress.setVisible(false);
        progress.setString("0");
        progress.setStringPainted(true);
        progress.setMinimum(0);
        add(windowButtonPane, BorderLayout.SOUTH);
        windowButtonPane.setHighlightColor(ColorStore.BACKGROUND_UPDATE_UI);
        mainPane.add(new JScrollPane(table));
        windowButtonPane.getOkButton().setText(WareHouseUtil.getString("PhysicalInventoryFinalCommitWorkSheetUI.2Commit"));
        windowButtonPane.getOkButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                windowButtonPane.getOkButton().setEnabled(false);
                int pageCounts = 0;
                try {
                    pageCounts = WarehouseServerActionManager.getInstance().
                            getPhysicalWorkSheetTotalPagesNumber(workSheetNumber);
                } catch (ServerActionException e2) {
                    ClientUtil.showException(e2);
                }
                progress.setMaximum(pageCounts);
                progress.setVisible(true);
                // Copied at click time so a later lookup that changes workSheetNumber doesn't
                // change which worksheet the running thread commits.
                final int commitSheetNumber = workSheetNumber;
                Thread thread = new Thread() {
                    @Override
                    public void run() {
                        try {
                            int pageCounts = WarehouseServerActionManager.getInstance().
                                    getPhysicalWorkSheetTotalPagesNumber(commitSheetNumber);
                            // Pages are numbered from 1; with 3 pages the loop commits pages 1, 2
                            // and 3, and after page 2 the bar reads "Page 2 Commited" at value 2
                            // of 3.
                            for (int i = 1; i <= pageCounts; i++) {
                                // Final copy of the loop counter for the Runnables below, which
                                // run later on the event thread.
                                final int j = i;

                                SwingUtilities.invokeLater(new Runnable() {
                                    public void run() {
                                        progress.setString("Commit Page " + j);
                                    }
                                });

                                // Blocking server call, kept on this worker thread so the window
                                // stays responsive.
                                WarehouseServerActionManager.getInstance().commitPhysicalInventory(commitSheetNumber, i);
                                SwingUtilities.invokeLater(new Runnable() {
                                    public void run() {
                                        progress.setString("Page " + j + " Commited");
                                        progress.setValue(j);
                                    }
                                });
                            }
                            SwingUtilities.invokeLater(new Runnable() {
                                public void run() {
                                    dispose();
                                }
                            });
                        } catch (ServerActionException se) {
                            ClientUtil.showException(PhysicalInventoryFinalCommitWorkSheetUI.this, se);
                        } finally {
                            // Runs whether or not the commit finished, so the button is usable
                            // again after an error.
                            windowButtonPane.getOkButton().setEnabled(true);
                        }
                    }
                };
                thread.start();
            }
        });
    }

    private void initTable() {
        PhysicalInventoryActionManager.initCommitTable(table, false, false);

    }

}
