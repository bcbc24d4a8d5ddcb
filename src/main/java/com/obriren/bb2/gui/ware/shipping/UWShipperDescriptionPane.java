/*
 * Edits a shipper's comments, private notes and BP text in three equal rows, each a label above a
 * scrolling text area. setVO copies the shipper's values into the areas and clears the update
 * flag. The constructor attaches the change listener only after that first fill. beforeLeave
 * records whether anything changed, trims the fields and copies all three texts back, and
 * isNeedUpdate reports the flag from the last beforeLeave.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.obriren.bb2.common.ShipperVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class UWShipperDescriptionPane extends JPanel implements UpdateStep{
    /**
     * One column of three rows, so each of the three panels added in init gets an equal third of
     * the height.
     */
    GridLayout layout = new GridLayout();
    JPanel commentsPane = new JPanel();
    JPanel bpPane=new JPanel();
    JPanel notesPane = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    BorderLayout borderLayout2=new BorderLayout();
    BorderLayout borderLayout3 = new BorderLayout();
    JLabel jLabel1 = new JLabel();
    JScrollPane jScrollPane1 = new JScrollPane();
    JTextArea txtComments = new JTextArea();
    JTextArea txtPrivateNotes = new JTextArea();
    JScrollPane jScrollPane2 = new JScrollPane();
    JLabel jLabel2 = new JLabel();
    JTextArea txtBP = new JTextArea();
    JScrollPane jScrollPane3 = new JScrollPane();
    JLabel jLabel3 = new JLabel();
    
    /**
     * Shipper being edited; setVO and beforeLeave skip copying when it is null.
     */
    ShipperVO vo=null;
    
    public UWShipperDescriptionPane(ShipperVO vo) {
        init();
        setVO(vo);
        ClientUtil.addChangeLisetener(this);
    }
    /**
     * Set only by beforeLeave and reset to false by every setVO, so it describes the last leave
     * since the shipper was loaded.
     */
    private boolean needUpdate=false;
    public void setVO(ShipperVO vo)
    {
        this.vo=vo;
        // Resetting here means loading a new shipper does not count as a pending change.
        needUpdate=false;
        if(vo!=null)
        {
            txtBP.setText(vo.getBp());
            // Comments and private notes pass through getStringWithoutNull before display, while
            // BP is set directly.
            txtComments.setText(ClientUtil.getStringWithoutNull(vo.getShipperComments()));
        txtPrivateNotes.setText(ClientUtil.getStringWithoutNull(vo.getShipperPrivateNotes()));
            
        }
    }
    private void init()
      {
          layout.setColumns(1);
          layout.setRows(3);
          layout.setVgap(5);
          this.setLayout(layout);
          bpPane.setLayout(borderLayout1);
          notesPane.setLayout(borderLayout2);
          commentsPane.setLayout(borderLayout3);
          borderLayout3.setVgap(5);
          borderLayout2.setVgap(5);
          borderLayout1.setVgap(5);
          jLabel1.setText(WareHouseUtil.getString("UWShipperDescriptionPane.Comments"));
          txtComments.setText("");
          txtComments.setWrapStyleWord(true);
          txtPrivateNotes.setWrapStyleWord(true);
          txtPrivateNotes.setText("");
          jLabel2.setText(WareHouseUtil.getString("UWShipperDescriptionPane.PrivateNotes"));
          
          txtBP.setWrapStyleWord(true);
          txtBP.setText("");
          jLabel3.setText(WareHouseUtil.getString("UWShipperDescriptionPane.BP"));

          // The order of the adds fixes the grid rows: comments on top, private notes in the
          // middle, BP at the bottom.
          this.add(commentsPane, null);
          commentsPane.add(jLabel1, java.awt.BorderLayout.NORTH);
          commentsPane.add(jScrollPane1, java.awt.BorderLayout.CENTER);
          jScrollPane1.getViewport().add(txtComments, null);
          this.add(notesPane, null);
          notesPane.add(jScrollPane2, java.awt.BorderLayout.CENTER);
          notesPane.add(jLabel2, java.awt.BorderLayout.NORTH);
          jScrollPane2.getViewport().add(txtPrivateNotes, null);
          this.add(bpPane,null);
          bpPane.add(jScrollPane3, java.awt.BorderLayout.CENTER);
          bpPane.add(jLabel3, java.awt.BorderLayout.NORTH);
          jScrollPane3.getViewport().add(txtBP, null);
      }

    public void afterActive() {
    }
    public boolean beforeFinish() {
        return true;
    }

    public String getDescription() {
        return WareHouseUtil.getString("UWShipperDescriptionPane.Description",vo.getShipperNumber());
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
        
        // The changed flag is taken before the fields are trimmed, so it reflects the text as the
        // user left it.
        needUpdate=ClientUtil.isChanged(this);
        ClientUtil.trimWindowTextFields(this);
        if(vo!=null)
        {
            // All three texts are written back on every leave, whether or not isChanged reported a
            // change.
            vo.setBp(txtBP.getText());
            vo.setShipperComments(txtComments.getText());
            vo.setShipperPrivateNotes(txtPrivateNotes.getText());
            
        }
        return true;
        
    }


    public boolean isNeedUpdate()
    {
        return needUpdate;
    }
    
}
