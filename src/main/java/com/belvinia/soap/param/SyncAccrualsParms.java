package com.belvinia.soap.param;

/**
 * Request parameters for the accrual download: the five shared properties, then CID.
 */
public class SyncAccrualsParms extends SyncCIDParms {
}
