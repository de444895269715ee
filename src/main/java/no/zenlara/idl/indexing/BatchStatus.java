/*
 * Enum-style type with two shared instances, OK and FAILED, looked up by int code.
 */
package no.zenlara.idl.indexing;

/**
 * Represents a batch status.
 */
public final class BatchStatus {
	private int value;
	private static int size = 2;
	/**
	 * Declared before OK and FAILED so the array already exists when their constructors fill it
	 * in.
	 */
	private static BatchStatus[] array = new BatchStatus[size];

	public int value() { return value; }

	/**
	 * Codes outside 0 to 1 throw ArrayIndexOutOfBoundsException.
	 */
	public static BatchStatus fromInt(int value) { return array[value]; }

	/** Batch successfully transferred. */
	public static final int _OK = 0;
	public static final BatchStatus OK = new BatchStatus(_OK);

	/** Failed to transfer batch. */
	public static final int _FAILED = 1;
	public static final BatchStatus FAILED = new BatchStatus(_FAILED);


	protected BatchStatus(int value) {
		this.value = value;
		array[this.value] = this;
	}

}
