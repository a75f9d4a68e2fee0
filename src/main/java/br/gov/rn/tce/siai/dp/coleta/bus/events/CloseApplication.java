package br.gov.rn.tce.siai.dp.coleta.bus.events;

/**
 * CDI: Evento CloseApplication
 */
public class CloseApplication {

}
