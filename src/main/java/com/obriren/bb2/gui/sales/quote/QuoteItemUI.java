/*
 * Displays one quote item in a window: init builds the layout once, and setVO copies each field of
 * the value object into the general pane, the comment pane and the manufacturer table. No path
 * here writes edits back to the value object.
 */
package com.obriren.bb2.gui.sales.quote;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.QuoteItemVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.MfrTable;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;

public class QuoteItemUI extends ClientUI {
    BorderLayout layout = new BorderLayout();
    JPanel tablePane = new JPanel();
    /**
     * The spec string selects help and close buttons for the bottom bar.
     */
    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help|close");
    JLabel jLabel17 = new JLabel();
    BorderLayout borderLayout3 = new BorderLayout();

    /**
     * Last item passed to setVO; null until then.
     */
    QuoteItemVO vo = null;
    JScrollPane jScrollPane1 = new JScrollPane();
    MfrTable mfrTable = new MfrTable();

    JPanel mainPane = new JPanel();
    BorderLayout mainPaneLayout = new BorderLayout();
    QuoteItemUIGeneralPane generalPane = new QuoteItemUIGeneralPane();
    QuoteItemUICommentPane commentPane = new QuoteItemUICommentPane();
    BorderLayout borderLayout5 = new BorderLayout();
    JPanel bottomPane = new JPanel();
    BorderLayout bottomPaneLayout = new BorderLayout();
    Border border1;


    public QuoteItemUI() {
        init();
        ClientUtil.setupWindow(this);
    }


    public void setVO(QuoteItemVO vo) {
        this.vo = vo;
        // A null item leaves the default title and empty fields in place.
        if (vo != null) {
            // Title is quote number, a dot, item number and the localized suffix, e.g. quote Q100
            // item 2 gives "Q100.2 " followed by the Properties text.
            this.setTitle(vo.getPk().getQuoteNumber() + "." + vo.getPk().getQuoteItemNumber()
                    + " " + SalesUtil.getString("QuoteItemUI.Properties"));

            generalPane.txtQuote.setText(vo.getPk().getQuoteNumber());
            generalPane.txtItemNumber.setText(vo.getPk().getQuoteItemNumber());
            generalPane.partPane.setPK(new PartPK(vo.getPartNumber(), vo.getPartType()));
            generalPane.txtPartRevision.setText(vo.getRevision());
            generalPane.txtPartDescription.setText(vo.getDescription());
            generalPane.txtQtyOrdered.setText(ClientUtil.getNumberString(vo.getQuoteQuantity()));
            generalPane.txtUnit.setText(vo.getUnit());
            // Unit price, cost and standard cost use the company's configured decimal count,
            // extended price is fixed at two decimals, and quantity and discount use
            // getNumberString's default formatting.
            generalPane.txtPriceUnit.setText(ClientUtil.getNumberString(vo.getPricePerUnit(), CompanySettingsUtil.getDecimalLength()));
            generalPane.txtDiscount.setText(ClientUtil.getNumberString(vo.getDiscount()));
            generalPane.txtExtPrice.setText(ClientUtil.getNumberString(vo.getExtendPrice(), 2));
            generalPane.txtCost.setText(ClientUtil.getNumberString(vo.getCost(), CompanySettingsUtil.getDecimalLength()));
            generalPane.txtStdCost.setText(ClientUtil.getNumberString(vo.getStdCost(), CompanySettingsUtil.getDecimalLength()));
            generalPane.txtDeliveryDate.setText(vo.getDelivery());
            // The manufacturer table is filled from the item's own manufacturer collection.
            mfrTable.installTableData(vo.getQuoteItemManufacturer());
            generalPane.txtStatus.setText(vo.getStatus());
            commentPane.txtComment.setText(vo.getQuoteItemComments());
            commentPane.txtPrivateNote.setText(vo.getQuoteItemPrivateNotes());
        }
    }


    /**
     * Nests the panes: the general pane sits at the top of the main pane, and below it a pane
     * holds the comment tabs on top with the manufacturer label and scrolling table in its center;
     * the button bar runs along the window's bottom.
     */
    private void init() {
        border1 = BorderFactory.createEmptyBorder(3, 10, 0, 10);
        this.setLayout(layout);
        tablePane.setLayout(borderLayout5);
        tablePane.setBorder(BorderFactory.createEmptyBorder());
        this.setTitle(SalesUtil.getString("QuoteItemUI.Title"));

        jLabel17.setText(SalesUtil.getString("QuoteItemUI.Manufacturers"));
        jScrollPane1.setPreferredSize(new Dimension(453, 60));
        mainPane.setLayout(mainPaneLayout);
        mainPane.setBorder(border1);
        bottomPane.setLayout(bottomPaneLayout);
        bottomPaneLayout.setHgap(10);
        bottomPaneLayout.setVgap(10);
        tablePane.add(jLabel17, BorderLayout.NORTH);
        tablePane.add(jScrollPane1, BorderLayout.CENTER);
        jScrollPane1.getViewport().add(mfrTable, null);
        mainPane.add(bottomPane, BorderLayout.CENTER);
        bottomPane.add(commentPane, BorderLayout.NORTH);
        bottomPane.add(tablePane, BorderLayout.CENTER);
        mainPane.add(generalPane, BorderLayout.NORTH);
        this.add(windowButtonPane, BorderLayout.SOUTH);
        this.add(mainPane, BorderLayout.CENTER);
    }
}
