/*
 * Opens a maximized window with one tab per module listed by ModuleManager. Each tab is a
 * ModulePane built from that module's box class and gui class. Data loading is lazy: a tab's data
 * is loaded only when it becomes selected, once for the first tab at startup and again on every
 * tab change. Closing the window exits the program.
 */
package com.obriren.bb2.gui.tools;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;

import java.awt.BorderLayout;
import java.util.Enumeration;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * 查看方法工具
 * 本工具为每一个模块显示一个页签，包括这个模块的box类和gui类。
 */
public class CheckMethod extends JFrame {
  private JTabbedPane tab = new JTabbedPane();

  /**
   * 初始化
   * @throws Exception
   */
  public CheckMethod() throws Exception {
    //设置title
    this.setTitle("Box Interface Manager");
    //设置关闭的事件
    this.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
    //加载
    this.getContentPane().add(tab, BorderLayout.CENTER);
    //根据每一个模块，加载pane
    //每一个ModulePane对应这个模块的box类和gui类。
    Enumeration<String> e = ModuleManager.getModuleNames();
    while (e.hasMoreElements()) {
      String module = (String) e.nextElement();
      ModulePane pane = new ModulePane(module, ModuleManager.getBoxClass(module), ModuleManager.getGuiClass(module));
      // Each tab is titled with the module name and uses the same icon.
      tab.addTab(module, IconStore.TIME_ICON, pane);
    }
    // The listener is added after all tabs exist, so building the tabs does not fire loads.
    tab.addChangeListener(new ChangeListener(){
      public void stateChanged(ChangeEvent e) {
        //在切换的时候，加载数据
        loadCurrentTab();
      }
    });
    //加载
    loadCurrentTab();
    //设置最大化
    this.setExtendedState(JFrame.MAXIMIZED_BOTH);
    ClientUtil.setupWindow(this);
  }

  /**
   * 加载数据
   */
  private void loadCurrentTab(){
    // The cast relies on every tab being a ModulePane, and at least one tab must exist for a
    // component to be selected.
    ModulePane pane = (ModulePane)tab.getSelectedComponent();
    //数据加载在每一个pane里面完成。
    pane.loadData(tab);
  }

  /**
   * 启动
   * @param args String[]
   */
  public static void main(String[] args) throws Exception {
    CheckMethod test = new CheckMethod();
    test.setVisible(true);
  }
}
