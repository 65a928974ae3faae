package com.belvinia.soap.param;

/**
 * Request parameters for the timesheet download: the five shared properties, then CID.
 */
public class SyncTimesheetParms extends SyncCIDParms {
}
