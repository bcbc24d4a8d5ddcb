/*
 * Modal dialog for picking either a company unit or, in chart-of-account mode, one account node
 * from the company unit topology pane. The constructor fixes the mode, builds the topology pane
 * and loads its data from the server. A selection listener keeps OK enabled only while exactly one
 * node of the type the mode expects is selected. The OK listener sets the ok flag, and once the
 * blocking setVisible call returns, callers check isCanceled and then read the matching getter,
 * which reads the current selection of the pane's data box.
 */
package com.obriren.bb2.gui.company.unit;

import com.obriren.bb2.common.CompanyUnitAccountVO;
import com.obriren.bb2.common.CompanyUnitVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import twaver.DataBoxSelectionEvent;
import twaver.DataBoxSelectionListener;
import twaver.Element;
import twaver.TDataBox;

/**
 * to pick company unit.
 */
public class CompanyUnitPickerUI extends JDialog
{

    /**
     * button pane
     */
    private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|ok,cancel");
    /**
     * topo pane
     */
    private CompanyUnitTopoPane networkPane = null;
    /**
     * is pressed ok ?
     */
    private boolean ok = false;
    /**
     * pick chart of accounts ?
     */
    private boolean pickChartAccountMode = false;

    /**
     * default constructor
     * @param parent
     */
    public CompanyUnitPickerUI(Window parent)
    {
        // Delegates with false, so this dialog picks company units and never chart-of-account
        // nodes.
        this(parent, false);
    }

    /**
     * default constructor
     * @param parent
     */
    public CompanyUnitPickerUI(Window parent, boolean pickChartAccount)
    {
        // The mode has to be set before init, because init reads it for the title, for the
        // topology pane and inside the selection listener.
        super(parent);
        this.pickChartAccountMode = pickChartAccount;
        init(parent);

        ClientUtil.setupWindow(this);
    }

    /**
     *
     * @return true if ok was not pressed
     */
    public boolean isCanceled()
    {
        // Only the OK listener sets the flag, so closing the window or pressing cancel leaves the
        // dialog canceled.
        return !ok;
    }

    /**
     * get selected company unit.
     * @return
     */
    public CompanyUnitVO getSelectedCompanyUnit()
    {
        // A null return covers both a canceled dialog and a selection that does not fit company
        // unit mode.
        if (!ok)
        {
            return null;
        }

        TDataBox box = networkPane.getNetwork().getDataBox();
        // The unit is returned only when exactly one element is selected; none or several gives
        // null.
        if (box.getSelectionModel().size() == 1)
        {
            Element element = box.getSelectionModel().firstElement();
            //if not in chart of account mode
            if (!this.pickChartAccountMode && element.getUserObject() instanceof CompanyUnitVO)
            {
                return (CompanyUnitVO) element.getUserObject();
            }
        }

        return null;
    }

    /**
     * Mirror of getSelectedCompanyUnit for chart-of-account mode: it returns an account only when
     * OK was pressed, the dialog is in that mode and the single selected element carries a
     * CompanyUnitAccountVO.
     */
    public CompanyUnitAccountVO getSelectedChartOfAccount()
    {
        if (!ok)
        {
            return null;
        }

        TDataBox box = networkPane.getNetwork().getDataBox();
        if (box.getSelectionModel().size() == 1)
        {
            Element element = box.getSelectionModel().firstElement();
            //if in chart of account mode
            if (this.pickChartAccountMode && element.getUserObject() instanceof CompanyUnitAccountVO)
            {
                return (CompanyUnitAccountVO) element.getUserObject();
            }
        }

        return null;
    }

    /**
     * init components
     */
    private void init(Window parent)
    {
        // The title text comes from the company settings resources and depends on the mode.
        if (this.pickChartAccountMode)
        {
            this.setTitle(CompanySettingsUtil.getString("CompanyUnitPickerUI.TitlePickAccount"));
        } else
        {
            this.setTitle(CompanySettingsUtil.getString("CompanyUnitPickerUI.TitlePickCompanyUnit"));
        }
        // False hides the list view button; the mode decides whether double-clicking a unit node
        // loads its accounts into the pane.
        networkPane = new CompanyUnitTopoPane(false, this.pickChartAccountMode);
        try
        {
            // A server failure is reported to the user, but the dialog is still built and shown
            // with whatever the data box holds.
            networkPane.installData();
        } catch (ServerActionException ex)
        {
            ClientUtil.showException(parent, ex);
        }

        //UI setting
        this.setModal(true);
        this.setSize(900, 650);
        // Disposing on close ends the modal setVisible call, and the ok flag stays false.
        this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        JPanel centerPane = new JPanel(new BorderLayout());
        // Ten pixel margin on the top, left and right; the bottom is left at zero because the
        // button pane sits directly below.
        centerPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        centerPane.add(networkPane, BorderLayout.CENTER);


        this.add(centerPane, BorderLayout.CENTER);
        this.add(buttonPane, BorderLayout.SOUTH);

        //action listener
        buttonPane.getOkButton().addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                // Only this listener sets the flag, and nothing resets it to false later.
                ok = true;
            }
        });

        // Keeps OK in step with the selection. With several elements selected, or none
        // (firstElement gives null), the code falls through to disable OK.
        networkPane.getNetwork().getDataBox().getSelectionModel().addDataBoxSelectionListener(new DataBoxSelectionListener()
                {
                    @Override
                    public void selectionChanged(DataBoxSelectionEvent dataBoxSelectionEvent)
                    {
                        boolean moreThanOneSelected = networkPane.getNetwork().getDataBox().getSelectionModel().size() > 1;
                        if (!moreThanOneSelected)
                        {
                            Element element = networkPane.getNetwork().getDataBox().getSelectionModel().firstElement();
                            if (element != null)
                            {
                                boolean clickCompanyUnit = element.getUserObject() instanceof CompanyUnitVO;
                                boolean clickAccount = element.getUserObject() instanceof CompanyUnitAccountVO;
                                // In account mode only an account node enables OK, and in unit
                                // mode only a company unit node, so a unit node selected in
                                // account mode leaves OK disabled.
                                if ((pickChartAccountMode && clickAccount) ||
                                        (!pickChartAccountMode && clickCompanyUnit))
                                {
                                    buttonPane.getOkButton().setEnabled(true);
                                    return;
                                }
                            }

                        }

                        buttonPane.getOkButton().setEnabled(false);
                    }

                });
    }
}//end CompanyUnitPickerUI
