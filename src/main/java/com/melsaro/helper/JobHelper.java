package com.melsaro.helper;

/**
 * A job run by JobManagerHelper.
 */
public interface JobHelper {

	/** A tarefa a ser realizada. */
	public void execute();

}
