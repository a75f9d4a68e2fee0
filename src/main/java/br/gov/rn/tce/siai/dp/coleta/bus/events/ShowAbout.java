package br.gov.rn.tce.siai.dp.coleta.bus.events;

/**
 * CDI: Evento ShowAbout
 */
public class ShowAbout {

}
