/*
 * Abstract panel that stacks a label above a text field; subclasses supply the label text and an
 * add action.
 */
package com.obriren.bb2.gui.swing;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public abstract class SingleInputAddPane
    extends JPanel
{
    VerticalLayout layout = new VerticalLayout(4);
    JLabel label = new JLabel();
    JTextField txtField = new JTextField("");
    public SingleInputAddPane()
    {
        try
        {
            // init calls the subclass's getLabelText from this constructor, before the subclass's
            // fields are initialized. Any exception is printed and the panel is left partly built.
            init();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    private void init() {
      label.setText(this.getLabelText()+":");
      txtField.setPreferredSize(new Dimension(90, 25));


      this.setLayout(layout);

      this.add(label, null);
      this.add(txtField, null);
    }

    protected abstract  void add();
    protected abstract  String getLabelText();

    public String getFieldText(){
      return this.txtField.getText();
    }
}
