/*
 * A browser field whose button opens a goods breed picker; once the picker's setVisible call
 * returns, the chosen breed's id is written into the text field.
 */
package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.common.CustomGoodsBreedVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.swing.BrowserPane;
import com.obriren.bb2.gui.swing.picker.PickerUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class CustomGoodsBreedPickPane
	extends BrowserPane
{
  public CustomGoodsBreedPickPane()
  {
    // The button gets the pick icon and is enabled before its listener is attached.
    getButton().setIcon(IconStore.PICK_PN_ICON);
    setEnable(true);
    getButton().setEnabled(true);
    getButton().addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          pickCustomGoodsBreed();
        }
      });
  }

  private void pickCustomGoodsBreed()
  {
    PickerUI ui = new PickerUI(ClientUtil.getWindowForComponent(CustomGoodsBreedPickPane.this), new CustomGoodsBreedTarget());
    ui.setVisible(true);

    CustomGoodsBreedVO selectedCustomGoodsBreed = (CustomGoodsBreedVO)ui.getSelectedObject();
    // With no selection the field keeps its current text.
    if (selectedCustomGoodsBreed != null) {
      getTextField().setText(selectedCustomGoodsBreed.getId());
    }
  }
}
