/*
 * Tabbed pane that shows one RFQ message item: part, price, quantity, discount, tax, shipping,
 * manufacturer, lead time, required date and comment history. When editable, it adds a text area
 * for a new comment. The constructor runs init to build the layout, then setEditable, then setVO
 * to fill the fields, and then adds a resize listener that sizes the comment scroll panes once.
 * getNewComments stamps the typed text and appends it to the VO's existing comments. It returns
 * the combined string without storing it anywhere.
 */
package com.obriren.bb2.gui.pur.rfq;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.RfqMessageItemVO;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.WindowUtil;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JTextAreaLabel;
import com.obriren.bb2.gui.swing.PartRevDwgPane;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.VerticalLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * Create the RFQ message item pane
 */
public class RfqMessageItemPane extends JTabbedPane {

    /**
     * A grid of 12 columns by 5 rows, configured in init.
     */
    private TableLayoutEx tableLayout = new TableLayoutEx();
    private JPanel mainPane = new JPanel();

    private PartRevDwgPane partRevDwgPane = new PartRevDwgPane();
    private JTextField txtDescription = new DisplayTextField();
    private JTextField txtQty = new DisplayTextField();
    private JTextField txtCostPerUnit = new DisplayTextField();
    private JTextField txtDisc = new DisplayTextField();
    private JTextField txtDatereq = new DisplayTextField();
    private JTextField txtTaxRate = new DisplayTextField();
    private JTextField txtStatus = new DisplayTextField();
    private JTextField txtLeadTime = new DisplayTextField();
    private JTextField txtMfg = new DisplayTextField();
    private JTextField txtMpn = new DisplayTextField();
    private JTextField txtRfqItemComments = new DisplayTextField();
    private JTextField txtRfqItemPrivateNotes = new DisplayTextField();
    /**
     * The only editable text component; all other values appear in DisplayTextFields.
     */
    private JTextArea txtNewComments = new JTextArea();
    private JTextAreaLabel txtOldComments = new JTextAreaLabel();
    private JScrollPane oldCommentScroll = new JScrollPane(txtOldComments);
    private JScrollPane newCommentScroll = new JScrollPane(txtNewComments);

    private JPanel oprationPane = new JPanel(new VerticalLayout());
    private JPanel oldCommentsPane = new JPanel(new BorderLayout());
    private JPanel newCommentsPane = new JPanel(new BorderLayout());

    private JLabel lbOldComments = new JLabel(PurchasingUtil.getString("RfqMessageItemPane.Comments"));
    /**
     * Set by setVO and read by getNewComments.
     */
    private RfqMessageItemVO vo = null;
    private JTextField txtShipVia = new DisplayTextField();
    private JTextField txtFreight = new DisplayTextField();

    /**
     * The order of calls matters. setVO calls setTitleAt(0), which needs the tab that init adds,
     * and setEditable adds a panel to mainPane after init has given mainPane its layout.
     */
    public RfqMessageItemPane(RfqMessageItemVO vo, boolean isEditable) {
        init();
        setEditable(isEditable);
        setVO(vo);
        this.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentResized(ComponentEvent e) {
                // The first resize where the scroll pane's preferred size differs from the text's
                // preferred size sizes the old-comment pane to the text height plus 5. It also
                // sets the new-comment pane to the same width and 80 high. done is then set, so
                // later resizes never adjust either pane again.
                if (!oldCommentScroll.getPreferredSize().equals(txtOldComments.getPreferredSize())) {
                    if (!done) {
                        int width = txtOldComments.getPreferredSize().width;
                        int height = txtOldComments.getPreferredSize().height;
                        oldCommentScroll.setPreferredSize(new Dimension(width, height + 5));
                        newCommentScroll.setPreferredSize(new Dimension(width, 80));
                        revalidate();
                    }
                    done = true;
                }
            }
        });

    }

    /**
     * Declared after the constructor but initialized before the constructor body runs, so the
     * listener sees false until its first adjustment.
     */
    private boolean done = false;

    /**
     * The flag goes straight to setVisible, so true shows the label and the old-comment pane.
     */
    public void setHideOldComment(boolean hide) {
        lbOldComments.setVisible(hide);
        oldCommentScroll.setVisible(hide);
    }

    /**
     * Editable mode puts the new-comment panel in row 4, spanning all 12 columns and filling the
     * cell. Non-editable mode removes it; Swing ignores the remove if the panel was never added.
     */
    public void setEditable(boolean isEditable) {
        if (isEditable) {
            mainPane.add(newCommentsPane, "0,4,11,4,f,f");
        } else {
            mainPane.remove(newCommentsPane);
        }
        WindowUtil.setBackground(this);
    }

    public void setVO(RfqMessageItemVO vo) {
        this.vo = vo;
        // A null VO is stored and leaves every field showing its previous text. getNewComments
        // needs a non-null VO.
        if (vo == null) {
            return;
        }
        setTitleAt(0, vo.getPk().getItemNumber());
        // Without an RFQ item, only the tab title is updated.
        if (vo.getRfqItem() == null)
            return;
        PartPK partPK = new PartPK(vo.getRfqItem().getPartNumber(), vo.getRfqItem().getPartType());
        String rev = vo.getRfqItem().getRevision();
        partRevDwgPane.setData(new BB2Part(partPK, vo.getRfqItem().getPartFrom()), rev, EngineeringUtil.getString("AddDrawingPane.DWF"));

        txtDescription.setText(vo.getRfqItem().getDescription());
        txtQty.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getRfqItem().getQuantity()));
        // Cost is shown with the item's unit, for example 2.50 with unit EA gives "2.50/EA".
        txtCostPerUnit.setText(new StringBuilder(String.valueOf(ClientUtil.getNumberStringControlledDecimal(vo.getCostPerUnit()))).append("/").append(vo.getRfqItem().getUnit()).toString());
        txtDisc.setText(ClientUtil.getNumberString(vo.getDiscount()));
        // Shows the required date plus the delay, for example "<date> + 3 Days", with the days
        // word localized.
        txtDatereq.setText(new StringBuilder(String.valueOf(ClientUtil.getDateLocalString(vo.getRfqItem().getDateRequired()))).append(" + ").append(ClientUtil.getNumberString(vo.getDelay())).append(" ").append(PurchasingUtil.getString("RfqMessageItemPane.Days")).toString());
        txtStatus.setText(vo.getStatus());
        txtLeadTime.setText(new StringBuilder(String.valueOf(ClientUtil.getNumberString(vo.getLeadTime()))).append(" ").append(PurchasingUtil.getString("RfqMessageItemPane.Days")).toString());
        txtMpn.setText(vo.getRfqItem().getMpn());
        txtMfg.setText(vo.getRfqItem().getMfg());
        txtRfqItemComments.setText(vo.getRfqItem().getRfqItemComments());
        txtRfqItemPrivateNotes.setText(vo.getRfqItem().getRfqItemPrivateNotes());
        // A null comment history shows as empty, and surrounding whitespace is trimmed.
        String oldComments = vo.getComments();
        if (oldComments == null) {
            oldComments = "";
        }
        txtOldComments.setText(oldComments.trim());

        txtFreight.setText(ClientUtil.getNumberString(vo.getFreight(), 4));
        txtTaxRate.setText(ClientUtil.getNumberString(vo.getTaxRate()));
        txtShipVia.setText(vo.getShipVia());
        WindowUtil.setBackground(this);
    }

    public RfqMessageItemPane(RfqMessageItemVO vo) {
        this(vo, false);
    }

    public RfqMessageItemPane() {
        this(null, false);
    }

    /**
     * Lays out mainPane on the 12-by-5 grid. Constraints are given as column,row, and four numbers
     * span from the first cell to the second. Rows 0 to 2 hold labeled fields in alternating label
     * and value columns, row 3 holds the old comments, and row 4 is left for the panel that
     * setEditable adds.
     */
    private void init() {
        mainPane.setBorder(new EmptyBorder(0, 10, 10, 10));
        double[] row = new double[]{-2, -2, -2, -2, -2};
        double[] col = new double[]{-2, -1, -2, -1, -2, -1, -2, -1, -2, -1, -2, -1};
        tableLayout.setColumn(col);
        tableLayout.setRow(row);
        tableLayout.setHGap(5);
        this.add(mainPane);
        JPanel statusPane = new JPanel(new BorderLayout());
        newCommentsPane.add(new JLabel(PurchasingUtil.getString("RfqMessageItemPane.Pleaseaddyournewcommentshere")), BorderLayout.NORTH);
        newCommentsPane.add(newCommentScroll, BorderLayout.CENTER);
        oldCommentsPane.add(lbOldComments, BorderLayout.NORTH);
        // Old comments are read-only and wrap at character boundaries instead of whole words.
        txtOldComments.setEditable(false);
        txtOldComments.setLineWrap(true);
        txtOldComments.setWrapStyleWord(false);
        int height = txtOldComments.getPreferredSize().height;
        int width = 100;
        // Gives the old-comment pane at least 25 pixels of height while its text is still empty;
        // the resize listener resizes it later.
        height = Math.max(25, height);
        oldCommentScroll.setPreferredSize(new Dimension(width, height));
        oldCommentsPane.add(oldCommentScroll, BorderLayout.CENTER);
        txtNewComments.setLineWrap(true);
        txtNewComments.setWrapStyleWord(false);
        statusPane.add(new JLabel(PurchasingUtil.getString("RfqMessageItemPane.Status")), BorderLayout.WEST);
        statusPane.add(txtStatus, BorderLayout.CENTER);
        oprationPane.add(statusPane);

        mainPane.setLayout(tableLayout);
        mainPane.add(new JLabel(PurchasingUtil.getString("RfqMessageItemPane.Part")), "0,0");
        mainPane.add(partRevDwgPane, "1,0,3,0");
        mainPane.add(new JLabel(PurchasingUtil.getString("RfqMessageItemPane.Description")), "4,0");
        mainPane.add(txtDescription, "5,0,11,0");

        mainPane.add(new JLabel(PurchasingUtil.getString("RfqMessageItemPane.CostUnit")), "0,1");
        mainPane.add(txtCostPerUnit, "1,1");
        mainPane.add(new JLabel(PurchasingUtil.getString("RfqMessageItemPane.Qty")), "2,1");
        mainPane.add(txtQty, "3,1");
        mainPane.add(new JLabel(PurchasingUtil.getString("RfqMessageItemPane.Disc")), "4,1");
        mainPane.add(txtDisc, "5,1");
        mainPane.add(new JLabel(PurchasingUtil.getString("RfqMessageItemPane.TaxRate")), "6,1");
        mainPane.add(txtTaxRate, "7,1");
        mainPane.add(new JLabel(PurchasingUtil.getString("RfqMessageItemPane.ShipVia")), "8,1");
        mainPane.add(txtShipVia, "9,1");

        mainPane.add(new JLabel(PurchasingUtil.getString("RfqMessageItemPane.Freight")), "0,2");
        mainPane.add(txtFreight, "1,2");
        mainPane.add(new JLabel(PurchasingUtil.getString("RfqMessageItemPane.MfrName")), "2,2");
        mainPane.add(txtMfg, "3,2");
        mainPane.add(new JLabel(PurchasingUtil.getString("RfqMessageItemPane.MPN")), "4,2");
        mainPane.add(txtMpn, "5,2");
        mainPane.add(new JLabel(PurchasingUtil.getString("RfqMessageItemPane.LeadTime")), "6,2");
        mainPane.add(txtLeadTime, "7,2");
        mainPane.add(new JLabel(PurchasingUtil.getString("RfqMessageItemPane.DateReq")), "8,2");
        mainPane.add(txtDatereq, "9,2,11,2");

        mainPane.add(oldCommentsPane, "0,3,11,3,f,f");
    }

    public RfqMessageItemVO getVO() {
        return vo;
    }

    /**
     * Requires a non-null VO. Builds: trimmed old comments, a blank line only if they are
     * non-empty, the localized "At" text, a space, the current time, ", ", the company, a space,
     * the action, "]" and a newline, then the trimmed new text. With empty history and action
     * "Reply", the result is "<At> <time>, <company> Reply]\n<text>".
     */
    public String getNewComments(String action) {
        String oldComments = vo.getComments();
        if (oldComments == null) {
            oldComments = "";
        }
        oldComments = oldComments.trim();

        String comments2 = txtNewComments.getText().trim();
        String comments = oldComments;
        if (!oldComments.equals("")) {
            comments += "\n\n";
        }
        comments += PurchasingUtil.getString("RfqMessageUI.At");
        comments += " " + ClientUtil.getTimeLocalString(BB2TimeFactory.getBB2Time()) + ", " + ClientContext.getCompany() + " " + action + "]\n" + comments2;
        return comments;
    }
}
