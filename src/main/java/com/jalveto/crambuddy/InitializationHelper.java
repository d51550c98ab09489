/*
 * Runs queued NetworkTasks strictly one after another. Each task's arguments and optional per-task
 * listener are kept at the same index in three parallel lists. Tasks must be queued before start;
 * after that, queueTask throws. Every task reports through taskFinishedListener, which calls that
 * task's own listener and then either starts the next task or, on a negative status, reports -1 to
 * the outer listener and stops the chain. After the last task succeeds, the outer listener gets 0,
 * and cancel events are forwarded to the outer cancel listener.
 */
package com.jalveto.crambuddy;

import android.content.Context;

import com.jalveto.crambuddy.NetworkTask.OnTaskCancelledListener;
import com.jalveto.crambuddy.NetworkTask.OnTaskFinishedListener;

import java.util.ArrayList;

public class InitializationHelper {
	private boolean hasStarted;
	private OnTaskFinishedListener mListener;
	private OnTaskCancelledListener mCancelListener;
	/**
	 * This is the index of the running task, starting at -1 so the first executeNextTask moves it
	 * to 0.
	 */
	private int currentTask = -1;
	private OnTaskFinishedListener taskFinishedListener = new OnTaskFinishedListener() {
		
		@Override
		public void onTaskFinished(int status) {
			
			if(taskListeners.get(currentTask) != null) {
				taskListeners.get(currentTask).onTaskFinished(status);
			}
			
			// A status of 0 or more continues the chain, and a negative status skips all remaining
			// tasks.
			if(status >= 0)
				executeNextTask();
			else
				if(mListener != null)
					mListener.onTaskFinished(-1);
		}
	};
	
	private OnTaskCancelledListener cancelListener = new OnTaskCancelledListener() {
		@Override
		public void onTaskCancelled() {
			if(mCancelListener != null)
				mCancelListener.onTaskCancelled();
		}
	};
	
	private ArrayList<NetworkTask> tasksToExecute;
	private ArrayList<String[]> taskArguments;
	private ArrayList<OnTaskFinishedListener> taskListeners;
	public InitializationHelper(Context context) {
		
		tasksToExecute = new ArrayList<NetworkTask>();
		taskArguments = new ArrayList<String[]>();
		taskListeners = new ArrayList<OnTaskFinishedListener>();
		
	}
	
	public void setTaskFinishedListener(OnTaskFinishedListener listener) {
		mListener = listener;
	}
	
	public OnTaskFinishedListener getTaskFinishedListener() {
		return mListener;
	}
	
	public void setTaskCancelledListener(OnTaskCancelledListener cancelListener) {
		mCancelListener = cancelListener;
	}
	
	public OnTaskCancelledListener getTaskCancelledListener() {
		return mCancelListener;
	}
	
	public void start() {
		CustomLog.d("Initialization Helper", "Tasks to execute: " + tasksToExecute.size());
		// With an empty queue, start does nothing: hasStarted stays false and the outer listener
		// is never called.
		if(tasksToExecute.size() > 0) {
			hasStarted = true;
			executeNextTask();
		}
	}
	
	public void queueTask(NetworkTask task, String... params) {
		if(hasStarted)
			throw new IllegalStateException("Network Task has already started");
		
		tasksToExecute.add(task);
		taskArguments.add(params);
		// The null placeholder keeps the three lists index-aligned.
		taskListeners.add(null);
	}
	
	public void queueTask(NetworkTask task, OnTaskFinishedListener listener, String... params) {
		if(hasStarted)
			throw new IllegalStateException("Network Task has already started");
		
		tasksToExecute.add(task);
		taskArguments.add(params);
		taskListeners.add(listener);
	}
	
	private void executeNextTask() {
		
		// For example, with 3 tasks currentTask runs 0, 1, 2; at 2 the test 2 < 2 fails and
		// completion (0) is reported.
		if(currentTask < tasksToExecute.size() - 1) {
			//Execute next task
			currentTask++;
			NetworkTask task = tasksToExecute.get(currentTask);
			String[] params = taskArguments.get(currentTask);
			// The listeners are attached just before execute, so each task reports back into this
			// helper.
			task.setTaskFinishedListener(taskFinishedListener);
			task.setTaskCancelledListener(cancelListener);
			task.execute(params);
			
		} else {
			//complete task
			if(mListener != null)
				mListener.onTaskFinished(0);
		}
	}
	
	public void cancel(boolean status) {
		// Only the task that is currently running is cancelled.
		if(hasStarted)
			tasksToExecute.get(currentTask).cancel(status);
	}

}
