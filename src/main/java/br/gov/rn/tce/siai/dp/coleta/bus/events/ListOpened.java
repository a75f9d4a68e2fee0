package br.gov.rn.tce.siai.dp.coleta.bus.events;

/**
 * CDI: Evento ListOpened
 */
public class ListOpened {

}
