/*
 * Builds a preferences panel where the user picks a look and feel from a combo box and a font by
 * name, style and size from three lists, with a label previewing the chosen font. Construction
 * lays out the widgets, then initData preselects entries from the active look and feel and the
 * Plastic theme's user text font. Every selection change in the font lists runs updateFont, so the
 * preview label's font is the shared state that getNewFont, getNewLookAndFeel and apply read back.
 * apply writes the font name and size into FontStyle and refreshes the main window's component
 * tree.
 */
package com.obriren.bb2.gui.base;

import com.jgoodies.looks.plastic.PlasticLookAndFeel;
import com.jgoodies.looks.plastic.PlasticTheme;
import com.jgoodies.looks.plastic.theme.DesertBluer;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.FontStyle;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.i18n.BB2Translator;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.LookAndFeel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class PreferencesUIDisplayPane extends JPanel implements PreferencesPane{
    /** BB2 type LnFInfo */
    LnFInfo[] lnfInfos = ClientUtil.getAllLookAndFeels();
    /**
     * Order matters: updateFont maps index 0, 1 and 2 to plain, italic and bold, and initData and
     * reset select by these same indexes.
     */
    String[]  styles   = {BB2Translator.getString("PreferencesUIDisplayPane.Regular"),
                          BB2Translator.getString("PreferencesUIDisplayPane.Italic"),
                          BB2Translator.getString("PreferencesUIDisplayPane.Bold")
                         };
    /**
     * Kept as strings: updateFont parses the selected entry, e.g. "14" to 14, and initData and
     * reset select by the integer size turned into a string, so a size not listed here has no
     * matching entry.
     */
    String[]  sizes    = {"8","9","10","11","12","14","16","18","20","22","24","26","28","36","48","72"};

    BorderLayout layout = new BorderLayout();
    JPanel       lnfPane       = new JPanel();
    JPanel       fontPane      = new JPanel();
    BorderLayout lnfPaneLayout = new BorderLayout();
    JLabel       jLabel1       = new JLabel();
    /** BB2 type LnFInfo */
    JComboBox    cbLookAndFeel = new JComboBox(lnfInfos);
    GridLayout   fontPaneLayout = new GridLayout();
    JPanel jPanel1 = new JPanel();
    JPanel jPanel2 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    JLabel jLabel2 = new JLabel();
    JList listFontName = new JList(ClientUtil.getAllFontNames());
    JScrollPane jScrollPane1 = new JScrollPane();
    BorderLayout borderLayout2 = new BorderLayout();
    JLabel lbPreview = new JLabel();
    JPanel jPanel3 = new JPanel();
    GridLayout gridLayout1 = new GridLayout();
    JPanel jPanel4 = new JPanel();
    BorderLayout borderLayout3 = new BorderLayout();
    JLabel jLabel3 = new JLabel();
    JScrollPane jScrollPane2 = new JScrollPane();
    JList listFontStyle = new JList(styles);
    JPanel jPanel5 = new JPanel();
    JLabel jLabel4 = new JLabel();
    JList listFontSize = new JList(sizes);
    BorderLayout borderLayout4 = new BorderLayout();
    JScrollPane jScrollPane3 = new JScrollPane();
    
    /**
     * An exception from layout or preselection is only printed, leaving the panel in whatever
     * state it had reached.
     */
    public PreferencesUIDisplayPane(){
        try {
            init();
            initData();
        }
        catch (Exception ex) {
        	ex.printStackTrace();
        }
    }
    
    /**
     * Initializes the components.
     */
    private void init()
    {
        // These selections happen before the listeners below are added, so they don't call
        // updateFont; they give each list a value before updateFont starts reading them.
        this.listFontName.setSelectedIndex(0);
        listFontStyle.setSelectedIndex(0);
        listFontSize.setSelectedIndex(0);
        
        setBorder(ClientUtil.createTitleBorder(BB2Translator.getString("PreferencesUIDisplayPane.DisplaySettings"), new Insets(3, 10, 10, 10)));
        setLayout(layout);
        lnfPane.setLayout(lnfPaneLayout);
        jLabel1.setText(BB2Translator.getString("PreferencesUIDisplayPane.Lookandfeel"));
        lnfPaneLayout.setHgap(10);
        lnfPaneLayout.setVgap(10);
        layout.setHgap(10);
        layout.setVgap(10);
        fontPane.setLayout(fontPaneLayout);
        fontPaneLayout.setColumns(2);
        fontPaneLayout.setHgap(10);
        fontPaneLayout.setVgap(10);
        jPanel1.setLayout(borderLayout1);
        jLabel2.setText(BB2Translator.getString("PreferencesUIDisplayPane.Font"));
        jPanel2.setLayout(borderLayout2);
        lbPreview.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        lbPreview.setHorizontalAlignment(SwingConstants.CENTER);
        lbPreview.setHorizontalTextPosition(SwingConstants.CENTER);
        lbPreview.setText(BB2Translator.getString("PreferencesUIDisplayPane.AaBbYyZz123"));
        jPanel3.setLayout(gridLayout1);
        borderLayout2.setHgap(10);
        borderLayout2.setVgap(10);
        gridLayout1.setColumns(2);
        gridLayout1.setHgap(10);
        gridLayout1.setVgap(10);
        jPanel4.setLayout(borderLayout3);
        jLabel3.setText(BB2Translator.getString("PreferencesUIDisplayPane.FontStyle"));
        jPanel5.setLayout(borderLayout4);
        jLabel4.setText(BB2Translator.getString("PreferencesUIDisplayPane.Size"));
        listFontName.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        listFontName
        .addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                updateFont();
            }
        });
        listFontStyle
        .addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                updateFont();
            }
        });
        listFontSize
        .addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                updateFont();
            }
        });
        listFontStyle.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        listFontSize.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // The look-and-feel row runs across the top; below it a two-column grid holds the font
        // name list on the left and, on the right, the style and size lists side by side above the
        // preview label.
        this.add(lnfPane, BorderLayout.NORTH);
        lnfPane.add(jLabel1, BorderLayout.WEST);
        lnfPane.add(cbLookAndFeel, BorderLayout.CENTER);
        this.add(fontPane, BorderLayout.CENTER);
        fontPane.add(jPanel1, null);
        jPanel1.add(jLabel2, BorderLayout.NORTH);
        jPanel1.add(jScrollPane1, BorderLayout.CENTER);
        jScrollPane1.getViewport().add(listFontName, null);
        fontPane.add(jPanel2, null);
        jPanel2.add(lbPreview, BorderLayout.SOUTH);
        jPanel2.add(jPanel3, BorderLayout.CENTER);
        jPanel3.add(jPanel4, null);
        jPanel4.add(jLabel3, BorderLayout.NORTH);
        jPanel4.add(jScrollPane2, BorderLayout.CENTER);
        jPanel3.add(jPanel5, null);
        jPanel5.add(jLabel4, BorderLayout.NORTH);
        jPanel5.add(jScrollPane3, BorderLayout.CENTER);
        jScrollPane3.getViewport().add(listFontSize, null);
        jScrollPane2.getViewport().add(listFontStyle, null);

        // custom LnFInfo
        cbLookAndFeel.setRenderer(new DefaultListCellRenderer(){
            @Override
            public Component getListCellRendererComponent(JList list, Object value,
                    int index, boolean isSelected, boolean cellHasFocus) {
                super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                
                // The default renderer takes its text from toString; for LnFInfo entries that text
                // is replaced by the entry's name, and other values keep the default text.
                if(value instanceof LnFInfo){
                    LnFInfo info = (LnFInfo)value;
                    this.setText(info.getName());
                }
                return this;
            }
        });
    }
    
    /**
     * Shows the selected font in the preview label.
     */
    private void updateFont(){
        // Builds the preview font from the three current selections, so a change in any one list
        // rebuilds the whole font.
        String fontName = listFontName.getSelectedValue().toString();
        
        // 0 is Font.PLAIN, so a selected style index outside 0 to 2 gives a plain font.
        int fontStyle = 0;
        switch(listFontStyle.getSelectedIndex()){
            case 0: fontStyle = Font.PLAIN;  break;
            case 1: fontStyle = Font.ITALIC; break;
            case 2: fontStyle = Font.BOLD;   break;
        }
        
        // For example, the entry "12" yields a 12-point font.
        int fontSize = Integer.valueOf(listFontSize.getSelectedValue().toString());
        
        Font font = new Font(fontName,fontStyle,fontSize);
        lbPreview.setFont(font);
    }
    
    /**
     * gets the selected font. 
     * @return the new font.
     */
    public Font getNewFont(){
        // The preview label's font is the one place the chosen font is kept; initData sets it
        // first and updateFont replaces it on each selection change.
        return lbPreview.getFont();
    }
    
    /**
     * gets the LookAndFeel that you select.
     * @return the new LookAndFeel.
     */
    public LookAndFeel getNewLookAndFeel(){
        // The selected entry's class name is loaded and instantiated by reflection; any failure,
        // such as a missing class or one that is not a LookAndFeel, is printed and yields null.
        final LnFInfo info = (LnFInfo)cbLookAndFeel.getSelectedItem();
        try {
            Object o = Class.forName(info.getClassName()).newInstance();
            LookAndFeel lnf = (LookAndFeel)o;
            
            // The Plastic theme is replaced whichever class was chosen; its font methods call
            // getNewFont each time they run, so they follow the preview label rather than a font
            // captured here, and the sized variant keeps that name and style but uses the
            // requested size.
            PlasticLookAndFeel.setCurrentTheme(new DesertBluer() {
                                                    protected Font getFont0() {
                                                        return getNewFont();
                                                    }
                                                    
                                                    protected Font getFont0(int size) {
                                                        return new Font(getNewFont().getName(),getNewFont().getStyle(),size);
                                                    }
                                               });
            return lnf;
        }
        catch (Exception ex) {
        	ex.printStackTrace();
            return null;
        }
    }
    
    /**
     * Selects the current look and feel and font.
     */
    private void initData(){
        // Picks the combo entry whose name equals the active look and feel's name; if none
        // matches, the combo keeps its current selection.
        LookAndFeel lnf = UIManager.getLookAndFeel();
        for(int i=0; i<cbLookAndFeel.getItemCount(); i++){
            String name = ((LnFInfo)cbLookAndFeel.getItemAt(i)).getName();
            if(name.equals(lnf.getName()))
            {
                cbLookAndFeel.setSelectedIndex(i);
                break;
            }
        }
        
        // The starting font comes from the Plastic theme's user text font.
        PlasticTheme theme = PlasticLookAndFeel.getPlasticTheme();
        Font font = theme.getUserTextFont();
        lbPreview.setFont(font);
        
        // Each selection change here fires updateFont, so the preview font set above is rebuilt
        // from the lists as they are selected one by one.
        listFontName.setSelectedValue(font.getName(),true);
        // Only exact plain, italic and bold values match; a bold italic font matches none of them,
        // and the style list keeps its earlier selection.
        if(font.getStyle()==Font.PLAIN)  listFontStyle.setSelectedIndex(0);
        if(font.getStyle()==Font.ITALIC) listFontStyle.setSelectedIndex(1);
        if(font.getStyle()==Font.BOLD)   listFontStyle.setSelectedIndex(2);
        
        // Matched as text, e.g. size 12 selects "12"; a size such as 13 has no entry in the list.
        listFontSize.setSelectedValue(font.getSize() + "",true);
    }
    
    /**
     * Copies the font into FontStyle, using its size for both the English and the native size,
     * then re-applies the UI to the main window; any exception is printed and reported as false.
     */
    public boolean apply(){
        
        try{
        	Font font = getNewFont();
        	FontStyle.getInstance().setCurrentFontName(font.getName());
        	FontStyle.getInstance().setEnglishFontSize(font.getSize());
        	FontStyle.getInstance().setNativeFontSize(font.getSize());
        	
            SwingUtilities.updateComponentTreeUI(MainUI.getInstance());         
            return true;
        }
        catch(Exception ex){
        	ex.printStackTrace();
            return false;
        }
    }
    
    /**
     * Returns to the first look-and-feel entry and the plain style, and to the name and size of
     * FontStyle's current font.
     */
    public void reset(){
        cbLookAndFeel.setSelectedIndex(0);
        listFontName.setSelectedValue(FontStyle.getInstance().getCurrentFont().getName(),true);
        listFontSize.setSelectedValue(FontStyle.getInstance().getCurrentFont().getSize() + "", true);
        listFontStyle.setSelectedIndex(0);
    }
 }
