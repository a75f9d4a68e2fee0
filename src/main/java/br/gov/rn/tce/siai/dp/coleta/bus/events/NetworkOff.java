package br.gov.rn.tce.siai.dp.coleta.bus.events;

/**
 * CDI: Evento NetworkOff
 */
public class NetworkOff {

}
