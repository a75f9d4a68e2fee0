package br.gov.rn.tce.siai.dp.coleta.util;

import br.gov.rn.tce.siai.dp.coleta.bus.EventManager;
import br.gov.rn.tce.siai.dp.coleta.bus.events.SystemBusy;
import br.gov.rn.tce.siai.dp.coleta.bus.events.SystemIdle;
import br.gov.rn.tce.siai.dp.coleta.exception.ExceptionHandler;

import java.util.concurrent.ExecutionException;

import javax.swing.SwingWorker;

/**
 * Abstração de SwingWorker
 * Classe para realizar alguma tarefa de modo assíncrono.
 * 
 */
public abstract class AsyncTask<T, V> extends SwingWorker<T, V> {

	/**
	 * Declared final so subclasses keep this order: SystemBusy, then onPreExecute, then doTask.
	 * All three run on the worker thread, so onPreExecute must not touch Swing components.
	 */
	@Override
	protected final T doInBackground() throws Exception {
		EventManager.fire(new SystemBusy());
		onPreExecute();
		return doTask();
	}
	
	/**
	 * Tarefa a ser realizada de modo assíncrono.
	 * 
	 * @return o objeto processado ou null 
	 */
	protected abstract T doTask();
	
	/**
	 * Runs on the event thread. An ExecutionException is unwrapped so that handlers see the cause
	 * thrown by doTask. SystemIdle is fired in any case, even when get or onPostExecute throws.
	 */
	@Override
	protected void done() {
		try {
			onPostExecute(get());
		} catch (InterruptedException e) {
			onException(e);
		} catch (ExecutionException e) {
			onException(e.getCause());
		} finally {
			EventManager.fire(new SystemIdle());
		}
	}
	
	/**
	 * Métodos Para serem subscritos e Manipulados
	 */
	protected void onPreExecute() {}
	protected void onPostExecute(T result) {}
	protected void onException(Throwable e) {
		ExceptionHandler.handle(e);
	}

}
