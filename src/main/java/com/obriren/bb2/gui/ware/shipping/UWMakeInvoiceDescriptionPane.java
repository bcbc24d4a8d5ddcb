/*
 * Shows a shipper's comments, private notes and BP text in three stacked, underlined text-area
 * labels, as one step of a make-invoice wizard. The constructor lays out the panels first and only
 * then copies text from the shipper value object, so a null shipper leaves all three areas empty.
 * Every step hook accepts, and this step passes no values on to other code.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.obriren.bb2.common.ShipperVO;
import com.obriren.bb2.gui.swing.JTextAreaLabel;
import com.obriren.bb2.gui.swing.UnderlineBorder;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class UWMakeInvoiceDescriptionPane extends JPanel implements UpdateStep {
GridLayout layout = new GridLayout();
JPanel commentsPane = new JPanel();
JPanel bpPane = new JPanel();
JPanel notesPane = new JPanel();
BorderLayout borderLayout1 = new BorderLayout();
BorderLayout borderLayout2 = new BorderLayout();
BorderLayout borderLayout3 = new BorderLayout();
JLabel jLabel1 = new JLabel();
JTextAreaLabel txtComments = new JTextAreaLabel();
JTextAreaLabel txtPrivateNotes = new JTextAreaLabel();
JLabel jLabel2 = new JLabel();
JTextAreaLabel txtBP = new JTextAreaLabel();
JLabel jLabel3 = new JLabel();
    
    ShipperVO vo = null;
    
    /**
     * Any exception during layout or filling is printed and swallowed, so construction still
     * completes, possibly with a partly built pane.
     */
    public UWMakeInvoiceDescriptionPane(ShipperVO vo) {
        try {
            init();
            this.vo = vo;
            if(vo != null) {
                this.txtBP.setText(vo.getBp());
                this.txtComments.setText(vo.getShipperComments());
                this.txtPrivateNotes.setText(vo.getShipperPrivateNotes());
            }
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * The grid has one column, three rows and 5-pixel gaps. Each cell is a border-layout panel
     * with its caption at NORTH and its text at CENTER. The add order (comments, private notes,
     * BP) fixes their top-to-bottom order.
     */
    private void init() {
        layout.setColumns(1);
        layout.setRows(3);
        layout.setVgap(5);
        this.setLayout(layout);
        bpPane.setLayout(borderLayout1);
        notesPane.setLayout(borderLayout2);
        commentsPane.setLayout(borderLayout3);
        this.borderLayout3.setVgap(5);
        this.borderLayout2.setVgap(5);
        this.borderLayout1.setVgap(5);
        jLabel1.setText(WareHouseUtil.getString("UWShipperDescriptionPane.Comments"));
        txtComments.setBorder(UnderlineBorder.INSTANCE);
        txtComments.setText("");
        txtPrivateNotes.setBorder(UnderlineBorder.INSTANCE);
        txtPrivateNotes.setText("");
        jLabel2.setText(WareHouseUtil.getString("UWShipperDescriptionPane.PrivateNotes"));
        txtBP.setBorder(UnderlineBorder.INSTANCE);
        txtBP.setText("");
        jLabel3.setText(WareHouseUtil.getString("UWShipperDescriptionPane.BP"));
        this.add(commentsPane, null);
        commentsPane.add(jLabel1, BorderLayout.NORTH);
        commentsPane.add(txtComments, BorderLayout.CENTER);
        add(notesPane, null);
        notesPane.add(txtPrivateNotes, BorderLayout.CENTER);
        notesPane.add(jLabel2, BorderLayout.NORTH);
        add(bpPane, null);
        bpPane.add(txtBP, BorderLayout.CENTER);
        bpPane.add(jLabel3, BorderLayout.NORTH);
    }

    public void afterActive() {
        
    }

    public boolean beforeFinish() {
        return true;
    }

    /**
     * Requires a non-null shipper, since the shipper number is read without a check, unlike the
     * constructor, which tolerates null.
     */
    public String getDescription() {
        return WareHouseUtil.getString("UWShipperDescriptionPane.Description", vo.getShipperNumber());
    }

    public String getTitle() {
        return WareHouseUtil.getString("UWShipperDescriptionPane.ReturnText");
    }

    public void doHelp() {
        
    }

    public boolean isCancelable() {
        return true;
    }

    public boolean isFinishable() {
        return true;
    }

    public boolean beforeLeave() {
        return true;
    }

}
