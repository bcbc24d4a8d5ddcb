/*
 * Detail screen for one change-standard-cost work sheet: a general pane on top, tabs for the
 * sheet's items and its read-only comments, and a button bar. setVO fills all of these and decides
 * which actions apply. Editing the sheet, changing items and committing apply only while the
 * status is OPEN, and posting overcarrying variance only once the sheet is COMMITTED with a
 * non-zero variance. Commit and overcarry each ask for confirmation and then call the accounting
 * server with the sheet id. Commit then clicks refresh, while overcarry refreshes and opens the
 * resulting GL transaction. The update handler, both server actions and retrieveVO all read vo's
 * id, so they fail until setVO has run.
 */
package com.obriren.bb2.gui.ware.inventory.changestdcost;

import com.obriren.bb2.common.ChangeStdCostWorkSheetVO;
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

public class ChangeStdCostUI extends ClientUI implements DetailUI, PrintableDetailUI {
    private ChangeStdCostGeneralPane generalPane = new ChangeStdCostGeneralPane();
    private ChangeStdCostWorkSheetVO vo = null;
    private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane(
            "help,print,refresh,edit,add|close");
    /**
     * Passes this screen as owner. The list has no sheet number until setVO sets one.
     */
    private ChangeStdCostItemListUI itemListUI = new ChangeStdCostItemListUI(this);
    private BB2UIButton btnCommitWorkSheet = new BB2UIButton(WareHouseUtil.getString("ChangeStdCostUI.CommitWorkSheet"));
    private BB2UIButton btnOverCarryingVariance = new BB2UIButton(
            WareHouseUtil.getString("ChangeStdCostUI.OvercarryingVariance"));
    private JTextArea txtComments = new JTextArea();

    /**
     * init builds and wires every component before ClientUtil.setupWindow is applied to the
     * finished panel.
     */
    public ChangeStdCostUI() {
        init();
        ClientUtil.setupWindow(this);
    }

    private void init() {
        setLayout(new BorderLayout());

        JPanel mainPane = new JPanel(new BorderLayout());
        JPanel topPane = new JPanel(new BorderLayout());

        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        topPane.add(generalPane);
        mainPane.add(topPane, BorderLayout.NORTH);

        JTabbedPane tabPane = new JTabbedPane();
        // The item list goes into the tab without its own title bar, since the screen title
        // already names the sheet.
        tabPane.add(WareHouseUtil.getString("ChangeStdCostUI.Items"), itemListUI.getMainPaneWithoutTitle());
        tabPane.add(WareHouseUtil.getString("ChangeStdCostUI.Comments"), new JScrollPane(txtComments));

        mainPane.add(tabPane);
 
        generalPane.setBorder(ClientUtil.createGeneralTitleBorder());
        add(mainPane);
        add(buttonPane, BorderLayout.SOUTH);

        // Reads vo when clicked, not when wired, so it always opens the update screen for the
        // sheet set last.
        buttonPane.getUpdateButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                MainUI.getInstance().showTab(ChangeStdCostActionManager.
                        createUpdateUI(ChangeStdCostUI.this, vo.getIi()));
            }
        });

        // Add does not read vo, so it works before any sheet is shown.
        buttonPane.getAddButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                MainUI.getInstance().showTab(ChangeStdCostActionManager.createAddUI());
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

        // Commit and overcarry sit in the left part of the button bar, and setVO decides which one
        // is visible.
        buttonPane.getLeftButtonPane().add(btnCommitWorkSheet);
        buttonPane.getLeftButtonPane().add(btnOverCarryingVariance);

        // The comments area is display-only here and takes a JLabel's colours so it looks like a
        // label rather than an input field.
        txtComments.setEditable(false);
        txtComments.setLineWrap(true);
        txtComments.setWrapStyleWord(true);
        txtComments.setForeground(new JLabel().getForeground());
        txtComments.setBackground(new JLabel().getBackground());
    }

    /**
     * vo must not be null: its id, comments, status and variance amount are all read at once.
     */
    public void setVO(ChangeStdCostWorkSheetVO vo) {
        this.vo = vo;

        setTitle(WareHouseUtil.getString("ChangeStdCostUI.Title", vo.getIi() + ""));

        generalPane.setVO(vo);
        txtComments.setText(vo.getComments());

        // The item list's queries read workSheetNumber, so it is set before refresh().
        itemListUI.setWorkSheetNumber(vo.getIi());
        itemListUI.refresh();

        // Status is compared with the literals OPEN and COMMITTED. Any other value, null included,
        // disables update and hides the item edit/add/delete buttons, commit and overcarry alike.
        buttonPane.getUpdateButton().setEnabled("OPEN".equals(vo.getStatus()));
        itemListUI.getOperationPane().getEditButton().setVisible("OPEN".equals(vo.getStatus()));
        itemListUI.getOperationPane().getAddButton().setVisible("OPEN".equals(vo.getStatus()));
        itemListUI.getOperationPane().getDeleteButton().setVisible("OPEN".equals(vo.getStatus()));
        btnCommitWorkSheet.setVisible("OPEN".equals(vo.getStatus()));
        btnOverCarryingVariance.setVisible("COMMITTED".equals(vo.getStatus()));

        // Disables overcarrying when there is no variance to post, and enables it again when a
        // later setVO brings a non-zero variance; a null variance throws.
        if (vo.getVarianceAmount().compareTo(BigDecimal.ZERO) == 0) {
            this.btnOverCarryingVariance.setEnabled(false);
            this.btnOverCarryingVariance.setToolTipText(WareHouseUtil.getString(
                    "RollUpBomStdCostUI.CommitWorkSheetToolTip"));
        } else {
            this.btnOverCarryingVariance.setEnabled(true);
            this.btnOverCarryingVariance.setToolTipText(null);
        }
    }

    /**
     * Returns without action unless the user answers Yes. On success it clicks refresh; on a
     * ServerActionException it shows the error and skips the refresh.
     */
    private void commitWorkSheet() {
        int result = CommonUI.showWarningConfirm(this,
                WareHouseUtil.getString("ChangeStdCostUI.CommitWorkSheetMesage"),
                JOptionPane.YES_NO_OPTION);

        if (result != JOptionPane.YES_OPTION) {
            return;
        }

        try {
            AccountingServerActionManager.getInstance().commitChangeStdCostWorkSheet(vo.getIi());
            buttonPane.getRefreshButton().doClick();
        } catch (ServerActionException e) {
            ClientUtil.showException(this, e);
        }
    }

    /**
     * On Yes, posts the variance and gets back the GL transaction number. The RefreshAction passed
     * to invokeRefresh then opens that GL transaction, which is why glNumber is final, so the
     * anonymous class can capture it.
     */
    private void overCarryingVariance() {
        int result = CommonUI.showWarningConfirm(this,
                WareHouseUtil.getString("ChangeStdCostUI.OverCarryingVarianceMesage"),
                JOptionPane.YES_NO_OPTION);

        if (result != JOptionPane.YES_OPTION) {
            return;
        }

        try {
            final String glNumber = AccountingServerActionManager.getInstance().
                    overCarryingChangeStdCostWorkSheet(vo.getIi());
            WindowUtil.invokeRefresh(this, new RefreshAction() {
                public void actionPerformed() {
                    MainUI.getInstance().showTab(GLActionManager.createUpdateUI(
                            ChangeStdCostUI.this, glNumber));
                }
            });
        } catch (ServerActionException e) {
            ClientUtil.showException(this, e);
        }
    }

    /**
     * This screen offers no lookup by text and always returns null.
     */
    public Object getLookUpPK(String text) {
        return null;
    }

    /**
     * Ignores parameter and reloads by the id of the VO currently shown.
     */
    public Object retrieveVO(Object parameter) throws ServerActionException {
        return AccountingServerActionManager.getInstance().getChangeStdCostWorkSheet(vo.getIi());
    }

    /**
     * Goes through the refresh button so a refresh from code and a user click run the same
     * handler.
     */
    public void refresh() {
        buttonPane.getRefreshButton().doClick();
    }

    public ChangeStdCostWorkSheetVO getVO() {
        return vo;
    }

    /**
     * Each call builds a new generator around the VO current at that moment.
     */
    public TemplateGenerator getConcretGenerator() {
        return new ChangeStdCostPrintGenerator(this);
    }

    /**
     * null: there is no extra print settings pane for this screen.
     */
    public PrintSettingPane getConcretSettingPane() {
        return null;
    }
}
