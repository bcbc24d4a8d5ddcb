// Stand-in for twaver.web.svg.network.SVGStruct of the twaver widget kit (no registry serves
// it), written from this project's callers: SVG text of a network part, definitions apart.
package twaver.web.svg.network;

public class SVGStruct {
	private StringBuffer definitions = new StringBuffer();

	private StringBuffer body = new StringBuffer();

	public void appendDefinition(String svg) {
		definitions.append(svg);
	}

	public void append(String svg) {
		body.append(svg);
	}

	public String getDefinitions() {
		return definitions.toString();
	}

	public String getBody() {
		return body.toString();
	}

	public String toString() {
		return (definitions.length() == 0 ? "" : "<defs>" + definitions + "</defs>") + body;
	}
}
