package com.belvinia.soap.param;

/**
 * Request parameters for the system group layout download: the five shared properties only.
 */
public class SyncSysGroupsParms extends SyncParms {
}
