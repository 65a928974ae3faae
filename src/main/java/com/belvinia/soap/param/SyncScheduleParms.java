package com.belvinia.soap.param;

/**
 * Request parameters for the schedule download: the five shared properties, then CID.
 */
public class SyncScheduleParms extends SyncCIDParms {
}
