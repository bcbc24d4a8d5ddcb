/*
 * Lets the user batch-close, one at a time, the proforma shippers the server reports as not
 * closed, with pause, resume and cancel. The first time the pane is shown, a SwingWorker fetches
 * the open PF numbers and sizes the progress bar. The OK button then starts a background thread
 * that walks that list, asks the server whether each number can be closed, closes those that can
 * and collects the rest. That thread and the Swing event thread share the stop flag, the closed
 * flag and the lock monitor: the button toggles stop, and a stopped thread parks on lock until it
 * is resumed or the pane is closed. When the list is used up, the table is loaded with details of
 * the numbers that could not be closed.
 */
package com.obriren.bb2.gui.ware.invoice;

import com.obriren.bb2.common.ProformaInvoiceListResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.main.MainTabCloseListener;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.CancelButton;
import com.obriren.bb2.gui.swing.WaitingUI;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

public class ClosePFPane extends ClientUI {
    /**
     * Icon for the OK button while it reads Start, whether no run is active or the run is paused.
     */
    private static final String ICON_CHECKING = "/com/obriren/bb2/gui/images/next.gif";

    /**
     * Icon for the OK button while a run is active, when pressing it would pause.
     */
    private static final String ICON_STOP = "/com/obriren/bb2/gui/images/stop.png";

    /**
     * Filled at the end of a run with server details for the PF numbers that could not be closed.
     */
    NeedClosedPFTable table = new NeedClosedPFTable();

    private boolean inited = false;

    /**
     * Holds a single element, the collection fetched in initRootData. The check thread casts it to
     * ArrayList and removes each number once it is handled, so after a failure the next run starts
     * from the first unprocessed number, and after a full run the list is empty.
     */
    private Vector pendingPFs = new Vector();

    /**
     * Minimum 0 and maximum the pending count once loaded; the check thread adds one for each
     * number before checking it.
     */
    private JProgressBar bar = new JProgressBar();

    private JPanel mainPane = new JPanel();

    /**
     * True when the run should not proceed. The check thread reads it once per number and the OK
     * button flips it; access goes through the synchronized setStop and isStop.
     */
    private boolean stop = false;

    /**
     * Monitor the paused check thread waits on; it is notified by the resume branch of startCheck
     * and by stopCheck.
     */
    private final Object lock = new Object();

    /**
     * The running check thread, or null when no run has started or the last one finished or
     * failed; startCheck uses it to tell a fresh start from a pause or resume.
     */
    private Thread thread = null;

    /**
     * Set when the window or tab is closed so the check thread ends instead of pausing.
     */
    private volatile boolean closed = false;

    private JLabel note = new JLabel(WareHouseUtil.getString("ClosePFPane.note"));

    private JPanel bottomPane = new JPanel();

    private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|okWithoutClose,addCancel");
    
    public ClosePFPane() {
        init();
        setTitle(WareHouseUtil.getString("InvoiceHomeBatchClosePFPane.CloseProformaShippers"));
        ClientUtil.setupWindow(this);
        
        // Loading waits until the pane is first shown; initRootData ignores later show events once
        // inited is set.
        this.addComponentListener( new ComponentAdapter () {
            public void componentShown(ComponentEvent e) {
                initRootData();
            }
        });
    }

    private void initRootData() {
        if (!inited) {
            
            final WaitingUI waitingUI = WaitingUI.getInstance();
            
            SwingWorker worker = new SwingWorker() {
                protected Object doInBackground() throws Exception {
                    // doInBackground runs off the event thread, so showing the waiting UI is
                    // posted back to it.
                    SwingUtilities.invokeLater( new Runnable() {
                        public void run() {
                            waitingUI.setVisible(true);
                        }
                    });
                    Collection result = WarehouseServerActionManager.getInstance()
                            .getAllNotClosedPFNumbers();
                    return result;
                }
                
                protected void done() {
                    try {
                        // get() rethrows any failure from doInBackground, which lands in the catch
                        // below. The collection is stored whole as element 0, which the check
                        // thread reads.
                        pendingPFs.add(get());
                        // The count comes from a second server call, not from the collection just
                        // received. It becomes the bar maximum, so with 12 open numbers the bar
                        // shows 25% after the third.
                        int count = getPendingCount();
                        bar.setString(bar.getString() + " " + WareHouseUtil.getString("ClosePFPane.Totalcountneedtoaudit") + count + ")");
                        bar.setMinimum(0);
                        bar.setMaximum(count);
                        waitingUI.setVisible(false);
                    } catch (Exception ex) {
                        // Resetting inited lets the next componentShown event try the load again.
                        pendingPFs.clear();
                        inited = false;
                        waitingUI.setVisible(false);
                        ClientUtil.showException(ex);
                    }
                }
            };

            worker.execute();
            
            // Set right after scheduling rather than in done, so further show events during the
            // fetch do not start a second worker.
            inited = true;
        }
    }
    
    /**
     * get Pending Shipper Count
     * @return pending Shipper Count
     * @throws ServerActionException ServerActionException
     */
    private int getPendingCount() throws ServerActionException {
        // Each call makes a fresh server request.
        return WarehouseServerActionManager.getInstance().getAllNotClosedPFNumbers().size();
    }
    
    private void init() {
        setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        setLayout(new BorderLayout());

        mainPane.setLayout(new BorderLayout());
        mainPane.add(new JScrollPane(table), BorderLayout.CENTER);
        mainPane.add(bar, BorderLayout.SOUTH);
        bar.setStringPainted(true);
        bar.setString(EngineeringUtil.getString("AuditRecursiveBillUI.Ready"));
        
        bottomPane.setLayout(new BorderLayout());
        bottomPane.add(note, BorderLayout.WEST);
        bottomPane.add(buttonPane, BorderLayout.EAST);
        
        add(mainPane, BorderLayout.CENTER);
        add(bottomPane, BorderLayout.SOUTH);

        // Each press goes through startCheck, which starts, pauses or resumes depending on thread
        // and stop.
        buttonPane.getOkButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                startCheck();
            }
        });
        ((CancelButton)buttonPane.getCancelButton()).setNeedDefaultAction(false);
        buttonPane.getCancelButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                closeWindow();
            }
        });
        
        buttonPane.getOkButton().setIcon(ClientUtil.getIcon(ICON_CHECKING));
        buttonPane.getOkButton().setText(EngineeringUtil.getString("AuditRecursiveBillUI.Start"));
        setTabCloseListener(new MainTabCloseListener() {
            // Closing the tab ends the check thread, waking it if it is parked on lock.
            public boolean tabClosing() {
                // Answering No keeps the tab open and leaves any run untouched.
                int answer = CommonUI.showWarningConfirm(buttonPane, EngineeringUtil.getString("AuditRecursiveBillUI.Cancelcurrentaudit"),
                        JOptionPane.YES_NO_OPTION);
                boolean needToClose = answer == JOptionPane.YES_OPTION;
                if (needToClose) {
                    stopCheck();
                }
                return needToClose;
            }
            public void tabClosed() {
            }
        });
    }
    
    /**
     * The window closes only after the user confirms. stopCheck runs before dispose so a running
     * or paused check thread ends instead of staying parked.
     */
    private void closeWindow() {
            int answer = CommonUI.showWarningConfirm(buttonPane, WareHouseUtil.getString("ClosePFPane.DiscontinueClosingPF"),
                    JOptionPane.YES_NO_OPTION);
            if (answer == JOptionPane.YES_OPTION) {
                stopCheck();
                this.dispose();
            }
    }

    /**
     * Sets stop first so a running thread takes the pause branch. It then sets closed under lock,
     * so the thread either sees closed before calling wait or is already waiting and gets this
     * notify; either way it returns at the closed check.
     */
    private void stopCheck() {
        setStop(true);
        synchronized (lock) {
            closed = true;
            lock.notify();
        }
    }
    
    /**
     * Synchronized because the event thread writes the flag and the check thread reads it.
     */
    public synchronized void setStop(boolean stop) {
        this.stop = stop;
    }

    public synchronized boolean isStop() {
        return stop;
    }
    
    /**
     * There are three cases. With no thread, a new run starts. With a thread that is not stopped,
     * only stop is set, so the thread pauses at its next check. With a stopped thread, stop is
     * cleared and the waiting thread is notified to resume.
     */
    private void startCheck() {
        if (thread == null) {
            thread = new Thread() {
                public void run() {
                    try {
                        // Throws if pendingPFs is still empty because the load has not finished or
                        // has failed; the catch below then reports it and resets the button. This
                        // is the stored list itself, so the removals below shrink it.
                        ArrayList pfNumberAll = (ArrayList)pendingPFs.get(0);
                        
                        // Numbers whose check returned null, including those whose check threw and
                        // was reported.
                        final ArrayList pfNumberCannotbeClosed = new ArrayList();
                        
                        // iterate PF numbers for checking
                        while (!pfNumberAll.isEmpty() ) {
                            // The head is removed only at the end of the iteration, so a failure
                            // or close leaves it at the front.
                            final String pfNumber = (String)pfNumberAll.get(0);
                            // The bar advances before the pause check, so while paused it already
                            // counts the number not yet checked; with value 3 and maximum 12 the
                            // text ends in 25%.
                            SwingUtilities.invokeAndWait(new Runnable() {
                                public void run() {
                                    bar.setValue(bar.getValue() + 1);
                                    Object[] arg = {
                                            pfNumber,
                                            bar.getValue(), bar.getMaximum()
                                    };
                                    String text = EngineeringUtil.getString(
                                            "AuditRecursiveBillUI.Checking", arg);
                                    bar.setString(text + ", "
                                            + (int) (bar.getPercentComplete() * 100) + "%");
                                }
                            });
                            // Pausing is checked once per number, between the progress update and
                            // the server call, so a pause takes effect only after the number in
                            // progress finishes.
                            if (isStop()) {
                                synchronized (lock) {
                                    try {
                                        SwingUtilities.invokeLater(new Runnable() {
                                            public void run() {
                                                bar.setString(bar.getString() + " " + EngineeringUtil.getString("AuditRecursiveBillUI.Paused"));
                                            }
                                        });
                                        // Waits with no loop around it. Only the notify from
                                        // startCheck's resume branch or from closing wakes the
                                        // thread, and an interrupt just continues.
                                        if (!closed) {
                                            lock.wait();
                                        }
                                    } catch (InterruptedException ex) {
                                    }
                                }
                            }
                            // Reached after waking, or when closed was already set; the run then
                            // ends without loading the table or clearing thread.
                            if (closed) {
                                return;
                            }
                            if (pfNumber!= null) {
                                // The check and the close run on the event thread while this
                                // thread blocks. A null result, whether returned or caused by a
                                // reported ServerActionException, puts the number in the
                                // cannot-be-closed list. A failure while closing is only reported,
                                // and the number is not added.
                                SwingUtilities.invokeAndWait(new Runnable() {
                                    public void run() {
                                        com.obriren.bb2.common.ProformaInvoiceListResult result = null;
                                        try {
                                            result = WarehouseServerActionManager
                                                    .getInstance().checkCloseProformaInvoice(pfNumber);
                                        } catch (ServerActionException ex) {
                                            ClientUtil.showException(ex);
                                        }
                                        if (result != null) {
                                            //can be closed
                                            ArrayList<String> pfNumbersCanBeClosed = new ArrayList<String>();
                                            // Numbers are closed one per request.
                                            pfNumbersCanBeClosed.add(pfNumber);
                                            try {
                                                WarehouseServerActionManager.getInstance().closeProformaInvoices(pfNumbersCanBeClosed);
                                            } catch (ServerActionException ex) {
                                                ClientUtil.showException(ex);
                                            }
                                        } else {
                                            pfNumberCannotbeClosed.add(pfNumber);
                                        }
                                    }
                                });
                            }
                            pfNumberAll.remove(0);
                        }
                        
                        // Runs on this worker thread after every number has been handled.
                        table.installTableData(WarehouseServerActionManager.getInstance().getProformaInvoiceListResults(pfNumberCannotbeClosed));
                        // Stop is set so that a press arriving before the posted reset takes the
                        // resume branch rather than the pause branch.
                        setStop(true);
                        SwingUtilities.invokeLater(new Runnable() {
                                    public void run() {
                                        CommonUI
                                                .showMessage(
                                                        ClosePFPane.this,
                                                        EngineeringUtil
                                                                .getString("AuditRecursiveBillUI.Auditfinish"));
                                        buttonPane
                                                .getOkButton()
                                                .setIcon(
                                                        ClientUtil
                                                                .getIcon(ICON_CHECKING));
                                        buttonPane
                                                .getOkButton()
                                                .setText(
                                                        EngineeringUtil
                                                                .getString("AuditRecursiveBillUI.Start"));
                                        // Clearing thread makes the next press start a new run.
                                        // The bar returns to Ready without the pending count
                                        // appended at load.
                                        thread = null;
                                        bar.setValue(0);
                                        bar.setString(EngineeringUtil
                                                .getString("AuditRecursiveBillUI.Ready"));
                                    }
                                });

                    } catch (Exception ex) {
                        // Any failure ends the run here, including an unchecked exception thrown
                        // inside an invokeAndWait block, which arrives wrapped in an
                        // InvocationTargetException.
                        SwingUtilities.invokeLater(new Runnable() {
                            public void run() {
                                ClientUtil.showException(table, ex);
                                // After a failure, thread is reset to null so that pressing the
                                // button starts a new run.
                                thread = null;
                                setStop(true);
                                buttonPane.getOkButton().setText(
                                        EngineeringUtil
                                                .getString("AuditRecursiveBillUI.Start"));
                                buttonPane.getOkButton().setIcon(
                                        ClientUtil.getIcon(ICON_CHECKING));
                            }
                        });
                    }
                }
            };
            // Stop is cleared before start so that a flag left true by an earlier run does not
            // pause the new thread at its first number.
            setStop(false);
            thread.start();
            buttonPane.getOkButton().setText(
                    EngineeringUtil.getString("AuditRecursiveBillUI.Stop"));
            buttonPane.getOkButton().setIcon(
                    ClientUtil.getIcon(ICON_STOP));
        } else if (!isStop()) {
            // The thread is not notified; it sees stop at its next per-number check and parks on
            // lock.
            setStop(true);
            buttonPane.getOkButton().setText(
                    EngineeringUtil.getString("AuditRecursiveBillUI.Start"));
            buttonPane.getOkButton().setIcon(
                    ClientUtil.getIcon(ICON_CHECKING));
        } else {
            setStop(false);
            synchronized (lock) {
                // Wakes the thread parked in wait in the pause branch.
                lock.notify();
            }
            buttonPane.getOkButton().setText(
                    EngineeringUtil.getString("AuditRecursiveBillUI.Stop"));
            buttonPane.getOkButton().setIcon(
                    ClientUtil.getIcon(ICON_STOP));
        }
    }
}
