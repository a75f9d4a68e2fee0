package br.gov.rn.tce.siai.dp.coleta.bus.events;

/**
 * CDI: Evento SystemBusy
 */
public class SystemBusy {

}
