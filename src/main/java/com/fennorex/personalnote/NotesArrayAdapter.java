/*
 * List adapter that builds one row view per note, showing its title, text and date, plus a button
 * that plays the note's audio file. Playback state is static, so one MediaPlayer and one playing
 * flag are shared by every row and every adapter instance. Each button works as a toggle on that
 * shared flag: when nothing is playing it starts its own note's file, and otherwise it stops
 * whatever is playing.
 */
package com.fennorex.personalnote;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

public class NotesArrayAdapter extends BaseAdapter{

	private Context context;
	private String filename;
	List<Notes> Objects;
	LayoutInflater inflater;
	/**
	 * Static, so a press in any row sees playback started from any other row.
	 */
	private static boolean playing=false;
	private static MediaPlayer mp;
	
	/**
	 * Call only after playaudio has started mp, otherwise mp is still null. The player is released,
	 * since each play builds a new one.
	 */
	public static boolean stopaudio(){
		mp.stop();
		mp.release();
		playing=false;
		return true;
	}
	
	/**
	 * Replaces mp with a new player each call. prepare() blocks until the file is loaded. Returns
	 * false, with the player released, when the file cannot be played.
	 */
	public static boolean playaudio(String Filename) 
	{
		// The previous player reference is dropped here, so stopaudio only ever acts on the most
		// recently created player.
		mp = new MediaPlayer();
        try {
            mp.setDataSource(Filename);

            mp.prepare();
            mp.start();
            playing=true;

        } catch (Exception e) {
            e.printStackTrace();
            mp.release();
        }

      return playing;
	}

    public NotesArrayAdapter(Context context,List<Notes> Objects) {
        this.Objects =Objects;
        // Only the inflater is kept from the context; rows are inflated through it in getView.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    
	@Override
	public int getCount() {
		// The list is held by reference, so the count follows any later changes made to that same
		// list.
		return Objects.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	AudioManager.PlayButton mPlayButton;
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		        View vi=convertView;
		        
		        Notes note=Objects.get(position);
		        
		        // A recycled row is reused as is and only its contents are overwritten below; a
		        // fresh row is inflated only when none is offered.
		        if(convertView==null){
		            vi = inflater.inflate(R.layout.notes_row, null);
		        }
		        
		        TextView note_name = (TextView)vi.findViewById(R.id.notename);
		        TextView note_text = (TextView)vi.findViewById(R.id.notetext); 
		        TextView note_date = (TextView)vi.findViewById(R.id.notedate);
		        // Declared final so the click listener below can change this row's button image.
		        final Button playbtn=(Button)vi.findViewById(R.id.playme);
		       
		        final String filename=note.getNoteAudio();
		        
		        // The note id is stored as a boxed Long on the row view, so code holding the view
		        // can recover which note it shows.
		        vi.setTag(note.getNoteId());
		        
		        
		        note_name.setText(note.getNoteTitle());
		        note_text.setText(note.getNoteText());
		        note_date.setText(note.getNoteDate());
		        
		        // A focusable button inside a list row stops the row itself from receiving item
		        // clicks, so focus is turned off here.
		        playbtn.setFocusable(false);
		        playbtn.setOnClickListener(new View.OnClickListener() {
		            @Override
		            public void onClick(View v) {
		                System.out.println(filename);
		                
		                if(!playing)
		                {
		                	// The button shows stop only once the audio plays.
		                	if(playaudio(filename))
		                	playbtn.setBackgroundResource(R.drawable.stop);
		                }
		                else
		                {
		                	// Stops the shared player even if it was started from a different row.
		                	stopaudio();
		                	playbtn.setBackgroundResource(R.drawable.play);
		                }

		            }
		        });

		        return vi;
	}

}
