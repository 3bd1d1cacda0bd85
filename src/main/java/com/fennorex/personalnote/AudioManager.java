/*
 * Records microphone audio to a 3GP file and plays it back, driven by two toggle buttons. All
 * recorder, player and file-name state is static, so both buttons work on the one file named by
 * the most recent constructor or CreateMedia call. Each record press alternates between
 * onRecord(true) and onRecord(false), and each play press between onPlay(true) and onPlay(false).
 * A stop call expects the matching start to have run first.
 */
package com.fennorex.personalnote;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

public class AudioManager extends Activity{
    private static final String LOG_TAG = "AudioRecordTest";
    /**
     * Shared by all instances; a new AudioManager or a CreateMedia call overwrites it, redirecting
     * later recording and playback.
     */
    private static String mFileName = null;

    private static RecordButton mRecordButton = null;
    private static MediaRecorder mRecorder = null;
    
    private static PlayButton   mPlayButton = null;
    private static MediaPlayer   mPlayer = null;
    /**
     * Makes sure the Record folder on external storage exists, then points mFileName at a file
     * named by the current time in seconds, for example notes_1000.3gp at second 1000.
     */
    public void CreateMedia(){
    	boolean exists = new File(Environment.getExternalStorageDirectory()+"/Record/").exists();    
    	if(!exists)
    		new File(Environment.getExternalStorageDirectory()+"/Record/").mkdirs();
    	int time =(int)(System.currentTimeMillis()/1000);
        
        mFileName = Environment.getExternalStorageDirectory()+"/Record/";
        mFileName+="/notes_" +time+".3gp";
    }
    /**
     * Runs the same path setup as CreateMedia; two calls within the same second get the same file
     * name.
     */
    public AudioManager(){
    	boolean exists = new File(Environment.getExternalStorageDirectory()+"/Record/").exists();    
    	if(!exists)
    		new File(Environment.getExternalStorageDirectory()+"/Record/").mkdirs();
    	int time =(int)(System.currentTimeMillis()/1000);
        
        mFileName = Environment.getExternalStorageDirectory()+"/Record/";
        mFileName+="/notes_" +time+".3gp";
    }
    
    static void onRecord(boolean start) {
        if (start) {
            startRecording();
        } else {
            stopRecording();
        }
    }

    static void onPlay(boolean start) {
        if (start) {
            startPlaying();
        } else {
            stopPlaying();
        }
    }

    private static void startPlaying() {
        mPlayer = new MediaPlayer();
        try {
            // On an IOException the error is logged and mPlayer stays allocated but not playing,
            // so a later stopPlaying still has a player to release.
            mPlayer.setDataSource(mFileName);
            mPlayer.prepare();
            mPlayer.start();
        } catch (IOException e) {
            Log.e(LOG_TAG, "prepare() failed");
        }
    }

    private static void stopPlaying() {
        // Needs a preceding startPlaying, because mPlayer is null before the first start and after
        // each stop.
        mPlayer.release();
        mPlayer = null;
    }
    public String getFileName(){
    	return mFileName;
    }
    public void setFileName(String fname){
    	mFileName=fname;
    }
    private static void startRecording() {
        mRecorder = new MediaRecorder();
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        // MediaRecorder needs this order: audio source, then output format, then output file and
        // encoder, then prepare and start.
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        mRecorder.setOutputFile(mFileName);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        System.out.println("===>THe Filename is "+mFileName);
        System.out.println("I passed all set Sources in Android!! ");

        try {
        	  mRecorder.prepare();
        	  System.out.println("Am I under mRcorder.prepare?");
        	  // Only a prepared recorder can start.
        	  mRecorder.start();
        	  System.out.println("Did mRecorder Start ??");
        } catch (IOException e) {
            Log.e(LOG_TAG, "prepare() failed");
        }
    }

    private static void stopRecording() {
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            // stop throws when the recorder never started, such as after a failed prepare.
            Log.e(LOG_TAG, "stop() failed");
        }
        // Release runs even when stop failed, and nulling mRecorder means each onRecord(false)
        // must follow an onRecord(true).
        mRecorder.release();
        mRecorder = null;
    }
    public static class RecordButton extends Button {
        /**
         * True while the next press starts recording; it flips after every press, so odd presses
         * start and even presses stop.
         */
        boolean mStartRecording = true;

        OnClickListener clicker = new OnClickListener() {
            public void onClick(View v) {
                onRecord(mStartRecording);
                if (mStartRecording) {
                	setBackgroundResource(R.drawable.srec);
                	Toast.makeText(getContext(), "Recording Started", Toast.LENGTH_SHORT).show();
                } else {
                	setBackgroundResource(R.drawable.rec);
                	Toast.makeText(getContext(), "Recording Stopped", Toast.LENGTH_SHORT).show();
                }
                // Flipped only after onRecord, so the branch above reflects the action just taken.
                mStartRecording = !mStartRecording;
            }
        };

        public RecordButton(Context ctx) {
            super(ctx);
            setBackgroundResource(R.drawable.rec);
            setOnClickListener(clicker);
        }
    }

    public static class PlayButton extends Button {
		/**
		 * True while the next press starts playback; flipped after every press, like the record
		 * button's flag.
		 */
		boolean mStartPlaying = true;
		
		OnClickListener clicker = new OnClickListener() {
			@Override
			public void onClick(View v) {
				onPlay(mStartPlaying);
				if(mStartPlaying){
					setBackgroundResource(R.drawable.stop);
					
					Toast.makeText(getContext(), "Playing Audio", Toast.LENGTH_SHORT).show();
				}else{
					setBackgroundResource(R.drawable.play);
					Toast.makeText(getContext(), "Playing Audio", Toast.LENGTH_SHORT).show();
				}
				mStartPlaying = !mStartPlaying;
			}
		};

    	public PlayButton(Context ctx) {
    		super(ctx);
    		
    		setBackgroundResource(R.drawable.play);
    		setOnClickListener(clicker);
    	}
    }

}
