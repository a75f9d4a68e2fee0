/* Stand-in for the org.netbeans wizard API (Summary), written from this program's callers. */
package org.netbeans.spi.wizard;

/** Final text shown by the wizard (one item a line); the wizard returns its result when closed. */
public class Summary {

	final String[] items;
	final Object result;

	private Summary(String[] items, Object result) {
		this.items = items;
		this.result = result;
	}

	public static Summary create(String[] items, Object result) {
		return new Summary(items, result);
	}
}
