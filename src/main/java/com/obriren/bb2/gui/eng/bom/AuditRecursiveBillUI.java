/*
 * Audits a bill's structure for recursive (cyclic) BOM paths and shows each cycle found as a chain
 * of nodes in a tree table. The first time the window is shown, a background worker loads the
 * parts to check into the pending queue and sizes the progress bar from a server count. The OK
 * button then starts, pauses or resumes one audit thread, which takes parts from the head of that
 * queue, asks the server for each part's recursive paths and adds them to the tree on the event
 * thread. When the queue empties, the thread refills it from the server and stops only when no
 * more parts come back. The stop flag, the closed flag and a shared lock let the button pause the
 * thread and let closing end it.
 */
package com.obriren.bb2.gui.eng.bom;

import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.RecursiveBillPath;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.main.MainTabCloseListener;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.CancelButton;
import com.obriren.bb2.gui.swing.HyperTTreeTable;
import com.obriren.bb2.gui.swing.PartTypeComparator;
import com.obriren.bb2.gui.swing.WaitingUI;
import com.obriren.bb2.gui.swing.renderer.BOMRenderer;
import com.obriren.bb2.gui.swing.renderer.DwgRenderer;
import com.obriren.bb2.gui.swing.renderer.PartOnlyWithPARenderer;
import com.obriren.bb2.gui.swing.renderer.RevRenderer;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import twaver.AlarmSeverity;
import twaver.ElementAttribute;
import twaver.Node;

public class AuditRecursiveBillUI extends ClientUI {

  private static final String ICON_CHECKING = "/com/obriren/bb2/gui/images/next.gif";

  private static final String ICON_STOP = "/com/obriren/bb2/gui/images/stop.png";

  private static final String ICON_PART = "/com/obriren/bb2/gui/images/module.gif";

  /**
   * The OK button doubles as the start, pause and resume toggle in startCheck, and the cancel
   * button goes through the close confirmation in closeWindow.
   */
  private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|okWithoutClose,cancel");
  /** Whether the root data has been loaded */
  private boolean inited = false;
  /**
   * Shows status text as well as progress; its maximum is the server's count of parts to audit,
   * not the size of the queue.
   */
  private JProgressBar bar = new JProgressBar();
  /** Tree of the recursive BOM paths found */
  private HyperTTreeTable tree = new HyperTTreeTable();
  /** Pause flag for the audit thread */
  private boolean stop = false;
  /** Monitor the paused audit thread waits on */
  private final Object lock = new Object();
  /**
   * Null whenever no audit is running; startCheck uses this to pick its start branch, and it is
   * cleared on the event thread when the audit finishes or fails.
   */
  private Thread thread = null;
  /** Set when the window or tab is closed, so the audit thread ends instead of pausing */
  private volatile boolean closed = false;
  /** Parts still waiting to be audited */
  private Vector<PartPK> pendingPKs = new Vector<PartPK>();
  /**
   * The bill number passed to every server call for loading, counting and refilling parts.
   */
  private String billNumberInput="";


  /**
   * Builds the layout before the window is set up, and defers the server load to the first
   * componentShown, so nothing is fetched until the window appears.
   */
  public AuditRecursiveBillUI(String billNumberInput) {
    this.billNumberInput=billNumberInput;
    init();
    setTitle(EngineeringUtil.getString("AuditRecursiveBillUI.Title"));
    ClientUtil.setupWindow(this);
    addComponentListener(new ComponentAdapter() {
      public void componentShown(ComponentEvent e) {
        initRootData();
      }
    });
  }

  /**
   * Loads the parts to audit the first time the window is shown.
   */
  private void initRootData() {
    // Guarded so the server load runs only on the first showing, since componentShown fires again
    // each time the window is reshown. The flag is set right after execute and cleared again when
    // the load fails, so a later showing retries it.
    if (!inited) {
      final WaitingUI waitingUI = WaitingUI.getInstance();
      SwingWorker worker = new SwingWorker() {
        protected Object doInBackground() throws Exception {
          SwingUtilities.invokeLater(new Runnable() {
            public void run() {
              waitingUI.setVisible(true);
            }
          });
          // Falls back to the root BOM parts when the server reports no recursive parts, or
          // returns null.
          Collection result = EngServerActionManager.getInstance().getRecursivePartPKs(billNumberInput);
          if (result == null || result.isEmpty()) {
            result = EngServerActionManager.getInstance().getRootBOMPartPKs(billNumberInput);
          }
          return result;
        }

        protected void done() {
          try {
            // Runs on the event thread; get rethrows any failure from doInBackground, which lands
            // in the catch below.
            Collection rootParts = (Collection) get();
            // The bar's maximum comes from this separate server count, not from rootParts.size(),
            // and the text is appended to the current "Ready" string.
            int count = getPendingCount();
            pendingPKs.addAll(rootParts);
            bar.setString(bar.getString() + EngineeringUtil.getString("AuditRecursiveBillUI.Totalcountneedtoaudit", String.valueOf(count)));
            bar.setMinimum(0);
            bar.setMaximum(count);
          } catch (Exception ex) {
            inited = false;
            ClientUtil.showException(ex);
          } finally {
            // Hides the waiting indicator whether the load succeeded or failed.
            waitingUI.setVisible(false);
          }
        }
      };
      worker.execute();
      inited = true;
    }
  }

  /**
   * Asks the server how many parts the recursive audit of this bill covers; used both on the first
   * load and each time the queue is refilled.
   */
  private int getPendingCount() throws ServerActionException {
    return EngServerActionManager.getInstance().getPartPKsCountForRecursiveBill(billNumberInput);
  }

  private void init() {
    JPanel mainPane = new JPanel(new BorderLayout(10, 10));
    mainPane.add(new JScrollPane(tree), BorderLayout.CENTER);
    tree.getDataBox().setName(EngineeringUtil.getString("AuditRecursiveBillUI.AllRecursiveBOMs"));
    tree.getDataBox().setAlarmPropagator(null);

    mainPane.add(bar, BorderLayout.SOUTH);
    bar.setStringPainted(true);
    bar.setString(EngineeringUtil.getString("AuditRecursiveBillUI.Ready"));
    add(mainPane, BorderLayout.CENTER);
    add(buttonPane, BorderLayout.SOUTH);

    mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));

    buttonPane.getOkButton().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        startCheck();
      }
    });

    ((CancelButton) buttonPane.getCancelButton()).setNeedDefaultAction(false);
    buttonPane.getCancelButton().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        closeWindow();
      }
    });

    buttonPane.getOkButton().setIcon(ClientUtil.getIcon(ICON_CHECKING));
    buttonPane.getOkButton().setText(EngineeringUtil.getString("AuditRecursiveBillUI.Start"));

    // Columns are registered for the Node class before it is set as the element class and the
    // extend column is built from them.
    tree.registerElementClassAttributes(Node.class, getTreeTableColumnProperties());
    tree.setElementClass(Node.class);
    tree.initExtendColumn();
    tree.getColumnByName("table.column.tree").setDisplayName(EngineeringUtil.getString("AuditRecursiveBillUI.BOMRecursiveRing"));

    setTabCloseListener(new MainTabCloseListener() {
      public boolean tabClosing() {
        // Confirming the close ends the audit thread, waking it if it is waiting on the lock.
        int answer = CommonUI.showWarningConfirm(buttonPane, EngineeringUtil.getString("AuditRecursiveBillUI.Cancelcurrentaudit"), JOptionPane.YES_NO_OPTION);
        boolean needToClose = answer == JOptionPane.YES_OPTION;
        if (needToClose)
          stopAudit();
        return needToClose;
      }

      public void tabClosed() {
      }
    });
  }

  /**
   * Only a Yes answer ends the audit and disposes the window; any other answer leaves both
   * running.
   */
  private void closeWindow() {
    int answer = CommonUI.showWarningConfirm(buttonPane, EngineeringUtil.getString("AuditRecursiveBillUI.Cancelcurrentaudit"), JOptionPane.YES_NO_OPTION);
    if (answer == JOptionPane.YES_OPTION) {
      stopAudit();
      dispose();
    }
  }

  /**
   * Setting stop makes a running thread take its pause branch at its next part. Setting closed
   * inside the lock means the thread, which checks closed under the same lock before waiting,
   * cannot miss it. The notify wakes a thread that is already waiting, and it then returns at the
   * closed check.
   */
  private void stopAudit() {
    setStop(true);
    synchronized (lock) {
      closed = true;
      lock.notify();
    }
  }

  /**
   * Synchronized because the event thread and the audit thread both read and write the flag.
   */
  private synchronized void setStop(boolean stop) {
    this.stop = stop;
  }

  private synchronized boolean isStop() {
    return stop;
  }

  /**
   * Builds the column definitions of the tree table.
   *
   * @return List
   */
  private static List getTreeTableColumnProperties() {
    // Five read-only columns flagged as business properties; startCheck sets each node's business
    // object to a PartBasicInfo. Only the description column takes spare width.
    List<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
    ElementAttribute attr = new ElementAttribute();
    attr.setBusinessProperty(true);
    attr.setEditable(false);
    attr.setName("partPk");
    attr.setRendererClass(PartOnlyWithPARenderer.class.getName());
    attr.setSortComparator(new PartTypeComparator());
    attr.setDisplayName(EngineeringUtil.getString("BomTreeTableModel.Column.PartType"));
    attributes.add(attr);

    attr = new ElementAttribute();
    attr.setBusinessProperty(true);
    attr.setEditable(false);
    attr.setName("revision");
    attr.setRendererClass(RevRenderer.class.getName());
    attr.setDisplayName(EngineeringUtil.getString("BomTreeTableModel.Column.Revision"));
    attributes.add(attr);

    attr = new ElementAttribute();
    attr.setBusinessProperty(true);
    attr.setEditable(false);
    attr.setName("drawing");
    attr.setRendererClass(DwgRenderer.class.getName());
    attr.setDisplayName(EngineeringUtil.getString("BomTreeTableModel.Column.DWG"));
    attributes.add(attr);

    attr = new ElementAttribute();
    attr.setBusinessProperty(true);
    attr.setEditable(false);
    attr.setName("bill");
    attr.setRendererClass(BOMRenderer.class.getName());
    attr.setDisplayName(EngineeringUtil.getString("BomTreeTableModel.Column.BOM"));
    attributes.add(attr);

    attr = new ElementAttribute();
    attr.setBusinessProperty(true);
    attr.setEditable(false);
    attr.setName("description");
    attr.setExtraWidthAssignable(true);
    attr.setDisplayName(EngineeringUtil.getString("BomTreeTableModel.Column.Description"));
    attributes.add(attr);
    return attributes;
  }

  /**
   * Three-way toggle: with no thread it starts one; while running it only raises the pause flag;
   * while paused it clears the flag and notifies the lock so the waiting thread continues.
   */
  private void startCheck() {
    if (thread == null) {
      thread = new Thread() {
        public void run() {
          try {
            // After the queue empties, the refill at the end of the loop decides whether the loop
            // goes on; it ends only when the server returns no further parts.
            while (!pendingPKs.isEmpty()) {
              // The head is read but not removed until after its paths are shown, so a failure
              // leaves the part at the front for the next run.
              final PartPK pk = pendingPKs.get(0);
              // invokeAndWait keeps the bar in step before the thread pauses or calls the server.
              // For example, with a value of 3 and a maximum of 10, getPercentComplete is 0.3, so
              // the text ends in ", 30%".
              SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                  bar.setValue(bar.getValue() + 1);
                  Object arg[] = new Object[]{pk.getPartNumber() + ", " + pk.getPartType(),
                          bar.getValue(), bar.getMaximum()};
                  String text = EngineeringUtil.getString("AuditRecursiveBillUI.Checking", arg);
                  bar.setString(text + ", " + (int) (bar.getPercentComplete() * 100) + "%");
                }
              });
              // Pause is checked once per part, before the server call. wait() returns only after
              // notify from resume or from closing, and an interrupt simply resumes.
              if (isStop()) {
                synchronized (lock) {
                  try {
                    SwingUtilities.invokeLater(new Runnable() {
                      public void run() {
                        bar.setString(bar.getString() + " " + EngineeringUtil.getString("AuditRecursiveBillUI.Paused"));
                      }
                    });
                    if (!closed) {
                      lock.wait();
                    }
                  } catch (InterruptedException ie) {
                  }
                }
              }
              // Also catches a close that came while the thread was not waiting, such as during a
              // server call, because the next part then skips the wait and arrives here.
              if (closed) {
                return;
              }
              // A null or empty result adds nothing to the tree, but the part is still removed
              // from the queue below.
              final Collection paths = EngServerActionManager.getInstance().getRecursiveBill(pk);
              if (paths != null && paths.size() > 0)
                SwingUtilities.invokeAndWait(new Runnable() {
                  public void run() {
                    // parentNode carries across paths and is reset only when a ring closes, so
                    // each ring becomes its own chain of nested nodes under the root.
                    Node parentNode = null;
                    Node node;
                    for (Iterator it = paths.iterator(); it.hasNext();) {
                      RecursiveBillPath path =
                              (RecursiveBillPath) it.next();
                      for (Iterator arrayIterator = path.getPaths(); arrayIterator.hasNext();) {
                        ArrayList pathItems = (ArrayList) arrayIterator.next();
                        // one extra step repeats the first part to close the ring
                        for (int i = 0; i <= pathItems.size(); i++) {
                          PartBasicInfo info = null;
                          // Example: for the path [A, B, C] this loop adds A, B, C, A, each as a
                          // child of the one before, four nodes in all.
                          if (i == pathItems.size()) {
                            info = (PartBasicInfo) pathItems.get(0);
                          } else {
                            info = (PartBasicInfo) pathItems.get(i);
                          }
                          node = new Node();
                          node.setName(info.getPartPk().getPartNumber());
                          node.setBusinessObject(info);
                          if (parentNode != null) {
                            node.setParent(parentNode);
                          }
                          tree.getDataBox().addElement(node);
                          node.setIcon(ICON_PART);
                          // The repeated part that opens and closes the ring gets a critical
                          // alarm; the parts in between get warnings.
                          if (i == pathItems.size() || i == 0) {
                            node.getAlarmState().addNewAlarm(AlarmSeverity.CRITICAL);
                          } else {
                            node.getAlarmState().addNewAlarm(AlarmSeverity.WARNING);
                          }
                          // Clearing the parent after the closing node makes the next path start a
                          // new top-level chain.
                          if (i == pathItems.size())
                            parentNode = null;
                          else
                            parentNode = node;
                        }
                      }
                    }
                    tree.getTree().expandAll();
                    if (parentNode != null) {
                      tree.ensureVisible(parentNode);
                      tree.getDataBox().getSelectionModel().clearSelection();
                      parentNode.setSelected(true);
                    }

                  }
                });
              // Removal happens only after a successful server call and display, so an exception
              // leaves the part queued.
              pendingPKs.remove(0);
              // On an empty queue the bar is rescaled to a fresh server count and reset to zero,
              // and the next batch of root BOM parts is appended. If that batch is empty or null,
              // the while loop ends.
              if (pendingPKs.isEmpty()) {
                final int newTotalCount = getPendingCount();
                SwingUtilities.invokeLater(new Runnable() {
                  public void run() {
                    bar.setMaximum(newTotalCount);
                    bar.setValue(0);
                  }
                });
                Collection nextPendingPKs = EngServerActionManager.getInstance().getRootBOMPartPKs(billNumberInput);
                if (nextPendingPKs != null)
                  pendingPKs.addAll(nextPendingPKs);
              }

            }
            // Runs after the queue drains for good; the thread field itself is cleared on the
            // event thread below.
            setStop(true);
            SwingUtilities.invokeLater(new Runnable() {
              public void run() {
                CommonUI.showMessage(AuditRecursiveBillUI.this, EngineeringUtil.getString("AuditRecursiveBillUI.Auditfinish"));
                buttonPane.getOkButton().setIcon(ClientUtil.getIcon(ICON_CHECKING));
                buttonPane.getOkButton().setText(EngineeringUtil.getString("AuditRecursiveBillUI.Start"));
                // Clearing the field lets the next OK click start a new thread rather than pause
                // or resume.
                thread = null;
                bar.setValue(0);
                bar.setString(EngineeringUtil.getString("AuditRecursiveBillUI.Ready"));
              }
            });
          } catch (final Exception ex) {
            // Any server or invocation failure ends the thread. The button is reset to Start, and
            // the unprocessed part stays at the head of the queue.
            SwingUtilities.invokeLater(new Runnable() {
              public void run() {
                ClientUtil.showException(tree, ex);
                setStop(true);
                thread = null;
                buttonPane.getOkButton().setText(EngineeringUtil.getString("AuditRecursiveBillUI.Start"));
                buttonPane.getOkButton().setIcon(ClientUtil.getIcon(ICON_CHECKING));
              }
            });
          }
        }
      };
      // The flag is cleared before start so the new thread does not pause at its first part.
      setStop(false);
      thread.start();
      buttonPane.getOkButton().setText(EngineeringUtil.getString("AuditRecursiveBillUI.Stop"));
      buttonPane.getOkButton().setIcon(ClientUtil.getIcon(ICON_STOP));
    } else if (!isStop()) {
      // Only the flag changes here; the thread finishes its current part and waits when it next
      // reaches the pause check.
      setStop(true);
      buttonPane.getOkButton().setText(EngineeringUtil.getString("AuditRecursiveBillUI.Start"));
      buttonPane.getOkButton().setIcon(ClientUtil.getIcon(ICON_CHECKING));
    } else {
      setStop(false);
      synchronized (lock) {
        lock.notify();
      }
      buttonPane.getOkButton().setText(EngineeringUtil.getString("AuditRecursiveBillUI.Stop"));
      buttonPane.getOkButton().setIcon(ClientUtil.getIcon(ICON_STOP));
    }
  }

}
