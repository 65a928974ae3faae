package com.belvinia.soap.param;

/**
 * Request parameters for the pay code download: the five shared properties only.
 */
public class SyncPaycodesParms extends SyncParms {
}
