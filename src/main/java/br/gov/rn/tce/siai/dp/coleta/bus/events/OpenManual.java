package br.gov.rn.tce.siai.dp.coleta.bus.events;

/**
 * CDI: Evento utilizado para abrir o manual 
 * 
 */

public class OpenManual {

}
