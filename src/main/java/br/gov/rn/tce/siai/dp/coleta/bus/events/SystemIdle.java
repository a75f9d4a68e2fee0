package br.gov.rn.tce.siai.dp.coleta.bus.events;

/**
 * CDI: Evento SystemIdle
 */
public class SystemIdle {

}
