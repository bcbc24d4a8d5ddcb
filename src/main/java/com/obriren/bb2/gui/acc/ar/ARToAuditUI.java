/*
 * Shows a paged table of receivable audit results for a list of AR numbers, fetched one number at
 * a time from the accounting server on a background thread. setVO stores the numbers and currency
 * and starts the first load. The page-size box and the first, prior and next buttons move index
 * and call updateData again. Each updateData call bumps loadGeneration, so an older loading thread
 * stops once it sees a newer generation, and its queued table and progress updates are ignored.
 * Table and progress changes are posted to the Swing event thread with invokeLater.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.common.ARAuditListResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NavigateButton;
import com.obriren.bb2.gui.swing.StatusRenderer;
import com.obriren.bb2.gui.swing.renderer.CVAddressRenderer;
import com.obriren.bb2.gui.swing.renderer.CurrencyRenderer;
import com.obriren.bb2.gui.swing.renderer.ExchangeRateRenderer;
import com.obriren.bb2.gui.swing.renderer.InvoiceRenderer;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import twaver.ElementAttribute;

public class ARToAuditUI extends ClientUI implements PrintableDetailUI {
    //Components
    JProgressBar progress = new JProgressBar();
    BB2UIButton stopButton = new BB2UIButton();
    NavigateButton btnFirst = new NavigateButton(0);
    NavigateButton btnPrior = new NavigateButton(3);
    NavigateButton btnNext = new NavigateButton(2);
    NavigateButton btnLast = new NavigateButton(1);
    NavigateButton btnGoto = new NavigateButton(4);
    JTextField txtGoto = new JTextField();
    JComboBox cbPageSize = new JComboBox(new String[]{"30", "50", "100", "200"});

    //Data
    ArrayList<String> arNumbers = new ArrayList<>();
    ArrayList<ARAuditListResult> resultList = new ArrayList<>();
    HyperElementTable table = createTable();
    JPanel pageLeftPane = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    JPanel pageRightPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
    JPanel pagePane = new JPanel(new BorderLayout());
    JPanel tablePane = new JPanel(new BorderLayout());
    JPanel southPane = new JPanel(new BorderLayout());
    JPanel mainPane = new JPanel(new BorderLayout());
    /**
     * Offset into arNumbers of the first row of the current page; only the navigation listeners
     * change it.
     */
    int index = 0;
    int pageLength = 30;
    /**
     * Counter for load requests; each worker keeps its own copy and stops adding rows once this
     * moves on. It is volatile so worker threads see each increment made on the UI thread.
     */
    volatile int loadGeneration = 0;
    /**
     * Last audit result a worker fetched; it is written from the background thread.
     */
    ARAuditListResult result = null;
    ArrayList<String> subNumberList = new ArrayList<>();
    ArrayList<ARAuditListResult> tempList = new ArrayList<>();
    
    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,print|close");
    String currency = "";

    public ARToAuditUI() {
        this.init();
        ClientUtil.setupWindow(this);
    }

    private void init() {
        this.setLayout(new BorderLayout());
        mainPane.add(tablePane, BorderLayout.CENTER);
        mainPane.add(southPane, BorderLayout.SOUTH);
        this.add(mainPane, BorderLayout.CENTER);
        this.setTitle(AccountingUtil.getString("ARAuditListUI.ARtoAudit"));

        this.add(windowButtonPane, BorderLayout.SOUTH);
        this.tablePane.add(pagePane, BorderLayout.NORTH);
        this.tablePane.add(new JScrollPane(table));

        pagePane.add(this.pageLeftPane, BorderLayout.WEST);
        pagePane.add(this.pageRightPane, BorderLayout.EAST);
        pageLeftPane.add(btnFirst);
        pageLeftPane.add(btnPrior);
        pageLeftPane.add(btnNext);
        pageLeftPane.add(btnLast);        
        pageLeftPane.add(cbPageSize);
        stopButton.setVisible(false);
        progress.setVisible(false);
        progress.setString("0%");
        progress.setStringPainted(true);
        southPane.add(progress);
        
        cbPageSize.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // The items are the fixed numeric strings above, so parsing succeeds, and a new
                // size restarts at the first page.
                pageLength = Integer.valueOf(cbPageSize.getSelectedItem().toString());
                index = 0;
                updateData();
            }
        });

        btnFirst.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                index = 0;
                updateData();
            }
        });

        //Button Next
        btnNext.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {                
                // Moves forward one full page, e.g. from 30 to 60 with a page length of 30.
                index += pageLength;
                updateData();
            }
        });

        btnPrior.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                index -= pageLength;
                // Clamps at the first page: index 20 with page length 30 would give -10, so it
                // becomes 0.
                if (index < 0) {
                    index = 0;
                }
                updateData();
            }
        }); 
    }

    /**
     * Numbers are appended to any already held, not replaced, and loading restarts from the
     * current index with the given currency.
     */
    public void setVO(ArrayList<String> arNumbers,String currency) {
         this.currency=currency;
         this.arNumbers.addAll(arNumbers); 
         updateData();         
    }

    void updateData() {          
         // Claims a new generation before anything else, so any worker still running for an
         // earlier page stops at its next check.
         final int generation = ++loadGeneration;
         // The bar counts rows on this page: with 45 numbers, index 30 and page length 30 it runs
         // up to min(30, 15) = 15.
         progress.setMaximum(Math.min(pageLength,arNumbers.size()-index));
         progress.setMinimum(0);
         progress.setValue(0);
         progress.setVisible(true);
         if (arNumbers == null || arNumbers.isEmpty()) {
            return;
        }
      
        // Rows of the previous page are dropped before the worker adds the new ones.
        table.getDataBox().clear();  
        Thread thread = new Thread() {
             @Override
            public void run() {               
                    int count = 0;
                    int i = 0;
                    // These local lists shadow the fields of the same names, so each worker builds
                    // its own request.
                    ArrayList<String> subNumberList = new ArrayList<>();
                    ArrayList<ARAuditListResult> tempList;
                    // Stops when superseded, when the page holds pageLength rows, or when the
                    // numbers run out; count counts rows shown, while i is the position within the
                    // page.
                    while (generation == loadGeneration && count < pageLength  && i+index < arNumbers.size()) {
                        final  String arNumber = arNumbers.get(i+index);
                        subNumberList.clear();
                        // The server is asked about one number per call, so rows and progress
                        // appear one at a time.
                        subNumberList.add(arNumber);                      
                        SwingUtilities.invokeLater(new Runnable() {
                            public void run() {
                                progress.setString("Checking " + arNumber);
                            }
                        });
                        try {
                            tempList = (ArrayList) AccountingServerActionManager.getInstance().getARAuditListResults(subNumberList,currency);
                            // A newer load started while this call was in flight, so its result is
                            // thrown away.
                            if (generation != loadGeneration) {
                                break;
                            }

                            if (tempList != null && !tempList.isEmpty()) {
                                // Only the first element of the reply is used for the row.
                                result = tempList.get(0);
                                final BB2Node node = new BB2Node();
                                node.setUserObject(tempList.get(0));
                                SwingUtilities.invokeLater(new Runnable() {
                                    public void run() {
                                        // Checked again on the event thread because a newer load
                                        // may have cleared the table after this runnable was
                                        // queued.
                                        if (generation == loadGeneration) {
                                            progress.setValue(progress.getValue() + 1);
                                            table.getDataBox().addElement(node);
                                        }
                                    }
                                });
                                tempList.clear();
                                count ++;
                                // i advances only when a row was added; in the other branch the
                                // number is removed from arNumbers, so the next number slides into
                                // the same position i+index.
                                i++;
                            }
                            else {
                               // numbers without an audit result are dropped from the list
                               arNumbers.remove(arNumber); 
                            }

                        } catch (ServerActionException ex) {
                            // On a server error, loading of this page stops.
                            ClientUtil.showException(ex);
                            break;
                        }                           
                    }
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            // Only the latest load hides the bar, so a stale worker never hides
                            // the bar of a newer one.
                            if (generation == loadGeneration) {
                                progress.setString("100%");
                                progress.setVisible(false);
                            }
                        }
                    });
            }       
        };
   
        thread.start();
    }
    

    @Override
    public TemplateGenerator getConcretGenerator() {
        // Printing is built by a generator that is handed this window.
        return new ARToAuditPrintGenerator(this);
    }

    @Override
    public PrintSettingPane getConcretSettingPane() {
        // No print setting pane is supplied for this window; callers get null.
        return null;
    }

    /**
     * Runs from the field initializer of table, before the constructor body, so it uses only local
     * values. Each column is keyed by "bb2." plus a property name and registered for BB2Node rows,
     * with false passed for every column. Some columns get a renderer, such as the date renderer
     * for the two transaction dates.
     */
    HyperElementTable createTable() {
        HyperElementTable table = new HyperElementTable();
        String prefix = "bb2.";

        ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
        att.add(HyperElementTable.createClientProperty(prefix + "arNumber", AccountingUtil.getString("ARToAuditUI.ARNumber"), false, new InvoiceRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "custID", AccountingUtil.getString("ARToAuditUI.CustomerID"), false, new CVAddressRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "currency", AccountingUtil.getString("ARToAuditUI.Currency"), false, new CurrencyRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "arNet", AccountingUtil.getString("ARToAuditUI.ARNet"), false));
        att.add(HyperElementTable.createClientProperty(prefix + "calcNet", AccountingUtil.getString("ARToAuditUI.CalcNet"), false));
        att.add(HyperElementTable.createClientProperty(prefix + "arTotal", AccountingUtil.getString("ARToAuditUI.ARTotal"), false));
        att.add(HyperElementTable.createClientProperty(prefix + "arFreight", AccountingUtil.getString("ARToAuditUI.ARFreight"), false));
        att.add(HyperElementTable.createClientProperty(prefix + "arTax", AccountingUtil.getString("ARToAuditUI.ARTax"), false));
        att.add(HyperElementTable.createClientProperty(prefix + "arPaid", AccountingUtil.getString("ARToAuditUI.ARPaid"), false));
        att.add(HyperElementTable.createClientProperty(prefix + "arDue", AccountingUtil.getString("ARToAuditUI.ARDue"), false));
        att.add(HyperElementTable.createClientProperty(prefix + "totalO", AccountingUtil.getString("ARToAuditUI.TotalO"), false));
        att.add(HyperElementTable.createClientProperty(prefix + "totalR", AccountingUtil.getString("ARToAuditUI.TotalR"), false));
        att.add(HyperElementTable.createClientProperty(prefix + "Exchange", AccountingUtil.getString("ARToAuditUI.Exchange"), false, new ExchangeRateRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "transactionODate", AccountingUtil.getString("ARToAuditUI.TransactionODate"), false, new DateRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "transactionRDate", AccountingUtil.getString("ARToAuditUI.TransactionRDate"), false, new DateRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "status", AccountingUtil.getString("ARToAuditUI.Status"), false, new StatusRenderer()));
        table.registerElementClassAttributes(BB2Node.class, att);
        table.initExtendColumn();  
        return table;      
    }

    /**
     * Returns the same table that background loads fill, so its rows are those of the page most
     * recently loaded.
     */
    public HyperElementTable getTable() {
        return this.table;
    }
}
