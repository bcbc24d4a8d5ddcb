/*
 * Shows a white, label-shaped preview panel for the LabelPrinter that owns it. The top row holds a
 * part number and the owner's company text, the center holds a wrapped description, the right side
 * holds an "index OF total" column, and the bottom holds PO and SO rows. A mouse press anywhere in
 * the panel toggles the checked flag, calls owner.apply() and repaints. While the panel is
 * checked, paintChildren draws a translucent red cross and a yellow tint over all child
 * components.
 */
package com.obriren.bb2.gui.tools;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

public class LabelPane extends JPanel {
  /**
   * This flag is toggled by the mouse listener and read only in paintChildren to decide whether to
   * draw the overlay.
   */
  boolean checked = false;
  Border displayBorder = BorderFactory.createEmptyBorder(10,10,10,10);
  Border printBorder = BorderFactory.createEmptyBorder();
  /**
   * The owner must not be null, because init reads its txtCompany and every mouse press calls its
   * apply().
   */
  LabelPrinter owner = null;
  BorderLayout layout = new BorderLayout();
  JLabel txtPartNumber = new JLabel();
  JTextArea txtDescription = new JTextArea();
  JPanel bottomPane = new JPanel();
  GridLayout gridLayout1 = new GridLayout();
  JLabel txtPONumber = new JLabel();
  JLabel txtSONumber = new JLabel();
  JPanel numberPane = new JPanel();
  GridLayout gridLayout2 = new GridLayout();
  JLabel txtIndex = new JLabel();
  JLabel txtTotal = new JLabel();
  JLabel txtOf = new JLabel();
  JPanel descriptionPane = new JPanel();
  BorderLayout borderLayout2 = new BorderLayout();
  JPanel topPane = new JPanel();
  BorderLayout borderLayout3 = new BorderLayout();
  JLabel txtCompany = new JLabel();

  /**
   * 创建控制的事件。
   */
  MouseListener listener = new MouseAdapter(){
    // One shared listener instance is attached to the panel and to each descendant, so a press on
    // any label toggles the same flag.
    public void mousePressed(MouseEvent e){
      //点击进行判断是否需要标志绘图
      checked = !checked;
      //应用
      owner.apply();
      //重新绘图
      repaint();
    }
  };

  public LabelPane(LabelPrinter owner) {
    this.owner = owner;
    // If init fails, the stack trace is printed and the panel stays partly built.
    try {
      init();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * 初始化内容
   */
  private void init() {
    txtPartNumber.setBackground(Color.white);
    txtPartNumber.setOpaque(true);
    txtPartNumber.setText("X02-02-413");
    this.setBackground(Color.white);
    this.setPreferredSize(new Dimension(250, 100));
    this.setLayout(layout);
    txtDescription.setEnabled(false);
    txtDescription.setDisabledTextColor(Color.black);
    txtDescription.setEditable(false);
    txtDescription.setText("WINCH,ASSY,8 DRUM,9000LBS,HYD.,W/O MOTOR,LEFT");
    txtDescription.setLineWrap(true);
    txtDescription.setWrapStyleWord(true);
    bottomPane.setLayout(gridLayout1);
    // Two rows in one column stack the PO line above the SO line.
    gridLayout1.setColumns(1);
    gridLayout1.setRows(2);
    txtPONumber.setBackground(Color.white);
    txtPONumber.setOpaque(true);
    txtPONumber.setText("PO #:");
    txtSONumber.setBackground(Color.white);
    txtSONumber.setOpaque(true);
    txtSONumber.setText("SO #:");
    numberPane.setLayout(gridLayout2);
    gridLayout2.setColumns(1);
    // Three rows in one column hold the index, "OF" and the total, giving for example "1 OF 10".
    gridLayout2.setRows(3);
    txtIndex.setBackground(Color.white);
    txtIndex.setOpaque(true);
    txtIndex.setHorizontalAlignment(SwingConstants.CENTER);
    txtIndex.setHorizontalTextPosition(SwingConstants.CENTER);
    txtIndex.setText("1");
    txtTotal.setBackground(Color.white);
    txtTotal.setOpaque(true);
    txtTotal.setHorizontalAlignment(SwingConstants.CENTER);
    txtTotal.setHorizontalTextPosition(SwingConstants.CENTER);
    txtTotal.setText("10");
    txtOf.setBackground(Color.white);
    txtOf.setOpaque(true);
    txtOf.setHorizontalAlignment(SwingConstants.CENTER);
    txtOf.setHorizontalTextPosition(SwingConstants.CENTER);
    txtOf.setText("OF");
    descriptionPane.setLayout(borderLayout2);
    topPane.setLayout(borderLayout3);
    txtCompany.setBackground(Color.white);
    txtCompany.setOpaque(true);
    txtCompany.setHorizontalAlignment(SwingConstants.RIGHT);
    txtCompany.setHorizontalTextPosition(SwingConstants.LEFT);
    // The company text is copied once, so later edits to the owner's field do not reach this
    // panel.
    txtCompany.setText(owner.txtCompany.getText());
    txtCompany.setVerticalAlignment(SwingConstants.CENTER);
    txtCompany.setVerticalTextPosition(SwingConstants.CENTER);
    numberPane.setBackground(Color.white);
    // The layout puts the numbers on the bottom, the description in the center, the part number
    // and company on top, and the index column on the right.
    this.add(bottomPane, BorderLayout.SOUTH);
    bottomPane.add(txtPONumber, null);
    bottomPane.add(txtSONumber, null);
    numberPane.add(txtIndex, null);
    numberPane.add(txtOf, null);
    numberPane.add(txtTotal, null);
    this.add(descriptionPane, BorderLayout.CENTER);
    descriptionPane.add(txtDescription, BorderLayout.CENTER);
    this.add(topPane, BorderLayout.NORTH);
    topPane.add(txtPartNumber, BorderLayout.CENTER);
    topPane.add(txtCompany, BorderLayout.EAST);
    this.add(numberPane, BorderLayout.EAST);
    //设置边框
    this.setBorder(displayBorder);
    //设置mouselister
    setupListener(this);
  }

  /**
   * 重写方法，绘制背景；标示符号在 paintChildren 中绘制
   * @param g Graphics
   */
  public void paintComponent(Graphics g) {
    // Call super
    super.paintComponent(g);
  }

  /**
   * 在子组件之后绘制，判断是否需要显示标示符号
   * @param g Graphics
   */
  protected void paintChildren(Graphics g) {
    // The overlay is drawn after the children, because painting it in paintComponent would leave
    // it hidden under the opaque white labels.
    super.paintChildren(g);
    Graphics2D g2d = (Graphics2D)g;
    if ( checked ) {
      //设置线条宽度为10
      BasicStroke stroke = new BasicStroke(10.0f);
      g2d.setStroke(stroke);
      //设置颜色和透明值
      g2d.setColor(new Color(255, 0, 0, 50));
      //绘图
      g2d.drawLine(10,10,this.getWidth()-20,this.getHeight()-20);
      g2d.drawLine(10,this.getHeight()-20,this.getWidth()-20,10);
      //设置颜色和透明值
      g2d.setColor(new Color(255, 255, 0, 50));
      //绘图
      g2d.fill3DRect(1, 1, this.getWidth()-2, this.getHeight()-2, true);
    }
  }

  /**
   * 给所有的组件，加上mouselister
   * @param c JComponent
   */
  private void setupListener(JComponent c){
    c.addMouseListener(listener);
    for(int i = 0; i < c.getComponentCount(); i++){
      // Every descendant must be a JComponent, or this cast throws.
      JComponent child = (JComponent)c.getComponent(i);
      setupListener(child);
    }
  }
}
