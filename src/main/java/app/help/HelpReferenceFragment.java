package app.help;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.clicklistener.RunnableDispatcher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.clicklistener.ClickDispatcher;
import app.stardate2.SoundPlayer;

import com.garnonia.stardatefree.R;

/**
 * Reference tab with five toggles. autoScroller is posted to handler in onResume and removed in onPause.
 */
public class HelpReferenceFragment extends Fragment implements View.OnClickListener
{
	public View rootView;

	public SoundPlayer soundHelper;
	public ScrollView scrollView;
	public boolean autoClicked;
	public TextView referenceText;
	public TextView stardateText;
	
	public ToggleButton tosToggle;
	public ToggleButton tngToggle;
	public ToggleButton conToggle;
	public ToggleButton stoToggle;
	public ToggleButton stkToggle;
	
	public int selectedId;
	
	public Handler handler;

	public final ClickDispatcher clickDispatcher = new ClickDispatcher(14, this);
	
	/**
	 * Posted in onResume and removed in onPause; never posted from anywhere else in this class.
	 */
	public final RunnableDispatcher autoScroller
		= new RunnableDispatcher( 16, this );
	
	@Override
	public final View onCreateView( LayoutInflater inflater, 
			ViewGroup container, Bundle savedInstanceState )
	{
		rootView = inflater.inflate(
				R.layout.fragment_help_reference,
				container, false);
		Log.i( "HelpReference", "onCreateView'd " + rootView );
		rootView.getContext();
		soundHelper = SoundPlayer.getInstance();
		
		ConstraintLayout layout = (ConstraintLayout)rootView.findViewById( R.id.clDocsReferenceFragment );
		
		scrollView = (ScrollView)rootView.findViewById( R.id.svDocRef );
		referenceText = (TextView)rootView.findViewById( R.id.tvDocRef );
		stardateText = (TextView)rootView.findViewById( R.id.tvDocRefStardate );
		tosToggle = (ToggleButton)rootView.findViewById( R.id.tbDocRefTOS );
		tngToggle = (ToggleButton)rootView.findViewById( R.id.tbDocRefTNG );
		conToggle = (ToggleButton)rootView.findViewById( R.id.tbDocRefCON );
		stoToggle = (ToggleButton)rootView.findViewById( R.id.tbDocRefSTO );
		stkToggle = (ToggleButton)rootView.findViewById( R.id.tbDocRefSTK );
	
		tosToggle.setOnClickListener( clickDispatcher );
		tngToggle.setOnClickListener( clickDispatcher );
		conToggle.setOnClickListener( clickDispatcher );
		stoToggle.setOnClickListener( clickDispatcher );
		stkToggle.setOnClickListener( clickDispatcher );

		// Set before the first toggle is clicked, since that click runs the shared listener
		// straight away.
		autoClicked = true;
		// show the first reference tab
		tosToggle.performClick( );
		
		// Created after the first click, so nothing on the click path may use handler. A
		// no-argument Handler binds to the calling thread's Looper.
		handler = new Handler( );
		
		return rootView;
	}
	
	
	@Override
	public final void onPause( )
	{
		// Drops every pending post of autoScroller before super.onPause, so it cannot run after onPause.
		handler.removeCallbacks( autoScroller );
		super.onPause( );
	}


	
	@Override
	public final void onResume( )
	{
		super.onResume( );
		// Needs the handler from onCreateView; if onResume runs before onCreateView, handler is still null.
		handler.post( autoScroller );

		soundHelper.loadSounds( requireContext( ) );
	}
	
	
	@Override
	public final void onClick( View v )
	{ 
		Log.i( "HelpReference", "onClick'd:" );
	}
}
