package com.melsaro.helper;

/**
 * Limita o numero de tarefas executadas ao mesmo tempo. Quando maxJobs e atingido,
 * a tarefa nao e executada e execute retorna false.
 * */
public class JobManagerHelper {

	private int jobCount = 0;
	private int maxJobs;

	public JobManagerHelper(int maxJobs){
		this.maxJobs = maxJobs;
	}

	public boolean execute(JobHelper job){

		// The check and the increment are not atomic, so callers on parallel threads can exceed
		// maxJobs.
		if( jobCount < maxJobs ){
			jobCount++;
			try {
				job.execute();
			} finally {
				// Decrements even when the job throws, so the slot is freed.
				jobCount--;
			}
			return true;
		} else {
			return false;
		}

	}

}
