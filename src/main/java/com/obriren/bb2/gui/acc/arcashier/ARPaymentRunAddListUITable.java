/*
 * Table of AR items for a new payment run, with its columns defined by an XML resource. Cell
 * colour comes from the row's user object: column 5 turns pink when the amount due is below zero,
 * and column 6 turns pink when the pay date is before the rounded current time. Column 10 turns
 * red for a positive prepayment whose GL amount differs from its applied amount.
 */
package com.obriren.bb2.gui.acc.arcashier;

import com.obriren.bb2.common.AccountReceivableInfoWithPrepayResult;
import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.awt.Color;
import java.awt.Component;
import java.math.BigDecimal;

import javax.swing.table.TableCellRenderer;

/**
 * Table for adding AR payment runs; highlights negative amounts due, past pay dates
 * and prepayments whose GL amount differs from the applied amount.
 */
public class ARPaymentRunAddListUITable extends HyperElementTable {

  public ARPaymentRunAddListUITable() {
    super("/com/obriren/bb2/gui/conf/resource/ARPaymentRunAdd.xml");
  }

  @Override
  public Component prepareRenderer(TableCellRenderer renderer, int row, int col) {
    Component component = super.prepareRenderer(renderer, row, col);
    // Only these three columns cast the row's user object, so cells in other columns never require
    // it to be an AccountReceivableInfoWithPrepayResult.
    if (col == 5 || col == 6 || col == 10) {
      AccountReceivableInfoWithPrepayResult result = (AccountReceivableInfoWithPrepayResult) this.getElementByRowIndex(row).getUserObject();
      if (col == 5) {
        if (result.getAmountDue().compareTo(BigDecimal.ZERO) < 0) {
          component.setBackground(Color.pink);
        }
      }
      else if (col == 6) {
        if (result.getPayDate().before(ClientUtil.getRoundDate(BB2TimeFactory.getBB2Time()))) {
          component.setBackground(Color.pink);
        }
      }
      else {
        // All three prepay values must be non-null before any compare. For example, prepay 100, GL
        // 80 and applied 100 turns the cell red, while GL 100 against applied 100 leaves it as
        // rendered.
        if (!ClientUtil.isNullObject(result.getArPrepay()) && !ClientUtil.isNullObject(result.getArPrepayGl())
            && !ClientUtil.isNullObject(result.getArPrepayApply()) && result.getArPrepay().compareTo(BigDecimal.ZERO) > 0 && result.getArPrepayGl().compareTo(
            result.getArPrepayApply()) != 0) {
          component.setBackground(Color.red);
        }
      }

    }
    return component;
  }
}
