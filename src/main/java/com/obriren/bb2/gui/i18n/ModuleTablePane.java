/*
 * A Swing panel for editing one module's i18n entries as table rows: each row is a BB2Node whose
 * client properties hold the key, English text, Chinese text, an escaped form of the Chinese, and,
 * for the "server" module, a resolve text. Rows come either from the module's English properties
 * file (joined by key with the Chinese file and, for the server module, the server exception file)
 * or from a spreadsheet sheet. Edits and additions set needSave through data box listeners, and a
 * Chinese edit also recomputes the escaped column. save() writes every file back through a
 * temporary file.
 */
package com.obriren.bb2.gui.i18n;

import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.base.BB2Node;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedReader;
import java.io.CharArrayReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Hashtable;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import jxl.Sheet;

import twaver.DataBoxAdapter;
import twaver.DataBoxEvent;

public class ModuleTablePane
    extends JPanel
{

    /**
     * Prefix joined directly to the file names, so it must end with a path separator; it stays ""
     * when built from a sheet.
     */
    String pathName="";
    String module="";
    /**
     * Set by the listeners and by delete, and cleared only when save() finishes writing every
     * file.
     */
    boolean  needSave=false;

    BorderLayout borderLayout1 = new BorderLayout();
    JScrollPane scroll = new JScrollPane();
    JPanel jPanel1 = new JPanel();
    FlowLayout flowLayout1 = new FlowLayout();
    JButton btnAdd = new JButton();
    JButton btnTranslate = new JButton();
    JPanel jPanel2 = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    JLabel lbFileName = new JLabel();
    JButton btnDelete = new JButton();

    ModuleElementTable table=null;

    /**
     * Read by init() when it builds the table, so it must be set before init() runs; changing it
     * later does not rebuild the table.
     */
    private boolean server=false;

    /**
     * When true, save() writes nothing, so files that could not be read are not overwritten with
     * partial rows.
     */
    private boolean loadFailed=false;

    /**
     * Name of the resolve file, read from pathName itself and not from a module-specific name.
     */
    static String server_exception="server_exception.properties";

    public ModuleTablePane(String path,String module)
    {
        this.pathName=path;
        this.module=module;

        // Must run before init(), because init() passes the flag to the ModuleElementTable it
        // creates.
        if(module.equalsIgnoreCase("server"))
            setServer(true);

        init();
        initData();

    }
    
    //for xlsDataSet
    public ModuleTablePane(Sheet sheet)
    {
        // The sheet name becomes the module name; pathName stays "", so the label shows only the
        // bare file name and save() would write relative to the working directory.
        this.module=sheet.getName();
        
        init();
        
        initData(sheet);
    }

        private void init() {
            this.setLayout(borderLayout1);
            jPanel2.setLayout(borderLayout2);
            lbFileName.setHorizontalAlignment(SwingConstants.CENTER);
            lbFileName.setHorizontalTextPosition(SwingConstants.CENTER);
            jPanel1.setLayout(flowLayout1);
            flowLayout1.setAlignment(FlowLayout.LEFT);
            flowLayout1.setHgap(0);
            flowLayout1.setVgap(0);
            btnAdd.setToolTipText("Create a new i18n key");
            btnAdd.setMargin(new Insets(0, 0, 0, 0));
            btnAdd.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    btnAdd_actionPerformed(e);
                }
            });
            btnTranslate.setToolTipText("Translate all chinese to chinese unicode");
            btnTranslate.setIcon(IconStore.FORWARD_ICON);
            btnTranslate.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    btnTranslate_actionPerformed(e);
                }
            });
            btnTranslate.setMargin(new Insets(0, 0, 0, 0));
            btnDelete.setMargin(new Insets(0, 0, 0, 0));
            btnDelete.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    btnDelete_actionPerformed(e);
                }
            });
            btnDelete.setToolTipText("Delete selected lines");
            btnDelete.setIcon(IconStore.DELETE_ICON);
            this.add(scroll, BorderLayout.CENTER);
            jPanel1.add(btnAdd, null);
            jPanel1.add(btnTranslate, null);
            jPanel1.add(btnDelete, null);
            jPanel2.add(lbFileName, BorderLayout.NORTH);
            this.add(jPanel2, BorderLayout.NORTH);
            jPanel2.add(jPanel1, BorderLayout.CENTER);
            // Built here, so the table's server mode is fixed by the flag at construction time.
            table=new ModuleElementTable(this.server);
            scroll.getViewport().add(table, null);
            btnAdd.setIcon(IconStore.NEW_ICON);
            // The label always names the English file, even for a table filled from a sheet.
            lbFileName.setText(pathName+module+"_en_US.properties");
            table.setFont(new Font("family",Font.PLAIN,12));
        }

            private void initData(Sheet sheet)
            {
                // Data starts at row index 2, so the first two rows are skipped as headers; column
                // 0 is the key and column 1 the English text. Sheet rows get no Chinese column, so
                // their escaped column stays unset.
                for(int row=2;row<sheet.getRows();row++)
                {
                    String key=sheet.getCell(0,row).getContents();
                    String eng=sheet.getCell(1,row).getContents();
                    
                    BB2Node node=new BB2Node();
                    node.putClientProperty("key",key);
                    node.putClientProperty("english",eng);
                    
                    table.getDataBox().addElement(node);
                }
                table.setConverseIncreaseOrder(true);
                // Runs before the listeners are attached, so filling the escaped column for every
                // row does not mark the pane as changed.
                btnTranslate.doClick();
                table.getDataBox().addElementPropertyChangeListener(
                new PropertyChangeListener(){
                    public void propertyChange(PropertyChangeEvent evt) {

                        String property = evt.getPropertyName();
                        // Client property changes arrive with a "CP:" prefix; only these four
                        // columns count as edits, so the escaped column that translate() writes
                        // never sets needSave.
                        if (property.equalsIgnoreCase("CP:key") || property.equalsIgnoreCase("CP:english") ||
                            property.equalsIgnoreCase("CP:chinese") || property.equalsIgnoreCase("CP:resolve"))
                            needSave = true;
                        if (property.equalsIgnoreCase("CP:chinese"))
                            translate( (BB2Node) evt.getSource());

                    }});

                   // Attached after loading, so the rows added from the sheet do not set needSave;
                   // only rows added later do.
                   table.getDataBox().addDataBoxListener(new DataBoxAdapter()
                   {
                       public void elementAdded(DataBoxEvent e) {
                           needSave=true;
                       }

                   });
                  
        }


        private void initData() {
            try {
                String enFile = pathName + module + "_en_US.properties";
                // The Chinese text is stored raw in its own file, separate from the escaped _zh_CN
                // file that save() also writes.
                String cnFile = pathName + module + "_zh_CN.Chinese.properties";
                String serverFile = pathName + ModuleTablePane.server_exception;


                BufferedReader serverReader = null;
                Hashtable<String, String> allServerLines = new Hashtable<>();

                if (server) {
                    serverReader = new BufferedReader(new InputStreamReader(new
                        FileInputStream(new File(serverFile)), "UTF-8"));
                    String line = serverReader.readLine();
                    while (line != null) {
                        // A line counts only if its trimmed text has '=' after at least one
                        // character. The key is the trimmed text before the first '=' and the
                        // value the trimmed rest, so "a.b = x=y" gives key "a.b" and value "x=y".
                        // A repeated key keeps the last value.
                        if (line.trim().indexOf("=") > 0) {
                            String key = line.substring(0, line.indexOf("=")).trim();
                            String chinese = line.substring(line.indexOf("=") + 1).trim();
                            allServerLines.put(key, chinese);
                        }
                        line = serverReader.readLine();
                    }
                    serverReader.close();
                }

                BufferedReader enReader = new BufferedReader(new InputStreamReader(new
                    FileInputStream(new File(enFile)), "UTF-8"));
                
                File f=new File(cnFile);
                // A missing Chinese file is created empty, so a module with only English text
                // loads with no Chinese values instead of failing.
                if(!f.exists())
                    f.createNewFile();
                BufferedReader cnReader = new BufferedReader(new InputStreamReader(new
                    FileInputStream(f), "UTF-8"));
                
                Hashtable<String, String> allCNLines = new Hashtable<>();
                
                    String line = cnReader.readLine();
                    while (line != null) {
                        if (line.trim().indexOf("=") > 0) {
                            String key = line.substring(0, line.indexOf("=")).trim();
                            String chinese = line.substring(line.indexOf("=") + 1).trim();
                            allCNLines.put(key, chinese);
                        }
                        line = cnReader.readLine();
                    }
                    cnReader.close();
                
                // Each English line adds its own row, so a duplicated key in the English file
                // gives two rows, both with the same Chinese value.
                line = enReader.readLine();
                while (line != null) {
                    if (line.trim().indexOf("=") > 0) {
                        String key = line.substring(0, line.indexOf("=")).trim();
                        String eng = line.substring(line.indexOf("=") + 1).trim();

                        BB2Node node = new BB2Node();
                        node.putClientProperty("key", key);
                        node.putClientProperty("english", eng);
                        // A key absent from the Chinese file stores null; translate() then skips
                        // the row and save() writes an empty value.
                        node.putClientProperty("chinese", allCNLines.get(key));
                        if (server)
                            node.putClientProperty("resolve", allServerLines.get(key));

                        table.getDataBox().addElement(node);
                    }
                    line = enReader.readLine();
                }
                enReader.close();
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
                // A failure while the English file exists means a real read error, so saving is
                // blocked. A missing English file leaves saving allowed, which lets save() create
                // the files.
                loadFailed = new File(pathName + module + "_en_US.properties").exists();
            }
            // Same set-up as in the sheet path: escape all rows first, then attach the listeners
            // so loading is not counted as an edit.
            table.setConverseIncreaseOrder(true);
            btnTranslate.doClick();
            table.getDataBox().addElementPropertyChangeListener(
            new PropertyChangeListener(){
                public void propertyChange(PropertyChangeEvent evt) {

                    String property = evt.getPropertyName();
                    if (property.equalsIgnoreCase("CP:key") || property.equalsIgnoreCase("CP:english") ||
                        property.equalsIgnoreCase("CP:chinese") || property.equalsIgnoreCase("CP:resolve"))
                        needSave = true;
                    if (property.equalsIgnoreCase("CP:chinese"))
                        translate( (BB2Node) evt.getSource());
                    
                }});

               table.getDataBox().addDataBoxListener(new DataBoxAdapter()
               {
                   public void elementAdded(DataBoxEvent e) {
                       needSave=true;
                   }

               });
              
    }


    /**
     * Every column starts as "" instead of null. Adding the node fires elementAdded, which sets
     * needSave, and ensureVisible scrolls to the new row.
     */
    void btnAdd_actionPerformed(ActionEvent e) {
        BB2Node node=new BB2Node();
        node.putClientProperty("key","");
        node.putClientProperty("english","");
        node.putClientProperty("chinese","");
        node.putClientProperty("unicode","");
        node.putClientProperty("resolve","");
        table.getDataBox().addElement(node);
        table.ensureVisible(node);
        
    }
    void btnTranslate_actionPerformed(ActionEvent e) {
        for(int row=0;row<table.getRowCount();row++)
        {
            translate(
                (BB2Node)table.getElementByRowIndex(row));
        }
    }

    void translate(BB2Node node)
    {
        try
        {
            String chinese =
                (String)node.getClientProperty("chinese");
            if(chinese!=null)
            {
                StringBuffer result=new StringBuffer();
                char[] chars = chinese.toCharArray();
                CharArrayReader reader=new CharArrayReader(chars);
                for(int i=0;i<chars.length;i++)
                {
                    // Reads one char per pass from a reader over the same array, so the loop count
                    // matches the number of chars read.
                    int intvalue=reader.read();
                    if(intvalue<255)
                        result.append((char)intvalue);
                    else
                    {
                        // \\u escapes need exactly four hex digits
                        String hex=Integer.toHexString(intvalue);
                        while(hex.length()<4) hex="0"+hex;
                        result.append("\\u"+hex);
                    }
                }
                // Not one of the columns the listener watches, so this put does not set needSave
                // or call translate again.
                node.putClientProperty("unicode", result.toString());
            }
        }catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Returns false as soon as the table's finder reports more than one element for any row's key,
     * and true otherwise, including for an empty table.
     */
    boolean checkDuplicateKey()
    {
        for(int i=0;i<table.getRowCount();i++)
        {
            BB2Node node=(BB2Node)table.getElementByRowIndex(i);
            List result=table.finder.find(node.getClientProperty("key"));
            if(result!=null && result.size()>1) return false;
        }
        return true;
    }

    void save()
    {
        // Leaves the files untouched when nothing was edited or when loading failed.
        if(!needSave || loadFailed) return;
        try{
            //save eng file
            String filename = pathName + module + "_en_US.properties";
            // Each file is first written in full to a ".tmp" sibling, then the old file is deleted
            // and the temp file renamed over it, so a write error leaves the old file in place.
            String outfile=filename+".tmp";
            File file=new File(outfile);
            OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(
                file), "UTF-8");
            
            
            // Rows are written in table order, so the current sort decides the line order in the
            // file.
            for(int i=0;i<table.getRowCount();i++)
            {
                BB2Node node=(BB2Node)table.getElementByRowIndex(i);
                String key=(String)node.getClientProperty("key");
                    key=(key==null?"":key);
                    String english=(String)node.getClientProperty("english");
                    english=(english==null?"":english);
                writer.write(key);
                // Pads the key with spaces to column 70 before '=': a 5-char key gets 65 spaces,
                // and a key of 70 or more chars gets none. The loader trims these spaces away
                // again.
                for(int j=key.length();j<70;j++) writer.write(" ");
                // Null columns were turned into "" above, so every row produces a line, and blank
                // new rows are written as a bare "=".
                writer.write("="+english+"\n");
            }
            writer.close();
            
            (new File(filename)).delete();
            file.renameTo(new File(filename));
            
            //save chinese
            filename = pathName + module + "_zh_CN.Chinese.properties";
            outfile=filename+".tmp";
            file=new File(outfile);
            
            writer = new OutputStreamWriter(new FileOutputStream(
                file), "UTF-8");
            for(int i=0;i<table.getRowCount();i++)
            {
                BB2Node node=(BB2Node)table.getElementByRowIndex(i);
                String key=(String)node.getClientProperty("key");
                key=(key==null?"":key);
                String chinese=(String)node.getClientProperty("chinese");
                chinese=(chinese==null?"":chinese);
                writer.write(key);
                for(int j=key.length();j<70;j++) writer.write(" ");
                writer.write("="+chinese+"\n");
            }
            writer.close();
            
            (new File(filename)).delete();
            file.renameTo(new File(filename));
            
            //save unicode file
            filename = pathName + module + "_zh_CN.properties";
            outfile=filename+".tmp";
            file=new File(outfile);
            
            writer = new OutputStreamWriter(new FileOutputStream(
                file), "UTF-8");
            
            for(int i=0;i<table.getRowCount();i++)
            {
                BB2Node node=(BB2Node)table.getElementByRowIndex(i);
                String key=(String)node.getClientProperty("key");
                key=(key==null?"":key);
                String chinese=(String)node.getClientProperty("unicode");
                chinese=(chinese==null?"":chinese);
                    writer.write(key);
                    for(int j=key.length();j<70;j++) writer.write(" ");
                    writer.write("="+chinese+"\n");
            }
            writer.close();
            
            (new File(filename)).delete();
            // The escaped file takes the values from the "unicode" column computed by translate(),
            // not from the raw Chinese column.
            file.renameTo(new File(filename));
            
            
            // Only the server module owns the exception file, and its resolve column is written
            // the same way as the other files.
            if(server)
            {
                filename = pathName + ModuleTablePane.server_exception;
                outfile=filename+".tmp";
                file=new File(outfile);
                
                writer = new OutputStreamWriter(new FileOutputStream(
                    file), "UTF-8");
                for(int i=0;i<table.getRowCount();i++)
                {
                    BB2Node node=(BB2Node)table.getElementByRowIndex(i);
                    String key=(String)node.getClientProperty("key");
                    key=(key==null?"":key);
                    String resovle=(String)node.getClientProperty("resolve");
                    resovle=(resovle==null?"":resovle);
                    writer.write(key);
                    for(int j=key.length();j<70;j++) writer.write(" ");
                    writer.write("="+resovle+"\n");
                }
                writer.close();
                (new File(filename)).delete();
                file.renameTo(new File(filename));
                
            }

           // Reached only after every file is written, so an exception keeps needSave true and a
           // later save() tries again.
           needSave=false;

        }catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }
    void btnDelete_actionPerformed(ActionEvent e) {
        // Deletes one selected row per pass until the selection is empty, setting needSave on each
        // pass. If nothing is selected, the pane is not marked as changed.
        while(!table.getSelectionModel().isSelectionEmpty())
        {
            table.deleteSelectedRow();
            needSave = true;
        }
    }
    public boolean isServer() {
        return server;
    }
    /**
     * Affects the server file handling in initData() and save(), but not the table, which was
     * already built with the earlier value.
     */
    public void setServer(boolean server) {
        this.server = server;
    }
}
