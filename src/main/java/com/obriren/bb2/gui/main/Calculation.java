/*
 * Keeps a running BigDecimal result and a pending operator, and every button sends its label to
 * press. press either edits the display text or folds the displayed number into the result. The
 * newNumber flag marks that the next digit starts a fresh number instead of extending the display.
 */
package com.obriren.bb2.gui.main;

import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.base.GeneralUtil;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.math.MathContext;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * The calculator of the tools menu: the four basic operations on decimal numbers, computed
 * exactly with BigDecimal.
 */
public class Calculation extends JDialog {
	/**
	 * Seventeen labels laid out four per row, so C sits alone on the fifth row.
	 */
	private static final String[] KEYS = { "7", "8", "9", "/", "4", "5", "6", "*", "1", "2", "3", "-", "0", ".", "=", "+", "C" };

	private JTextField display = new JTextField("0");
	private BigDecimal result = BigDecimal.ZERO;
	private String operator = null;
	private boolean newNumber = true;

	public Calculation() {
		super(MainUI.isInstanced() ? MainUI.getInstance() : null, GeneralUtil.getString("Calculation.Title"));
		display.setEditable(false);
		display.setHorizontalAlignment(SwingConstants.RIGHT);
		JPanel keys = new JPanel(new GridLayout(0, 4, 4, 4));
		ActionListener listener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				press(e.getActionCommand());
			}
		};
		for (String key : KEYS) {
			JButton button = new JButton(key);
			button.addActionListener(listener);
			keys.add(button);
		}
		JPanel content = new JPanel(new BorderLayout(0, 6));
		content.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		content.add(display, BorderLayout.NORTH);
		content.add(keys, BorderLayout.CENTER);
		setContentPane(content);
		pack();
		setLocationRelativeTo(getOwner());
	}

	public void display() {
		setVisible(true);
	}

	private void press(String key) {
		if (Character.isDigit(key.charAt(0)) || key.equals(".")) {
			String text = newNumber ? "" : display.getText();
			if (!(key.equals(".") && text.contains("."))) {
				// A leading 0 is replaced by a digit, a dot on empty text gives "0.", and a second
				// dot is ignored; pressing "." then "5" shows "0.5".
				display.setText(text.equals("0") && !key.equals(".") ? key : (text.isEmpty() && key.equals(".") ? "0." : text + key));
			}
			newNumber = false;
		} else if (key.equals("C")) {
			result = BigDecimal.ZERO;
			operator = null;
			newNumber = true;
			display.setText("0");
		} else {
			try {
				BigDecimal value = new BigDecimal(display.getText());
				// Folds only when a number was typed since the last operator or none is pending,
				// so pressing + then * just swaps the operator. With 7 + 3 =, the + stores 7 and
				// the = computes 10.
				if (!newNumber || operator == null) {
					result = operator == null ? value : compute(result, operator, value);
				}
				// 2.50 shows "2.5" and 100 shows "100", not 1E+2.
				display.setText(result.stripTrailingZeros().toPlainString());
			} catch (ArithmeticException ex) {
				display.setText("E");
				result = BigDecimal.ZERO;
			}
			operator = key.equals("=") ? null : key;
			newNumber = true;
		}
	}

	private static BigDecimal compute(BigDecimal a, String operator, BigDecimal b) {
		switch (operator.charAt(0)) {
		case '+':
			return a.add(b);
		case '-':
			return a.subtract(b);
		case '*':
			return a.multiply(b);
		default:
			// Only / reaches here. 1 / 3 rounds to 16 digits, and dividing by zero throws an
			// ArithmeticException, which press catches.
			return a.divide(b, MathContext.DECIMAL64);
		}
	}
}
