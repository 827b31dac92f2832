package ir.alrarex.doaaye.arafeh;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import java.util.Calendar;

public class CallDurationReceiver extends BroadcastReceiver {
	
	/**
	 * These static fields are overwritten on each ring.
	 */
	public static Calendar calendar;
	public static int millisecond;
	public static int second;
	public static int minute;
	public static int hour;
	public static int dayOfMonth;
	public static int month;
	public static int year;
	public static int totalHours;
	
	static boolean callActive = false;


	public SharedPreferences prefs;
	
	public SharedPreferences.Editor prefsEditor; 

	/**
	 * The method is called to update the calendar and all the time variables to be up to date with device's time
	 */
	public static void updateCallTime()
    {
		calendar = Calendar.getInstance();
		
		//[mil,1000]  
		millisecond = calendar.get(Calendar.MILLISECOND);
		//[sec,60]
		second = calendar.get(Calendar.SECOND);
		//[min,60]
		minute = calendar.get(Calendar.MINUTE);
		//[hour,24]
		hour = calendar.get(Calendar.HOUR_OF_DAY);
		//[day of month]
		dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
		//[month,12]
		month = calendar.get(Calendar.MONTH)+1;
		//[year]
		year = calendar.get(Calendar.YEAR);
		
		// approximate hour count: 365-day years, 30-day months
		totalHours = 
				year*24*365
				+month*24*30
				+dayOfMonth*24
				+hour;
				
				

    }

	@Override
    public void onReceive(Context context, Intent intent) {
    	
        // Prefs are fetched on every broadcast, since a receiver instance is only valid during
        // onReceive().
        prefs=context.getSharedPreferences("Prefs", Context.MODE_PRIVATE);
		prefsEditor=prefs.edit();
		
        // Only the ringing state is acted on; off-hook and idle broadcasts are ignored.
        if (intent.getAction().equalsIgnoreCase(TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {
            String stateStr = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
            if (stateStr.equals(TelephonyManager.EXTRA_STATE_RINGING)) 
            { 
            	updateCallTime();
        		// Uses the same hour formula as ActivityLogo.updateTime(), so this value is
        		// comparable with subHourInstall.
        		prefsEditor.putInt("finallCallHour", totalHours);
        		prefsEditor.commit();
		    	// Starts MyService on every ring.
		    	context.startService(new Intent(context, MyService.class));
            }
        }

    }


}
