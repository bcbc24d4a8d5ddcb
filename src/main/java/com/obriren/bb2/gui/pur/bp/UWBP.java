/*
 * Wizard step panel that wraps the boilerplate field panel, optionally filled from a given record.
 * Its UpdateStep hooks do nothing or return fixed values: cancel and finish are always allowed,
 * the before-hooks all return false, and title and description are empty.
 */
package com.obriren.bb2.gui.pur.bp;

import com.obriren.bb2.common.PurchaseOrderBoilerplateVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class UWBP extends JPanel implements UpdateStep {
    PurchaseOrderBoilerplateVO vo = null;
    BPConnPanel con = new BPConnPanel();
    BorderLayout borderLayout1 = new BorderLayout();

    public UWBP() {
        try {
          init();
        }
        catch (Exception e) {
          ClientUtil.showException(e);
        }
      }

    public void afterActive() {
    }
    public boolean beforeCancel() {
        return false;
    }
    public boolean beforeFinish() {
        return false;
    }
    public boolean beforeLeave() {
        return false;
    }
    public void doHelp() {
    }
    public String getDescription() {
        return "";
    }
    public String getTitle() {
        return "";
    }
    public boolean isCancelable() {
        return true;
    }
    public boolean isFinishable() {
        return true;
  }

    private void init() {
      this.setLayout(borderLayout1);
      this.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        this.add(con, BorderLayout.CENTER);
      }

    /**
     * Runs the no-argument constructor first so the panel exists before the fields are filled; the
     * record must not be null, since its getters are called directly.
     */
    public UWBP(PurchaseOrderBoilerplateVO purchaseOrderBoilerplateVO) {
        this();
        vo = purchaseOrderBoilerplateVO;
      con.txtDescription.setText(vo.getDescription());
      con.txtID.setText(vo.getBoilerplateId());
      con.txtPO.setText(vo.getPoBoilerplate());
    }
}
