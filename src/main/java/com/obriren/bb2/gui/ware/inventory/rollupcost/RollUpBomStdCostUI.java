/*
 * Shows one roll-up worksheet in a window: the general pane on top, then tabs for its item list
 * and a read-only log. setVO fills every part and sets the buttons from the status string. Editing
 * is allowed only while WAITING, commit appears only when FINISHED, and variance carry-over
 * appears only when COMMITTED. The commit and carry-over actions call the accounting server with
 * the worksheet id and then refresh the window. The carry-over action also opens the resulting GL
 * entry.
 */
package com.obriren.bb2.gui.ware.inventory.rollupcost;

import com.obriren.bb2.common.RollUpBomStdCostWorkSheetVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.WindowUtil;
import com.obriren.bb2.gui.acc.gl.GLActionManager;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.RefreshAction;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

public class RollUpBomStdCostUI extends ClientUI implements DetailUI, PrintableDetailUI {

    /**
     * Built with false, whereas UWRollUpBomStdCostPane builds the same pane with true.
     */
    private RollUpBomStdCostGeneralPane generalPane = new RollUpBomStdCostGeneralPane(false);
    private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,print,refresh,edit,add|close");
    private RollUpBomStdCostItemListUI itemListUI = new RollUpBomStdCostItemListUI();

    /**
     * Null until setVO runs; the button handlers, retrieveVO and the print generator all
     * dereference it.
     */
    private RollUpBomStdCostWorkSheetVO vo = null;

    private BB2UIButton btnCommitWorkSheet = new BB2UIButton(WareHouseUtil.getString("RollUpBomStdCostUI.CommitWorkSheet"));
    private BB2UIButton btnOverCarryingVariance = new BB2UIButton(WareHouseUtil.getString("RollUpBomStdCostUI.OvercarryingVariance"));
    private JTextArea txtLog = new JTextArea();
    private JTabbedPane tabPane = new JTabbedPane();

    public RollUpBomStdCostUI() {
        init();
        ClientUtil.setupWindow(this);
    }

    private void init() {

        this.setLayout(new BorderLayout());
        JPanel mainPane = new JPanel(new BorderLayout());
        JPanel topPane = new JPanel(new BorderLayout());
        mainPane.setBorder(BorderFactory.createEmptyBorder(10,10,0,10));

        topPane.add(generalPane);
        mainPane.add(topPane,BorderLayout.NORTH);

        tabPane.add(WareHouseUtil.getString("RollUpBomStdCostUI.Items"), itemListUI.getMainPaneWithoutTitle());
        tabPane.add(WareHouseUtil.getString("RollUpBomStdCostUI.Log"), new JScrollPane(txtLog));
        mainPane.add(tabPane);


        generalPane.setBorder(ClientUtil.createGeneralTitleBorder());

        this.add(mainPane);
        this.add(buttonPane, BorderLayout.SOUTH);

        // Opens an update tab for the shown worksheet's id; setVO enables this button only for
        // status WAITING.
        buttonPane.getUpdateButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                MainUI.getInstance().showTab(RollUpBomStdCostActionManager.createUpdateUI(RollUpBomStdCostUI.this,vo.getIi()));
            }
        });

        buttonPane.getAddButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                MainUI.getInstance().showTab(RollUpBomStdCostActionManager.createAddUI());
            }
        });

        btnCommitWorkSheet.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                commitWorkSheet();
            }
        });

        btnOverCarryingVariance.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                overCarryingVariance();
            }
        });

        // Extra actions sit in the left part of the button bar; setVO decides whether each is
        // visible.
        buttonPane.getLeftButtonPane().add(btnCommitWorkSheet);
        buttonPane.getLeftButtonPane().add(btnOverCarryingVariance);

        txtLog.setEditable(false);
        txtLog.setLineWrap(true);
        txtLog.setWrapStyleWord(true);
        // Colours are copied from a fresh JLabel so the read-only log reads as plain text instead
        // of an input field.
        txtLog.setForeground(new JLabel().getForeground());
        txtLog.setBackground(new JLabel().getBackground());
    }

    /**
     * Order matters: vo is stored first because the handlers read it, and itemListUI gets the id
     * before refresh so it loads this worksheet's items.
     */
    public void setVO(RollUpBomStdCostWorkSheetVO vo) {
        this.vo = vo;
        setTitle(WareHouseUtil.getString("RollUpBomStdCostUI.Title",vo.getIi() + ""));
        generalPane.setVO(vo);
        txtLog.setText(vo.getLog());
        itemListUI.setIi(vo.getIi());
        itemListUI.refresh();

        // Example: status "FINISHED" disables update, shows commit and hides carry-over. "WAITING"
        // enables update and hides both extra buttons. Any other status disables update and hides
        // both.
        buttonPane.getUpdateButton().setEnabled("WAITING".equals(vo.getStatus()));
        btnCommitWorkSheet.setVisible("FINISHED".equals(vo.getStatus()));
        btnOverCarryingVariance.setVisible("COMMITTED".equals(vo.getStatus()));

        // A zero variance leaves nothing to carry over, so the button stays visible but disabled;
        // a later non-zero variance enables it again.
        // compareTo is used because it ignores scale (0 and 0.00 compare equal) where equals does
        // not. A null variance amount throws here.
        if(vo.getVarianceAmount().compareTo(BigDecimal.ZERO) == 0){
            btnOverCarryingVariance.setEnabled(false);
            btnOverCarryingVariance.setToolTipText(WareHouseUtil.getString("RollUpBomStdCostUI.CommitWorkSheetToolTip"));
        }else{
            btnOverCarryingVariance.setEnabled(true);
            btnOverCarryingVariance.setToolTipText(null);
        }
    }

    private void commitWorkSheet(){
        // Any answer other than YES, including closing the dialog, leaves the worksheet untouched.
        int result = CommonUI.showWarningConfirm(this, WareHouseUtil.getString("RollUpBomStdCostUI.CommitWorkSheetMesage"), JOptionPane.YES_NO_OPTION);
        if(result != JOptionPane.YES_OPTION){
            return;
        }

        try {
            AccountingServerActionManager.getInstance().commitRollUpBomStdCostWorkSheet(vo.getIi());
            // Uses the refresh button's own handler to reload the window after the server changes
            // the worksheet.
            buttonPane.getRefreshButton().doClick();
        } catch (ServerActionException e) {
            // On a server error the message is shown and no refresh happens, so the window keeps
            // its old state.
            ClientUtil.showException(this, e);
        }
    }

    private void overCarryingVariance(){
        int result = CommonUI.showWarningConfirm(this, WareHouseUtil.getString("RollUpBomStdCostUI.OverCarryingVarianceMesage"), JOptionPane.YES_NO_OPTION);
        if(result != JOptionPane.YES_OPTION){
            return;
        }

        try {
            // The returned number is final so the refresh action below can capture it and open
            // that GL entry in an update tab.
            final String glNumber = AccountingServerActionManager.getInstance().overCarryingRollUpBomStdCostWorkSheet(vo.getIi());
            WindowUtil.invokeRefresh(this, new RefreshAction() {
                @Override
                public void actionPerformed() {
                    MainUI.getInstance().showTab(GLActionManager.createUpdateUI(RollUpBomStdCostUI.this, glNumber));
                }
            });
        } catch (ServerActionException e) {
            ClientUtil.showException(this, e);
        }
    }

    /**
     * Always returns null.
     */
    public Object getLookUpPK(String _ii) {
        return null;
    }

    /**
     * Ignores the _ii argument and reloads by the id of the worksheet already shown, so setVO must
     * have run first.
     */
    public Object retrieveVO(Object _ii) throws ServerActionException {
        return AccountingServerActionManager.getInstance().getRollUpBomStdCostWorkSheet(vo.getIi());
    }

    @Override
    public TemplateGenerator getConcretGenerator() {
        // Each print gets a new generator, which captures whatever worksheet is shown at that
        // moment.
        return new RollUpBomStdCostPrintGenerator(this);
    }

    @Override
    public PrintSettingPane getConcretSettingPane() {
        // Returns null; no print settings pane is offered for this window.
        return null;
    }

    public RollUpBomStdCostWorkSheetVO getVO(){
        return vo;
    }
}
