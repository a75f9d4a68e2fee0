package br.gov.rn.tce.siai.dp.coleta.bus.events;

/**
 * CDI: Evento NetworkOn
 */
public class NetworkOn {

}
