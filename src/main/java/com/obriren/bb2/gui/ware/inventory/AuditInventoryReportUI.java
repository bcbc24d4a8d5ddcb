/*
 * Runs a per-part inventory audit over a date range and fills a table with the results, showing
 * progress in a bar and using one Run/Stop button. The constructor fills in the part number, part
 * type and dates before init builds the layout. startAudit checks the dates, clears the table and
 * starts a background thread. That thread asks the warehouse server for the matching parts, then
 * fetches one audit result per part, and posts every table and bar change to the Swing event
 * thread. The thread field is shared state: it marks the active run, is cleared to stop it, and is
 * compared by identity so an outdated worker leaves the window alone.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.obriren.bb2.common.InventoryAuditReportResult;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.HistoricalInventoryDateBrowsePane;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class AuditInventoryReportUI
        extends ClientUI
        implements PrintableDetailUI {
    /**
     * The run button is not part of this spec; init adds it to the pane's right-left sub-pane
     * instead.
     */
    private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane(
            "help,print|close");

    /**
     * Holds one row per non-null audit result; startAudit empties it at the start of every run.
     */
    private InventoryAdjustmentItemTable table =
            new InventoryAdjustmentItemTable();

    private JTextField txtPartNumber = new JTextField();
    private PartTypeWithAllComboBox txtPartType = new PartTypeWithAllComboBox();
    /**
     * Start of the audit range; startAudit refuses to run while it is empty.
     */
    private HistoricalInventoryDateBrowsePane txtFrom =
            new HistoricalInventoryDateBrowsePane(false);
    /**
     * End of the range; it may be left empty, but when set it must not fall before the start date.
     */
    private HistoricalInventoryDateBrowsePane txtTo =
            new HistoricalInventoryDateBrowsePane();
    private BB2UIButton btnRun = new BB2UIButton();
    /**
     * Hidden until a run starts; its maximum becomes the number of parts found and it advances by
     * one per part checked.
     */
    private JProgressBar bar = new JProgressBar();

    /**
     * The current worker, or null when no run is active; the Run button, the worker loop and every
     * posted update read it to decide whether a run is live.
     */
    private Thread thread = null;

    /**
     * pk must not be null, since its part number and type are read at once; from and to only
     * prefill the date fields, and nothing runs until Run is pressed.
     */
    public AuditInventoryReportUI(PartPK pk, Date from, Date to) {
        super();

        this.txtPartNumber.setText(pk.getPartNumber());
        this.txtPartType.setSelectedItem(pk.getPartType());
        this.txtFrom.setValue(from);
        this.txtTo.setValue(to);

        init();

        ClientUtil.setupWindow(this);
    }

    private void init() {
        setTitle(WareHouseUtil.getString("AuditInventoryReportUI.Title"));

        add(buttonPane, BorderLayout.SOUTH);

        JPanel centerPane = new JPanel(new BorderLayout(0, 10));
        centerPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        add(centerPane, BorderLayout.CENTER);

        centerPane.add(new JScrollPane(table));

        // -2.0 = preferred size, -1.0 = fill remaining space
        double[] rows = {-2.0};
        // Four label and field pairs share one row: labels in the even columns take their
        // preferred width, and inputs in the odd columns split the rest.
        double[] columns = {-2.0,
                            -1.0,
                            -2.0,
                            -1.0,
                            -2.0,
                            -1.0,
                            -2.0,
                            -1.0};

        JPanel topPane = new JPanel(new TableLayoutEx(columns,
                rows,
                5,
                0));

        topPane.add(new JLabel(WareHouseUtil.getString(
                "AuditInventoryReportUI.PartNumber")),
                    "0,0");
        topPane.add(this.txtPartNumber,
                    "1,0");
        topPane.add(new JLabel(WareHouseUtil.getString(
                "AuditInventoryReportUI.PartType")),
                    "2,0");
        topPane.add(this.txtPartType,
                    "3,0");
        topPane.add(new JLabel(WareHouseUtil.getString(
                "AuditInventoryReportUI.DateFrom")),
                    "4,0");
        topPane.add(this.txtFrom,
                    "5,0");
        topPane.add(new JLabel(WareHouseUtil.getString(
                "AuditInventoryReportUI.DateTo")),
                    "6,0");
        topPane.add(this.txtTo,
                    "7,0");
        centerPane.add(topPane, BorderLayout.NORTH);

        centerPane.add(bar, BorderLayout.SOUTH);

        // A non-null thread means a run is live, so the same button either stops it or starts a
        // new one.
        btnRun.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (thread != null) {
                    stopAudit();
                } else {
                    startAudit();
                }
            }
        });
        buttonPane.getRightLeftButtonPane().add(btnRun);

        // String painting lets the status text posted by the worker show inside the bar.
        bar.setVisible(false);
        bar.setStringPainted(true);

        // The window opens idle, with the Run label and icon and the inputs enabled.
        updateStatus(false);
    }

    /**
     * While a run is active it locks the part number and the date pick and clear buttons, because
     * the worker re-reads those fields for every part it checks.
     */
    private void updateStatus(boolean run) {
        if (run) {
            btnRun.setText(WareHouseUtil.getString(
                    "AuditInventoryReportUI.Stop"));
            btnRun.setIcon(IconStore.STOP_ICON);
        } else {
            btnRun.setText(WareHouseUtil.getString(
                    "AuditInventoryReportUI.Run"));
            btnRun.setIcon(IconStore.RUN_ICON);
        }

        txtPartNumber.setEnabled(!run);
        txtFrom.getVoidButton().setEnabled(!run);
        txtFrom.getPickButton().setEnabled(!run);
        txtTo.getVoidButton().setEnabled(!run);
        txtTo.getPickButton().setEnabled(!run);
    }

    /**
     * Clearing the thread field is the only stop signal: the worker checks it before each part, so
     * the part being fetched still finishes and its row may still be added, unless a new run started.
     */
    private void stopAudit() {
        thread = null;
        updateStatus(false);
    }

    /**
     * Nothing changes when validation fails: an empty start date, or an end date earlier than the
     * start date, shows a message and returns before the table is cleared.
     */
    private void startAudit() {
        Date from = txtFrom.getDate();
        Date to = txtTo.getDate();

        if (from == null) {
            CommonUI.showInputRequied(this,
                                      WareHouseUtil.getString(
                    "InventoryHomePageHistoryInventorySearchPane.DateFromProperty"));
            return;
        }
        if (to != null &&
            to.before(from)) {
            CommonUI.showMessage(this,
                                 WareHouseUtil.getString(
                    "InventoryHomePageSearchHistoricalInventoryReportPane.DateToShouldAfterDateFrom"));
            return;
        }

        ClientUtil.trimWindowTextFields(this);

        table.getDataBox().clear();

        bar.setMinimum(0);
        bar.setValue(0);
        bar.setVisible(true);

        updateStatus(true);

        // The bar has just become visible, so the layout must be recomputed to give it room.
        revalidate();

        // The worker is assigned before start, so its first loop check finds thread equal to
        // itself.
        thread = new Thread() {
            public void run() {
                // Inside the nested Runnables, this would name the Runnable, so the thread is
                // captured here for the identity checks.
                final Thread worker = this;
                try {
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            bar.setString(WareHouseUtil.getString(
                                    "AuditInventoryReportUI.GettingPart"));
                        }
                    });
                    // The criteria are read from the input fields on this thread; the part type
                    // becomes a string by concatenation, so a null selection is sent as the text
                    // null.
                    final Collection<PartPK> allPKs = WarehouseServerActionManager
                                                      .getInstance()
                                                      .getPartsByHistoricalInventorys(
                            txtPartNumber.getText(),
                            txtPartType.getSelectedItem() + "",
                            txtFrom.getDate(),
                            txtTo.getDate());
                    // The maximum is posted only once the count is known; for example, 3 parts
                    // give a maximum of 3, and three increments fill the bar.
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            bar.setMaximum(allPKs.size());
                        }
                    });

                    // stops early when the audit is cancelled or the window closes
                    for (Iterator<PartPK> it = allPKs.iterator();
                                                  it.hasNext() &&
                                                  thread == this &&
                                                  isShowing(); ) {
                        final PartPK pk = it.next();
                        SwingUtilities.invokeLater(new Runnable() {
                            public void run() {
                                bar.setString(WareHouseUtil.getString(
                                        "AuditInventoryReportUI.CheckingPart",
                                        pk.getPartNumber()));
                            }
                        });

                        // One server call per part, using the dates as they stand at this moment.
                        final InventoryAuditReportResult result =
                                WarehouseServerActionManager.getInstance().
                                getAuditInventoryReport(pk,
                                txtFrom.getDate(),
                                txtTo.getDate());
                        // A null result adds no row, but the bar still advances for that part.
                        if (result != null) {
                            SwingUtilities.invokeLater(new Runnable() {
                                public void run() {
                                    // This check runs on the event thread, where every write to
                                    // thread happens, so it compares against the run that is
                                    // current when the row would land.
                                    if (thread == worker || thread == null) {
                                        table.addElement(result);
                                    }
                                }
                            });
                        }

                        SwingUtilities.invokeLater(new Runnable() {
                            public void run() {
                                bar.setValue(bar.getValue() + 1);
                            }
                        });
                    }

                    // invokeLater keeps order, so this runs after every increment posted above and
                    // the bar is hidden only after its last step.
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            // A worker clears only its own mark; if a newer run has started, that
                            // run's bar and button are left as they are.
                            if (thread == worker) {
                                thread = null;
                            }
                            if (thread == null) {
                                bar.setVisible(false);
                                updateStatus(false);
                            }
                        }
                    });
                } catch (final ServerActionException ex) {
                    // On a server failure the window is reset only if this run is still current or
                    // was stopped, but the error is shown whenever the window is still showing,
                    // even for an outdated run.
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            if (thread == worker || thread == null) {
                                thread = null;
                                bar.setVisible(false);
                                updateStatus(false);
                            }
                            if (isShowing()) {
                                ClientUtil.showException(AuditInventoryReportUI.this,
                                        ex);
                            }
                        }
                    });
                }
            }

        };
        thread.start();
    }

    public PrintSettingPane getConcretSettingPane() {
        return null;
    }

    /**
     * Each call builds a new generator bound to this window.
     */
    public TemplateGenerator getConcretGenerator() {
        return new AuditInventoryReportPrintGenerator(this);
    }

    public InventoryAdjustmentItemTable getTable() {
        return table;
    }
}
