/*
 * Shows a modal dialog for exporting the rows of an AbstractListUI as a PDF or XLS report, and
 * then starts the export job. The constructor builds the page-range pane from the list's paging
 * state before laying out the form. Each control's listener writes into the shared printParas
 * object: report type sets the print mode, and the Generate button adds pages, locale and page
 * size. Generate then disposes the dialog and passes printParas, the list UI and the advanced-pane
 * model to a PrintJobSwingWorker. Save As picks a target file first and then goes down the same
 * Generate path.
 */
package com.obriren.bb2.gui.print;

import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.gui.ClientConst;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.main.F1HelpKeyHelper;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.GradientPaintPane;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.VerticalLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class PrintListSettingUI extends JDialog
{
	/**
	 * The button spec string asks ButtonPaneFactory for help and cancel buttons; Generate and Save
	 * As are added later in init().
	 */
	ButtonPane buttonPane = ButtonPaneFactory
			.createButtonPane("help|cancel");
	JPanel mainPane = new JPanel();
	TableLayout mainPaneLayout = new TableLayout(10, 10, true);

	JLabel lbReportType = new JLabel();
	PrintReportTypeComboBox reportTypeJComboBox = new PrintReportTypeComboBox();

	BB2UIButton btnGenerate = new BB2UIButton();
	BB2UIButton btnSaveAs = new BB2UIButton(BB2Translator.getString("DetailPrintSettingUI.SaveAs"), IconStore.SAVE_ICON);
	JLabel lbReportRange = new JLabel(BB2Translator.getString("PrintSettingUI.PrintRange"));
	JPanel centerPane = new JPanel();
	BorderLayout centerPaneLayout = new BorderLayout();

	AbstractListUI ui = null;
	/**
	 * Shared result object that is filled field by field. The print mode is set on report-type
	 * selection, and the pages, locale and page type are set on Generate.
	 */
	PrintConfigParameters printParas = new PrintConfigParameters();
	PrintRangePane rangePane;

	GradientPaintPane gradientPane = new GradientPaintPane();
	protected JLabel lbPageType = new JLabel(BB2Translator.getString("PrintSettingPane.PrintPageSize"));
	protected JComboBox txtPageType = new PrintPageSizeComboBox();
	JLabel lbLanguage = new JLabel(BB2Translator.getString("PrintSettingUI.Language"));
	LanguageComboBox txtLanguage = new LanguageComboBox();
	JTabbedPane tab = new JTabbedPane();
	PrintListSettingAdvancePane advancePane = new PrintListSettingAdvancePane();




	/**
	 * The order of steps matters here. rangePane must exist before init() adds it to mainPane. The
	 * default format is applied after init() so the item listener is already registered and
	 * records the print mode. The language is selected after setup so its listener can also pick
	 * the matching page size.
	 */
	public PrintListSettingUI(AbstractListUI ui)
	{
		super(MainUI.getInstance(), true);
		this.ui = ui;
		advancePane.initData(ui);
		// The current page and page count are captured once, so later paging in the list does not
		// change the range choices.
		rangePane = new PrintRangePane(this.ui.getPagingPane().getCurrentPage()
				, ui.getPagingPane().getPageCount());
		init();
		if(ui.getDefaultPrintFormat() != null)
			reportTypeJComboBox.setSelectedItem(ui.getDefaultPrintFormat());
		pack();
		ClientUtil.setupWindow(this);
		txtLanguage.setSelectedLocal(ClientContext.getLocale());
		F1HelpKeyHelper.installKeyListener(this);
	}

	private void init()
	{
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		// Pressing Enter anywhere in the dialog triggers Generate.
		this.getRootPane().setDefaultButton(btnGenerate);
		centerPane.setLayout(centerPaneLayout);
		centerPane.setBorder(BorderFactory.createEmptyBorder(10,0,0,10));
		this.setLayout(new BorderLayout(10, 0));
		this.buttonPane.setMinimumSize(new Dimension(500, 45));
		this.buttonPane.setPreferredSize(new Dimension(500, 45));

		mainPane.setForeground(Color.black);
		mainPane.setBorder(
						ClientUtil.createTitleBorder(
								BB2Translator.getString("DetailPrintSettingUI.ReportSetting")
								, new Insets(3, 10, 10, 10)));

		// This fixed preferred size sets the report-setting area's share of the packed dialog.
		mainPane.setPreferredSize(new Dimension(400, 300));
		mainPane.setLayout(mainPaneLayout);
		lbReportType.setText(BB2Translator.getString("DetailPrintSettingUI.ReportType"));
		reportTypeJComboBox.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				reportTypeJComboBox_itemStateChanged(e);
			}
		});

		this.btnGenerate.setIcon(IconStore.PDF_ICON);
		btnGenerate.setText(BB2Translator.getString("DetailPrintSettingUI.Generate"));
		btnGenerate.setMnemonic('G');
		btnGenerate.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				okButton_actionPerformed();
			}
		});
		btnSaveAs.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				saveAs();
			}
		});
		
		this.setResizable(true);
		this.setTitle(BB2Translator.getString("DetailPrintSettingUI.ReportSetting"));
		gradientPane.setPreferredSize(new Dimension(120, 10));

		this.add(buttonPane, BorderLayout.SOUTH);
		
		this.buttonPane.getRightLeftButtonPane().add(btnGenerate);
		this.buttonPane.getRightLeftButtonPane().add(btnSaveAs);
		this.btnSaveAs.setMnemonic('S');
		
		this.add(centerPane, BorderLayout.CENTER);
		centerPane.add(mainPane, BorderLayout.CENTER);
		mainPane.add(lbReportType, null);
		mainPane.add(reportTypeJComboBox, null);
		mainPane.add(this.lbLanguage, null);
		mainPane.add(this.txtLanguage, null);
		mainPane.add(this.lbPageType, null);
		mainPane.add(this.txtPageType, null);
		mainPane.add(lbReportRange, null);
		mainPane.add(rangePane, null);

		JPanel gradientParent = new JPanel(new BorderLayout());
		gradientParent.add(gradientPane, BorderLayout.CENTER);
		gradientParent.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 0));
		this.add(gradientParent, BorderLayout.WEST);

		// Page size only applies to PDF output
		reportTypeJComboBox.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				if (PrintFormatItem.PDF_FORMAT.equals(reportTypeJComboBox.getSelectedItem()))
				{
					btnGenerate.setIcon(IconStore.PDF_ICON);
					txtPageType.setEnabled(true);	
				}
				else
				{
					btnGenerate.setIcon(IconStore.XLS_ICON);
					txtPageType.setEnabled(false);					
				}
			}
		});
		txtLanguage.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Chinese defaults the page size to A4; every other locale defaults it to Letter.
				// The user can still change it afterwards.
				if(txtLanguage.getSelectedLocale().equals(ClientConst.CHINESE))
					txtPageType.setSelectedItem(PrintPageType.A4);
				else 
					txtPageType.setSelectedItem(PrintPageType.LETTER);
			}
		});
		// Ties the cancel key to the pane's cancel button.
		ClientUtil.setupCancelKey(this, buttonPane.getCancelButton());
	}

	/**
	 * Radio-button chooser for all pages, the current page, or a typed page range. It turns the
	 * choice into a PrintConfigParameters holding 0-based page indices.
	 */
	public static class PrintRangePane extends JPanel
	{
		ButtonGroup rangeGroup = new ButtonGroup();
		JRadioButton rbAllPage = new JRadioButton(BB2Translator.getString("PrintSettingUI.AllPages"));
		JRadioButton rbCurrentPage = new JRadioButton(BB2Translator.getString("PrintSettingUI.CurrentPage"));
		JRadioButton rbPageRange = new JRadioButton(BB2Translator.getString("PrintSettingUI.PageRange"));
		JTextField txtPageRange = new JTextField();
		JLabel txtAreaPageRangeNote = new JLabel(BB2Translator.getString("PrintSettingUI.Inputpagerangelike"));
		JPanel pageRangePane = new JPanel(new TableLayout(10, 10));
		/**
		 * 0-based index of the page shown in the list when the dialog opened, stored as-is in the
		 * current-page choice.
		 */
		private int currentPage;
		private int pageCount;

		public PrintRangePane(int cp, int pc)
		{
			this(cp, pc, false);
		}

		/**
		 * When selectAll is true, all pages starts selected; otherwise the current page does. The
		 * range field stays read-only until its radio button is chosen.
		 */
		public PrintRangePane(int cp, int pc, boolean selectAll)
		{
			this.currentPage = cp;
			this.pageCount = pc;
			this.txtPageRange.setEditable(false);
			pageRangePane.add(rbPageRange, null);
			pageRangePane.add(txtPageRange, null);
			setBorder(ClientUtil.createTitleBorder(""));
			if (selectAll)
				this.rbAllPage.setSelected(true);
			else
				this.rbCurrentPage.setSelected(true);
			this.rbPageRange.addChangeListener(new ChangeListener()
			{
				public void stateChanged(ChangeEvent e)
				{
					rbPageRange_stateChanged(e);
				}
			});
			rbPageRange.setVerticalAlignment(JRadioButton.CENTER);
			this.rangeGroup.add(this.rbAllPage);
			this.rangeGroup.add(this.rbCurrentPage);
			this.rangeGroup.add(this.rbPageRange);

			this.setLayout(new VerticalLayout());
			this.add(rbAllPage, null);
			this.add(rbCurrentPage, null);
			this.add(pageRangePane, null);
			this.add(txtAreaPageRangeNote, null);
		}

		/**
		 * Returns null only through the page-range branch when the text is empty or invalid.
		 * Callers treat null as "stay in the dialog".
		 */
		public PrintConfigParameters getPrintParas()
		{
			if (rbCurrentPage.isSelected())
			{
				PrintConfigParameters printParas = new PrintConfigParameters();
				printParas.addPage(currentPage);
				return printParas;
			}
			if (rbPageRange.isSelected())
				return addTxtPageRangeToPrintParas();
			// The all-pages choice is the fallback for any selection other than current page or
			// page range, and covers indices 0 through pageCount - 1.
			PrintConfigParameters printParas = new PrintConfigParameters();
			printParas.addPage(0, pageCount - 1);
			return printParas;
		}

		/**
		 * Parses the 1-based text the user typed into 0-based page indices. For example, "1, 3-5"
		 * becomes page 0 plus the range 2 to 4.
		 */
		private PrintConfigParameters addTxtPageRangeToPrintParas()
		{
			// The empty-field check is delegated to ClientUtil, which is given the field label and
			// this pane as context. Focus goes back to the field so the user can correct it.
			if (ClientUtil.isNullString(BB2Translator.getString("PrintSettingUI.PageRange")
											, this.txtPageRange
											, this))
			{
				this.txtPageRange.requestFocus();
				return null;
			}
			// The text is trimmed so leading or trailing spaces do not fail the pattern check
			// below.
			String paras = txtPageRange.getText().trim();

			// Comma-separated list of page numbers or "from-to" ranges
			if (!paras.matches("(\\d{1,}|(\\d{1,}\\s*\\-\\s*\\d{1,}))(\\s*,\\s*(\\d{1,}|(\\d{1,}\\s*\\-\\s*\\d{1,})))*"))
			{
				CommonUI
						.showMessage(
								this
								, BB2Translator.getString("PrintSettingUI.Invalidpagerange"));
				this.txtPageRange.requestFocus();
				return null;
			}
			// Entered pages are 1-based, stored pages 0-based
			PrintConfigParameters printParas = new PrintConfigParameters();
			StringTokenizer st = new StringTokenizer(paras, ",");
			while (st.hasMoreTokens())
			{
				String token = st.nextToken().trim();
				if (token.indexOf("-") == -1)
				{
					printParas.addPage(new Integer(token).intValue() - 1);
				}
				else
				{

					// The pattern allows only one hyphen per token, so the first and last parts of
					// the split are the range ends. For example, "3 - 5" gives start 3 and end 5,
					// stored as 2 to 4.
					String[] splits = token.split("-");
					int start = new Integer(splits[0].trim()).intValue();
					int end = new Integer(splits[splits.length - 1].trim()).intValue();
					printParas.addPage(start - 1, end - 1);
				}
			}

			return printParas;
		}

		/**
		 * Fills the range field with a suggestion when the range option is picked. Page 0 suggests
		 * the whole list, for example "1-12" when pageCount is 12. Otherwise it suggests up to the
		 * current page, for example currentPage 2 gives "1-3". Deselecting clears the field and
		 * makes it read-only again.
		 */
		final void rbPageRange_stateChanged(ChangeEvent e)
		{
			if (this.rbPageRange.isSelected())
			{
				txtPageRange.setEditable(true);
				if (currentPage == 0)
				{
					txtPageRange.setText("1-" + pageCount);
				}
				else
				{
					txtPageRange.setText("1-" + (currentPage + 1));
				}
			}
			else
			{
				txtPageRange.setEditable(false);
				txtPageRange.setText("");
			}
			// Refreshes the field border so it reflects the new editable state.
			ClientUtil.setTextFieldBorder(pageRangePane);
		}
	}
	/**
	 * This is the only place the print mode is written. saveAs() reads it to choose the file
	 * extension.
	 */
	private void reportTypeJComboBox_itemStateChanged(ItemEvent e)
	{
		this.printParas.setPrintMode((PrintFormatItem)reportTypeJComboBox.getSelectedItem());
	}
	/**
	 * When the range pane returns null, the dialog stays open and nothing is changed. Otherwise
	 * the range's pages are copied into the shared printParas, which keeps its print mode and any
	 * save-as file. The dialog is disposed before the background export starts.
	 */
	private void okButton_actionPerformed()
	{
		PrintConfigParameters tempPrintParas = rangePane.getPrintParas();
		if (tempPrintParas == null)
			return;
		this.printParas.setSelectedPages(tempPrintParas.getSelectedPages());
		this.printParas.setSelectedLocale(this.txtLanguage.getSelectedLocale());
		this.printParas.setPrintPageType((PrintPageType)txtPageType.getSelectedItem());
		this.dispose();
		new PrintJobSwingWorker(this.ui, this.printParas, this.advancePane.getPrintJobAdvanceModel()).execute();
	}
	private void saveAs()
	{
		// The default name is suffixed with the current time from BB2TimeFactory so that repeated
		// exports do not collide.
		String fileName = "List_print" + "_" + BB2TimeFactory.getBB2Time().getTime();

		// The extension follows the recorded print mode; any other mode leaves the name without an
		// extension.
		if(this.printParas.getPrintMode() == PrintFormatItem.XLS_FORMAT)
			fileName += ".xls";
		else if(this.printParas.getPrintMode() == PrintFormatItem.PDF_FORMAT)
			fileName += ".pdf";
		final JFileChooser chooser = new JFileChooser();
		File file = new File(fileName);
		chooser.setSelectedFile(file);
		// Updates the chooser's component tree to the current look and feel before it is shown.
		SwingUtilities.updateComponentTreeUI(chooser);
		int result = chooser.showSaveDialog(this);
		// Cancelling the chooser does nothing. Approving stores the file and then runs the normal
		// Generate path, including its range validation.
		if(result == JFileChooser.APPROVE_OPTION)
		{
			file = chooser.getSelectedFile();
			this.printParas.setSaveAsFile(file);
			this.okButton_actionPerformed();
		}
	}
}
