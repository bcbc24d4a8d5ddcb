/*
 * Window that shows one on-loan item read-only. The general pane sits on top, with comments, a
 * private note and a manufacturer table below, and help and close buttons at the bottom. setVO
 * copies the value object into generalPane's fields, formatting the quantities, cost, date and
 * discount. It then sets each browse button's state from its field's text, so the buttons only
 * reflect the data after setVO has run. OnLoanItemsTable opens this window from an item-number
 * cell.
 */
package com.obriren.bb2.gui.ware.loan;

import com.obriren.bb2.common.OnLoanItemVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.CommentNotePane;
import com.obriren.bb2.gui.swing.MfrTable;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class OnLoanItemUI extends ClientUI {
    OnLoanItemVO vo = null;
    BorderLayout borderLayout1 = new BorderLayout();
    /**
     * Buttons are built from the spec string "help|close".
     */
    ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|close");

    JPanel mainPane = new JPanel();

    BorderLayout mainPaneLayout = new BorderLayout();
    MfrTable table = new MfrTable();
    JLabel lbManuf = new JLabel();
    JPanel manufPane = new JPanel();
    BorderLayout manufLayout = new BorderLayout();
    JPanel manufCommentPane = new JPanel();
    JScrollPane jScrollPane1 = new JScrollPane();
    BorderLayout borderLayout2 = new BorderLayout();
    CommentNotePane commentPane = new CommentNotePane(false);
    /**
     * setVO writes into this pane's package-visible fields directly.
     */
    OnLoanItemGeneralPane generalPane = new OnLoanItemGeneralPane();

    public OnLoanItemUI() {
        init();
        // Runs after init, once every component exists.
        ClientUtil.setupWindow(this);
    }

    private void init() {
        this.setTitle(WareHouseUtil.getString("OnLoanItemUI.OnLoanItem"));

        this.setLayout(borderLayout1);
        mainPane.setLayout(mainPaneLayout);
        mainPane.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));
        lbManuf.setText(WareHouseUtil.getString("OnLoanItemUI.Manufacturer"));
        manufPane.setLayout(manufLayout);
        manufLayout.setHgap(0);
        manufLayout.setVgap(5);
        manufCommentPane.setLayout(borderLayout2);
        borderLayout2.setVgap(5);
        // Buttons go south and the main pane fills the center. Within the main pane, the general
        // pane is on top and the comment/manufacturer pane takes the remaining space. Within that
        // pane, the comments sit above the manufacturer label and table.
        this.add(buttonPane, BorderLayout.SOUTH);
        this.add(mainPane, BorderLayout.CENTER);
        manufCommentPane.add(commentPane, BorderLayout.NORTH);
        manufCommentPane.add(manufPane, BorderLayout.CENTER);
        manufPane.add(lbManuf, BorderLayout.NORTH);
        manufPane.add(jScrollPane1, BorderLayout.CENTER);

        mainPane.add(generalPane, BorderLayout.NORTH);
        jScrollPane1.getViewport().add(table, null);
        mainPane.add(manufCommentPane, BorderLayout.CENTER);
    }

    public void setVO(OnLoanItemVO vo) {
        // A null argument returns early, leaving the previous item and display unchanged.
        if (vo == null) return;
        this.vo = vo;
        // For loan number L100 and item number 2, the title becomes "L100.2 " followed by the
        // localized Properties text.
        this.setTitle(new StringBuilder().append(vo.getPk().getLoanNumber()).append(".").append(vo.getPk().getLoanItemNumber()).append(" ").append(WareHouseUtil.getString("OnLoanItemUI.Properties")).toString());
        generalPane.txtOnLoanNumber.setText(vo.getPk().getLoanNumber());
        generalPane.txtItemNumber.setText(vo.getPk().getLoanItemNumber());
        generalPane.partPane.setPK(new PartPK(vo.getPartNumber(), vo.getPartType()));
        generalPane.txtRev.setText(vo.getRevision());
        generalPane.txtPartDesc.setText(vo.getDescription());
        // Quantities go through ClientUtil.getNumberString, while cost uses its controlled-decimal
        // variant.
        generalPane.txtQty.setText(ClientUtil.getNumberString(vo.getLoanQuantity()));
        generalPane.txtRec.setText(ClientUtil.getNumberString(vo.getReceivedQuantity()));
        generalPane.txtRef1.setText(vo.getRefDoc1());
        generalPane.txtCost.setText(ClientUtil.getNumberStringControlledDecimal(vo.getCost()));
        generalPane.txtUnit.setText(vo.getUnit());
        generalPane.txtExtPrice.setText(vo.getArNet().toString());
        // A discount of 5 is shown as "5%".
        generalPane.txtDiscount.setText(new StringBuilder().append(vo.getDiscount().toString()).append("%").toString());
        generalPane.txtDateReq.setText(ClientUtil.getDateLocalString(vo.getDelivery()));
        generalPane.txtDelay.setText(new StringBuilder().append(vo.getDelay()).toString());
        generalPane.txtStatus.setText(vo.getStatus());
        generalPane.txtRef2.setText(vo.getRefDoc2());

        commentPane.setComments(vo.getItemComments());
        commentPane.setPrivateNote(vo.getItemNotes());

        table.installTableData(null);

        // Must run after the fields are filled, because it reads their text.
        setComponentPropertiesAfterSettingData();
    }

    /**
     * Enables each browse button only when its field's text is non-empty. equalsIgnoreCase("")
     * matches only the empty string, so text made only of spaces still enables the button. It is
     * public, so it can be rerun after the fields change.
     */
    public void setComponentPropertiesAfterSettingData() {
        if (generalPane.txtOnLoanNumber.getText().equalsIgnoreCase(""))
            generalPane.btnOnLoan.setEnabled(false);
        else
            generalPane.btnOnLoan.setEnabled(true);

        if (generalPane.txtRef1.getText().equalsIgnoreCase(""))
            generalPane.btnRef1.setEnabled(false);
        else
            generalPane.btnRef1.setEnabled(true);

        if (generalPane.txtRef2.getText().equalsIgnoreCase(""))
            generalPane.btnRef2.setEnabled(false);
        else
            generalPane.btnRef2.setEnabled(true);
    }
}
