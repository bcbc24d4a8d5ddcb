/*
 * Lists quotes in a table with a selection column so that several can be closed at once. The list
 * arrives through setVO. Select All and Unselect All set or clear the selection flag on every
 * element in the table's data box. Close All Selected sends the selected quote numbers to the
 * sales server and then reloads the full list from findAllPastedQuotes, installing it again. The
 * result field keeps whichever list was installed last.
 */
package com.obriren.bb2.gui.sales.quote;

import com.obriren.bb2.common.QuoteListResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.StatusRenderer;
import com.obriren.bb2.gui.swing.StringRedRenderer;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.renderer.CVAddressRenderer;
import com.obriren.bb2.gui.swing.renderer.QuoteRenderer;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import twaver.Element;
import twaver.ElementAttribute;
import twaver.ElementCallbackHandler;

public class ClosePastedQuoteUI extends ClientUI
{

    /**
     * The standard add button is reused as the close action, with new text and its icon removed.
     */
    ButtonPane windowButtonPane = ButtonPaneFactory.createStandardAddUIButtonPane();
    ClosePastedQuoteUITable table = new ClosePastedQuoteUITable();
    BB2UIButton btnSelectAll = new BB2UIButton(SalesUtil.getString("ClosePastedQuoteUI.SelectAll"));
    BB2UIButton btnUnSelectAll = new BB2UIButton(SalesUtil.getString("ClosePastedQuoteUI.UnSelectAll"));


    /**
     * The list last installed. clear_Action reads its rows back as QuoteListResult.
     */
    ArrayList result = null;

    public ClosePastedQuoteUI()
    {
        init();
        setTitle(SalesUtil.getString("ClosePastedQuoteUI.CloseQuote"));
        ClientUtil.setupWindow(this);
    }

    /**
     * Replaces the stored list and passes the same list to the table. It is called by the owner
     * and again after each close.
     */
    public void setVO(ArrayList result)
    {
        this.result = result;
        table.installTableData(result);
    }

    private void init()
    {
        JPanel mainPane = new JPanel(new BorderLayout());
        add(mainPane);
        add(windowButtonPane, BorderLayout.SOUTH);
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        mainPane.add(new JScrollPane(table));
        windowButtonPane.getAddButton().setText(SalesUtil.getString("ClosePastedQuoteUI.CloseAllSelected"));
        windowButtonPane.getAddButton().setIcon(null);
        windowButtonPane.getAddButton().addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                clear_Action();
            }
        });
        // The label sits in the single fill column, so the two buttons keep their preferred width
        // at the right.
        JPanel btnPane = new JPanel(new TableLayoutEx(new double[]{-1, -2, -2}, new double[]{-2}, 5, 5));
        btnSelectAll.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Sets the selection flag on every element in the data box. Returning true keeps
                // the walk going to the last element.
                table.getDataBox().iterator(new ElementCallbackHandler()
                {
                    public boolean processElement(Element element)
                    {
                        element.putClientProperty("HyperElementTable.Select", true);
                        return true;
                    }
                });
            }
        });
        btnUnSelectAll.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Clears the selection flag on every element in the same way.
                table.getDataBox().iterator(new ElementCallbackHandler()
                {
                    public boolean processElement(Element element)
                    {
                        element.putClientProperty("HyperElementTable.Select", false);
                        return true;
                    }
                });
            }
        });
        btnPane.add(new JLabel(SalesUtil.getString("ClosePastedQuoteUI.AllSelectedItemwillbeclosed")), "0,0");
        btnPane.add(btnSelectAll, "1,0");
        btnPane.add(btnUnSelectAll, "2,0");
        mainPane.add(btnPane, BorderLayout.SOUTH);
    }


    /**
     * Closes every selected quote in one server call. If ClientUtil.isNullObject treats the
     * selection as absent, a message is shown and nothing is sent.
     */
    private void clear_Action()
    {
        try
        {
            Vector<QuoteListResult> selectedObject = table.getSelectedObjects();
            if (ClientUtil.isNullObject(selectedObject))
            {
                CommonUI.showMessage(this, SalesUtil.getString("ClosePastedQuoteUI.NoSelection"));
                return;
            }
            // Quote numbers go into the array in the vector's order, one per selected row, so
            // three ticked rows give a three-element array.
            String[] selectQtNumber = new String[selectedObject.size()];
            int i = 0;
            for (QuoteListResult item : selectedObject)
            {
                selectQtNumber[i] = item.getQtNumber();
                i++;
            }
            // After the close succeeds, success is shown and the old rows are cleared from the
            // data box. The list is then fetched again with the arguments 0 and Integer.MAX_VALUE
            // and reinstalled.
            SalesServerActionManager.getInstance().closePastedQuotes(selectQtNumber);
            CommonUI.showSuccess(this);
            table.getDataBox().clear();
            result = (ArrayList) SalesServerActionManager.getInstance().findAllPastedQuotes(0, Integer.MAX_VALUE);
            setVO(result);
            // Clicking Unselect All here clears the selection flag on the freshly loaded rows as
            // well.
            btnUnSelectAll.doClick();

        }
        catch (ServerActionException e)
        {
            // A server error at any step is shown to the user. If the close itself fails, the
            // table keeps its current rows.
            ClientUtil.showException(this, e);
        }
    }



    /**
     * Table whose columns start with a selection column from getSelectableAttributes, followed by
     * one column for each quote property, each with its localised header.
     */
    public class ClosePastedQuoteUITable extends HyperElementTable
    {

        public ClosePastedQuoteUITable()
        {
            ArrayList<ElementAttribute> attributes = getSelectableAttributes(SalesUtil.getString("ClosePastedQuoteUI.Select"), true, true);
            attributes.add(HyperElementTable.createClientProperty("bb2.QtNumber", SalesUtil.getString("QuoteListResult.QT"), false, new QuoteRenderer()));
            attributes.add(HyperElementTable.createClientProperty("bb2.QtDate", SalesUtil.getString("QuoteListResult.Date"), false, new DateRenderer()));
            attributes.add(HyperElementTable.createClientProperty("bb2.ChangeOrder", SalesUtil.getString("QuoteListResult.CO"), false, new CenteredRenderer()));
            attributes.add(HyperElementTable.createClientProperty("bb2.CustomerId", SalesUtil.getString("QuoteListResult.Customer"), false, new CVAddressRenderer()));
            attributes.add(HyperElementTable.createClientProperty("bb2.CustomerRefNumber", SalesUtil.getString("QuoteListResult.CustomerRef"), false));
            attributes.add(HyperElementTable.createClientProperty("bb2.OurRefQuote", SalesUtil.getString("QuoteListResult.OurRefQuote"), false, new CenteredRenderer()));
            attributes.add(HyperElementTable.createClientProperty("bb2.Salesman", SalesUtil.getString("QuoteListResult.Salesman"), false));
            attributes.add(HyperElementTable.createClientProperty("bb2.Project", SalesUtil.getString("QuoteListResult.Project"), false));
            attributes.add(HyperElementTable.createClientProperty("bb2.Comments", SalesUtil.getString("QuoteListResult.QtComments"), false));
            attributes.add(HyperElementTable.createClientProperty("bb2.PrivateNote", SalesUtil.getString("QuoteListResult.QtPrivateNotes"), false, new StringRedRenderer()));
            attributes.add(HyperElementTable.createClientProperty("bb2.ValidThru", SalesUtil.getString("QuoteListResult.ValidThru"), false, new DateRenderer()));
            attributes.add(HyperElementTable.createClientProperty("bb2.Status", SalesUtil.getString("QuoteListResult.Status"), false, new StatusRenderer()));
            registerElementClassAttributes(BB2Node.class, attributes);
            // The extra column set-up and the editable flag are applied only after the attributes
            // have been registered.
            initExtendColumn();
            setEditable(true);
        }

    }
}
