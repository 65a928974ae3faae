package com.belvinia.soap.param;

/**
 * Request parameters for the schedule template download: the five shared properties only.
 */
public class SyncScheduleTemplateParms extends SyncParms {
}
