package com.belvinia.soap.param;

/**
 * Request parameters for the function key download: the five shared properties only.
 */
public class SyncFuncKeysParms extends SyncParms {
}
