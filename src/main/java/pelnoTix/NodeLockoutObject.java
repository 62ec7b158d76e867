/*
 * Holds the host, exec id and user value of one usage span, as built in
 * MetaPixelTableModel.processData; the value slot holds the user.
 */
package pelnoTix;

class NodeLockoutObject {
	String node, exec, value;

	public NodeLockoutObject(String node, String exec, String value) {
		this.node = node;
		this.exec = exec;
		this.value = value;
	}

	public String getNode() { return node; }
	public String getExec() { return exec; }
	public String getValue() { return value; }

	/**
	 * An empty or null exec is labeled "- predicted"; any other exec is shown as "#" followed by
	 * the exec.
	 */
	public String toString() {
		String execDesc = "";
		if ((exec == null) || (exec.length() == 0))
			execDesc = "- predicted";
		else
			execDesc = "#" + exec;
		String result = node + " " + execDesc;
		return result;
	}
}
