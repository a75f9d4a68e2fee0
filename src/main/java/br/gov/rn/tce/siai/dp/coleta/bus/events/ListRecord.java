package br.gov.rn.tce.siai.dp.coleta.bus.events;

/**
 * CDI: Evento ListRecord
 */
public class ListRecord {

}
