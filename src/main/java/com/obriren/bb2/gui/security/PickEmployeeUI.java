/*
 * Modal dialog for choosing one employee ID, either by typing a search condition or by picking
 * from a list. Construction builds the components and starts a search thread. A background thread
 * then fetches every employee ID and, on the event thread, fills the list with "ID : description"
 * lines and hands them to the shared search settings as the candidates. Each key release copies
 * the typed text into those settings as the condition, and the search thread reports matches
 * through a listener that rebuilds the visible list on the event thread. Selecting an entry writes
 * its ID back into the text field, which is what getSelectedPartNumber reports.
 */
package com.obriren.bb2.gui.security;

import com.obriren.bb2.common.BB2DoubleString;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.SearchListener;
import com.obriren.bb2.gui.base.SearchSettings;
import com.obriren.bb2.gui.base.SearchStartwithComparator;
import com.obriren.bb2.gui.base.SearchThread;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.hr.EmployeeActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class PickEmployeeUI extends JDialog
{
    /**
     * Backs the visible search list. Its contents are replaced in turn by the loading message, the
     * full candidate list, the matches, or the no-match placeholder.
     */
    DefaultListModel    modelSearch   = new DefaultListModel();
    DefaultListModel    modelAll      = new DefaultListModel();
    BorderLayout        borderLayout1 = new BorderLayout();
    JTextField          txtSearchField = new JTextField();
    JScrollPane         jScrollPane1  = new JScrollPane();
    JList               listSearch    = new JList(modelSearch);
    JPanel              jPanel1       = new JPanel();
    BorderLayout        borderLayout2 = new BorderLayout();
    JLabel              jLabel1       = new JLabel();
    JPanel              jPanel2       = new JPanel();
    BorderLayout        borderLayout3 = new BorderLayout();
    JLabel              jLabel2       = new JLabel();
    JPanel              jPanel3       = new JPanel();
    BorderLayout        borderLayout4 = new BorderLayout();
    ButtonPane          buttonPane = ButtonPaneFactory.createButtonPane("help|ok,cancel");
    /**
     * Collects every "ID : description" line once loading finishes; the same vector is handed to
     * the search settings as the full candidate list.
     */
    Vector<String>      result        = new Vector<String>();
    boolean             isInputting   = false;
    JTabbedPane tab = new JTabbedPane();
    JPanel jPanel5 = new JPanel();
    BorderLayout borderLayout5 = new BorderLayout();
    JPanel jPanel6 = new JPanel();
    JScrollPane jScrollPane2 = new JScrollPane();
    BorderLayout borderLayout6 = new BorderLayout();
    JList listAll = new JList(modelAll);
    JPanel jPanel7 = new JPanel();
    BorderLayout borderLayout7 = new BorderLayout();
    JLabel jLabel3 = new JLabel();
    JTextField txtBrowserField = new DisplayTextField();
    public PickEmployeeUI(Window parent)
    {
        super(parent);
        // Modal, so that setVisible blocks the caller until the dialog is disposed; after that the
        // caller can read the chosen ID.
        setModal(true);
        init();
    }
    
    private void init()
    {
        // Components are set up first, and with them the search thread, so the thread exists by
        // the time the loaded candidates arrive.
        initComponents();
        initData();
        setSize(500, 400);
        ClientUtil.setupWindow(this);
    }
    
    private void initData()
    {
        // Placeholder shown until the loaded IDs replace it.
        modelSearch.addElement(SecurityUtil.getString("PickEmployeeUI.Loading")); //$NON-NLS-1$                
        Thread thread = new Thread()
        {
            public void run()
            {
                try
                 {
                     // The list and the OK button stay disabled while the server call runs, so
                     // nothing can be picked from the placeholder.
                     listSearch.setEnabled(false);
                     buttonPane.getOkButton().setEnabled(false);
                     // Blocking server call, kept off the event thread so the dialog stays
                     // responsive.
                     final Collection data = EmployeeActionManager.getAllEmployeeID();
                     // The model and the search settings are both updated back on the event
                     // thread, in one task, so the visible list and the candidate set change at
                     // the same point.
                     SwingUtilities.invokeLater(new Runnable()
                     {
                        public void run()
                        {
                            modelSearch.clear();
                            Iterator it = data.iterator();
                            while (it.hasNext())
                            {
                                Object o = it.next();
                                BB2DoubleString ID = (BB2DoubleString) o;
                                // Example: identifier E1001 with description Sales gives "E1001 :
                                // Sales"; updateText later splits on the colon to recover "E1001".
                                String text = ID.getIdentifier() + " : " + ID.getDescription(); //$NON-NLS-1$
                                result.add(text);
                                modelSearch.addElement(text);
                            }
                            listSearch.setEnabled(true);
                            buttonPane.getOkButton().setEnabled(true);
                            settings.setAllCandidates(result);
                        }
                    });
                 }
                 catch (ServerActionException ex)
                 {
                     // On failure, the list and the OK button remain disabled and the loading
                     // message stays in place.
                     ClientUtil.showException(PickEmployeeUI.this, ex);
                 }
             }
        };
        thread.start();
    }
    
    private void initComponents()
    {
        setTitle(SecurityUtil.getString("PickEmployeeUI.Title")); //$NON-NLS-1$
        setLayout(borderLayout1);
        txtSearchField.setText(""); //$NON-NLS-1$
        // Uses key release rather than key press, so the field text already includes the typed
        // character when it becomes the search condition.
        txtSearchField.addKeyListener(new KeyAdapter()
        {
            public void keyReleased(KeyEvent e)
            {
                txtSearchField_keyReleased(e);
            }
        });
        jPanel1.setLayout(borderLayout2);
        jLabel1.setText(EngineeringUtil.getString("PickPartUI.Searchfor")); //$NON-NLS-1$
        borderLayout2.setHgap(10);
        borderLayout2.setVgap(10);
        jPanel2.setLayout(borderLayout3);
        jLabel2.setText(EngineeringUtil.getString("PickPartUI.MatchingList")); //$NON-NLS-1$
        jPanel3.setLayout(borderLayout4);
        jPanel3.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        borderLayout1.setHgap(0);
        borderLayout4.setVgap(10);
        listSearch.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // A click copies the entry's ID into the search field; a double click also closes the
        // dialog with that ID in place.
        listSearch.addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent e)
            {
                updateText();
                if (e.getClickCount() == 2)
                {
                    dispose();
                }
            }
        });
        // Selection changes made with the keyboard copy the ID too.
        listSearch.addListSelectionListener(new ListSelectionListener()
        {
            public void valueChanged(ListSelectionEvent e)
            {
                updateText();
            }
        });
        jPanel5.setLayout(borderLayout5);
        jPanel5.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        jPanel6.setLayout(borderLayout6);
        jPanel7.setLayout(borderLayout7);
        jLabel3.setText(SecurityUtil.getString("PickEmployeeUI.Id")); //$NON-NLS-1$
        borderLayout7.setHgap(10);
        borderLayout7.setVgap(10);
        borderLayout6.setHgap(10);
        borderLayout6.setVgap(10);
        jPanel6.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        listAll.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        listAll.addListSelectionListener(new ListSelectionListener()
        {
            public void valueChanged(ListSelectionEvent e)
            {
                listAll_valueChanged(e);
            }
        });
        jPanel1.add(txtSearchField, BorderLayout.CENTER);
        jPanel1.add(jLabel1, BorderLayout.WEST);
        jPanel6.add(jScrollPane2, BorderLayout.CENTER);
        jPanel6.add(jPanel7,  BorderLayout.NORTH);
        jPanel7.add(jLabel3,  BorderLayout.WEST);
        jPanel7.add(txtBrowserField,  BorderLayout.CENTER);
        jScrollPane2.getViewport().add(listAll, null);
        tab.add(jPanel3, SecurityUtil.getString("PickEmployeeUI.Search")); //$NON-NLS-1$
        add(jPanel5, BorderLayout.CENTER);
        jPanel5.add(tab, BorderLayout.CENTER);
        add(buttonPane, BorderLayout.SOUTH);
        jPanel2.add(jScrollPane1, BorderLayout.CENTER);
        jPanel2.add(jLabel2, BorderLayout.NORTH);
        jPanel3.add(jPanel1, BorderLayout.NORTH);
        jScrollPane1.getViewport().add(listSearch, null);
        jPanel3.add(jPanel2, BorderLayout.CENTER);

        // Focus is requested through the event queue, so it runs after construction has finished.
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                txtSearchField.requestFocus();
            }
        });

        // Pressing Enter in the dialog triggers OK.
        getRootPane().setDefaultButton(buttonPane.getOkButton());
        
        // Cancel empties the search field, so getSelectedPartNumber returns an empty string after
        // a cancel.
        buttonPane.getCancelButton().addActionListener(new ActionListener()
        {            
            public void actionPerformed(ActionEvent e)
            {
                txtSearchField.setText("");
            }
        });
        
        initSearchThread();
    }

    private void initSearchThread()
    {
        // The thread shares settings and comparator with this dialog; key releases change the
        // condition inside settings, and the thread reads it from there.
        final SearchThread thread = new SearchThread(this.settings,
                this.comparator);
        addWindowListener(new WindowAdapter()
        {

            // Stops the search thread once the dialog is disposed, so it does not outlive the
            // window.
            public void windowClosed(WindowEvent e)
            {
                super.windowClosed(e);
                thread.stopThread();
            }

        });
        SearchListener listener = new SearchListener()
        {

            // Called from the search thread for each match. Changes to the list model are posted
            // to the event thread, since Swing models must be changed there.
            public void candidateFound(final Object candidate)
            {
                SwingUtilities.invokeLater(new Runnable()
                {

                    public void run()
                    {
                        // Identity check against the placeholder instance that candidatesCleared
                        // adds, so the first match replaces the placeholder instead of appearing
                        // beneath it.
                        if (modelSearch.get(0) == NOTHING)
                        {
                            modelSearch.remove(0);
                        }
                        modelSearch.addElement(candidate);
                    }
                });
            }

            // Empties the list and shows the no-match placeholder until a match arrives. Because
            // invokeLater runs tasks in the order posted, a clear posted before matches is applied
            // before them.
            public void candidatesCleared()
            {
                SwingUtilities.invokeLater(new Runnable()
                {

                    public void run()
                    {
                        modelSearch.clear();
                        modelSearch.addElement(NOTHING);
                    }
                });
            }

            // Restores every loaded candidate, in load order, when the condition is cleared.
            public void clearSearchCondition()
            {
                SwingUtilities.invokeLater(new Runnable()
                {

                    public void run()
                    {
                        modelSearch.clear();
                        Object[] data = settings.getAllCandidates().toArray();
                        for (int i = 0; i < data.length; i++)
                        {
                            modelSearch.addElement(data[i]);
                        }
                    }
                });
            }
        };
        thread.addSearchListener(listener);
        thread.start();
    }

    private static final String NOTHING = SecurityUtil.getString("PickEmployeeUI.Nomatcheddata"); //$NON-NLS-1$
    /**
     * All field initializers run before the constructor body, so settings and comparator are ready
     * when initComponents starts the search thread, even though they are declared later.
     */
    SearchSettings              settings = new SearchSettings();

    SearchStartwithComparator   comparator = new SearchStartwithComparator();

    void txtSearchField_keyReleased(KeyEvent e)
    {
        // Until loading has handed over the candidates, typing shows a not-ready message instead
        // of searching.
        if (settings.getAllCandidates() == null)
        {
            modelSearch.clear();
            modelSearch.addElement(SecurityUtil.getString("PickEmployeeUI.Datanotready")); //$NON-NLS-1$
            return;
        }
        settings.setCondition(txtSearchField.getText());
        // The up or down arrow moves focus into the list and selects the first entry; with focus
        // now in the list, updateText copies that entry's ID into the field.
        if (e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_DOWN)
        {
            listSearch.requestFocus();
            listSearch.setSelectedIndex(0);
        }
    }

    void updateText()
    {
        if (isInputting)
            return;
        // Ignores selection changes while the list lacks focus, so list updates made while the
        // user types do not overwrite the text being typed.
        if (listSearch.getSelectedIndex() == -1 || !listSearch.hasFocus())
            return;
        String text = listSearch.getSelectedValue().toString();
        // Example: "e1001 : Sales" has its colon at 6, giving "E1001" after trimming and
        // upper-casing. Text with no colon, or starting with one, is copied whole; the no-match
        // message is one such case.
        int index = text.indexOf(":"); //$NON-NLS-1$
        if (index > 0)
            text = text.substring(0, index).trim().toUpperCase();
        txtSearchField.setText(text);
    }
    
    /**
     * Same ID extraction as updateText, but for the list of all entries and writing into the
     * browse field; no focus check is made here.
     */
    void listAll_valueChanged(ListSelectionEvent e)
    {
        if (listAll.getSelectedIndex() == -1)
            return;
        String text = listAll.getSelectedValue().toString();
        int index = text.indexOf(":"); //$NON-NLS-1$
        if (index > 0)
            text = text.substring(0, index).trim().toUpperCase();
        txtBrowserField.setText(text);
    }

    public String getSelectedPartNumber()
    {
        // Trimmed text of the search field: empty after a cancel, otherwise the typed or picked
        // ID.
        return txtSearchField.getText().trim();
    }
}
