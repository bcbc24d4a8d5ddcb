// Stand-in for the twaver widget kit (twaver.TWaverConst), written from this project's callers.
package twaver;

import java.awt.BasicStroke;
import java.awt.Stroke;

public final class TWaverConst {

	/** Arguments for invoking a getter reflectively. */
	public static final Object[] EMPTY_PARAM_VALUE = new Object[0];

	public static final Stroke DASHED_STROKE = new BasicStroke(1f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f,
			new float[] { 4f, 4f }, 0f);

	public static final java.util.Locale EN_US = java.util.Locale.US;
	public static final java.util.Locale ZH_CN = java.util.Locale.SIMPLIFIED_CHINESE;

	private TWaverConst() {
	}
}
