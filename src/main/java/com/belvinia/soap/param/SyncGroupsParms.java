package com.belvinia.soap.param;

/**
 * Request parameters for the group download: the five shared properties only.
 */
public class SyncGroupsParms extends SyncParms {
}
