/*
 * Rewrites Java source files in place under a fixed set of module directories, walking each
 * directory recursively. For each file, a first pass collects the names of JTextField fields
 * declared with a no-argument constructor. A second pass keeps only the names that also have a
 * setEditable(false) call. The file is then rewritten so that those declarations construct
 * DisplayTextField, and the setEditable(false) and setText("") lines for those names are dropped.
 * Matching is purely textual, one trimmed line at a time.
 */
package com.obriren.bb2.gui.tools;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Iterator;
import java.util.Vector;

/**
 * 把设置了setEditable(false)的JTextField定义替换成DisplayTextField，
 * 并删除这些对象的setEditable(false)和setText("")行。
 */
public class DisplayTextFieldChecker {

  static int count = 0;
  /**
   * 处理各个模块目录下的所有java文件。
   * @param args String[]
   * @throws Exception
   */
  public static void main(String[] args) throws Exception {
    //递归处理每个目录下的java文件
    checkFile("C:/devuser/BB2GUI/src/com/obriren/bb2/gui/acc");
    checkFile("C:/devuser/BB2GUI/src/com/obriren/bb2/gui/addr");
    checkFile("C:/devuser/BB2GUI/src/com/obriren/bb2/gui/company");
    checkFile("C:/devuser/BB2GUI/src/com/obriren/bb2/gui/cs");
    checkFile("C:/devuser/BB2GUI/src/com/obriren/bb2/gui/eng");
    checkFile("C:/devuser/BB2GUI/src/com/obriren/bb2/gui/hr");
    checkFile("C:/devuser/BB2GUI/src/com/obriren/bb2/gui/log");
    checkFile("C:/devuser/BB2GUI/src/com/obriren/bb2/gui/man");
    checkFile("C:/devuser/BB2GUI/src/com/obriren/bb2/gui/manage");
    checkFile("C:/devuser/BB2GUI/src/com/obriren/bb2/gui/plan");
    checkFile("C:/devuser/BB2GUI/src/com/obriren/bb2/gui/pur");
    checkFile("C:/devuser/BB2GUI/src/com/obriren/bb2/gui/quality");
    checkFile("C:/devuser/BB2GUI/src/com/obriren/bb2/gui/sales");
    checkFile("C:/devuser/BB2GUI/src/com/obriren/bb2/gui/security");
    checkFile("C:/devuser/BB2GUI/src/com/obriren/bb2/gui/ware");
    checkFile("C:/devuser/BB2GUI/src/com/obriren/bb2/gui/wo");
  }

  /**
   * 递归循环
   * @param fileName String
   * @throws Exception
   */
  public static void checkFile(String fileName) throws Exception {
    File file = new File(fileName);
    // Directories are descended into, and among plain files only names ending in ".java" in any
    // letter case are processed.
    if (file.isDirectory()) {
      String[] files = file.list();
      for (int i = 0; i < files.length; i++) {
        checkFile(file.getPath() + "/" + files[i]);
      }
    } else {
      if (fileName.toUpperCase().endsWith(".JAVA")) {
        make(fileName);
      }
    }
  }

  /**
   * 修改一个java文件
   * @param fileName String
   * @throws Exception
   */
  public static void make(String fileName) throws Exception{
    //读取文件
    Vector<String> lines = new Vector<String>();
    //包括JTextField 定义的对象名字
    Vector<String> names = new Vector<String>();
    //最终需要修改的对象
    Vector<String> namesFinal = new Vector<String>();
    //读取文本文件
    BufferedReader reader = new BufferedReader(new FileReader(fileName));
    //循环读取
    String line = reader.readLine();
    // All lines are held in memory before any writing, because opening the FileWriter on the same
    // path later truncates the file.
    while(line != null){
      lines.add(line);
      line = reader.readLine();
    }
    //关闭
    reader.close();

    Iterator it = lines.iterator();
    //第一步骤：找出所有JTextField的定义
    while(it.hasNext()){
      line = (String)it.next();
      //去掉前置，后缀的空格。
      line = line.trim();
      //先是JTextField的对象定义
      if(line.startsWith("JTextField") && line.endsWith("= new JTextField();")){
        //得到对象名字
        String name = line.substring(line.indexOf(" "),line.indexOf("="));
        //去掉前置，后缀的空格。
        name = name.trim();
        //加入到names中
        names.addElement(name);
      }
    }
    //第二部骤：判断是否这个对象需要被setEditable(false)
    it = lines.iterator();
    //循环所有的行数据
    while(it.hasNext()){
      line = (String)it.next();
      line = line.trim();
      //必须是以setEditable(false) 结束
      if(line.endsWith(".setEditable(false);")){
        //得到对象的名字
        String name = line.substring(0,line.indexOf("."));
        name = name.trim();
        //判断names中是否包括这个对象的名字。
        if(names.contains(name)){
          namesFinal.addElement(name);
        }
      }
    }

    //把改变成为DisplayTextField的文件，重新保存到相同文件中
    BufferedWriter writer = new BufferedWriter(new FileWriter(fileName));
    it = lines.iterator();
    while(it.hasNext()){
      line = (String)it.next();
      //如果是JTextField的定义。
      if(line.trim().startsWith("JTextField") && line.trim().endsWith("= new JTextField();")){
        String name = line.trim().substring(line.trim().indexOf(" "),line.trim().indexOf("="));
        name = name.trim();
        //属于namesFinal,直接替换JTextField为DisplayTextField
        if(namesFinal.contains(name)){
          // The untrimmed prefix is kept, so indentation and the declared type stay unchanged. For
          // example, "  JTextField txtName = new JTextField();" becomes "  JTextField txtName =
          // new DisplayTextField();".
          line = line.substring(0,line.indexOf("= new JTextField();"));
          line = line + "= new DisplayTextField();";
          //写入到文件
          writer.write(line + "\n");
        } else {
          //不属于，保存。
          writer.write(line + "\n");
        }
      } else if (line.trim().endsWith(".setEditable(false);") || line.trim().endsWith(".setText(\"\");")){
        //对于setEditable或者setText
        String name = line.trim().substring(0,line.trim().indexOf("."));
        if(!namesFinal.contains(name)){
          //不属于，保存
          writer.write(line + "\n");
        }
      } else {
        //其他属性，保存
        writer.write(line + "\n");
      }
    }
    //关闭
    writer.close();
  }
}
