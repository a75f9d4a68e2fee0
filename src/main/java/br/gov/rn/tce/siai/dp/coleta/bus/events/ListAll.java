package br.gov.rn.tce.siai.dp.coleta.bus.events;

/**
 * CDI: Evento ListAll
 */
public class ListAll {

}
