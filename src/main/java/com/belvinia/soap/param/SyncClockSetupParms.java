package com.belvinia.soap.param;

/**
 * Request parameters for the clock setup download: the five shared properties only.
 */
public class SyncClockSetupParms extends SyncParms {
}
