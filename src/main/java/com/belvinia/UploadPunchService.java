package com.belvinia;

import android.app.Service;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.IBinder;

import com.belvinia.database.PunchRecordsDatabase;
import com.belvinia.session.BelviniaSession;
import com.belvinia.setting.BelviniaSetting;
import com.belvinia.soap.param.BatchPunchParms;
import com.belvinia.soap.param.PunchRecords;
import com.belvinia.soap.param.UploadPunchesResult;

import java.util.ArrayList;

/**
 * This service for upload punches data to server after cannot connect internet
 *
 */
public class UploadPunchService extends Service {

	/**
	 * Connect manager object
	 */
	private ConnectivityManager mcm = null;
	
	/**
	 * Condition check connect network 
	 */
	public static boolean connected = false;
	
	/**
	 * Condition for running upload punches job in service 
	 */
	public static boolean isContinue  = false;
	
	/**
	 * Thread for upload punches data
	 */
	private Thread notifyingThread = null;
    private final IBinder mBinder = new LocalBinder();
    
	public void onCreate() {
		mcm = (ConnectivityManager) getSystemService(Service.CONNECTIVITY_SERVICE);
		BelviniaSetting.Load(this.getBaseContext());
    }

	public void onStart(Intent intent, int startId) {
		// connected makes sure only one upload thread is started. It is set here and cleared after
		// a successful upload or on destroy.
		if(!connected)
		{
			isContinue  = true;
			if(notifyingThread == null || !notifyingThread.isAlive())
			{
		       notifyingThread = new Thread(null, mTask, "NetTrafficService");
		       notifyingThread.start();
			}
		      connected = true;
		}
		super.onStart(intent, startId);
	}

	public void onDestroy() {
		   if (!(notifyingThread == null || notifyingThread.isInterrupted())) {
			   notifyingThread.interrupt();
			   notifyingThread = null;
		   }
		   connected = false;
		   isContinue = false;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	/**
	 * Runnable object part of Thread {@link #notifyingThread}
	 */
	private Runnable mTask = new Runnable() {
		public void run() {
			    // Polls without any pause while isContinue is true. An upload is tried only when
			    // an active network is connected.
			    while(isContinue)
		    	{
		    		NetworkInfo netinfo = mcm.getActiveNetworkInfo();
		    		if(netinfo != null && netinfo.isConnected())
		    		{
		    			if(UploadPunchs())
		    			{
		    				// Clearing isContinue lets TransferActivity.startService launch the
		    				// service again for later offline punches.
		    				connected = false;
		    				isContinue = false;
		    			}
		    		}
		    	}
			} // end run
	};

	public class LocalBinder extends Binder {
		public UploadPunchService getService() {
			return UploadPunchService.this;
		}
	}

	/**
	 * Upload all data unsent to server.
	 * 
	 * @return Boolean result of upload punches. true = successfull 
	 *                                           otherwise false
	 */
	private boolean UploadPunchs() {
        boolean result = true;
        PunchRecordsDatabase db = new PunchRecordsDatabase(this.getBaseContext());
        ArrayList<PunchRecords> puncuploadRecords = db.getAllPunchRecords();
        db.close();
        // An empty store counts as success and ends the loop.
        if(puncuploadRecords.size()==0)  return result;
        BatchPunchParms param = new BatchPunchParms();
        // All stored punches go out in one batch, and COUNT matches the list size.
        param.setCOUNT(puncuploadRecords.size());
        param.setRecords(puncuploadRecords);
        param.setAUTHGUID(BelviniaSetting.getAUTHGUID());
        param.setCLIENTID(BelviniaSetting.getClient());       
  
        UploadPunchesResult uploadResult = BelviniaSession.UploadPunches(BelviniaSetting.getHost(),param);
        // A null result means no reply, so the loop retries. Any other reply returns true, which
        // ends the loop. The accepted code deletes the records sent and returns false, so the
        // next pass sends punches stored meanwhile, and an empty store ends the loop.
        if (uploadResult == null){
        	result =  false;
        }else if (UploadPunchesResult.ERRORNO_SUCCESSFUL.equals(uploadResult.getAUTHERRORNO())) {
        	    PunchRecordsDatabase db1 = new PunchRecordsDatabase(this.getBaseContext());
				db1.deleteFirst(puncuploadRecords.size());
				db1.close();
				result = false;
        }
		return result;
	}

}
