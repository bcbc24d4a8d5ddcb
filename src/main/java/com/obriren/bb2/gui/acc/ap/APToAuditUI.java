package com.obriren.bb2.gui.acc.ap;

import com.obriren.bb2.common.APAuditListResult;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.print.DefaultPrintSettingPane;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NavigateButton;
import com.obriren.bb2.gui.swing.StatusRenderer;
import com.obriren.bb2.gui.swing.renderer.APaymentRenderer;
import com.obriren.bb2.gui.swing.renderer.CurrencyRenderer;
import com.obriren.bb2.gui.swing.renderer.VendorRenderer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import twaver.Element;
import twaver.ElementAttribute;

/**
 * Paged audit view over a list of AP numbers: a background thread asks the server about each
 * number and keeps only alarmed results, showing at most pageLength rows starting at index.
 */
public class APToAuditUI extends ClientUI implements PrintableDetailUI {

    
    //progress bar show the counting number
    JProgressBar progress = new JProgressBar();
    //button can stop counting
    BB2UIButton stopButton = new BB2UIButton();
    //button can change the page to first page
    NavigateButton btnFirst = new NavigateButton(0);
    
    //button can change the page to previous page
    NavigateButton btnPrior = new NavigateButton(3);
    
    //button can change the page to next page
    NavigateButton btnNext = new NavigateButton(2);
    //button can change the page to last page
    NavigateButton btnLast = new NavigateButton(1);
    //button can help quick to accessing the selected page
    NavigateButton btnGoto = new NavigateButton(4);
    //text area can help quick to accessing the selected page
    JTextField txtGoto = new JTextField();
    //page size 30,50,100,200
    JComboBox cbPageSize = new JComboBox(new String[]{"30", "50", "100", "200"});
    //the AP numbers
    ArrayList<String> apNumbers = new ArrayList<>();
    //the audit result
    ArrayList<APAuditListResult> resultList = new ArrayList<APAuditListResult>();
    //table
    HyperElementTable table = createTable();
    //pane to control page left
    JPanel pageLeftPane = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    //pane to show right page
    JPanel pageRightPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
    //page pane
    JPanel pagePane = new JPanel(new BorderLayout());
    //table pane
    JPanel tablePane = new JPanel(new BorderLayout());
    //south pane
    JPanel southPane = new JPanel(new BorderLayout());
    //main pane
    JPanel mainPane = new JPanel(new BorderLayout());
    //start index
    int index = 0;
    //load generation, raised on every updateData so older loads stop
    volatile int generation = 0;
    //page length
    int pageLength = 30;
    //current audit result
    APAuditListResult result = null;
    //list of arnumber
    ArrayList<String> subNumberList = new ArrayList<>();
    //check ap temp list
    ArrayList<APAuditListResult> tempList = new ArrayList<APAuditListResult>();
    //button pane
    ButtonPane windowButtonPane
            = ButtonPaneFactory.createButtonPane("help,print|close");
    //currency of the audit
    String currency = "";
    /**Reason on the table*/
    static final String Reason = "Reason";

    /**
     * Components must be laid out by init() before setupWindow sizes and shows the window.
     */
    public APToAuditUI() {
        //call init() to initialize all components
        init();
        ClientUtil.setupWindow(this);
    }

    private void init() {

        //set layout to BorderLayout
        this.setLayout(new BorderLayout());
        //add tablePane through BorderLayout(center)
        mainPane.add(tablePane, BorderLayout.CENTER);
        //add southPane through BorderLayout(south)
        mainPane.add(southPane, BorderLayout.SOUTH);
        this.add(mainPane, BorderLayout.CENTER);
        //add windowButtonPane through BorderLayout(south)
        this.add(windowButtonPane, BorderLayout.SOUTH);
        //set the title
        this.setTitle(AccountingUtil.getString("APAuditListUI.APtoAudit"));
        //add PagePane through BorderLayout(north)
        tablePane.add(pagePane, BorderLayout.NORTH);
        //add  table to scrollPane 
        tablePane.add(new JScrollPane(table));
        //add pageleftPane through borderLayout(west)
        pagePane.add(pageLeftPane, BorderLayout.WEST);
        //add pageRightpane through BorderLayout(east)
        pagePane.add(pageRightPane, BorderLayout.EAST);
        //add btnFirst to pageLeftPane
        pageLeftPane.add(btnFirst);
        //add btnPrior to pageLeftPane
        pageLeftPane.add(btnPrior);
        //add btnNext to pageLeftPane
        pageLeftPane.add(btnNext);
        //add btnLast to pageLeftPane
        pageLeftPane.add(btnLast);
        //add combo box to pageLeftPane
        pageLeftPane.add(cbPageSize);
        //set stopButton invisible
        stopButton.setVisible(false);
        //set progreebar invisible
        progress.setVisible(false);
        //set text at the bar
        progress.setString("0%");
        //set stringPainted
        progress.setStringPainted(true);
        //add progress to southPane
        southPane.add(progress);

        cbPageSize.addActionListener(new ActionListener() {

            //1 accept a new page size
            @Override
            public void actionPerformed(ActionEvent e) {
                //get a new page length
                pageLength = Integer.valueOf(cbPageSize.getSelectedItem().toString());
                //2 set the start record to 0  的意思就是变成第一页
                index = 0;
                //3 show content
                updateData();
            }
        });
        btnFirst.addActionListener(new ActionListener() {

            //1 navigate to the 1st page of data
            @Override
            public void actionPerformed(ActionEvent e) {
                //get the first page
                index = 0;
                //2 show data
                updateData();
            }
        });
        btnNext.addActionListener(new ActionListener() {

            //1.navigate to the next page
            @Override
            public void actionPerformed(ActionEvent e) {
                //2.move the index if necessary
                index = index + pageLength;
                //let's updateData
                updateData();
            }
        });
        btnPrior.addActionListener(new ActionListener() {

            //1.navigate to the "prior" page
            @Override
            public void actionPerformed(ActionEvent e) {
                //2.move the index as necessary
                index = index - pageLength;
                if (index < 0) {
                    //set the index 0
                    index = 0;
                }
                updateData();
            }
        });


    }

    /**
     * Numbers are appended to any already held, so a second call grows the list instead of
     * replacing it. The Reason renderer is installed here rather than in createTable.
     */
    public void setVO(ArrayList<String> arNumbers, String currency) {
        table.getColumnByName(Reason).setCellRenderer(new APToAuditUIReasonRenderer());

        this.currency = currency;
        //set vo list
        this.apNumbers.addAll(arNumbers);
        //call updateData() to update table content
        updateData();
    }

    //update data
    void updateData() {
        //set the max of progress bar
        progress.setMaximum(Math.min(pageLength, apNumbers.size() - index));
        //set the min of progress bar
        progress.setMinimum(0);
        //set the current status
        progress.setValue(0);
        //set visible
        progress.setVisible(true);
        // With no numbers the table is not cleared and the progress bar stays visible, since it
        // was shown before this check.
        if (apNumbers == null || apNumbers.isEmpty()) {
            return;
        }
        //1 clear the table contents
        generation++;
        final int gen = generation;
        final int start = index;
        table.getDataBox().clear();
        // Server calls run off the event thread so the window stays responsive; UI updates are
        // posted back through invokeLater.
        Thread thread = new Thread() {

            @Override
            public void run() {
                synchronized (apNumbers) {
                // count counts rows shown; i advances only when a row is kept, because dropped
                // numbers are removed from apNumbers and the next number slides into position i +
                // start.
                int count = 0;
                int i = 0;
                while (gen == generation && count < pageLength && i + start < apNumbers.size()) {
                    final String arNumber = apNumbers.get(i + start);
                    // A single-element list is sent so each number gets its own server round trip
                    // and its own progress step.
                    subNumberList.clear();
                    subNumberList.add(arNumber);
                    SwingUtilities.invokeLater(new Runnable() {

                        @Override
                        public void run() {
                            progress.setString("Checking " + arNumber);
                        }
                    });

                    // On a ServerActionException the error is shown and loading of this page stops.
                    try {
                        //get the data from server
                        tempList = (ArrayList<APAuditListResult>) AccountingServerActionManager.getInstance().getAPAuditListResults(subNumberList, currency);
                        // Numbers with no result are dropped for good, which shrinks apNumbers and
                        // changes later page boundaries.
                        if (tempList == null || tempList.isEmpty()) {
                            //removing shifts the next number into the current position
                            apNumbers.remove(arNumber);
                            continue;
                        }
                        // Only the first result for the number is used.
                        result = tempList.get(0);
                        SwingUtilities.invokeLater(new Runnable() {

                            @Override
                            public void run() {
                                if (gen == generation) {
                                    progress.setValue(progress.getValue() + 1);
                                }
                            }
                        });
                        //only alarmed results are shown in the table
                        if (result.getAlarmValue()) {
                            final BB2Node node = new BB2Node();
                            node.setUserObject(result);
                            SwingUtilities.invokeLater(new Runnable() {

                                @Override
                                public void run() {
                                    if (gen == generation) {
                                        table.getDataBox().addElement(node);
                                    }
                                }
                            });
                            tempList.clear();
                            count++;
                            i++;
                        } else {
                            // Non-alarmed numbers are removed too, so later paging walks only over
                            // numbers that were alarmed.
                            apNumbers.remove(arNumber);
                        }
                    } catch (ServerActionException e) {
                        //show the exception
                        ClientUtil.showException(e);
                        break;
                    }

                }
                // Runs once the page is full or the list is used up, and hides the bar again.
                SwingUtilities.invokeLater(new Runnable() {

                    @Override
                    public void run() {
                        if (gen == generation) {
                            progress.setString("100%");
                            progress.setVisible(false);
                        }
                    }
                });
                }
            }
        };
        thread.start();





    }

    /**
     * Returns null when the table is empty, so no print template is built.
     */
    public TemplateGenerator getConcretGenerator() {
        if (table.getDataBox().getAllElements().size() == 0) {
            return null;
        }
        return new APToAuditPrintGenerator(this);
    }

    /**
     * Shows a no-data notice and returns null when the table is empty.
     */
    public PrintSettingPane getConcretSettingPane() {
        if (table.getDataBox().getAllElements().size() == 0) {
            CommonUI.showNoData(this);
            return null;
        }
        return new DefaultPrintSettingPane(this, true);
    }

    //create the table
    HyperElementTable createTable() {

        //create table
        HyperElementTable table = new HyperElementTable();
        //create prefix,which is used for identifying the title of table
        String prefix = "bb2.";
        //create a new list to store the column attributes
        ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
        att.add(HyperElementTable.createClientProperty(prefix + "apNumber", AccountingUtil.getString("APToAuditUI.APNumber"), false, new APaymentRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "vendorID", AccountingUtil.getString("APToAuditUI.VendorID"), false, new VendorRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "currency", AccountingUtil.getString("ARToAuditUI.Currency"), false, new CurrencyRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "apNet", AccountingUtil.getString("APToAuditUI.APNet"), false));
        att.add(HyperElementTable.createClientProperty(prefix + "calcNet", AccountingUtil.getString("APToAuditUI.CalcNet"), false));
        att.add(HyperElementTable.createClientProperty(prefix + "apTotal", AccountingUtil.getString("APToAuditUI.APTotal"), false));
        att.add(HyperElementTable.createClientProperty(prefix + "apFreight", AccountingUtil.getString("APToAuditUI.APFreight"), false));
        att.add(HyperElementTable.createClientProperty(prefix + "apTax", AccountingUtil.getString("APToAuditUI.APTax"), false));
        att.add(HyperElementTable.createClientProperty(prefix + "apPaid", AccountingUtil.getString("APToAuditUI.APPaid"), false));
        att.add(HyperElementTable.createClientProperty(prefix + "apDue", AccountingUtil.getString("APToAuditUI.APDue"), false));
        att.add(HyperElementTable.createClientProperty(prefix + "totalI", AccountingUtil.getString("APToAuditUI.TotalI"), false));
        att.add(HyperElementTable.createClientProperty(prefix + "totalE", AccountingUtil.getString("APToAuditUI.TotalE"), false));
        att.add(HyperElementTable.createClientProperty(prefix + "transactionIDate", AccountingUtil.getString("APToAuditUI.TransactionIDate"), false, new DateRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "transactionEDate", AccountingUtil.getString("APToAuditUI.TransactionEDate"), false, new DateRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "status", AccountingUtil.getString("ARToAuditUI.Status"), false, new StatusRenderer()));
        // This column uses the plain Reason key with no prefix, so setVO can find it by name and
        // attach the reason renderer.
        att.add(HyperElementTable.createClientProperty(Reason, AccountingUtil.getString("APToAuditUI.Reason"), false));



        //register the attributes for BB2Node
        table.registerElementClassAttributes(BB2Node.class, att);
        //initExtendColumn
        table.initExtendColumn();
        return table;
    }

    /**
     * Shows the first failed audit rule in red, both as text and as tooltip, and writes the reason
     * into the empty cell once.
     */
    public static class APToAuditUIReasonRenderer extends CenteredRenderer {

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            if (table instanceof HyperElementTable) {
                HyperElementTable hTable = (HyperElementTable) table;
                Element e = hTable.getElementByRowIndex(row);

                if (e != null) {
                    APAuditListResult i = (APAuditListResult) e.getUserObject();

                    String text = "<html><font color = red >" + getReason(i);
                    setText(text);
                    setToolTipText(text);
                    // Writing the value only while the cell is empty keeps setValueAt from firing
                    // again on every repaint.
                    if (value == null) {
                        table.setValueAt(getReason(i), row, column);
                    }
                }
            }
            return this;
        }
    }

    /**
     * Checks the rules in fixed order and returns the first mismatch; empty string when all pass
     * or there is no result. Each check treats a difference as a mismatch only when its absolute
     * value is above BB2_ZERO.
     */
    private static String getReason(APAuditListResult i) {
        if (i == null) {
            return "";
        }
        // For a CLOSED AP, TotalE must equal TotalI. Example: 100.00 and 99.50 differ by 0.50, so
        // this reason is chosen.
        if (i.getStatus().equals("CLOSED")
                && i.getTotalE().subtract(i.getTotalI()).abs().compareTo(Constant.BB2_ZERO) > 0) {
            return AccountingUtil.getString("APToAuditUI.TotalEdosenotequalwithTotalI");
        } else if (i.isPaybyVendorInvoiceTotal()
                && i.getApTotal().subtract(i.getVendorTotal()).abs().compareTo(Constant.BB2_ZERO) > 0) {
            return AccountingUtil.getString("APToAuditUI.APTotaldosenotequalwithVendorInvoiceTotal");
        } else if (i.getApNet().subtract(i.getCalcNet()).abs().compareTo(Constant.BB2_ZERO) > 0) {
            return AccountingUtil.getString("APToAuditUI.APNetdosenotequalwithCalcNet");
        } else if (i.getApTotal().subtract(i.getApNet().add(i.getApFreight()).add(i.getApTax())).abs().compareTo(Constant.BB2_ZERO) > 0) {
            return AccountingUtil.getString("APToAuditUI.ApTotaldosenotequalwithApNetApFreightAPTax");
        } else if (i.getApTotal().subtract(i.getTotalI().multiply(i.getExchange())).abs().compareTo(Constant.BB2_ZERO) > 0) {
            return AccountingUtil.getString("APToAuditUI.APTotaldosenotequalwithTotalI");
        } else if (i.getApPaid().subtract(i.getTotalE().multiply(i.getExchange())).abs().compareTo(Constant.BB2_ZERO) > 0) {
            return AccountingUtil.getString("APToAuditUI.APPaiddosenotequalwithTotalE");
        } else if (i.getApTotal().subtract(i.getApPaid().add(i.getApDue())).abs().compareTo(Constant.BB2_ZERO) > 0) {
            return AccountingUtil.getString("APToAuditUI.ApTotaldosenotequalwithApPaidApDue");
        }
        return "";
    }

    public HyperElementTable getTable() {
        return table;
    }
}
