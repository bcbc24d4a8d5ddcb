/*
 * A window that lists items in an AuditOnDemandItemsTable, lets the user select or unselect every
 * row, and on its OK button (labelled Audit) sends the selected rows to the server's auditing
 * action before showing an "audit complete" message. Table data is fetched from the server once,
 * the first time the window is shown: queryFromServer calls getAuditResults and actionPerformed
 * installs the list it receives. setVO can fill the table directly instead. The print hooks return
 * a generator and a setting pane bound to this window.
 */
package com.obriren.bb2.gui.pur.mrp;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.AbstractDetailThread;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.TabPaneHeader;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;

/**
 * Context: As a processing button of On Demand Audit Panel, it will send a request to server
 * side to execute the audit, and show the message of "Audit Completed" to the user.
 *
 * @see AuditOnDemandItemsTable
 */

public class AuditOnDemandUI extends ClientUI     implements PrintableDetailUI
{

	/**
	 * Written only by setVO; the server load in initTableData fills the table without touching
	 * this field.
	 */
	ArrayList results=null;

    AuditOnDemandItemsTable  table=new AuditOnDemandItemsTable ();
    TabPaneHeader headPane=new TabPaneHeader ();
    /**
     * The OK and close buttons this spec produces are relabelled in init as Audit and Cancel, and
     * OK is wired to audit_actionPerformed.
     */
    ButtonPane windowButtonPane =ButtonPaneFactory.createButtonPane("help,print|ok,close");
    JPanel centerPane=new JPanel();
    JScrollPane jScrollPane1 = new JScrollPane();
    BorderLayout borderLayout1 = new BorderLayout();
    BorderLayout borderLayout2 = new BorderLayout();
    JPanel controlPane = new JPanel();
    JPanel jPanel1 = new JPanel();
    JLabel jLabel1 = new JLabel();
    BB2UIButton btnUnSellectAll = new BB2UIButton();
    BB2UIButton btnSellectAll = new BB2UIButton();
    BorderLayout borderLayout4 = new BorderLayout();
    Border border1;
    FlowLayout flowLayout1 = new FlowLayout();
    /**
     * Guards initTableData so the server query starts at most once per window instance.
     */
    boolean inited =false;

    public AuditOnDemandUI()
    {
        init();
        ClientUtil.setupWindow(this);

        // load the table data lazily the first time the window is shown
        addComponentListener(new ComponentAdapter()
        {
          // componentShown fires every time the window becomes visible, so re-showing it calls
          // initTableData again, which does nothing after the first call.
          public void componentShown(ComponentEvent e)
          {
            initTableData();

          }
        });
    }


    private void initTableData()
    {
        if (!inited)
        {
             // queryFromServer fetches the audit results and actionPerformed casts the object it
             // is handed to an ArrayList and installs it in the table.
             final AbstractDetailThread tread = new AbstractDetailThread(this)
             {
                public void actionPerformed(Object vo) throws Exception
                {
                    ArrayList list=(ArrayList)vo;
                    table.installTableData(list);
                }

                public Object queryFromServer() throws ServerActionException
                {
                    return PurchasingServerActionManager.getInstance().getAuditResults();
                }
            };

            tread.execute();
            // The flag is set right after execute, not when data arrives, so a second show before
            // the query finishes does not start another load.
            inited=true;
        }
    }

    private void init()
    {

        this.setTitle(PurchasingUtil.getString("AuditOnDemandUI.AuditWIPYrUsage"));
        // Ten-pixel empty margins on the left and right of the centre pane, none above or below.
        border1 = BorderFactory.createEmptyBorder(0, 10, 0, 10);

        headPane.setTitle(PurchasingUtil.getString("AuditOnDemandUI.AuditWIPYrUsage"));
        centerPane.setBorder(border1);
        jLabel1.setText(PurchasingUtil.getString("AuditOnDemandUI.PS"));
        btnUnSellectAll.setText(PurchasingUtil.getString("AuditOnDemandUI.UnselectAll"));
        btnUnSellectAll.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                btnUnSellectAll_actionPerformed(e);
            }
        });

        btnSellectAll.setText(PurchasingUtil.getString("AuditOnDemandUI.selectAll"));
        btnSellectAll.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                btnSellectAll_actionPerformed(e);
            }
        });
        controlPane.setLayout(borderLayout4);
        jPanel1.setLayout(flowLayout1);
        flowLayout1.setHgap(0);
        flowLayout1.setVgap(0);
        // Placing the table in the scroll pane's viewport lets long result lists scroll.
        jScrollPane1.getViewport().add(table);
        centerPane.setLayout(borderLayout1);

        this.windowButtonPane .getCloseButton()
            .setText(PurchasingUtil.getString("AuditOnDemandUI.Cancel"));
        this.windowButtonPane .getCloseButton().setIcon(IconStore.CANCEL_ICON);
        this.windowButtonPane .getOkButton()
            .setText(PurchasingUtil.getString("AuditOnDemandUI.Audit"));
        this.windowButtonPane .getOkButton().setIcon(IconStore.APPROVE_ICON);
        this.windowButtonPane .getOkButton().addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                audit_actionPerformed(e);
            }
        });

        this.add(windowButtonPane ,BorderLayout.SOUTH);
        this.add(centerPane,BorderLayout.CENTER);

        this.add(headPane,BorderLayout.NORTH);
        centerPane.add(jScrollPane1, BorderLayout.CENTER);
        centerPane.add(controlPane, BorderLayout.SOUTH);
        controlPane.add(jLabel1, BorderLayout.CENTER);
        controlPane.add(jPanel1, BorderLayout.EAST);
        jPanel1.add(btnSellectAll, null);
        jPanel1.add(btnUnSellectAll, null);


    }


    /**
     * Fills the table without a server call but leaves inited false, so if the window is shown
     * later initTableData still runs its query and installs that result as well.
     */
    public void setVO(ArrayList results)
    {
        this.results=results;
        table.installTableData(results);
    }


    void btnSellectAll_actionPerformed(ActionEvent e)
    {

          table.selectAllRows();
    }


    void btnUnSellectAll_actionPerformed(ActionEvent e)
    {

       table.unselectAllRows();
    }

    void audit_actionPerformed(ActionEvent e)
    {

            // The audit thread does all its work in queryFromServer and returns null;
            // actionPerformed ignores that value and only shows the completion message.
            AbstractDetailThread t=new AbstractDetailThread(this)
            {

                public void actionPerformed(Object vo) throws Exception
                {
                    CommonUI.showMessage(AuditOnDemandUI.this,PurchasingUtil.getString("AuditOnDemandUI.AuditComplete"));
                }

                public Object queryFromServer() throws ServerActionException
                {

                    // The selection is copied into a new ArrayList before sending; an empty
                    // selection is still sent as an empty list.
                    PurchasingServerActionManager.getInstance()
                    .auditing(new ArrayList(table.getSelectedObjects()));

                return null;
                }

              };
            t.execute();

    }

    /**
     * Both print hooks build a new object on each call, passing this window so the printout can
     * read from it.
     */
    public TemplateGenerator getConcretGenerator()
    {
        return new AuditOnDemandPrintGenerator(this);
    }

    public PrintSettingPane getConcretSettingPane()
    {
        return new AuditOnDemandPrintSettingPane(this);
    }

}
