package free;

/**
 * What an operate code (a quick action code typed in the search field) stands for: the class of
 * the window it opens and its description.
 */
public class OperateCode {
	private String className;
	private String description;

	/**
	 * Both values are kept as given. A missing description has already been filled in by
	 * OperateCodeManager when it reads the code file.
	 */
	public OperateCode(String className, String description) {
		this.className = className;
		this.description = description;
	}

	/**
	 * The class of the window the code opens; null or empty for a code that runs an action.
	 */
	public String getClassName() {
		return className;
	}

	public String getDescription() {
		return description;
	}
}
