/*
 * Modal dialog that collects print options and then produces a PDF or XLS report, either from a
 * parameter pane or from a stored template. Callers construct it, then install content with
 * setPrintSettingPane and, optionally, setTemplatePrintSettingPane, which swaps the single report
 * panel for a two-tab view. Generate and Save As both branch on which tab is selected. The
 * template tab goes through TemplatePrintGenerator. The parameter tab goes through generatePdf,
 * which validates the pane, resolves a TemplateGenerator from setGenerator or the parent, and runs
 * it on a background thread. printButtonClicked records that parameter generation started, so
 * callers can check it once the modal dialog returns.
 */
package com.obriren.bb2.gui.print;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.VersionManager;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.company.printtemplate.PrintTemplateTypeComboBox;
import com.obriren.bb2.gui.help.HelpTarget;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.main.F1HelpKeyHelper;
import com.obriren.bb2.gui.print.template.TemplatePrintGenerator;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.GradientPaintPane;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class PrintDetailSettingUI extends JDialog implements HelpTarget
{
    BorderLayout layout = new BorderLayout();
    JPanel mainPane = new JPanel();
    ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|cancel");
    BorderLayout mainPaneLayout = new BorderLayout();
    JPanel gradientPane = new GradientPaintPane();
    JPanel reportSettingPane = new JPanel();
    JSeparator separator = new JSeparator();
    JButton btnSaveAs = new BB2UIButton(BB2Translator.getString("DetailPrintSettingUI.SaveAs"), IconStore.SAVE_ICON);
    BB2UIButton btnGenerate = new BB2UIButton(BB2Translator.getString("DetailPrintSettingUI.Generate"), IconStore.PDF_ICON);
    BorderLayout reportSettingPaneLayout = new BorderLayout();
    private PrintSettingPane printSettingPane = null;
    private Component parent = null;
    /**
     * Report producer used by the parameter path; when still null at generation time it is taken
     * from a PrintableDetailUI parent, if the parent is one.
     */
    TemplateGenerator generator;
    /**
     * Within this class it is only stored and returned by isPrintToByte.
     */
    boolean printToByte = false;
    /**
     * Set by generatePdf(File) once validation passes and never reset, so it stays true after the
     * dialog is disposed.
     */
    private boolean printButtonClicked = false;
    private JTabbedPane tab = new JTabbedPane();
    /**
     * Non-null only after setTemplatePrintSettingPane accepted a pane; its presence is what
     * enables the template branches of Generate and Save As.
     */
    private TemplatePrintSettingPane templateSettingPane = null;

    /**
     * The owner window is derived from parent, and parent itself is kept so generatePdf can later
     * ask a PrintableDetailUI parent for its generator.
     */
    public PrintDetailSettingUI(Component parent)
    {
        super(ClientUtil.getWindowForComponent(parent));
        setModal(true);
        this.parent = parent;
        init();
        F1HelpKeyHelper.installKeyListener(this);
        ClientUtil.setupWindow(this);
    }

    /**
     * Delegates to the main constructor first, so printToByte is still false while init runs.
     */
    public PrintDetailSettingUI(Component parent, boolean printToByte)
    {
        this(parent);
        this.printToByte = printToByte;
    }

    public boolean isPrintToByte()
    {
        return printToByte;
    }

    /**
     * Builds the fixed frame: a gradient strip on the west, the titled report panel in the centre
     * and the button bar at the south. It also wires Generate and Save As; the actual setting
     * panes are added later by the setters.
     */
    private void init()
    {
        this.setLayout(layout);
        mainPane.setLayout(mainPaneLayout);
        this.setTitle(BB2Translator.getString("DetailPrintSettingUI.PrintSetting"));
        reportSettingPane.setBorder(ClientUtil.createTitleBorder(BB2Translator.getString("DetailPrintSettingUI.ReportSetting"), new Insets(3, 10, 10, 10)));
        reportSettingPane.setLayout(reportSettingPaneLayout);
        layout.setVgap(5);
        mainPaneLayout.setHgap(10);
        mainPane.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 10));
        this.add(mainPane, BorderLayout.CENTER);
        this.add(buttonPane, BorderLayout.SOUTH);
        mainPane.add(gradientPane, BorderLayout.WEST);
        mainPane.add(reportSettingPane, BorderLayout.CENTER);
        buttonPane.add(separator, BorderLayout.NORTH);
        buttonPane.getRightLeftButtonPane().add(btnGenerate);
        buttonPane.getRightLeftButtonPane().add(btnSaveAs);
        
        btnSaveAs.setMnemonic('S');
        btnGenerate.setMnemonic('G');
        // Pressing Enter in the dialog triggers Generate.
        getRootPane().setDefaultButton(btnGenerate);
        btnGenerate.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e)
            {
                // The template branch runs only when a template pane was installed and a tab other
                // than the parameter panel is selected. Everything else takes the parameter path,
                // including dialogs that never got a tab view, because templateSettingPane is then
                // null.
                if(tab.getSelectedComponent()!=reportSettingPane && templateSettingPane!=null)
                {
                    if(templateSettingPane!=null && templateSettingPane.getTemplate()!=null)
                    {
                        // The dialog is disposed before generation starts. The format follows the
                        // template's file name: a name ending in "xls" gives a spreadsheet,
                        // anything else a PDF.
                        dispose();
                        TemplatePrintGenerator t = new TemplatePrintGenerator(PrintDetailSettingUI.this, templateSettingPane.getTemplate().getId(), templateSettingPane.getDatas(),templateSettingPane.getTemplate());
                        if(templateSettingPane.getTemplate().getFileName().endsWith("xls"))
                            t.generateXls();
                        else
                            t.generatePDF();
                    }
                }
                else
                {
                    // A null file means the generator runs without the result being written to a
                    // user-chosen file.
                    generatePdf(null);
                }
            }
        });
        btnSaveAs.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e)
            {
                
                saveAs();
            }
        });
        ClientUtil.setupCancelKey(this, buttonPane.getCancelButton());
       
    }

    /**
     * Keeps the Generate icon, the pane's print mode and the page-type field in step with the
     * format combo; page type is editable only for PDF. It runs when a pane is installed, on each
     * combo change, and whenever the parameter tab is reselected.
     */
    private void initButton(final PrintSettingPane settingPane)
    {
        boolean isPDF = PrintFormatItem.PDF_FORMAT.equals(settingPane.cbReportType.getSelectedItem());
        if(isPDF)
        {
            btnGenerate.setIcon(IconStore.PDF_ICON);
        }
        else
        {
            btnGenerate.setIcon(IconStore.XLS_ICON);
        }
        settingPane.setPrintMode((PrintFormatItem)settingPane.cbReportType.getSelectedItem());
        settingPane.txtPageType.setEnabled(isPDF);
    }

    public BB2UIButton getBtnGenerate()
    {
        return btnGenerate;
    }
    
    /**
     * Accepts the pane only if it is non-null and either has a template or the free version is
     * running; otherwise the dialog keeps its single parameter panel. Each accepted call adds two
     * more tabs and another change listener.
     */
    public void setTemplatePrintSettingPane(TemplatePrintSettingPane templateSettingPane)
    {
        if(templateSettingPane!=null && (templateSettingPane.getTemplate()!=null || VersionManager.isFreeVersion()))
        {
            this.templateSettingPane = templateSettingPane;
            // The report panel is moved into the first tab added, so the parameter tab is the one
            // selected initially.
            mainPane.remove(reportSettingPane);
            mainPane.add(tab, BorderLayout.CENTER);
            tab.addTab(GeneralUtil.getString("PrintDetailSettingUI.Printbyparameters"), reportSettingPane);
            tab.addTab(GeneralUtil.getString("PrintDetailSettingUI.Printbytemplate"), templateSettingPane);
    
            tab.addChangeListener(new ChangeListener(){
                public void stateChanged(ChangeEvent e)
                {
                    if(tab.getSelectedComponent()==reportSettingPane)
                    {
                        initButton(printSettingPane);
                    }
                    else
                    {
                        // Any tab other than the parameter tab shows the spreadsheet icon.
                        btnGenerate.setIcon(IconStore.XLS_ICON);
                    }
                }
            });
            
        }
    }

    public void setPrintSettingPane(final PrintSettingPane settingPane)
    {
        setPrintSettingPane(settingPane, true);
    }
    
    /**
     * Installs the parameter pane in the centre of the report panel. When needPageType is true, it
     * also places the format and page-type controls. If the pane uses TableLayout, it appends the
     * format controls (only when XLS is allowed) and always the page-type controls to the pane
     * itself. Otherwise it puts either the format controls or the page-type controls, never both,
     * in a separate panel below.
     */
    public void setPrintSettingPane(final PrintSettingPane settingPane, boolean needPageType)
    {
        
        this.printSettingPane = settingPane;
        // A null pane still packs and sets up the window, leaving the report panel empty.
        if(printSettingPane!=null)
        {
            reportSettingPane.add(printSettingPane, BorderLayout.CENTER);
            
            // Runs once immediately so the icon and page-type state match the combo's initial
            // selection before any change event fires.
            initButton(settingPane);
            
            settingPane.cbReportType.addActionListener(new ActionListener(){
    
            public void actionPerformed(ActionEvent e)
            {
                initButton(settingPane);
            }
            });
            
            this.setTitle(settingPane.getPrintDialogTitle());
            
            if(needPageType)
                if(settingPane.getLayout() instanceof TableLayout)
                {
                    if(settingPane.isNeedPrintXls())
                    {
                        settingPane.add(settingPane.lbReportType);
                        settingPane.add(settingPane.cbReportType);
                    }
                    settingPane.add(settingPane.lbPageType);
                    settingPane.add(settingPane.txtPageType);
                }
                else
                {
                    JPanel typePane = new JPanel();
                    typePane.setBorder(new EmptyBorder(10, 0, 0, 0));
                    typePane.setLayout(new TableLayout());
                    if(settingPane.isNeedPrintXls())
                    {
                        typePane.add(settingPane.lbReportType);
                        typePane.add(settingPane.cbReportType);
                    }
                    else
                    {
                        typePane.add(settingPane.lbPageType);
                        typePane.add(settingPane.txtPageType);
                    }
                    reportSettingPane.add(typePane, BorderLayout.SOUTH);
                }
            // Restores saved settings into the pane; generatePdf writes them back with
            // savePrintProperties.
            settingPane.loadPrintProperties();
        }
        // Packs after all content is added so the dialog is sized to it.
        this.pack();
        ClientUtil.setupWindow(this);
        VersionManager.isFreeVersion();
    }
    
    public JPanel getPrintSettingPane()
    {
        return printSettingPane;
    }

    /**
     * Parameter-path generation. Properties are saved before validation, so they persist even when
     * checkInputAndGetData rejects the input and the dialog stays open. If neither setGenerator
     * nor the parent provides a generator, the static overload does nothing, yet the dialog is
     * still disposed. Exceptions are shown to the user instead of propagating.
     */
    protected void generatePdf(File file)
    {
        try
        {
            if(printSettingPane instanceof PrintSettingPane)
            {
                PrintSettingPane pane = (PrintSettingPane)printSettingPane;
                pane.savePrintProperties();
                if(!pane.checkInputAndGetData())
                {
                    return;
                }
            }
            // Marked before generation starts, so it is true even if the background generation
            // later fails.
            printButtonClicked = true;
            if(generator==null && parent instanceof PrintableDetailUI)
            {
                generator = ((PrintableDetailUI)parent).getConcretGenerator();
            }
            generatePdf(this, generator, file);
            // Disposal follows right after the background thread is started, not after it
            // finishes.
            dispose();
        }
        catch (Exception ex)
        {
            ClientUtil.showException(this, ex);
        }
    }
    
    /**
     * Template tab: writes the template bytes to a file named from the template type label plus
     * ".xls" and fills it through createAndOpenFileFromTemplate. It then asks where to save and
     * copies the filled file there. Parameter tab: proposes a name from the pane with an extension
     * chosen by print mode, then hands the chosen file to generatePdf.
     */
    private void saveAs()
    {
        if(tab.getSelectedComponent()!=reportSettingPane && templateSettingPane!=null)
        {
            if(templateSettingPane!=null)
            {
                try
                {
                    String fileName = PrintTemplateTypeComboBox.getLabelString(templateSettingPane.getTemplate().getId());
                    fileName+=".xls";
                    File templateFile = TemplatePrintGenerator.getFileFromBytes(templateSettingPane.getTemplate().getFile(), fileName);
                    TemplatePrintGenerator t = new TemplatePrintGenerator(PrintDetailSettingUI.this, templateSettingPane.getTemplate().getId(), templateSettingPane.getDatas(),templateSettingPane.getTemplate());
                    File file= t.createAndOpenFileFromTemplate(templateFile, false);
                    JFileChooser chooser=new JFileChooser();
                    File file1=new File(fileName);
        
                    chooser.setSelectedFile(file1);
                    SwingUtilities.updateComponentTreeUI(chooser);
                    int result=chooser.showSaveDialog(this);
                    // The dialog is disposed whether or not the user confirms the save.
                    dispose();
        
                    if(result==JFileChooser.APPROVE_OPTION)
                    {
                        file1=chooser.getSelectedFile();
                        FileOutputStream output=new FileOutputStream(file1);
                        output.write(TemplatePrintGenerator.getBytesFromFile(file));
                        output.close();
                    }
                }
                catch(Exception e)
                {
                    ClientUtil.showException(e);
                }
            }
        }
        else
        {
            // This name is used only when no parameter pane is installed; otherwise the pane's
            // print file name replaces it, so a name "Orders" in XLS mode becomes "Orders.xls".
            String fileName = "temp.pdf";
            if(printSettingPane instanceof PrintSettingPane)
            {
                PrintSettingPane pane = (PrintSettingPane)printSettingPane;
                fileName = pane.getPrintFileName();
                // Identity comparison works here because PrintFormatItem's constructor is private
                // and its only instances are the two constants.
                if(pane.getPrintMode()==PrintFormatItem.XLS_FORMAT)
                {
                   fileName+=".xls";
                }
                else if(pane.getPrintMode()==PrintFormatItem.PDF_FORMAT)
                {
                   fileName+=".pdf"; 
                }
            }
            JFileChooser chooser=new JFileChooser();
            File file=new File(fileName);
            chooser.setSelectedFile(file);
            SwingUtilities.updateComponentTreeUI(chooser);
            int result=chooser.showSaveDialog(this);
            // Cancelling the chooser leaves this dialog open with nothing generated.
            if(result==JFileChooser.APPROVE_OPTION)
            {
                file=chooser.getSelectedFile();
        
                generatePdf(file);
            }
        }
    }

    public JButton getSaveAsButton()
    {
        return btnSaveAs;
    }

    public TemplateGenerator getGenerator()
    {
        return generator;
    }

    public void setGenerator(TemplateGenerator generator)
    {
        this.generator = generator;
    }

    public boolean isPrintButtonClicked()
    {
        return printButtonClicked;
    }

    /**
     * Runs generator.generate on a new thread so the caller is not blocked; the second argument is
     * true exactly when a target file is given. With a file, the bytes from getBytePdf are then
     * written to it. A null generator makes the call a no-op.
     */
    public static void generatePdf( final Component parent, final TemplateGenerator generator,final File file)
    {
        if(generator!=null)
        {
            Thread thread = new Thread()
            {
                public void run()
                {
                    try
                    {
                        generator.generate(parent, file!=null);
                        if(file!=null)
                        {
                            try
                            {
                                FileOutputStream output=new FileOutputStream(file);
                                output.write(generator.getBytePdf());
                                output.close();
                            }
                            catch (Exception e)
                            {
                                // Write failures and generation failures are caught and reported
                                // separately, both without a parent component.
                                ClientUtil.showException(e);
                            }
                        }
                    }
                    catch (Exception ex)
                    {
                        ClientUtil.showException(ex);
                    }
                }
            };
            thread.start();
        }
    }

    /**
     * The help key is the simple class name of the installed parameter pane, so different pane
     * classes give different keys; it is null when no pane is installed.
     */
    public String getHelpKey()
    {
        if(printSettingPane!=null)
        {
            return ClientUtil.getClassNameWithoutPackage(printSettingPane);
        }
        else
            return null;
    }

}
