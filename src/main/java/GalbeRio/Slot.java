/*
 * Pairs a string value with a caller-supplied time; only the value has a getter.
 */
package GalbeRio;

/**
 * One timed value that a Frame collects; Frame fuses the values of its slots in arrival order.
 */
public class Slot {
	private String value;
	private long time;

	public Slot(String value, long time) {
		this.value = value;
		this.time = time;
	}

	public String getValue() {
		return value;
	}
}
