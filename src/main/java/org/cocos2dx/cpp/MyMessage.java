/*
 * Runs as a foreground service that reminds the player to return after a long pause. The game
 * announces pause and resume through a broadcast carrying a boolean isPause extra; the receiver
 * flips the shared isPlaying flag and records pauseTime. A worker thread wakes once a second and,
 * after more than showInterval milliseconds of pause, posts a notification that relaunches
 * AppActivity and restarts the timer. day, pauseTime and showInterval are written to a private
 * file after each change and read back when the service is created.
 */
package org.cocos2dx.cpp;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.gzlt.ttxsqsg.egame.R;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class MyMessage extends Service {
	private static final int NOTIFICATION_ID = 0;
	/**
	 * Static and volatile because the receiver writes these on the main thread while the worker
	 * thread reads them every second.
	 */
	private static volatile boolean isPlaying = true;
	private static volatile long pauseTime = 0;
	private int day;
	private int showInterval;
	private MyReceiver receiver;
	private Thread thread;
	
	public class MyReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			Bundle bundle = intent.getExtras();
	        // getBoolean returns false when the extra is absent, so such a broadcast counts as a
	        // resume.
	        boolean isPause = bundle.getBoolean("isPause");
	        if(isPause) {
	        	isPlaying = false;
	        	pauseTime = System.currentTimeMillis();
	        	save();
	        	Log.d("dxGame", "MyMessage.onPause");
	        } else {
	        	isPlaying = true;
	        	save();
	        	Log.d("dxGame", "MyMessage.onStart");
	        }
		}
	}
	
	@Override
    public IBinder onBind(Intent intent) {
		return null;
    }
	
	@Override
	@SuppressLint("NewApi")
	public void onCreate() {
		load();
		receiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
        filter.addAction("org.cocos2dx.cpp.MyMessage");
        registerReceiver(receiver, filter);
		startForeground(NOTIFICATION_ID,  
	    		new Notification.Builder(this)  
	    			.setContentTitle("")
	    			.setContentText("")  
	    			.setSmallIcon(R.drawable.icon) // the status icon  
	    			.setWhen(System.currentTimeMillis()) // the time stamp  
	    			.getNotification());  
		
		// The sleep comes before the check, so the first check runs one second after creation. An
		// interrupt during the sleep ends the loop. An interrupt during serviceRun leaves the flag
		// set, so the next sleep throws at once.
		thread = new Thread() {
			@Override
			public void run() {
				int i = 0;
				while(true)
				{
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						return;
					}
					serviceRun(i);
					i++;
				}
			}
		};
		thread.start();
		Log.d("dxGame", "MyMessage.onCreate");
		super.onCreate();
	}
	
	void startForegroundCompat(int id, Notification notification) {    
        // If we have the new startForeground API, then use it.    
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {    
            startForeground(id, notification);  
        }   
    }    
	
	private void serviceRun(int time) {
		init();
		// Example: paused at T with showInterval 3600000 ms (one hour). The check fails until now
		// passes T+3600000; then one notification is posted and pauseTime moves to now, so the
		// next needs another full hour.
		if(!isPlaying && System.currentTimeMillis()-pauseTime > showInterval) {
			Log.d("dxGame", "tongzhi");
			addNotification("快来游戏吧");
			pauseTime = System.currentTimeMillis();
			save();
		}
	}
	
	private void init() {
		day = getDay();
		// Reset on every tick, so a loaded value, including the 0 written after a failed load, is
		// replaced within a second.
		showInterval = 3600000;
		save();
	}
	
	@SuppressLint("NewApi")
	private void addNotification(String content) {
		save();
		
		Intent notificationIntent = new Intent(this, AppActivity.class);
		notificationIntent.setAction("android.intent.action.MAIN");
        notificationIntent.addCategory("android.intent.category.LAUNCHER");
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
		
		Notification.Builder builder = new Notification.Builder(this);
		builder.setContentTitle("忍者切水果")
				.setContentText(content)
				.setSmallIcon(R.drawable.icon).setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.icon))
				.setContentIntent(pendingIntent).setWhen(System.currentTimeMillis());
		
		NotificationManager notificationManager = ((NotificationManager) getSystemService(NOTIFICATION_SERVICE));
		Notification notification = builder.getNotification();
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			// The fixed id 100 makes each reminder replace the previous one instead of stacking;
			// FLAG_AUTO_CANCEL removes it once tapped.
			notificationManager.notify(100, notification);
		
	}
	
	@Override
	public void onDestroy() {
		thread.interrupt();
		unregisterReceiver(receiver);
		super.onDestroy();
		Log.d("dxGame", "MyMessage.onDestroy");
	}
	
	private int getDay() {
		// Whole days counted after adding 8 to the elapsed hours; for example, 16 hours gives
		// (16+8)/24 = 1.
		return (int)((System.currentTimeMillis()/1000/60/60+8)/24);
	}
	
	private int getWeek() {
		return (getDay()-4)%7;
	}
	
	private int getHour() {
		return (int) ((System.currentTimeMillis()/1000/60/60+8)%24);
	}
	
	/**
	 * Synchronized because both the receiver and the worker thread call it; each call overwrites
	 * the file with int day, long pauseTime and int showInterval, in that order.
	 */
	private synchronized void save() {
		FileOutputStream fileOutputStream = null;
		try {
			fileOutputStream = openFileOutput("save_data_server", MODE_PRIVATE);
		}  catch (Exception e) {
			e.printStackTrace();
		}
		DataOutputStream dataOutputStream = new DataOutputStream(fileOutputStream);
		try {
			dataOutputStream.writeInt(day);
			dataOutputStream.writeLong(pauseTime);
			dataOutputStream.writeInt(showInterval);
			dataOutputStream.close();
	    	fileOutputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void load() {
		FileInputStream fileInputStream;
		try {
			fileInputStream = openFileInput("save_data_server");
		} catch (Exception e) {
			e.printStackTrace();
			{
	        	day = getDay();
	        	pauseTime = 0;
	        	showInterval = 0;
	        	save();
	        	return;
	        }
		}
		// Reads the fields in the same order save writes them. If the file can't be opened or is
		// short, the fields fall back to today's day, pauseTime 0 and showInterval 0, and those
		// values are written back.
		DataInputStream dataInputStream = new DataInputStream(fileInputStream);
		try {
			day = dataInputStream.readInt();
			pauseTime = dataInputStream.readLong();
			showInterval = dataInputStream.readInt();
			dataInputStream.close();
	    	fileInputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
			{
				try {
					dataInputStream.close();
				} catch (Exception e1) {
				}
	        	day = getDay();
	        	pauseTime = 0;
	        	showInterval = 0;
	        	save();
	        }
		}
	}
}
